/*
 * Backs the withdrawal screen with two server calls made through ApplyWithdrawActivityModel.
 * getLastBankCard picks which card view to show: a null data field means no card is bound, and
 * anything else is parsed into a LastBankCardEntitiy and displayed. postApplyWithDraw submits the
 * withdrawal and, on success, refreshes the earnings screen through the static
 * EarningsFragment.earningsFragment before closing this one. Failures and codes other than 1 only
 * hide loading and show the message when it has text.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.ApplyWithdrawActivityContract;
import com.obtenia.taxplan.entity.LastBankCardEntitiy;
import com.obtenia.taxplan.model.ApplyWithdrawActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.ApplyWithdrawActivity;
import com.obtenia.taxplan.view.earnings.EarningsFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class ApplyWithdrawActivityPresenter implements ApplyWithdrawActivityContract.ApplyWithdrawActivityPresenter {

    private final ApplyWithdrawActivity applyWithdrawActivityView;
    private final ApplyWithdrawActivityModel applyWithdrawActivityModel;

    public ApplyWithdrawActivityPresenter(ApplyWithdrawActivity applyWithdrawActivity) {
        this.applyWithdrawActivityView = applyWithdrawActivity;
        applyWithdrawActivityModel = new ApplyWithdrawActivityModel();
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
    public void getLastBankCard(String token) {
        applyWithdrawActivityModel.getLastBankCard(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                applyWithdrawActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // Only a null data field selects the no-card view. Any non-null value, even an
                    // empty object, goes to the else branch and is parsed as a card.
                    if (data == null) {
                        //没绑定银行卡
                        applyWithdrawActivityView.showNoBindingBank();
                    } else {
                        //有绑定银行卡
                        String json = new GsonBuilder().create().toJson(data);
                        // The JSON built just above from the untyped getData() value is parsed
                        // here into the concrete LastBankCardEntitiy.
                        LastBankCardEntitiy lastBankCardEntitiy = JsonUtils.json2Object(json, LastBankCardEntitiy.class);
                        applyWithdrawActivityView.showBindingBank(lastBankCardEntitiy);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        applyWithdrawActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                applyWithdrawActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    applyWithdrawActivityView.showMsg(error);
                }
            }
        });
    }

    @Override
    public void postApplyWithDraw(Map<String, Object> map) {
        applyWithdrawActivityModel.postApplyWithDraw(map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                applyWithdrawActivityView.hideLoading();
                // Order matters here: the success message is shown, the earnings screen is asked
                // to refresh, and only then is this activity finished.
                if (result.getCode() == 1) {
                    applyWithdrawActivityView.showMsg("提现成功");
                EarningsFragment.earningsFragment.refreshData();
                    applyWithdrawActivityView.finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        applyWithdrawActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // A failure leaves this screen open and does not touch the earnings screen.
                applyWithdrawActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    applyWithdrawActivityView.showMsg(error);
                }
            }
        });
    }
}
