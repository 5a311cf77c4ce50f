/*
 * Drives the account details screen: it passes the request parameters to
 * AccountDetailsActivityModel and turns the reply into calls on AccountDetailsActivity. A reply
 * with code 1 is parsed into an AccountDetailsEntitiy and shown. Any other code, or a network
 * failure, triggers requestError and, when there is text, a message. The lifecycle hooks do
 * nothing, so the presenter holds only its view and its model.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.AccountDetailsActivityContract;
import com.obtenia.taxplan.entity.AccountDetailsEntitiy;
import com.obtenia.taxplan.model.AccountDetailsActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.AccountDetailsActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class AccountDetailsActivityPresenter implements AccountDetailsActivityContract.AccountDetailsActivityPresenter {

    private final AccountDetailsActivity accountDetailsActivityView;
    private final AccountDetailsActivityModel accountDetailsActivityModel;

    public AccountDetailsActivityPresenter(AccountDetailsActivity accountDetailsActivity) {
        this.accountDetailsActivityView = accountDetailsActivity;
        accountDetailsActivityModel = new AccountDetailsActivityModel();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void postAccountDetails(Map<String, Object> map) {
        accountDetailsActivityModel.postAccountDetails(map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                accountDetailsActivityView.hideLoading();
                // Only code 1 counts as success. For example, code 0 with message "" calls
                // hideLoading and requestError but shows no message, because TextUtils.isEmpty is
                // true for both null and "".
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // getData() is typed Object, so it is written back to JSON with Gson and then
                    // parsed again by JsonUtils into the concrete entity type.
                    String json = new GsonBuilder().create().toJson(data);
                    AccountDetailsEntitiy accountDetailsEntitiy = JsonUtils.json2Object(json, AccountDetailsEntitiy.class);
                    accountDetailsActivityView.setData(accountDetailsEntitiy);
                } else {
                    accountDetailsActivityView.requestError();
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        accountDetailsActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                accountDetailsActivityView.hideLoading();
                accountDetailsActivityView.requestError();
                if (!TextUtils.isEmpty(error)) {
                    accountDetailsActivityView.showMsg(error);
                }
            }
        });
    }
}
