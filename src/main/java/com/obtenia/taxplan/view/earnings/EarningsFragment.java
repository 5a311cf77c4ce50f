/*
 * Shows the user's earnings summary: totals, the current month and a list of balance details, with
 * shortcuts to the bank card, account detail and withdrawal screens. initView creates the
 * presenter, loads a custom typeface, wires pull-to-refresh and makes the first request behind a
 * blocking dialog. Pull-to-refresh and refreshData make the same request but show only the swipe
 * spinner. Results arrive through setData, showMsg and hideLoading, and hideLoading closes
 * whichever indicator is active. setData keeps the last entity so the withdrawal shortcut can pass
 * on the current balance.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.EarningsDetailsAdapter;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.EarningsFragmentContract;
import com.obtenia.taxplan.entity.EarningsEntity;
import com.obtenia.taxplan.presenter.EarningsFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.List;

public class EarningsFragment extends BaseFragment implements EarningsFragmentContract.EarningsFragmentView {

    /**
     * Holds the most recent instance, set in initView, so code outside the class can reach it, for
     * example to call refreshData.
     */
    public static EarningsFragment earningsFragment;

    @BindView(R.id.tv_total_income_earnings_fragment)
    TextView tvTotalIncomeEarningsFragment;
    @BindView(R.id.tv_total_assets_earnings_fragment)
    TextView tvTotalAssetsEarningsFragment;
    @BindView(R.id.tv_total_withdraw_earnings_fragment)
    TextView tvTotalWithdrawEarningsFragment;
    @BindView(R.id.tv_bank_card_earnings_fragment)
    TextView tvBankCardEarningsFragment;
    @BindView(R.id.tv_account_details_earnings_fragment)
    TextView tvAccountDetailsEarningsFragment;
    @BindView(R.id.tv_apply_withdraw_earnings_fragment)
    TextView tvApplyWithdrawEarningsFragment;
    @BindView(R.id.tv_time_earnings_fragment)
    TextView tvTimeEarningsFragment;
    @BindView(R.id.rv_earnings_fragment)
    RecyclerView rvEarningsFragment;
    @BindView(R.id.ll_no_details_earnings_fragment)
    LinearLayout llNoDetailsEarningsFragment;
    @BindView(R.id.srl_earnings_fargment)
    SwipeRefreshLayout srlEarningsFargment;

    private EarningsFragmentPresenter earningsFragmentPresenter;
    /**
     * Last value given to setData, possibly null; onViewClicked reads it for the withdrawal
     * amount.
     */
    private EarningsEntity earningsEntity;

    /**
     * Loaded once from assets/fonts/tv_fonts.ttf and applied to the three total fields.
     */
    private Typeface typeface;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.earnings_fragment;
    }

    @Override
    protected void initView() {
        earningsFragment = this;
        earningsFragmentPresenter = new EarningsFragmentPresenter(this);

        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/tv_fonts.ttf");

        //初始化下拉刷新监听
        initListenter();

        //初始化rv
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvEarningsFragment.setLayoutManager(linearLayoutManager);


        // SwipeRefreshLayout treats this value as pixels, so the drag needed to trigger a refresh
        // depends on screen density.
        srlEarningsFargment.setDistanceToTriggerSync(300);//设置手指在屏幕下拉多少距离会触发下拉刷新

        //首次加载收益数据
        showLoading();
        earningsFragmentPresenter.getEarningsData(AppData.INSTANCE.getLoginToken());

    }

    /**
     * 初始化下拉刷新监听
     */
    private void initListenter() {

        //下拉刷新时重新获取收益数据
        srlEarningsFargment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No dialog is shown here; the spinner the user pulled stays up until hideLoading
                // clears it.
                earningsFragmentPresenter.getEarningsData(AppData.INSTANCE.getLoginToken());
            }
        });
    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mActivity)
                    .setMessage("加载中...")
                    .setCancelOutside(false)
                    .setCancelable(false)
                    .create();
        }

        loadingDialog.show();

    }

    @Override
    public void hideLoading() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Also clears the swipe spinner, so a single hideLoading call ends the first load, a
        // pull-to-refresh or a refreshData call alike.
        if (srlEarningsFargment != null && srlEarningsFargment.isRefreshing()) {
            srlEarningsFargment.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(mActivity, msg);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {

        // Posting to the layout's message queue runs the body on the UI thread after work already
        // queued, and only then shows the spinner and sends the request.
        srlEarningsFargment.post(new Runnable() {
            @Override
            public void run() {
                srlEarningsFargment.setRefreshing(true);
                earningsFragmentPresenter.getEarningsData(AppData.INSTANCE.getLoginToken());
            }
        });
    }

    public void setData(EarningsEntity earningsEntity) {
        this.earningsEntity = earningsEntity;

        // A null result is still stored, so a later withdrawal tap sends "0", while the views keep
        // their previous values.
        if (earningsEntity == null) return;

        //总收支
        if (earningsEntity.getXfbBalance() != null) {
            EarningsEntity.XfbBalanceBean xfbBalance = earningsEntity.getXfbBalance();
            tvTotalAssetsEarningsFragment.setTypeface(typeface);
            String xbTotalBalance = xfbBalance.getXbTotalBalance();
            // An empty or null total is shown as "0"; for example, a blank balance string renders
            // "0" rather than an empty field.
            tvTotalAssetsEarningsFragment.setText(TextUtils.isEmpty(xbTotalBalance) ? "0" : xbTotalBalance);
            tvTotalIncomeEarningsFragment.setTypeface(typeface);
            String xbTotalIncome = xfbBalance.getXbTotalIncome();
            tvTotalIncomeEarningsFragment.setText(TextUtils.isEmpty(xbTotalIncome) ? "0" : xbTotalIncome);
            tvTotalWithdrawEarningsFragment.setTypeface(typeface);
            String xbTotalWithdrawDeposit = xfbBalance.getXbTotalWithdrawDeposit();
            tvTotalWithdrawEarningsFragment.setText(TextUtils.isEmpty(xbTotalWithdrawDeposit) ? "0" : xbTotalWithdrawDeposit);
        }
        //时间
        EarningsEntity.CurrentMonthBalanceResponseBean currentMonthBalanceResponse = earningsEntity.getCurrentMonthBalanceResponse();
        String currentMonth = currentMonthBalanceResponse.getCurrentMonth();
        tvTimeEarningsFragment.setText(TextUtils.isEmpty(currentMonth) ? "" : currentMonth);


        //详细
        List<EarningsEntity.XfbBalanceDetailsBean> xfbBalanceDetails = earningsEntity.getXfbBalanceDetails();
        // A non-empty details list gets a fresh adapter and hides the empty-state layout. An empty
        // list hides the RecyclerView and shows that layout instead, so exactly one of the two is
        // visible after each call.
        if (xfbBalanceDetails.size() > 0) {
            rvEarningsFragment.setVisibility(View.VISIBLE);
            EarningsDetailsAdapter earningsDetailsAdapter = new EarningsDetailsAdapter(getContext(), xfbBalanceDetails);
            rvEarningsFragment.setAdapter(earningsDetailsAdapter);

            llNoDetailsEarningsFragment.setVisibility(View.GONE);
        } else {
            rvEarningsFragment.setVisibility(View.GONE);
            llNoDetailsEarningsFragment.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_bank_card_earnings_fragment, R.id.tv_account_details_earnings_fragment, R.id.tv_apply_withdraw_earnings_fragment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_card_earnings_fragment://银行卡
                Intent intent = new Intent(mActivity, BankCardActivity.class);
                // A status of 0 opens BankCardActivity in its management mode.
                intent.putExtra("status", 0);
                startActivity(intent);
                break;
            case R.id.tv_account_details_earnings_fragment://账户明细
                startActivity(new Intent(mActivity, AccountDetailsActivity.class));
                break;
            case R.id.tv_apply_withdraw_earnings_fragment://申请提现
                Intent intent1 = new Intent(mActivity, ApplyWithdrawActivity.class);
                // Defaults to "0" until setData has delivered an entity with a balance block;
                // after that it sends the raw total balance string.
                String money = "0";
                if (earningsEntity != null && earningsEntity.getXfbBalance() != null) {
                    money = earningsEntity.getXfbBalance().getXbTotalBalance();
                }
                intent1.putExtra("money", money);
                startActivity(intent1);
                break;
        }
    }
}
