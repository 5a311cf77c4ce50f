/*
 * Requests task details for the settlement-check screen by posting the caller's map through
 * ServiceApi.postTaskDetail. The network work subscribes on RxJava's io scheduler, and the reply
 * is observed on the Android main thread, where it is passed to the callback unchanged.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.CheckSettlementFragmentContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckSettlementFragmentModel implements CheckSettlementFragmentContract.CheckSettlementFragmentModel {
    @Override
    public void postTaskDetail(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postTaskDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // onError and onCompleted are inherited from RequestSubscriber, which holds
                    // the same callback.
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
