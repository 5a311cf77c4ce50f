/*
 * Loads and deletes a company for the company details screen, with every request sent through
 * CompanyDetailsActivityModel and answered on a callback. Each callback hides the loading
 * indicator first, so the view is expected to show it before calling. A result code of 1 counts as
 * success. Any other code, or a failure reported through onFaild, shows the message only when it
 * is non-empty. On success, fetching converts the untyped data into a CompanyInfoEntity for
 * setData, while deleting refreshes the list held by MyCompanyActivity and closes this screen.
 * pause, resume and destroy do nothing.
 */
package com.obtenia.taxplan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtenia.taxplan.contract.CompanyDetailsActivityContract;
import com.obtenia.taxplan.entity.CompanyInfoEntity;
import com.obtenia.taxplan.model.CompanyDetailsActivityModel;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.utils.RetrofitUtils;
import com.obtenia.taxplan.view.mine.CompanyDetailsActivity;
import com.obtenia.taxplan.view.mine.MyCompanyActivity;
import com.obtenia.taxplan.widget.NetRequestResult;

import java.util.Map;

public class CompanyDetailsActivityPresenter implements CompanyDetailsActivityContract.CompanyDetailsActivityPresenter {
    /**
     * Held as the concrete activity type, which lets postDeleteCompany call finish() on it
     * alongside hideLoading, showMsg and setData.
     */
    private final CompanyDetailsActivity companyDetailsActivityView;
    private final CompanyDetailsActivityModel companyDetailsActivityModel;

    public CompanyDetailsActivityPresenter(CompanyDetailsActivity view) {
        this.companyDetailsActivityView = view;
        companyDetailsActivityModel = new CompanyDetailsActivityModel();
    }

    @Override
    public void postCompanyDetail(Map<String, Object> params) {
        companyDetailsActivityModel.postCompanyDetail(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                companyDetailsActivityView.hideLoading();
                if (result.getCode() == 1) {
                    Object data = result.getData();
                    // result.getData() is a generic object, so it is written back to JSON and
                    // parsed again as the entity; serializeNulls keeps null fields as explicit
                    // nulls in that intermediate text.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String s = gson.toJson(data);
                    CompanyInfoEntity companyInfoEntity = JsonUtils.json2Object(s, CompanyInfoEntity.class);
                    companyDetailsActivityView.setData(companyInfoEntity);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        companyDetailsActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                companyDetailsActivityView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    companyDetailsActivityView.showMsg(message);
                }
            }
        });
    }

    @Override
    public void postDeleteCompany(Map<String, Object> params) {
        companyDetailsActivityModel.postDeleteCompany(params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                companyDetailsActivityView.hideLoading();
                if (result.getCode() == 1) {
                    // Reaches the list screen through its static instance and refreshes it before
                    // this screen closes, so the list reflects the deletion.
                    MyCompanyActivity.myCompanyActivity.refreshList();
                    companyDetailsActivityView.showMsg("解绑成功");
                    // Closing comes after showMsg, so the confirmation is issued before the
                    // activity finishes.
                    companyDetailsActivityView.finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        companyDetailsActivityView.showMsg(result.getMessage());
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                companyDetailsActivityView.hideLoading();
                if (!TextUtils.isEmpty(message)) {
                    companyDetailsActivityView.showMsg(message);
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
