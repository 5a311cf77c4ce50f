/*
 * Posts a bind-bank-card request built from the caller's map through ServiceApi and reports the
 * reply to a callback. The network call subscribes on RxJava's io scheduler and the result is
 * observed on the Android main thread.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.AddBankCardActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankCardActivityModel implements AddBankCardActivityContract.AddBankCardActivityModel {
    @Override
    public void postBindingBanksCard(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postBindingBanksCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // The NetRequestResult is forwarded untouched, and no status field is read
                        // here, so the callback decides whether the server accepted the card.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
