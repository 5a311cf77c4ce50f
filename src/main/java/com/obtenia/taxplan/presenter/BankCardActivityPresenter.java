/*
 * Loads and deletes the user's bank cards for BankCardActivity through BankCardActivityModel.
 * getBankCardList turns a code-1 reply into a list of BankCardListEntity for the view.
 * postDeleteBankCard removes the card with the given id and, on success, calls the view's
 * refreshData. Both calls hide loading first and, on a code other than 1 or a failure, show the
 * message only when it has text.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.BankCardActivityContract;
import com.obtenia.taxplan.entity.BankCardListEntity;
import com.obtenia.taxplan.model.BankCardActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.earnings.BankCardActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.List;

public class BankCardActivityPresenter implements BankCardActivityContract.BankCardActivityPresenter {

    private final BankCardActivity bankCardActivityView;
    private final BankCardActivityModel bankCardActivityModel;

    public BankCardActivityPresenter(BankCardActivity bankCardActivity) {
        this.bankCardActivityView = bankCardActivity;
        bankCardActivityModel = new BankCardActivityModel();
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
    public void getBankCardList(String token) {
        bankCardActivityModel.getBankCardList(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                bankCardActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // serializeNulls keeps null fields as explicit nulls in the intermediate JSON
                    // instead of dropping them, so an entry with a null field is written with that
                    // key set to null before JsonUtils parses the list.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    String json = gson.toJson(data);
                    // data is expected to be a JSON array here, since it is parsed with json2List
                    // rather than json2Object.
                    List<BankCardListEntity> bankCardListEntities = JsonUtils.json2List(json, BankCardListEntity.class);

                    bankCardActivityView.setData(bankCardListEntities);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        bankCardActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                bankCardActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    bankCardActivityView.showMsg(error);
                }
            }
        });
    }

    @Override
    public void postDeleteBankCard(String token, int id) {
        // Takes the token and the numeric card id as separate arguments rather than as a parameter
        // map.
        bankCardActivityModel.postDeleteBankCard(token, id, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                bankCardActivityView.hideLoading();
                if (result.getCode() == 1) {
                    bankCardActivityView.showMsg("删除成功");
                    // The view's own refreshData is called here, whereas
                    // AddBankCardActivityPresenter reaches the same method through a static field.
                    bankCardActivityView.refreshData();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        bankCardActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                bankCardActivityView.hideLoading();
                if (!TextUtils.isEmpty(error)) {
                    bankCardActivityView.showMsg(error);
                }
            }
        });
    }
}
