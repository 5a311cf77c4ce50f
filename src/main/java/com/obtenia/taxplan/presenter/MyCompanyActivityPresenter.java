/*
 * Bridges the company screen and its model for two requests: linking a company and fetching invite
 * details. Each public method hands its parameter map to the model together with a callback. When
 * that callback fires, it first hides the screen's loading indicator, then either updates the view
 * or shows a message. A reply counts as successful only when its code equals 1; any other code
 * shows the server message, but only if it is non-empty. The view is held for the presenter's
 * whole life, and the three lifecycle hooks do nothing.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.MyCompanyActivityContract;
import com.obtenia.taxplan.entity.InviteCompanyEntity;
import com.obtenia.taxplan.model.MyCompanyActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.mine.MyCompanyActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

/**
 * <p>
 * 描述：我的公司的Presenter
 */

public class MyCompanyActivityPresenter implements MyCompanyActivityContract.MyCompanyActivityPresenter {

    // 全局的公司的View
    private final MyCompanyActivity myCompanyActivityView;
    // 全局的公司的Model
    private final MyCompanyActivityModel myCompanyActivityModel;

    // 通过构造函数初始化公司的View
    public MyCompanyActivityPresenter(MyCompanyActivity companyActivity) {
        this.myCompanyActivityView = companyActivity;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        this.myCompanyActivityModel = new MyCompanyActivityModel();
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

    /**
     * <p>
     * 描述：获取添加公司信息
     *
     * @param params
     */
    @Override
    public void postAddCompany(Map<String, Object> params) {
        // On code 1 the view is told to refresh its list after the confirmation, so the newly
        // linked company shows up without a manual reload.
        myCompanyActivityModel.postAddCompany(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                myCompanyActivityView.hideLoading();
                if (result.getCode() == 1) {
                    myCompanyActivityView.showMsg("关联成功");
                    myCompanyActivityView.refreshList();
                } else {
                    // A null or empty server message leaves the screen silent, apart from the
                    // loader already being hidden.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        myCompanyActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                // Network or transport failures arrive as a plain string, and an empty one
                // produces no message.
                myCompanyActivityView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    myCompanyActivityView.showMsg(s);
                }
            }
        });
    }

    /**
     * <p>
     * 描述：邀请公司的信息
     *
     * @param params
     */
    @Override
    public void postInviteCompany(Map<String, Object> params) {
        myCompanyActivityModel.postInviteCompany(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                myCompanyActivityView.hideLoading();
                if (result.getCode() == 1) {
                    // The untyped payload is round-tripped through Gson: it is written back to
                    // JSON text, then parsed by JsonUtils into InviteCompanyEntity, so setData
                    // receives a typed object. Default Gson leaves null fields out of the
                    // intermediate text.
                    Object data = result.getData();
                    Gson gson = new GsonBuilder().create();
                    String jsonString = gson.toJson(data); //序列化
                    InviteCompanyEntity inviteCompanyEntity = JsonUtils.json2Object(jsonString,
                            InviteCompanyEntity.class); //反序列化
                    myCompanyActivityView.setData(inviteCompanyEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        myCompanyActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String s) {
                myCompanyActivityView.hideLoading();
                if (!TextUtils.isEmpty(s)) {
                    myCompanyActivityView.showMsg(s);
                }
            }
        });
    }
}
