/*
 * Loads the list of bank names for a token through ServiceApi.getBankNameList and hands the result
 * to the caller's callback. The Retrofit call runs on RxJava's io scheduler, and the callback is
 * invoked on the Android main thread, so it may update views directly.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.ChooseBackActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseBackActivityModel implements ChooseBackActivityContract.ChooseBackActivityModel {

    @Override
    public void getBankNameList(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getBankNameList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Passed through untouched, so reading the list out of the result is the
                        // callback's job.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
