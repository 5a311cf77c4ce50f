/*
 * Login screen where the user enters a phone number and an SMS code. Two text watchers keep phone
 * and verification in step with the inputs, and the login button is enabled only while both are
 * non-empty. Requesting a code checks the number, starts a 60-second countdown on the button and
 * sends the number to the presenter; logging in sends both values. saveData, when given a login
 * result, stores the token and profile in AppData before opening the main screen. onDestroy
 * cancels the countdown and the pending re-enable runnable.
 */
package com.obtenia.taxplan.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.LoginActivityContract;
import com.obtenia.taxplan.entity.LoginEntity;
import com.obtenia.taxplan.presenter.LoginActivityPresenter;
import com.obtenia.taxplan.utils.AuthCodeCountDown;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.utils.VerifyUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginActivityContract.LoginActivityView {
    @BindView(R.id.et_phone_login_activity)
    EditText etPhoneLoginActivity;
    @BindView(R.id.et_verification_login_activity)
    EditText etVerificationLoginActivity;
    @BindView(R.id.btn_get_verification_login_activity)
    Button btnGetVerificationLoginActivity;
    @BindView(R.id.tv_login_activity)
    TextView tvLoginActivity;
    @BindView(R.id.tv_agreement_login_activity)
    TextView tvAgreementLoginActivity;
    /**
     * Trimmed copies of the two inputs, updated by MyTextWatcher on every edit. Each stays null
     * until its field first changes.
     */
    private String phone;
    private String verification;
    private LoadingDialog loadingDialog;
    private LoginActivityPresenter loginActivityPresenter;
    private Handler handler;
    private Runnable runnable;
    private AuthCodeCountDown authCodeCountDown;

    @Override
    protected int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        loginActivityPresenter = new LoginActivityPresenter(this);
        etPhoneLoginActivity.addTextChangedListener(new MyTextWatcher(R.id.et_phone_login_activity));
        etVerificationLoginActivity.addTextChangedListener(new MyTextWatcher(R.id.et_verification_login_activity));
        // Prefilling the stored phone fires the watcher, so phone is set here as well. Moving the
        // cursor to the end lets the user keep typing.
        if (!TextUtils.isEmpty(AppData.INSTANCE.getUserPhone())) {
            etPhoneLoginActivity.setText(AppData.INSTANCE.getUserPhone());
            etPhoneLoginActivity.setSelection(AppData.INSTANCE.getUserPhone().length());
        }
    }

    @OnClick({R.id.tv_login_activity, R.id.btn_get_verification_login_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_activity:
                // checkBtn enables this button only while both values are non-empty.
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("identifying", verification);
                showLoading();
                loginActivityPresenter.postLogin(map);
                break;
            case R.id.btn_get_verification_login_activity:
                // An empty number and a number failing VerifyUtils.isValidMobileNo get different
                // messages. The countdown and the request start only for a number that passes both
                // checks.
                if (TextUtils.isEmpty(phone)) {
                    showMsg("请输入手机号");
                } else if (!VerifyUtils.isValidMobileNo(phone)) {
                    showMsg("请输入合法手机号");
                } else {
                    authCodeCountDown = new AuthCodeCountDown(60 * 1000, btnGetVerificationLoginActivity, null);
                    authCodeCountDown.startCount();
                    // The button is disabled and greyed for the same 60 * 1000 = 60000 ms as the
                    // countdown. The runnable below restores the blue colour and re-enables the
                    // button when that delay ends.
                    btnGetVerificationLoginActivity.setEnabled(false);
                    btnGetVerificationLoginActivity.setTextColor(getResources().getColor(R.color.color_black_666666));
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            btnGetVerificationLoginActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                            btnGetVerificationLoginActivity.setEnabled(true);
                        }
                    };
                    handler.postDelayed(runnable, 60 * 1000);
                    Map<String, Object> params = new HashMap<>();
                    params.put("mobile", phone);
                    // The loading dialog is shown before each presenter call; hideLoading is the
                    // matching dismiss.
                    showLoading();
                    loginActivityPresenter.postGetVerification(params);
                }
                break;
        }
    }

    public void saveData(LoginEntity loginEntity) {
        // Null or empty strings from the result are stored as "", so later reads from AppData get
        // an empty string rather than null. userId is stored as it comes.
        AppData.INSTANCE.setLoginToken(TextUtils.isEmpty(loginEntity.getToken()) ? "" : loginEntity.getToken());
        LoginEntity.UserBean userBean = loginEntity.getUser();
        AppData.INSTANCE.setHeadImg(TextUtils.isEmpty(userBean.getHeadImg()) ? "" : userBean.getHeadImg());
        AppData.INSTANCE.setIdNumber(TextUtils.isEmpty(userBean.getIdNumber()) ? "" : userBean.getIdNumber());
        AppData.INSTANCE.setUserName(TextUtils.isEmpty(userBean.getUserName()) ? "" : userBean.getUserName());
        AppData.INSTANCE.setUserPhone(TextUtils.isEmpty(userBean.getUserPhone()) ? "" : userBean.getUserPhone());
        AppData.INSTANCE.setUserId(userBean.getUserId());
        AppData.INSTANCE.setUserSex(TextUtils.isEmpty(userBean.getUserSex()) ? "" : userBean.getUserSex());
        showMsg("登陆成功");
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    /**
     * For example, a phone set with an empty code leaves login disabled; typing any non-blank code
     * enables it.
     */
    public void checkBtn() {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verification)) {
            tvLoginActivity.setEnabled(false);
        } else {
            tvLoginActivity.setEnabled(true);
        }
    }

    /**
     * One watcher class serves both inputs. The view id given to the constructor picks which field
     * afterTextChanged updates, and every change rechecks the login button.
     */
    class MyTextWatcher implements TextWatcher {
        private final int id;

        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (id) {
                case R.id.et_phone_login_activity:
                    // Because the text is trimmed, whitespace-only input counts as empty for
                    // checkBtn and for the code request.
                    phone = s.toString().trim();
                    break;
                case R.id.et_verification_login_activity:
                    verification = s.toString().trim();
                    break;
            }
            checkBtn();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused. It is not cancellable, by back or by touching
        // outside, so it stays up until hideLoading dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null and isShowing checks let hideLoading be called when no dialog is up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown and removing the re-enable runnable keeps them from touching
        // the button after the activity is gone. This happens before super.onDestroy.
        if (authCodeCountDown != null) {
            authCodeCountDown.cancelCount();
            authCodeCountDown = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
            handler.removeCallbacks(runnable);
            handler=null;
        }
        super.onDestroy();
    }
}
