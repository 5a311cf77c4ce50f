/*
 * Loads the list of banks a user can pick from and shows it on ChooseBankActivity. getBankNameList
 * sends the token through ChooseBackActivityModel. A code-1 reply is parsed into a list of
 * BankListEntitiy and passed to setData, and any other code or a network failure only shows a
 * message when one is present. The presenter keeps just its view and its model.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.ChooseBackActivityContract;
import com.obtenia.taxplan.entity.BankListEntitiy;
import com.obtenia.taxplan.model.ChooseBackActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.ChooseBankActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.List;

public class ChooseBackActivityPresenter implements ChooseBackActivityContract.ChooseBackActivityPresenter {

    private final ChooseBankActivity chooseBankActivityView;

    private final ChooseBackActivityModel chooseBackActivityModel;

    public ChooseBackActivityPresenter(ChooseBankActivity chooseBankActivityView) {
        this.chooseBankActivityView = chooseBankActivityView;
        chooseBackActivityModel = new ChooseBackActivityModel();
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
    public void getBankNameList(String token) {
        chooseBackActivityModel.getBankNameList(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                chooseBankActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // Unlike BankCardActivityPresenter, this Gson does not serialize nulls, so
                    // null fields are left out of the intermediate JSON.
                    String json = new GsonBuilder().create().toJson(data);
                    List<BankListEntitiy> bankListEntitiys = JsonUtils.json2List(json, BankListEntitiy.class);
                    chooseBankActivityView.setData(bankListEntitiys);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        chooseBankActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                // Any failure message is shown as given; an empty or null one leaves only the
                // hidden loading indicator.
                chooseBankActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    chooseBankActivityView.showMsg(error);
                }
            }
        });
    }
}
