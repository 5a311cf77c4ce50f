/*
 * Shows the withdrawal amount passed in the "money" extra, lets the user pick the bank card that
 * receives it, and sends the request through the presenter. At start the presenter is asked for
 * the last-used card. showBindingBank fills the card row from a LastBankCardEntitiy, while
 * showNoBindingBank shows an add-card prompt instead. Tapping either the prompt or the card row
 * opens BankCardActivity, and the card it returns fills the same row in onActivityResult. Both
 * paths store the card id and set isChooseBankCard, which is all setBtnEnable checks. Submitting
 * sends the token, card id and amount.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.ApplyWithdrawActivityContract;
import com.obtenia.taxplan.entity.BankCardListEntity;
import com.obtenia.taxplan.entity.LastBankCardEntitiy;
import com.obtenia.taxplan.presenter.ApplyWithdrawActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.GlideCircleTransUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ApplyWithdrawActivity extends BaseActivity implements ApplyWithdrawActivityContract.ApplyWithdrawActivityView {
    @BindView(R.id.tv_no_binding_bank_apply_withdraw_activity)
    TextView tvNoBindingBankApplyWithdrawActivity;
    @BindView(R.id.iv_bank_icon_apply_withdraw_activity)
    ImageView ivBankIconApplyWithdrawActivity;
    @BindView(R.id.tv_bank_name_apply_withdraw_activity)
    TextView tvBankNameApplyWithdrawActivity;
    @BindView(R.id.tv_bank_number_apply_withdraw_activity)
    TextView tvBankNumberApplyWithdrawActivity;
    @BindView(R.id.ll_binding_bank_apply_withdraw_activity)
    LinearLayout llBindingBankApplyWithdrawActivity;
    @BindView(R.id.tv_money_apply_withdraw_activity)
    TextView tvMoneyApplyWithdrawActivity;
    @BindView(R.id.btn_commit_apply_withdraw_activity)
    Button btnCommitApplyWithdrawActivity;

    private ApplyWithdrawActivityPresenter applyWithdrawActivityPresenter;

    private LoadingDialog loadingDialog;

    /**
     * The amount is kept as the string that was passed in. It is displayed and sent unchanged and
     * never parsed here.
     */
    private String money;

    /**
     * Set by showBindingBank or onActivityResult once a card id is known. It is the only input to
     * setBtnEnable.
     */
    private boolean isChooseBankCard = false;

    /**
     * Stays 0 until a card is chosen. The value is handed to BankCardActivity as "bankId" and sent
     * as "xwdaXbcId".
     */
    private int bankCardId = 0;

    @Override
    protected int getContentView() {
        return R.layout.apply_withdraw_activity;
    }

    @Override
    protected void initView() {
        initTitle();
        //获取添加的提现金额
        money = getIntent().getStringExtra("money");
        //设置字体
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/tv_fonts.ttf");
        // The font loaded from assets is applied only to the amount text.
        tvMoneyApplyWithdrawActivity.setTypeface(tf);
        tvMoneyApplyWithdrawActivity.setText(money);

        applyWithdrawActivityPresenter = new ApplyWithdrawActivityPresenter(this);
        // The lookup starts right away. setBtnEnable is not called here, so the commit button
        // keeps its layout state until a card is shown.
        applyWithdrawActivityPresenter.getLastBankCard(AppData.INSTANCE.getLoginToken());
    }

    private void initTitle() {
        new TitleBarBuilder(this,R.id.title_apply_withdraw_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("提现申请");
    }

    /**
     * 隐藏绑定银行卡，显示添加银行卡的文字控件.
     * */
    public void showNoBindingBank() {
        tvNoBindingBankApplyWithdrawActivity.setVisibility(View.VISIBLE);
        llBindingBankApplyWithdrawActivity.setVisibility(View.GONE);
    }

    /**
     * 显示银行卡控件在页面中.
     * */
    public void showBindingBank(LastBankCardEntitiy lastBankCardEntity) {
        tvNoBindingBankApplyWithdrawActivity.setVisibility(View.GONE);
        llBindingBankApplyWithdrawActivity.setVisibility(View.VISIBLE);
        //设置图片
        Glide.with(this)
             .load(lastBankCardEntity.getXbcBankLogo())
             .transform(new GlideCircleTransUtils(this))
             .into(ivBankIconApplyWithdrawActivity);
        //设置银行名称
        tvBankNameApplyWithdrawActivity.setText(lastBankCardEntity.getXbcBankName());
        //设置银行卡号
        if(!TextUtils.isEmpty(lastBankCardEntity.getXbcNumber()) && lastBankCardEntity.getXbcNumber().length() > 4) {
            String card = lastBankCardEntity.getXbcNumber();
            // Example: "6222021234567890" has length 16, so substring(12, 16) gives "7890" and the
            // label reads 尾号7890储蓄卡. A number of four characters or fewer skips this and leaves
            // the previous label text in place.
            String cardSubStr = card.substring(card.length()-4, card.length());
            tvBankNumberApplyWithdrawActivity.setText("尾号" + cardSubStr + "储蓄卡");
        }
        //标记已选择银行卡
        bankCardId = lastBankCardEntity.getXbcId();
        // Marking the card as chosen and re-checking the button here enables submission without
        // any user action.
        isChooseBankCard = true;
        setBtnEnable();
    }

    @OnClick({R.id.tv_no_binding_bank_apply_withdraw_activity, R.id.ll_binding_bank_apply_withdraw_activity, R.id.btn_commit_apply_withdraw_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_binding_bank_apply_withdraw_activity:
            case R.id.ll_binding_bank_apply_withdraw_activity:
                // Status 1 and the current card id are passed to the picker. The id is 0 if no
                // card has been chosen yet, and request code 0 matches the check in
                // onActivityResult.
                Intent intent = new Intent(ApplyWithdrawActivity.this,BankCardActivity.class);
                intent.putExtra("status",1);
                intent.putExtra("bankId",bankCardId);
                startActivityForResult(intent,0);
                break;
            case R.id.btn_commit_apply_withdraw_activity:
                Map<String,Object> paramsCashWithdrawal = new HashMap<String, Object>();
                paramsCashWithdrawal.put("token",AppData.INSTANCE.getLoginToken());
                paramsCashWithdrawal.put("xwdaXbcId",bankCardId);
                paramsCashWithdrawal.put("xwdaMoney",money);
                // The loading dialog is shown before the request is sent. It cannot be cancelled,
                // so it stays until hideLoading is called.
                showLoading();
                applyWithdrawActivityPresenter.postApplyWithDraw(paramsCashWithdrawal);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts resultCode 0 with data and ignores requestCode. The "bank" extra is cast to
        // BankCardListEntity, and the same display and selection steps as showBindingBank follow.
        if(resultCode == 0 && data != null) {
            BankCardListEntity bankCardListEntity = (BankCardListEntity) data.getSerializableExtra("bank");
            tvNoBindingBankApplyWithdrawActivity.setVisibility(View.GONE);
            llBindingBankApplyWithdrawActivity.setVisibility(View.VISIBLE);
            //设置图片
            Glide.with(this)
                    .load(bankCardListEntity.getXbcBankLogo())
                    .transform(new GlideCircleTransUtils(this))
                    .into(ivBankIconApplyWithdrawActivity);
            //设置银行名称
            tvBankNameApplyWithdrawActivity.setText(bankCardListEntity.getXbcBankName());
            //设置银行卡号
            if(!TextUtils.isEmpty(bankCardListEntity.getXbcNumber()) && bankCardListEntity.getXbcNumber().length() > 4) {
                String card = bankCardListEntity.getXbcNumber();
                // Same last-four rule as in showBindingBank. For example, "1234567" becomes
                // "4567".
                String cardSubStr = card.substring(card.length()-4, card.length());
                tvBankNumberApplyWithdrawActivity.setText("尾号" + cardSubStr + "储蓄卡");
            }
            //标记已选择银行卡
            bankCardId = bankCardListEntity.getXbcId();
            isChooseBankCard = true;
            setBtnEnable();
        }
    }

    public void setBtnEnable() {
        // Only the card choice is checked here; the amount in money is not.
        if(isChooseBankCard) {
            btnCommitApplyWithdrawActivity.setEnabled(true);
        } else {
            btnCommitApplyWithdrawActivity.setEnabled(false);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused. It is not cancelable by the back key or an outside
        // touch.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...") .setCancelable(false) .setCancelOutside(false) .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this,msg);
    }
}
