/*
 * Loads earnings figures for the earnings fragment: getEarningsData passes the token to
 * EarningsFragmentModel, and the callback turns a code-1 response into an EarningsEntity for
 * setData. Any other code, or a transport failure reported through onFaild, shows the message only
 * if it is non-empty. Every callback hides the loading indicator first. The lifecycle methods are
 * empty.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.EarningsFragmentContract;
import com.obtenia.taxplan.entity.EarningsEntity;
import com.obtenia.taxplan.model.EarningsFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.EarningsFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

public class EarningsFragmentPresenter implements EarningsFragmentContract.EarningsFragmentPresenter {
    private final EarningsFragment earningsFragmentView;
    private final EarningsFragmentModel earningsFragmentModel;

    public EarningsFragmentPresenter(EarningsFragment view) {
        this.earningsFragmentView = view;
        earningsFragmentModel = new EarningsFragmentModel();
    }

    @Override
    public void getEarningsData(String token) {
        earningsFragmentModel.getEarningsData(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                earningsFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // The data arrives as an untyped object; writing it out with nulls kept and
                    // parsing it back yields a typed EarningsEntity.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String s = gson.toJson(data);
                    EarningsEntity earningsEntity = JsonUtils.json2Object(s, EarningsEntity.class);
                    earningsFragmentView.setData(earningsEntity);
                } else {
                    // TextUtils.isEmpty is true for both null and "", so neither case shows a
                    // message.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        earningsFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                earningsFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    earningsFragmentView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
