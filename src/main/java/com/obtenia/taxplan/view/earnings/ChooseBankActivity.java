/*
 * Lists bank names so the user can pick one, and returns the choice to the caller. initView sets
 * up the title bar, creates the presenter, shows the loading dialog and requests the names with
 * the login token. setData then fills the ListView. Its item click puts the chosen name into the
 * launching intent under "name" and finishes with result code 0.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.BankListAdapter;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.ChooseBackActivityContract;
import com.obtenia.taxplan.entity.BankListEntitiy;
import com.obtenia.taxplan.presenter.ChooseBackActivityPresenter;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.List;

/**
 * 选择银行
 */

public class ChooseBankActivity extends BaseActivity implements ChooseBackActivityContract.ChooseBackActivityView {

    @BindView(R.id.lv_choose_bank_activity)
    ListView lvChooseBankActivity;
    private ChooseBackActivityPresenter chooseBackActivityPresenter;
    private LoadingDialog loadingDialog;

    private BankListAdapter bankListAdapter;

    @Override
    protected void initView() {
        initTitle();

        chooseBackActivityPresenter = new ChooseBackActivityPresenter(this);

        showLoading();
        chooseBackActivityPresenter.getBankNameList(AppData.INSTANCE.getLoginToken());

    }

    private void initTitle() {
        new TitleBarBuilder(this, R.id.title_choose_bank_activity).setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setCenterTitleText("选择银行");
    }

    @Override
    protected int getContentView() {
        return R.layout.choose_bank_activity;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The listener reads from the same list given to the adapter, so position maps directly to the
     * tapped entry. Each call replaces both the adapter and the listener.
     */
    public void setData(final List<BankListEntitiy> bankListEntitiys) {
        bankListAdapter = new BankListAdapter(this, bankListEntitiys);
        lvChooseBankActivity.setAdapter(bankListAdapter);

        lvChooseBankActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String sjsDictionaryItemName = bankListEntitiys.get(position).getSjsDictionaryItemName();
                // Reusing getIntent sends any extras the caller passed back together with the
                // chosen name.
                Intent intent = getIntent();
                intent.putExtra("name",sjsDictionaryItemName);
                setResult(0,intent);
                finish();
            }
        });
    }

    @Override
    public void showLoading() {
        // Built once and then reused; back and outside touches cannot dismiss it, so each request
        // must end in hideLoading.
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

        // Checks both null and showing, so calling it before showLoading, or twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(this, msg);
    }
}
