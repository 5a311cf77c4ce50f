/*
 * Wraps three ServiceApi calls for a task details screen: postTaskDetail, postTaskReceive and
 * getMineInfo. Each call gets its request through RetrofitUtils and ServiceApi, runs it on an
 * RxJava IO thread, switches back to the Android main thread, and passes the NetRequestResult to
 * the caller's callback. No state is kept, so the calls can overlap and can be made in any order.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.TaskDetailsFragemntContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetailsFragemntModel implements TaskDetailsFragemntContract.TaskDetailsFragemntModel {
    @Override
    public void postTaskDetail(Map<String, Object> map, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // subscribeOn(Schedulers.io()) makes the request run off the main thread, and observeOn
        // delivers onNext on the main thread, so onSuccessful may update views directly. The
        // callback is also handed to RequestSubscriber, and this class itself only ever calls
        // onSuccessful.
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).postTaskDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }

    @Override
    public void postTaskReceive(Map<String, Object> map, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).postTaskReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }

    @Override
    public void getMineInfo(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // Unlike the other two calls, this one takes only a token string and no parameter map.
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).getMineInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }
}
