/*
 * Handles the login screen's two requests, sending a verification code and logging in, both
 * through LoginActivityModel. Each callback first hides the loading indicator. A result code of 1
 * means success: the code request shows a fixed confirmation, while login converts the untyped
 * data into a LoginEntity and passes it to saveData. Any other code, or a transport failure
 * reported through onFaild, shows the message only when it is non-empty. The lifecycle methods are
 * empty.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.LoginActivityContract;
import com.obtenia.taxplan.entity.LoginEntity;
import com.obtenia.taxplan.model.LoginActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.LoginActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class LoginActivityPresenter implements LoginActivityContract.LoginActivityPresenter {
    private final LoginActivity loginActivityView;
    private final LoginActivityModel loginActivityModel;

    public LoginActivityPresenter(LoginActivity view) {
        this.loginActivityView = view;
        loginActivityModel = new LoginActivityModel();
    }

    @Override
    public void postGetVerification(Map<String, Object> params) {
        loginActivityModel.postGetVerification(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                loginActivityView.hideLoading();
                if (result.getCode() == 1) {
                    // No data from the response is read for the code request; success only
                    // produces the confirmation.
                    loginActivityView.showMsg("验证码发送成功");
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        loginActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                loginActivityView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    loginActivityView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postLogin(Map<String, Object> params) {
        loginActivityModel.postLogin(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                loginActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // Built without serializeNulls, so null fields are omitted from the JSON that
                    // is then parsed into LoginEntity.
                    Gson gson = new GsonBuilder().create();
                    String s = gson.toJson(data);
                    LoginEntity loginEntity = JsonUtils.json2Object(s, LoginEntity.class);
                    // The parsed entity goes to saveData rather than to a display method.
                    loginActivityView.saveData(loginEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        loginActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                loginActivityView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    loginActivityView.showMsg(message);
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
