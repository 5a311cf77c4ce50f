/*
 * Serves the profile fragment with three requests through MineFragmentModel: profile info by
 * token, and a contract address either by parameter map or by token. Each callback hides the
 * loading indicator, treats code 1 as success and otherwise shows any non-empty message, including
 * the text from onFaild. Profile data and the map-based contract result are re-serialized and
 * parsed into MineEntity and ContractUrlEntity. The token-based call instead casts the data
 * straight to a String. Both contract requests end in setUrl, one passing the entity and the other
 * the String.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.MineFragmentContract;
import com.obtenia.taxplan.entity.ContractUrlEntity;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.model.MineFragmentModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.mine.MineFragment;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class MineFragmentPresenter implements MineFragmentContract.MineFragmentPresenter {
    private final MineFragment mineFragmentView;
    private final MineFragmentModel mineFragmentModel;

    public MineFragmentPresenter(MineFragment view) {
        this.mineFragmentView = view;
        mineFragmentModel = new MineFragmentModel();
    }

    @Override
    public void getMineInfo(String token) {
        mineFragmentModel.getMineInfo(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                mineFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // The same JSON round trip as elsewhere, without serializeNulls, turns the
                    // generic data into a typed MineEntity.
                    Gson gson = new GsonBuilder().create();
                    String s = gson.toJson(data);
                    MineEntity mineEntity = JsonUtils.json2Object(s, MineEntity.class);
                    // The parsed profile goes to saveData rather than to a display method.
                    mineFragmentView.saveData(mineEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        mineFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                mineFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    mineFragmentView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postGetContractUrl(Map<String, Object> params) {
            mineFragmentModel.postGetContractUrl(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
                @Override
                public void onSuccessful(NetRequestResult result) {
                    mineFragmentView.hideLoading();
                    if (result.getCode() == 1) {
                        Object data = result.getData();
                        // Null fields are dropped when this data is re-serialized before being
                        // parsed into ContractUrlEntity.
                        Gson gson = new GsonBuilder().create();
                        String s = gson.toJson(data);
                        ContractUrlEntity contractUrlEntity = JsonUtils.json2Object(s, ContractUrlEntity.class);
                        // This overload of setUrl receives the whole entity, whereas
                        // getContractUrl passes a bare String.
                        mineFragmentView.setUrl(contractUrlEntity);
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            mineFragmentView.showMsg(result.getMessage());
                        }
                    }
                }

                @Override
                public void onFaild(String message) {
                    mineFragmentView.hideLoading();
                    if (!TextUtils.isEmpty(message)) {
                        mineFragmentView.showMsg(message);
                    }
                }
            });
    }

    @Override
    public void getContractUrl(String token) {
        mineFragmentModel.getContractUrl(token, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                mineFragmentView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // A code-1 response with null data does nothing beyond hiding the indicator;
                    // no message is shown.
                    if (data != null) {
                        // The data is cast directly, so it must already be a String; data of any
                        // other type throws ClassCastException here.
                        mineFragmentView.setUrl((String) data);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        mineFragmentView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                mineFragmentView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    mineFragmentView.showMsg(message);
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
