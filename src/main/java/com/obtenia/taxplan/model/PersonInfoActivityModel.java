/*
 * Uploads a profile picture, updates user info and reloads user info through ServiceApi for the
 * personal-info screen. All three calls subscribe on RxJava's io scheduler and observe on the
 * Android main thread. The picture upload differs in returning a raw OkHttp ResponseBody rather
 * than a NetRequestResult. No state is shared, so combining an upload with an info update is the
 * caller's job.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.PersonInfoActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonInfoActivityModel implements PersonInfoActivityContract.PersonInfoActivityModel {
    /**
     * The callback gets the raw ResponseBody and must read and parse it itself. An OkHttp
     * ResponseBody can be consumed only once, so it should be read in one place.
     */
    @Override
    public void postUpLoadPic(MultipartBody.Part file, String token, final RetrofitUtils.OnHttpCallBack<ResponseBody> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postUpLoadPic(file, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ResponseBody>(callBack) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        callBack.onSuccessful(responseBody);
                    }

                });
    }

    /**
     * The map is posted unchanged to postUserInfoUpData, and the result is forwarded without being
     * inspected.
     */
    @Override
    public void postUserInfoUpData(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postUserInfoUpData(body)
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
     * Sends the same ServiceApi.getMineInfo request that MineFragmentModel sends, with the token
     * as given.
     */
    @Override
    public void getMineInfo(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getMineInfo(token)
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
