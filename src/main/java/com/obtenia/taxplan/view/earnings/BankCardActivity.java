/*
 * Shows the user's bank cards in a list and, depending on the "status" extra, either manages them
 * or returns one to the caller. initView reads the extras, creates the presenter, shows the
 * loading dialog and asks the presenter for the card list with the login token; the presenter then
 * answers through setData, hideLoading and showMsg from the view contract. Tapping a card row puts
 * that card into the launching intent and finishes with it as the result. Tapping the row's delete
 * area asks for confirmation before sending the card's xbcId to the presenter. refreshData repeats
 * the list request.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.RvBankCardAdapter;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.BankCardActivityContract;
import com.obtenia.taxplan.entity.BankCardListEntity;
import com.obtenia.taxplan.presenter.BankCardActivityPresenter;
import com.obtenia.taxplan.utils.DialogUtils;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.List;

/**
 * 银行卡管理
 */
public class BankCardActivity extends BaseActivity implements BankCardActivityContract.BankCardActivityView {

    /**
     * Holds the most recent instance, assigned in initView, so code outside this class can reach
     * the live screen.
     */
    public static BankCardActivity bankCardActivity;

    @BindView(R.id.rv_bank_card_activity)
    RecyclerView rvBankCardActivity;
    @BindView(R.id.ll_add_bank_card_bank_card_activity)
    LinearLayout llAddBankCardBankCardActivity;
    private BankCardActivityPresenter bankCardActivityPresenter;
    private LoadingDialog loadingDialog;
    private TitleBarBuilder titleBarBuilder;
    private RvBankCardAdapter rvBankCardAdapter;

    /**
     * Mode taken from the "status" extra, 0 when absent: 0 gives the bank card management title
     * and any other value gives the card selection title; it is also passed to the adapter.
     */
    private int status;
    /**
     * Card id from the "bankId" extra, 0 when absent, passed to the adapter together with status.
     */
    private int bankId;

    @Override
    protected void initView() {
        // initTitle must run first because the status branch below writes the title through
        // titleBarBuilder, which would otherwise still be null.
        initTitle();
        bankCardActivity = this;

        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        if (status == 0) {
            titleBarBuilder.setCenterTitleText("银行卡管理");
        } else {
            titleBarBuilder.setCenterTitleText("选择银行卡");
        }
        bankId = intent.getIntExtra("bankId", 0);


        bankCardActivityPresenter = new BankCardActivityPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBankCardActivity.setLayoutManager(linearLayoutManager);
        showLoading();
        bankCardActivityPresenter.getBankCardList(AppData.INSTANCE.getLoginToken());
    }

    private void initTitle() {
        titleBarBuilder = new TitleBarBuilder(this, R.id.title_bank_card_activity);
        titleBarBuilder.setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setStatusBarColor(isSetting);
    }

    @Override
    public Context getContext() {

        return null;
    }

    /**
     * Builds a new adapter for each result list, so a refresh replaces the rows rather than
     * appending to them. The click listener captures this same list, so position indexes the
     * entities the adapter shows.
     */
    public void setData(final List<BankCardListEntity> bankCardListEntities) {

        //设置rv
        rvBankCardAdapter = new RvBankCardAdapter(this, bankCardListEntities, status, bankId);
        rvBankCardActivity.setAdapter(rvBankCardAdapter);


        rvBankCardAdapter.setOnItemClickListener(new RvBankCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final BankCardListEntity bankCardListEntity = bankCardListEntities.get(position);
                switch (view.getId()) {

                    case R.id.ll_bank_card_rv:
                        // Reusing the launching intent returns its original extras along with the
                        // chosen card under "bank", with result code 0.
                        Intent intent = getIntent();
                        intent.putExtra("bank", bankCardListEntity);
                        setResult(0, intent);
                        finish();
                        break;
                    case R.id.rl_delete_bank_card_rv:
                        DialogUtils.showDialog(BankCardActivity.this, "提示", "确定要删除银行卡么？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                int xbcId = bankCardListEntity.getXbcId();
                                // Only the positive button sends the delete request; the negative
                                // listener does nothing, so that button just closes the dialog.
                                bankCardActivityPresenter.postDeleteBankCard(AppData.INSTANCE.getLoginToken(), xbcId);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, "删除", "取消");
                        break;
                }
            }
        });
        rvBankCardAdapter.notifyDataSetChanged();
    }

    /**
     * 添加银行卡
     */
    @OnClick(R.id.ll_add_bank_card_bank_card_activity)
    public void onViewClicked() {

        startActivity(new Intent(this, AddBankCardActivity.class));
    }

    /**
     * Shows the dialog again before re-requesting, so this call is paired with hideLoading just
     * like the first load.
     */
    public void refreshData() {
        showLoading();
        bankCardActivityPresenter.getBankCardList(AppData.INSTANCE.getLoginToken());
    }


    @Override
    public void showLoading() {
        // Created lazily once and then reused; it cannot be cancelled by back or by an outside
        // touch, so only hideLoading closes it.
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }


    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.bank_card_activity;

    }
}
