/*
 * Fetches the token's bank-card list and deletes a card by id through ServiceApi, delivering each
 * reply to a callback on the Android main thread. Requests subscribe on RxJava's io scheduler, so
 * both methods return immediately, and no state is kept between calls.
 */
package com.obtenia.taxplan.model;

import com.obtenia.taxplan.config.ServiceApi;
import com.obtenia.taxplan.contract.BankCardActivityContract;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.utils.net.RequestSubscriber;
import com.obtenia.taxplan.widget.NetRequestResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardActivityModel implements BankCardActivityContract.BankCardActivityModel {
    @Override
    public void getBankCardList(String token, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getBankCardList(token)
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
     * Delegates to ServiceApi.getDeleteBankCard with the token and the card id. The id is passed
     * as given, with no range or existence check here, so only the server's reply reveals an
     * unknown id.
     */
    @Override
    public void postDeleteBankCard(String token, int id, final RetrofitUtils.OnHttpCallBack<NetRequestResult> callBack) {
        RetrofitUtils.getInstence()
                .create(ServiceApi.class)
                .getDeleteBankCard(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<NetRequestResult>(callBack) {
                    @Override
                    public void onNext(NetRequestResult netRequestResult) {
                        // Runs once per emitted result; errors arrive through onError in
                        // RequestSubscriber, not here.
                        callBack.onSuccessful(netRequestResult);
                    }

                });
    }
}
