/*
 * Posts an account-details request through the ServiceApi Retrofit interface and passes the reply
 * to the caller's callback. The request runs on RxJava's io scheduler and the reply is delivered
 * on the Android main thread, so postAccountDetails returns before any result exists.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.AccountDetailsActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountDetailsActivityModel implements AccountDetailsActivityContract.AccountDetailsActivityModel {
    @Override
    public void postAccountDetails(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postAccountDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    // Only onNext is overridden here; errors and completion are handled by
                    // RequestSubscriber, which was given the same callback.
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
