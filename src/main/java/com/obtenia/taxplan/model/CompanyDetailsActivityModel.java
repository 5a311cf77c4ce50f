/*
 * Posts company-detail lookups and company deletions through ServiceApi, each with a caller-built
 * map, and reports the replies to a callback. Both methods subscribe on RxJava's io scheduler and
 * observe on the Android main thread. Neither keeps state, so a delete may be sent while a detail
 * request is still in flight.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.CompanyDetailsActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyDetailsActivityModel implements CompanyDetailsActivityContract.CompanyDetailsActivityModel {
    @Override
    public void postCompanyDetail(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postCompanyDetail(body)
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
     * The map is sent exactly as the caller built it. Nothing here validates its keys before
     * sending, so a missing identifier shows up only in the reply or through RequestSubscriber.
     */
    @Override
    public void postDeleteCompany(Map<String, Object> body, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .postDeleteCompany(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Runs on the main thread because of observeOn, after the delete request
                        // has been answered.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
