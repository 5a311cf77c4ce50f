/*
 * Wraps the ServiceApi endpoints postTaskNumber, postTaskList and postMessageNumber for a task
 * list screen. Each method works the same way: it makes the ServiceApi call through RetrofitUtils,
 * does the work on Schedulers.io(), delivers the reply on the Android main thread, and then calls
 * callBack.onSuccessful with the raw NetRequestResult. No fields are held, so a screen can start
 * all three calls at once, and the results come back in whatever order the server answers.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.TaskFragmentContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskFragmentModel implements TaskFragmentContract.TaskFragmentModel {
    @Override
    public void postTaskNumber(Map<String, Object> map, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // subscribeOn picks the thread that performs the request, and observeOn makes onNext, and
        // so the callback, run on the main thread, where views may be touched.
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).postTaskNumber(map)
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
    public void postTaskList(Map<String, Object> map, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).postTaskList(map)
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
    public void postMessageNumber(Map<String, Object> map, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        // The map is forwarded as it is, so the caller must put every request parameter in it.
        RetrofitUtils.getInstence()
                .create(ServiceApi.class).postMessageNumber(map)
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
