/*
 * Adds a company and sends a company invitation through ServiceApi, each from a map the caller
 * fills in. Both requests subscribe on RxJava's io scheduler, and the replies reach the callback
 * on the Android main thread, where onSuccessful receives the NetRequestResult as emitted. Neither
 * method keeps state, so repeated calls send repeated requests unless the caller guards against
 * them.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.MyCompanyActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCompanyActivityModel implements MyCompanyActivityContract.MyCompanyActivityModel {
    @Override
    public void postAddCompany(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postAddCompany(body)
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
     * The invitation map is forwarded as is. A missing required field is not caught here; it shows
     * up only in the reply or through RequestSubscriber.
     */
    @Override
    public void postInviteCompany(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postInviteCompany(body)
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
