/*
 * Fetches earnings data for a token through ServiceApi.getEarningsData and forwards the reply to a
 * callback. The request subscribes on RxJava's io scheduler and the result is observed on the
 * Android main thread, so getEarningsData returns before any data arrives.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.EarningsFragmentContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EarningsFragmentModel implements EarningsFragmentContract.EarningsFragmentModel {
    @Override
    public void getEarningsData(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getEarningsData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // Only successful emissions are handled here; errors fall to
                    // RequestSubscriber's handling of the callback.
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
