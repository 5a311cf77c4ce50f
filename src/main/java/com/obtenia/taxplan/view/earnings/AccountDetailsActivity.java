/*
 * Shows a paged list of account detail rows with pull-to-refresh and load-more. initView creates
 * the presenter and requests page 1 with the login token, page number and page size. Each refresh
 * resets page to 1 and each load more increments it, and isRefresh and isLoadMore record which
 * kind of request was made last. The presenter answers through setData, requestError and
 * hideLoading: setData clears the list on refresh, appends the returned rows and switches between
 * the list and the empty view, while hideLoading ends whichever gesture the flags name. The
 * adapter is created on the first non-empty result and shares detailsList, so later changes only
 * need notifyDataSetChanged.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.XrvAccountDetailsAdapter;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.AccountDetailsActivityContract;
import com.obtenia.taxplan.entity.AccountDetailsEntitiy;
import com.obtenia.taxplan.presenter.AccountDetailsActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailsActivity extends BaseActivity implements AccountDetailsActivityContract.AccountDetailsActivityView{

    @BindView(R.id.xrv_account_details_activity)
    XRecyclerView xrvAccountDetailsActivity;
    private XrvAccountDetailsAdapter xrvAccountDetailsAdapter;
    @BindView(R.id.ll_no_details_account_details_activity)
    LinearLayout llNoDetailsAccountDetailsActivity;
    @BindView(R.id.ll_no_netwprk_account_details_activity)
    LinearLayout llNoNetwprkAccountDetailsActivity;
    private AccountDetailsActivityPresenter accountDetailsActivityPresenter;
    /**
     * Page number sent to the presenter, starting at 1; refresh, load more and a failed load more
     * all move it.
     */
    private int page=1;
    /**
     * Page size sent with every request; inside setData a local list with the same name hides this
     * field.
     */
    private int rows=20;
    /**
     * Starts true so that the first response is handled like a refresh; the listener always sets
     * the two flags to opposite values.
     */
    private boolean isRefresh=true;
    private boolean isLoadMore=false;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * replaced, or the adapter would stop seeing new rows.
     */
    private List<AccountDetailsEntitiy.RowsBean> detailsList=new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.account_details_activity;
    }


    @Override
    protected void initView() {
        initTitle();
        accountDetailsActivityPresenter=new AccountDetailsActivityPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        xrvAccountDetailsActivity.setLayoutManager(mLayoutManager);
        // An empty hint leaves the footer blank once the list reports no more data.
        xrvAccountDetailsActivity.getDefaultFootView().setNoMoreHint("");
        xrvAccountDetailsActivity.setLoadingMoreProgressStyle(2);
        Map<String,Object> map=new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("page", page);
        map.put("rows", rows);
        // Only this first request shows the dialog; refresh and load more rely on the list's own
        // indicators.
        showLoading();
        accountDetailsActivityPresenter.postAccountDetails(map);
        initListener();
    }
    private void initTitle() {
        TitleBarBuilder titleBuilder = new TitleBarBuilder(this, R.id.title_account_details_activity);
        titleBuilder.setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("账户明细")
                .setStatusBarColor(isSetting);
    }
    private void initListener() {
        xrvAccountDetailsActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                isLoadMore=false;
                // Resetting to 1 means the next load more asks for page 2.
                page=1;
                Map<String,Object> map=new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("page", page);
                map.put("rows", rows);
                accountDetailsActivityPresenter.postAccountDetails(map);
                xrvAccountDetailsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                isLoadMore=true;
                // For example, after page 2 has loaded this asks for page 3; if that request
                // fails, requestError moves page back to 2.
                page++;
                Map<String,Object> map=new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("page", page);
                map.put("rows", rows);
                accountDetailsActivityPresenter.postAccountDetails(map);
                xrvAccountDetailsAdapter.notifyDataSetChanged();

            }
        });
    }
    public void setData(AccountDetailsEntitiy entitiy) {
        List<AccountDetailsEntitiy.RowsBean> rows = entitiy.getRows();
        if(isRefresh){
            detailsList.clear();
        }else if(isLoadMore){
            if(rows.size()==0){
                xrvAccountDetailsActivity.setNoMore(true);
            }
        }
        // For example, a refresh returning 20 rows leaves 20 in the list, and a following load
        // more returning 5 makes 25.
        detailsList.addAll(rows);
        // The empty view is shown only when the merged list has no rows at all; this branch also
        // hides a no-network view left by an earlier failure.
        if (detailsList.size() == 0) {
            llNoDetailsAccountDetailsActivity.setVisibility(View.VISIBLE);
            llNoNetwprkAccountDetailsActivity.setVisibility(View.GONE);
            xrvAccountDetailsActivity.setVisibility(View.GONE);
        } else {
            llNoDetailsAccountDetailsActivity.setVisibility(View.GONE);
            llNoNetwprkAccountDetailsActivity.setVisibility(View.GONE);
            xrvAccountDetailsActivity.setVisibility(View.VISIBLE);
            // Built once, on the first non-empty result, holding detailsList itself; later calls
            // only notify it.
            if(xrvAccountDetailsAdapter==null){
                xrvAccountDetailsAdapter=new XrvAccountDetailsAdapter(this,detailsList);
                xrvAccountDetailsActivity.setAdapter(xrvAccountDetailsAdapter);
            }
                xrvAccountDetailsAdapter.notifyDataSetChanged();


        }
    }

    /**
     * A failed request hides both the list and the empty view and shows the no-network view. A
     * failed load more keeps the pages shown and asks for the same page next time.
     */
    public void requestError() {
        if (isLoadMore) {
            page--;
            return;
        }
        llNoDetailsAccountDetailsActivity.setVisibility(View.GONE);
        llNoNetwprkAccountDetailsActivity.setVisibility(View.VISIBLE);
        xrvAccountDetailsActivity.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Built once and reused; it cannot be closed by back or by a touch outside, so it stays up
        // until hideLoading dismisses it.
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
        // The list is checked for null because its binding field can be cleared when the
        // activity's views are unbound.
        if(xrvAccountDetailsActivity!=null){
            // The flags say which indicator is running, so only that one is ended.
            if(isRefresh){
               xrvAccountDetailsActivity.refreshComplete();
            }
            if(isLoadMore){
                xrvAccountDetailsActivity.loadMoreComplete();
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showMsg(String msg) {
     ToastUtils.showToastS(this,msg);
    }
}
