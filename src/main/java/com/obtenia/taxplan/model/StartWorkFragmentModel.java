/*
 * Posts for task details and posts the start clock-in through ServiceApi for the start-work
 * screen, each with a caller-built map. Requests run on RxJava's io scheduler and results reach
 * the callback on the Android main thread. No state is kept, so this class does not stop a second
 * clock-in from being posted while the first is still pending.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.StartWorkFragmentContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartWorkFragmentModel implements StartWorkFragmentContract.StartWorkFragmentModel {
    @Override
    public void postTaskDetail(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postTaskDetail(body)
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
     * The clock-in map goes out unchanged, and nothing is added here, so whatever the server needs
     * must already be in it.
     */
    @Override
    public void postStartClockIn(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postStartClockIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Called on the main thread once the clock-in response is emitted.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
