/*
 * Loads messages and posts message updates through ServiceApi, each with a map built by the
 * caller. The calls subscribe on RxJava's io scheduler and deliver their results to the callback
 * on the Android main thread. No state links the two, so refreshing the list after an update means
 * calling postMessage again from the callback.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.MessageActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivityModel implements MessageActivityContract.MessageActivityModel {
    @Override
    public void postMessage(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postMessage(body)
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
     * Same pipeline as postMessage, but against ServiceApi.postMessageUpdate; the map passes
     * through unchanged.
     */
    @Override
    public void postMessageUpdate(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postMessageUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Reached only when the update call emits; an error goes to
                        // RequestSubscriber instead.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
