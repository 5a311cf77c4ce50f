/*
 * Backs the finish-work screen with three independent ServiceApi calls: posting for task details,
 * posting the end clock-in, and uploading several pictures as multipart parts with a token. Each
 * call subscribes on RxJava's io scheduler, observes on the Android main thread, and forwards
 * whatever it emits to its own callback. No fields are shared, so the caller decides in which
 * order the calls happen.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.FinishWorkFragmentContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinishWorkFragmentModel implements FinishWorkFragmentContract.FinishWorkFragmentModel {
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
     * The clock-out map is sent as built, and no field is added or checked here, so every value
     * the server needs must already be in it.
     */
    @Override
    public void postEndClockIn(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postEndClockIn(body)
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
     * Sends every part in one request along with the token. An empty list is passed on as is,
     * because nothing here checks the size.
     */
    @Override
    public void postMoreUploadPic(List<MultipartBody.Part> parts, String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postMoreUploadPic(parts, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // One callback covers the whole batch of parts sent in the single request,
                        // not one call per picture.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
