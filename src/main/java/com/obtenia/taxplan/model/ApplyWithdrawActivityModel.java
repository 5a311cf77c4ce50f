/*
 * Wraps two ServiceApi calls for the withdrawal screen: fetching the last bank card for a token
 * and posting a withdrawal request. Each subscribes on RxJava's io scheduler, observes on the
 * Android main thread, and forwards what it emits to its callback. The methods share no state, so
 * they can be called in either order.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.ApplyWithdrawActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyWithdrawActivityModel implements ApplyWithdrawActivityContract.ApplyWithdrawActivityModel {

    /**
     * The token travels as its own argument rather than inside a map, and how it is placed in the
     * request is set by ServiceApi.
     */
    @Override
    public void getLastBankCard(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getLastBankCard(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }

    /**
     * Returns at once, and the withdrawal result arrives later on the main thread through
     * onSuccessful. Failures go through RequestSubscriber instead.
     */
    @Override
    public void postApplyWithDraw(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postApplyWithDraw(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
