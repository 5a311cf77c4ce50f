/*
 * Sends a new bank card binding to the server through AddBankCardActivityModel and reacts on
 * AddBankCardActivity. On code 1 it shows a fixed success message, asks the bank card list screen
 * to refresh through the static BankCardActivity.bankCardActivity reference, and closes the add
 * screen. Otherwise only a message is shown, and the form stays open.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.obtenia.taxplan.contract.AddBankCardActivityContract;
import com.obtenia.taxplan.model.AddBankCardActivityModel;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.AddBankCardActivity;
import com.obtenia.taxplan.view.earnings.BankCardActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class AddBankCardActivityPresenter implements AddBankCardActivityContract.AddBankCardActivityPresenter {

    private final AddBankCardActivity addBankCardActivityView;
    private final AddBankCardActivityModel addBankCardActivityModel;

    public AddBankCardActivityPresenter(AddBankCardActivity addBankCardActivity) {
        this.addBankCardActivityView = addBankCardActivity;
        addBankCardActivityModel = new AddBankCardActivityModel();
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
    public void postBindingBanksCard(Map<String, Object> map) {
        addBankCardActivityModel.postBindingBanksCard(map, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                // Loading is hidden first on both paths, so every reply, good or bad, ends the
                // loading state before anything else happens.
                addBankCardActivityView.hideLoading();
                if (result.getCode() == 1) {
                    addBankCardActivityView.showMsg("添加成功");
                    // The list screen is told to refresh before this screen finishes and the user
                    // returns to it.
                    BankCardActivity.bankCardActivity.refreshData();
                    addBankCardActivityView.finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        addBankCardActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                addBankCardActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    addBankCardActivityView.showMsg(error);
                }
            }
        });
    }
}
