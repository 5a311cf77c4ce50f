/*
 * Settings screen with two actions: clearing the app's cache and logging out. initView shows the
 * current cache size from CleanDataUtils. A tap on the cache row clears it, shows the new size and
 * a toast. The logout row asks for confirmation first; only the confirm button calls
 * app.LoginExit, and the cancel button does nothing.
 */
package com.obtenia.taxplan.view.mine;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.utils.CleanDataUtils;
import com.obtenia.taxplan.utils.DialogUtils;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;

/**
 * 功能：设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_clear_catch_setting_activity)
    RelativeLayout rlClearCatchSettingActivity; //清除缓存
    @BindView(R.id.tv_exit_login_setting_activity)
    TextView tvExitLoginSettingActivity; //退出登录
    @BindView(R.id.tv_clear_catch_setting_activity)
    TextView tvClearCatchSettingActivity; //缓存大小

    @Override
    protected int getContentView() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        initTitle();
        // If measuring fails, chaceSize stays null and the label is given null.
        String chaceSize = null;
        try {
            chaceSize = CleanDataUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvClearCatchSettingActivity.setText(chaceSize);
    }

    private void initTitle() {
        // Back icon only finishes this screen.
        new TitleBarBuilder(this, R.id.title_setting_activity)
                .setLeftIcon(R.mipmap.back)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("设置")
                .setStatusBarColor(isSetting);
    }

    @OnClick({R.id.rl_clear_catch_setting_activity, R.id.tv_exit_login_setting_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_catch_setting_activity: //清除缓存
                // Clearing runs outside the try. If re-measuring then throws, the label keeps its
                // old size and no success toast is shown.
                CleanDataUtils.clearAllCache(getApplicationContext());
                try {
                    tvClearCatchSettingActivity.setText(CleanDataUtils.getTotalCacheSize(getApplicationContext()));
                    ToastUtils.showToastS(this,"清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_exit_login_setting_activity: //退出登录
                // The first listener is tied to "退出" and logs out; the second, tied to "取消", is
                // empty, so dismissing leaves the user signed in.
                DialogUtils.showDialog(SettingActivity.this, "提示", "确定要退出么？"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                app.LoginExit(SettingActivity.this);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }, "退出", "取消");
                break;
        }
    }
}
