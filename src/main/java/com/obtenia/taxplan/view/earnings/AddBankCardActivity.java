/*
 * Collects the details needed to bind a bank card to the logged-in account and hands them to the
 * presenter. Each of the four EditTexts gets a MyTextWatcher that copies its trimmed text into a
 * field and then re-checks the submit button. The bank itself is picked in ChooseBankActivity, and
 * its name comes back through onActivityResult. setBtnEnable is the one place that decides whether
 * the button is enabled: it needs a chosen bank and all four text fields non-empty. Pressing the
 * button packs those fields and the login token into a map for postBindingBanksCard.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Context;
import android.content.Intent;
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
import com.obtenia.taxplan.contract.AddBankCardActivityContract;
import com.obtenia.taxplan.presenter.AddBankCardActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;
import com.obtenia.taxplan.widget.SpaceEditText;

import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseActivity implements AddBankCardActivityContract.AddBankCardActivityView {
    @BindView(R.id.tv_choose_bank_add_bank_card_activity)
    TextView tvChooseBankAddBankCardActivity;
    @BindView(R.id.tv_bank_number_add_bank_card_activity)
    SpaceEditText tvBankNumberAddBankCardActivity;
    @BindView(R.id.tv_back_name_add_bank_card_activity)
    TextView tvBackNameAddBankCardActivity;
    @BindView(R.id.et_bank_card_number_add_bank_card_activity)
    EditText etBankCardNumberAddBankCardActivity;
    @BindView(R.id.et_bank_name_add_bank_card_activity)
    EditText etBankNameAddBankCardActivity;
    @BindView(R.id.et_bank_id_add_bank_card_activity)
    EditText etBankIdAddBankCardActivity;
    @BindView(R.id.et_bank_phone_add_bank_card_activity)
    EditText etBankPhoneAddBankCardActivity;
    @BindView(R.id.btn_add_bank_card_activity)
    Button btnAddBankCardActivity;

    private AddBankCardActivityPresenter addBankCardActivityPresenter;

    private LoadingDialog loadingDialog;

    /**
     * Becomes true only when onActivityResult receives a bank name. setBtnEnable checks this flag,
     * not bankName itself.
     */
    private boolean isChooseBank = false;

    //银行名称
    private String bankName;
    //银行卡号
    private String bankCardNumber;
    //银行卡姓名
    private String bankCardName;
    //银行卡关联身份证号码
    private String bankCardId;
    //银行卡手机号
    private String bankCardPhone;

    @Override
    protected int getContentView() {
        return R.layout.add_bank_card_activity;
    }

    @Override
    protected void initView() {
        initTitle();
        // The presenter is given this activity as its view, which is why the showLoading,
        // hideLoading and showMsg overrides below exist.
        addBankCardActivityPresenter = new AddBankCardActivityPresenter(this);
        //设置文字输入监听
        etBankCardNumberAddBankCardActivity.addTextChangedListener(new MyTextWatcher(R.id.et_bank_card_number_add_bank_card_activity));
        // Each watcher is built with the id of the EditText it listens to. afterTextChanged
        // switches on that id to pick which field to update.
        etBankNameAddBankCardActivity.addTextChangedListener(new MyTextWatcher(R.id.et_bank_name_add_bank_card_activity));
        etBankIdAddBankCardActivity.addTextChangedListener(new MyTextWatcher(R.id.et_bank_id_add_bank_card_activity));
        etBankPhoneAddBankCardActivity.addTextChangedListener(new MyTextWatcher(R.id.et_bank_phone_add_bank_card_activity));
    }

    private void initTitle() {
        // The back icon just finishes the screen without setting a result.
        new TitleBarBuilder(this,R.id.title_add_bank_card_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("填写银行卡信息")
                .setStatusBarColor(isSetting);
    }

    @OnClick({R.id.tv_choose_bank_add_bank_card_activity, R.id.btn_add_bank_card_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_bank_add_bank_card_activity:
                // Request code 0 is sent, but onActivityResult never checks requestCode. Any
                // result carrying code 0 and data is therefore treated as a bank choice.
                Intent intent = new Intent(AddBankCardActivity.this,ChooseBankActivity.class);
                startActivityForResult(intent,0);
                break;
            case R.id.btn_add_bank_card_activity:
                // The values are read from the fields at click time. The button is only enabled
                // while the four text values are non-empty and a bank has been chosen, so a normal
                // tap sends filled-in values.
                Map<String,Object> paramsAddBankCard = new HashMap<String, Object>();
                paramsAddBankCard.put("token",AppData.INSTANCE.getLoginToken());
                paramsAddBankCard.put("xbcName",bankCardName);
                paramsAddBankCard.put("xbcMobile",bankCardPhone);
                paramsAddBankCard.put("xbcNumber",bankCardNumber);
                paramsAddBankCard.put("xbcIdNumber",bankCardId);
                paramsAddBankCard.put("xbcBankName",bankName);
                addBankCardActivityPresenter.postBindingBanksCard(paramsAddBankCard);
                break;
            default:
                break;
        }
    }

    /**
     * 如果返回值是银行名称,设置到控件，并更改btn的状态是可用还是不可用.
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 0 with non-null data is accepted. For example, an Intent carrying a
        // "name" extra sets bankName, shows it on the chooser label and marks the bank as chosen.
        // The button is then re-evaluated, because the text fields may already be complete.
        if (resultCode == 0 && data != null) {
            bankName = data.getStringExtra("name");
            isChooseBank = true;
            tvChooseBankAddBankCardActivity.setText(bankName);
            setBtnEnable();
        }
    }

    /**
     * 判断btn 是用否可用
     * */
    public void setBtnEnable() {
        // Example: a bank is chosen and the number, name and id are filled, but the phone is
        // empty. The condition is false and the button stays disabled. Typing one phone digit
        // reaches setBtnEnable through afterTextChanged, and the button turns on.
        if (isChooseBank && !TextUtils.isEmpty(bankCardNumber) && !TextUtils.isEmpty(bankCardName)
                && !TextUtils.isEmpty(bankCardId) && !TextUtils.isEmpty(bankCardPhone)) {
            btnAddBankCardActivity.setEnabled(true);
        } else {
            btnAddBankCardActivity.setEnabled(false);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards. It cannot be dismissed by the
        // back key or an outside touch, so it stays up until hideLoading runs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...") .setCancelable(false) .setCancelOutside(false) .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling hideLoading before any showLoading, or twice in a row, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this,msg);
    }

    //自定义输入框监听器
    class MyTextWatcher implements TextWatcher {
        /**
         * The resource id of the EditText this watcher serves, fixed at construction.
         */
        private final int id;

        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text is trimmed before it is stored, so "  138 " becomes "138" and input made only
            // of spaces counts as empty. The card number is mirrored into the SpaceEditText
            // preview, and the holder name is shown with a label prefix. An id that matches no
            // case changes nothing but still reaches setBtnEnable.
            switch (id) {
                case R.id.et_bank_card_number_add_bank_card_activity:
                    bankCardNumber = editable.toString().trim();
                    tvBankNumberAddBankCardActivity.setText(bankCardNumber);

                    break;
                case R.id.et_bank_name_add_bank_card_activity:
                    bankCardName = editable.toString().trim();
                    tvBackNameAddBankCardActivity.setText("持卡人：" + bankCardName);
                    break;
                case R.id.et_bank_id_add_bank_card_activity:
                    bankCardId = editable.toString().trim();
                    break;
                case R.id.et_bank_phone_add_bank_card_activity:
                    bankCardPhone = editable.toString().trim();
                    break;
            }
            // This runs on every edit, deletions included. Clearing any field disables the button
            // again.
            setBtnEnable();
        }
    }
}
