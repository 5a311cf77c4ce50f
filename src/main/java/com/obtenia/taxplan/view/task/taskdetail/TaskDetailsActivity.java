/*
 * Hosts the detail screen of one task. Its header is filled from a fetched task detail, and a
 * four-tab strip (details, start work, finish work, settlement) swaps content in a single frame.
 * The task id from the launching intent goes into a static field, which fragments read through
 * getTaskDetailsId. Each tab click replaces the frame with a new fragment instance, sets the
 * chosen label blue with its underline visible, greys the other three, and shows the header panel
 * only for the details tab. setData formats the job number, company, charging mode, expiry date
 * and head count into the title bar and header views.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.contract.TaskDetailsActivityContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.utils.TitleBarBuilder;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

public class TaskDetailsActivity extends BaseActivity implements TaskDetailsActivityContract.TaskDetailsActivityView {

    /**
     * Built in initTitle; setData writes the centre title through it, so initTitle must run before
     * setData.
     */
    private TitleBarBuilder titleBarBuilder;
    private LoadingDialog loadingDialog;
    @BindView(R.id.tv_company_name_task_details_activity)
    TextView tvCompanyNameTaskDetailsActivity;
    @BindView(R.id.tv_money_task_details_activity)
    TextView tvMoneyTaskDetailsActivity;
    @BindView(R.id.tv_time_task_details_activity)
    TextView tvTimeTaskDetailsActivity;
    @BindView(R.id.tv_number_task_details_activity)
    TextView tvNumberTaskDetailsActivity;
    @BindView(R.id.fl_task_details_activity)
    FrameLayout flTaskDetailsActivity;
    @BindView(R.id.ll_task_details_task_details_activity)
    LinearLayout llTaskDetailsTaskDetailsActivity;
    @BindView(R.id.tv_task_details_task_details_activity)
    TextView tvTaskDetailsTaskDetailsActivity;
    @BindView(R.id.view_task_details_task_details_activity)
    View viewTaskDetailsTaskDetailsActivity;
    @BindView(R.id.tv_start_work_task_details_activity)
    TextView tvStartWorkTaskDetailsActivity;
    @BindView(R.id.view_start_work_task_details_activity)
    View viewStartWorkTaskDetailsActivity;
    @BindView(R.id.tv_finish_work_task_details_activity)
    TextView tvFinishWorkTaskDetailsActivity;
    @BindView(R.id.view_finish_work_task_details_activity)
    View viewFinishWorkTaskDetailsActivity;
    @BindView(R.id.tv_checking_settlement_task_details_activity)
    TextView tvCheckingSettlementTaskDetailsActivity;
    @BindView(R.id.view_checking_settlement_task_details_activity)
    View viewCheckingSettlementTaskDetailsActivity;
    @BindView(R.id.ll_start_work_task_details_activity)
    LinearLayout llStartWorkTaskDetailsActivity;
    @BindView(R.id.ll_finish_work_task_details_activity)
    LinearLayout llFinishWorkTaskDetailsActivity;
    @BindView(R.id.ll_checking_settlement_task_details_activity)
    LinearLayout llCheckingSettlementTaskDetailsActivity;
    @BindView(R.id.ll_task_details_activity)
    LinearLayout llTaskDetailsActivity;

    /**
     * Static, so it is shared by every instance and keeps its value after the activity finishes
     * until the next initView overwrites it. It is 0 when the intent has no taskId extra.
     */
    private static int taskId;

    /**
     * -1 means no fragment has been shown yet, so the first changeFragment(0) is not skipped by
     * the equality check.
     */
    private int currentShowFragment = -1;
    private FragmentManager fm;
    /**
     * Kept as a field but begun anew on each changeFragment call.
     */
    private FragmentTransaction ft;
    private Fragment currentFragment;
    private BaseFragment fragment;

    public static int getTaskDetailsId() {
        return taskId;
    }

    @Override
    protected void initView() {
        initTitle();

        // Assigned before the first fragment is added, so fragments that read getTaskDetailsId see
        // this task's id.
        taskId = getIntent().getIntExtra("taskId", 0);

        // Starts with the details tab highlighted, matching changeFragment(0) below.
        tvTaskDetailsTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
        viewTaskDetailsTaskDetailsActivity.setVisibility(View.VISIBLE);
        tvStartWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
        viewStartWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
        tvFinishWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
        viewFinishWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
        tvCheckingSettlementTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
        viewCheckingSettlementTaskDetailsActivity.setVisibility(View.INVISIBLE);

        llTaskDetailsActivity.setVisibility(View.VISIBLE);

        changeFragment(0);
    }

    private void initTitle() {
        titleBarBuilder = new TitleBarBuilder(this, R.id.title_task_details_activity)
                .setLeftIcon(R.mipmap.back_white)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundColor(R.color.color_blue_0081FF)
                .setSelfStatusBarColor(isSetting, R.color.color_blue_0081FF)
                .setCenterTitleTextColor(R.color.color_white_ffffff);
    }

    @Override
    protected int getContentView() {
        return R.layout.task_details_activity;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick({R.id.ll_start_work_task_details_activity, R.id.ll_finish_work_task_details_activity
            , R.id.ll_checking_settlement_task_details_activity, R.id.ll_task_details_task_details_activity})
    public void onViewClicked(View view) {
        // Each case switches the fragment and then restyles all four tabs. The styling runs even
        // when changeFragment returns early because that tab is already shown.
        switch (view.getId()) {
            case R.id.ll_start_work_task_details_activity:
                changeFragment(1);

                tvTaskDetailsTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewTaskDetailsTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvStartWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                viewStartWorkTaskDetailsActivity.setVisibility(View.VISIBLE);
                tvFinishWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewFinishWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvCheckingSettlementTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewCheckingSettlementTaskDetailsActivity.setVisibility(View.INVISIBLE);

                // The header panel is hidden on the three work tabs and shown again only by the
                // details tab.
                llTaskDetailsActivity.setVisibility(View.GONE);
                break;
            case R.id.ll_finish_work_task_details_activity:
                changeFragment(2);

                tvTaskDetailsTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewTaskDetailsTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvStartWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewStartWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvFinishWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                viewFinishWorkTaskDetailsActivity.setVisibility(View.VISIBLE);
                tvCheckingSettlementTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewCheckingSettlementTaskDetailsActivity.setVisibility(View.INVISIBLE);

                llTaskDetailsActivity.setVisibility(View.GONE);
                break;
            case R.id.ll_checking_settlement_task_details_activity:
                changeFragment(3);

                tvTaskDetailsTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewTaskDetailsTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvStartWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewStartWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvFinishWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewFinishWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvCheckingSettlementTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                viewCheckingSettlementTaskDetailsActivity.setVisibility(View.VISIBLE);

                llTaskDetailsActivity.setVisibility(View.GONE);
                break;
            case R.id.ll_task_details_task_details_activity:
                changeFragment(0);

                tvTaskDetailsTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                viewTaskDetailsTaskDetailsActivity.setVisibility(View.VISIBLE);
                tvStartWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewStartWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvFinishWorkTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewFinishWorkTaskDetailsActivity.setVisibility(View.INVISIBLE);
                tvCheckingSettlementTaskDetailsActivity.setTextColor(getResources().getColor(R.color.color_black_333333));
                viewCheckingSettlementTaskDetailsActivity.setVisibility(View.INVISIBLE);

                llTaskDetailsActivity.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the title bar and header from the detail's job part; titleBarBuilder must already
     * exist.
     */
    public void setData(TaskDetailEntity taskDetailEntity) {
        TaskDetailEntity.JobTaskBean jobTask = taskDetailEntity.getJobTask();

        // An empty job number leaves the centre title blank.
        titleBarBuilder.setCenterTitleText(TextUtils.isEmpty(jobTask.getXjtJobNumber()) ?
                "" : jobTask.getXjtJobNumber());
        tvCompanyNameTaskDetailsActivity.setText(TextUtils.isEmpty(jobTask.getXjtCompanyName()) ?
                "未设置" : jobTask.getXjtCompanyName());
        String money = "";
        // Charging mode 1 shows a per-order price, using "0" when the amount is empty; for
        // example, amount "5" gives 按单计费(5/单). Every other mode shows 不限.
        if (jobTask.getXjtChargingMode() == 1) {
            money = "按单计费(" + (TextUtils.isEmpty(jobTask.getXjtChargingAmt()) ? "0" : jobTask.getXjtChargingAmt())
                    + "/单)";
        } else {
            money = "不限";
        }
        tvMoneyTaskDetailsActivity.setText(money);


        // An empty expiry date shows the label with no value after it.
        if (TextUtils.isEmpty(jobTask.getXjtJobExpireDate())) {
            tvTimeTaskDetailsActivity.setText("任务有效期：");
        } else {

            String xjtJobExpireDate = jobTask.getXjtJobExpireDate();
            String date = "";
            // Drops any time part after the first space, so only the date is shown after the
            // label.
            if (xjtJobExpireDate.contains(" ")) {
                String[] split = xjtJobExpireDate.split(" ");
                date = split[0];
            } else {
                date = xjtJobExpireDate;
            }
            tvTimeTaskDetailsActivity.setText("任务有效期：" + date);
        }

        //招聘人数
        tvNumberTaskDetailsActivity.setText("招聘人数：" + jobTask.getXjtJobPeopleCount() + "人");


    }

    /**
     * Returns early when the requested index is already shown, so tapping the current tab again
     * does not rebuild its fragment. Otherwise replace discards the previous fragment and adds a
     * fresh instance. An index outside 0 to 3 commits an empty transaction and leaves
     * currentShowFragment unchanged.
     */
    public void changeFragment(int index) {
        if (index == currentShowFragment) {
            return;
        }
        // Uses the support fragment manager, matching the support Fragment types held in the
        // fields above.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        switch (index) {
            case 0:
                currentShowFragment = 0;

                ft.replace(R.id.fl_task_details_activity, new TaskDetailsFragment());
                break;
            case 1:
                currentShowFragment = 1;

                ft.replace(R.id.fl_task_details_activity, new StartWorkFragment());
                break;
            case 2:
                currentShowFragment = 2;

                ft.replace(R.id.fl_task_details_activity, new FinishWorkFragment());
                break;
            case 3:
                currentShowFragment = 3;

                ft.replace(R.id.fl_task_details_activity, new CheckSettlementFragment());
                break;
        }

        // Lets the commit go through even after the activity state has been saved, at the cost of
        // the change possibly not being restored. The commit is scheduled to run later, not
        // carried out immediately.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // Built once with this activity and reused; it cannot be closed by the back key or by
        // touching outside it.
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
        // Does nothing when no dialog has been built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Short toast shown on this activity.
        ToastUtils.showToastS(this, msg);
    }
}
