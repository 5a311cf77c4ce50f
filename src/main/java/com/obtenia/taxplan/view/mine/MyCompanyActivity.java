/*
 * Lists the companies linked to the user page by page and links a new one by code.
 * postInviteCompany sends the token with the page and rows fields to the presenter; setData then
 * merges the returned rows into companyList, which the adapter shares, and toggles the empty view.
 * The isRefresh and isLoadMore flags are set by pull refresh, load more and refreshList before
 * each request. They decide how setData merges and which list state hideLoading ends. The link
 * button submits the trimmed code through the presenter's add call.
 */
package com.obtenia.taxplan.view.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.XrvInviteCompanyAdapter;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.MyCompanyActivityContract;
import com.obtenia.taxplan.entity.InviteCompanyEntity;
import com.obtenia.taxplan.presenter.MyCompanyActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的公司（已关联公司的分页列表，输入公司编码关联新公司）
 */
public class MyCompanyActivity extends BaseActivity implements MyCompanyActivityContract.MyCompanyActivityView {

    /**
     * Static handle set in initView so CompanyDetailsActivity can reload the list after an unbind.
     */
    public static MyCompanyActivity myCompanyActivity;

    @BindView(R.id.et_code_my_company_activity)
    EditText etCodeMyCompanyActivity; //公司编码
    @BindView(R.id.tv_add_my_company_activity)
    TextView tvAddMyCompanyActivity; //关联
    @BindView(R.id.xrv_my_company_activity)
    XRecyclerView xrvMyCompanyActivity;
    @BindView(R.id.ll_no_company_my_company_activity)
    LinearLayout llNoCompanyMyCompanyActivity; //暂无公司

    private MyCompanyActivityPresenter myCompanyActivityPresenter;
    private XrvInviteCompanyAdapter xrvInviteCompanyAdapter;
    /**
     * Page number sent with the next request: 1 after any refresh, raised by one for each load
     * more.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int rows = 20;
    /**
     * The three triggers each leave exactly one flag true; the starting values make the first load
     * from initView count as a refresh.
     */
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private List<InviteCompanyEntity.RowsBean> companyList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.my_company_activity;
    }

    @Override
    protected void initView() {
        myCompanyActivity = this;
        initTitle();
        myCompanyActivityPresenter = new MyCompanyActivityPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        xrvMyCompanyActivity.setLayoutManager(mLayoutManager);
        // An empty hint means the footer shows no text once setNoMore(true) has been called.
        xrvMyCompanyActivity.getDefaultFootView().setNoMoreHint("");
        xrvMyCompanyActivity.setLoadingMoreProgressStyle(2);
        showLoading();
        // This first request uses the starting values, page 1 in refresh mode.
        postInviteCompany();
        initListener();
    }

    private void initTitle() {
        new TitleBarBuilder(this, R.id.title_my_company_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("我的公司")
                .setStatusBarColor(isSetting);
    }

    private void initListener() {
        xrvMyCompanyActivity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isLoadMore = false;
                page = 1;
                postInviteCompany();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadMore = true;
                // The page goes up before the request: after page 1, a load more asks for page 2.
                page++;
                postInviteCompany();
            }
        });
    }

    /**
     * 重新加载第一页（关联或解绑公司之后）
     */
    public void refreshList() {
        isRefresh = true;
        isLoadMore = false;
        page = 1;
        // Clears an earlier end of list, so load more works again after the reload.
        xrvMyCompanyActivity.setNoMore(false);
        // Unlike a pull refresh, this path shows the loading dialog, since no refresh header is on
        // screen.
        showLoading();
        postInviteCompany();
    }

    /**
     * 请求第page页
     */
    private void postInviteCompany() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("page", page);
        map.put("rows", rows);
        myCompanyActivityPresenter.postInviteCompany(map);
    }

    public void setData(InviteCompanyEntity inviteCompanyEntity) {
        if (inviteCompanyEntity == null) return;
        // This local rows shadows the page size field.
        List<InviteCompanyEntity.RowsBean> rows = inviteCompanyEntity.getRows();
        // A refresh replaces the list with page 1; a load more appends, and an empty page ends
        // loading.
        if (isRefresh) {
            companyList.clear();
        } else if (isLoadMore) {
            if (rows.size() == 0) {
                xrvMyCompanyActivity.setNoMore(true);
            }
        }
        companyList.addAll(rows);
        // When the combined list is empty, the list view is hidden and the no-company layout is
        // shown.
        if (companyList.size() == 0) {
            llNoCompanyMyCompanyActivity.setVisibility(View.VISIBLE);
            xrvMyCompanyActivity.setVisibility(View.GONE);
        } else {
            llNoCompanyMyCompanyActivity.setVisibility(View.GONE);
            xrvMyCompanyActivity.setVisibility(View.VISIBLE);
            // The adapter is created once, on the first non-empty list, and holds companyList
            // itself, so later calls only notify it.
            if (xrvInviteCompanyAdapter == null) {
                xrvInviteCompanyAdapter = new XrvInviteCompanyAdapter(this, companyList);
                xrvMyCompanyActivity.setAdapter(xrvInviteCompanyAdapter);
            }
            xrvInviteCompanyAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_add_my_company_activity)
    public void onViewClicked(View view) {
        // 关联公司：提交输入的公司编码
        String code = etCodeMyCompanyActivity.getText().toString().trim();
        // Blank input, after trimming, shows a toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入公司编码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("companyCode", code);
        showLoading();
        myCompanyActivityPresenter.postAddCompany(map);
    }

    @Override
    public void showLoading() {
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
        // The null check covers a call after the bindings are cleared; the flags pick whether the
        // pull refresh header or the load more footer is ended.
        if (xrvMyCompanyActivity != null) {
            if (isRefresh) {
                xrvMyCompanyActivity.refreshComplete();
            }
            if (isLoadMore) {
                xrvMyCompanyActivity.loadMoreComplete();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }
}
