/*
 * Shows one company's details and lets the user drop the link to it after confirming. initView
 * reads the company id from the launching intent, shows the loading dialog and asks the presenter
 * for the details with the login token and that id; setData then fills the logo, names, contact
 * fields and a joined address. The unbind text opens a confirm dialog whose positive listener
 * sends the same token and id to the presenter's delete call. Both requests share the companyId
 * field and one lazily built loading dialog, which stays up until hideLoading is called.
 */
package com.obtenia.taxplan.view.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.CompanyDetailsActivityContract;
import com.obtenia.taxplan.entity.CompanyInfoEntity;
import com.obtenia.taxplan.presenter.CompanyDetailsActivityPresenter;
import com.obtenia.taxplan.utils.DialogUtils;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：公司详情（公司信息，解除关联）
 */
public class CompanyDetailsActivity extends BaseActivity implements CompanyDetailsActivityContract.CompanyDetailsActivityView {

    @BindView(R.id.iv_logo_company_details_activity)
    ImageView ivLogoCompanyDetailsActivity; //公司logo
    @BindView(R.id.tv_name_company_details_activity)
    TextView tvNameCompanyDetailsActivity; //公司名称
    @BindView(R.id.tv_short_name_company_details_activity)
    TextView tvShortNameCompanyDetailsActivity; //公司简称
    @BindView(R.id.tv_contact_person_company_details_activity)
    TextView tvContactPersonCompanyDetailsActivity; //联系人
    @BindView(R.id.tv_contact_phone_company_details_activity)
    TextView tvContactPhoneCompanyDetailsActivity; //联系电话
    @BindView(R.id.tv_address_company_details_activity)
    TextView tvAddressCompanyDetailsActivity; //公司地址
    @BindView(R.id.tv_unbind_company_details_activity)
    TextView tvUnbindCompanyDetailsActivity; //解除关联

    /**
     * Created in initView; the confirm listener in onViewClicked calls it, so it relies on
     * initView having run first.
     */
    private CompanyDetailsActivityPresenter companyDetailsActivityPresenter;
    /**
     * The id the company list put under "companyId"; 0 when the extra is missing.
     */
    private int companyId;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.company_details_activity;
    }

    @Override
    protected void initView() {
        initTitle();
        companyId = getIntent().getIntExtra("companyId", 0);
        companyDetailsActivityPresenter = new CompanyDetailsActivityPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("companyId", companyId);
        // The dialog is shown before the request so it is up while the presenter works; it cannot
        // be cancelled, so it stays until hideLoading closes it.
        showLoading();
        companyDetailsActivityPresenter.postCompanyDetail(map);
    }

    private void initTitle() {
        new TitleBarBuilder(this, R.id.title_company_details_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("公司详情")
                .setStatusBarColor(isSetting);
    }

    /**
     * Null input leaves every view as it was. An empty logo address skips Glide, so the image
     * keeps what the layout gave it; an empty name shows 未设置, while short name, contact person and
     * phone are set as given.
     */
    public void setData(CompanyInfoEntity companyInfoEntity) {
        if (companyInfoEntity == null) return;
        if (!TextUtils.isEmpty(companyInfoEntity.getXcCompanyLogo())) {
            Glide.with(this).load(companyInfoEntity.getXcCompanyLogo()).into(ivLogoCompanyDetailsActivity);
        }
        tvNameCompanyDetailsActivity.setText(TextUtils.isEmpty(companyInfoEntity.getXcUsername()) ? "未设置" : companyInfoEntity.getXcUsername());
        tvShortNameCompanyDetailsActivity.setText(companyInfoEntity.getXcCompanyShortName());
        tvContactPersonCompanyDetailsActivity.setText(companyInfoEntity.getXcContactPerson());
        tvContactPhoneCompanyDetailsActivity.setText(companyInfoEntity.getXcContactPhone());
        // Province, city, district and street address are joined, skipping the empty parts.
        StringBuilder address = new StringBuilder();
        String[] parts = {companyInfoEntity.getXcProvince(), companyInfoEntity.getXcCity(),
                companyInfoEntity.getXcArea(), companyInfoEntity.getXcAddress()};
        // Parts are appended with no separator: province A, empty city, area C and street D give
        // ACD.
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        tvAddressCompanyDetailsActivity.setText(address.toString());
    }

    @OnClick(R.id.tv_unbind_company_details_activity)
    public void onViewClicked(View view) {
        // Only the positive listener builds a request; the second listener is empty, so choosing
        // that button sends nothing.
        DialogUtils.showDialog(CompanyDetailsActivity.this, "提示", "确定要解除与该公司的关联么？"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("token", AppData.INSTANCE.getLoginToken());
                        map.put("companyId", companyId);
                        // Loading is shown before the delete call, as with the detail load,
                        // reusing the same dialog.
                        showLoading();
                        companyDetailsActivityPresenter.postDeleteCompany(map);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, "解除", "取消");
    }

    @Override
    public void showLoading() {
        // Built on first use and kept in the field, so later calls only show it again. It is
        // closed neither by back nor by an outside touch, so only hideLoading dismisses it.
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
        // Checking isShowing lets hideLoading run when no dialog is up without dismissing an
        // absent one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        // The view contract's context is this activity itself.
        return this;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }
}
