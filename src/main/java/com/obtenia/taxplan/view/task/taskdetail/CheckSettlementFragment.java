/*
 * Shows the check-and-settlement stage of a single task. initView looks up the child views and
 * creates a presenter. With the loading dialog shown, it then posts a request carrying the login
 * token and the task id held by TaskDetailsActivity. The showLoading, hideLoading and showMsg
 * contract methods drive the dialog and toasts. The public setData fills the page from a
 * TaskDetailEntity, choosing between the filled section and the placeholder by the accept record's
 * step. The host must be a TaskDetailsActivity, because initView casts to it.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.CheckSettlementFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.presenter.CheckSettlementFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CheckSettlementFragment extends BaseFragment implements CheckSettlementFragmentContract.CheckSettlementFragmentView {
    /**
     * Root view inflated in onCreateView; initView reads every child from it, so it must be set
     * before initView runs.
     */
    private View view;
    private LinearLayout llFinishCheckSettlementFragment;
    private TextView tvStartWorkTimeCheckSettlementFragment;
    private TextView tvWorkFinishCheckSettlementFragment;
    private TextView tvCheckingResultCheckSettlementFragment;
    private TextView tvCheckingRemarkCheckingResult;
    private TextView tvPayCloseCheckingResult;
    private LinearLayout llNoCheckSettlementFragment;
    private CheckSettlementFragmentPresenter checkSettlementFragmentPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Host activity, used as the Context for the loading dialog and toasts.
     */
    private TaskDetailsActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // against container.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        // initView is called here, so the network request starts as soon as the view is created.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException under any other activity; showLoading and showMsg
        // rely on mActivity being set here first.
        mActivity = (TaskDetailsActivity) getActivity();
        llFinishCheckSettlementFragment = (LinearLayout) view.findViewById(R.id.ll_finish_check_settlement_fragment);
        tvStartWorkTimeCheckSettlementFragment = (TextView) view.findViewById(R.id.tv_start_work_time_check_settlement_fragment);
        tvWorkFinishCheckSettlementFragment = (TextView) view.findViewById(R.id.tv_work_finish_check_settlement_fragment);
        tvCheckingResultCheckSettlementFragment = (TextView) view.findViewById(R.id.tv_checking_result_check_settlement_fragment);
        tvCheckingRemarkCheckingResult = (TextView) view.findViewById(R.id.tv_checking_remark_checking_result);
        tvPayCloseCheckingResult = (TextView) view.findViewById(R.id.tv_pay_close_checking_result);
        llNoCheckSettlementFragment = (LinearLayout) view.findViewById(R.id.ll_no_check_settlement_fragment);
        checkSettlementFragmentPresenter = new CheckSettlementFragmentPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        // The task id comes from a static getter on TaskDetailsActivity, not from fragment
        // arguments.
        map.put("taskId", TaskDetailsActivity.getTaskDetailsId());
        // The dialog is shown before posting and stays up until hideLoading is called.
        showLoading();
        checkSettlementFragmentPresenter.postTaskDetail(map);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.check_settlement_fragment;
    }

    @Override
    public void showLoading() {
        // Built lazily on first use, then reused on later calls.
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
        // Guards against a dialog never created or already closed, so calling hideLoading twice or
        // before showLoading does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(mActivity, msg);
    }

    /**
     * Expects a non-null entity with a non-null accept record; if getJobTaskAccept returns null,
     * the next line throws NullPointerException.
     */
    public void setData(TaskDetailEntity taskDetailEntity) {
        TaskDetailEntity.JobTaskAcceptBean jobTaskAcceptBean = taskDetailEntity.getJobTaskAccept();
        int step = jobTaskAcceptBean.getXjtaStep();
        // Only steps 3, 4 and 5 show the finished section. Any other value, e.g. 1, shows the
        // placeholder and leaves the other labels as they were.
        if (step == 3 || step == 4 || step ==5) {
            llFinishCheckSettlementFragment.setVisibility(View.VISIBLE);
            llNoCheckSettlementFragment.setVisibility(View.GONE);
            // Maps a null or empty start date to an empty string.
            tvStartWorkTimeCheckSettlementFragment.setText(TextUtils.isEmpty(jobTaskAcceptBean.getXjtaStartworkDate()) ? "" : jobTaskAcceptBean.getXjtaStartworkDate());
            tvWorkFinishCheckSettlementFragment.setText("已完成");
            // Steps 3 and 5 use the orange colour and step 4 the dark one; no default branch is
            // needed because the outer check limits step to these three values.
            switch (step) {
                case 3:
                    tvCheckingResultCheckSettlementFragment.setText("等待审核");
                    tvCheckingResultCheckSettlementFragment.setTextColor(getResources().getColor(R.color.color_orange_FF4420));
                    break;
                case 4:
                    tvCheckingResultCheckSettlementFragment.setText("审核通过");
                    tvCheckingResultCheckSettlementFragment.setTextColor(getResources().getColor(R.color.color_black_333333));
                    break;
                case 5:
                    tvCheckingResultCheckSettlementFragment.setText("审核失败");
                    tvCheckingResultCheckSettlementFragment.setTextColor(getResources().getColor(R.color.color_orange_FF4420));
                    break;
            }
            // A null or empty remark shows the fallback text 无 instead of a blank.
            tvCheckingRemarkCheckingResult.setText(TextUtils.isEmpty(jobTaskAcceptBean.getXjtaEndRemark()) ? "无" : jobTaskAcceptBean.getXjtaEndRemark());
            // Any non-zero settlement value counts as settled, e.g. 2 shows the settled text in
            // the dark colour just like 1.
            if (jobTaskAcceptBean.getXjtaSalarySettlement() == 0) {
                tvPayCloseCheckingResult.setText("暂未结算");
                tvPayCloseCheckingResult.setTextColor(getResources().getColor(R.color.color_orange_FF4420));
            } else {
                tvPayCloseCheckingResult.setText("已结算");
                tvPayCloseCheckingResult.setTextColor(getResources().getColor(R.color.color_black_333333));
            }
        } else {
            llFinishCheckSettlementFragment.setVisibility(View.GONE);
            llNoCheckSettlementFragment.setVisibility(View.VISIBLE);
        }
    }
}
