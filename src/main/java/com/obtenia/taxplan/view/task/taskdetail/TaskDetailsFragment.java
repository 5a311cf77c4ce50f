/*
 * Shows one task's details and lets the user accept it. initView finds the views, builds the
 * presenter and at once requests the detail, keyed by the login token. setData fills each text
 * view, falling back to fixed words for empty values, and shows either the accept button or the
 * accepted label. Accepting is a chain of requests: onClick asks for the user's own info, saveData
 * then posts the acceptance, and changeStatus switches the controls and refreshes the task list
 * when one exists. Every request first shows one shared loading dialog that is built lazily.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.TaskDetailsFragemntContract;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.presenter.TaskDetailsFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.view.task.TaskFragment;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务详情Fragment：显示任务本身的信息，未接受的任务可在此接受。It reads the task id from
 * TaskDetailsActivity's static field and hands the loaded detail to that activity's header.
 */
public class TaskDetailsFragment extends BaseFragment implements TaskDetailsFragemntContract.TaskDetailsFragemntView
        , View.OnClickListener {
    /**
     * The root inflated in onCreateView. initView finds every child inside it, so it must be set
     * before initView runs.
     */
    private View view;
    /**
     * Set in initView. showLoading and showMsg use it as their context, so both depend on initView
     * having run.
     */
    private TaskDetailsActivity mActivity;
    private TextView tvJobNameTaskDetailsFragment; //任务名称
    private TextView tvJobNumberTaskDetailsFragment; //任务编号
    private TextView tvCompanyNameTaskDetailsFragment; //所属公司
    private TextView tvChargingModeTaskDetailsFragment; //计费方式
    private TextView tvStartDateTaskDetailsFragment; //开工日期
    private TextView tvExpireDateTaskDetailsFragment; //任务有效期
    private TextView tvPeopleCountTaskDetailsFragment; //招聘人数
    private TextView tvLocationTaskDetailsFragment; //工作地点
    private TextView tvContactUserTaskDetailsFragment; //联系人
    private TextView tvContactPhoneTaskDetailsFragment; //联系电话
    private TextView tvContentTaskDetailsFragment; //任务内容
    private TextView tvRequirementTaskDetailsFragment; //任务要求
    /**
     * 接受任务按钮（未接受时显示）
     */
    private TextView tvAcceptTaskDetailsFragment;
    /**
     * 已接受的状态文字
     */
    private TextView tvAcceptedTaskDetailsFragment;

    /**
     * Created in initView. It serves the detail request, the profile request and the accept
     * request.
     */
    private TaskDetailsFragmentPresenter taskDetailsFragmentPresenter;
    /**
     * Built on the first showLoading and reused after that, so repeated requests share one dialog
     * instead of stacking new ones.
     */
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // container is not used.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        // initView also starts the detail request, so a new request goes out each time the view is
        // created.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // Must be hosted by TaskDetailsActivity: setData hands the detail to its header.
        mActivity = (TaskDetailsActivity) getActivity();
        tvJobNameTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_job_name_task_details_fragment);
        tvJobNumberTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_job_number_task_details_fragment);
        tvCompanyNameTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_company_name_task_details_fragment);
        tvChargingModeTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_charging_mode_task_details_fragment);
        tvStartDateTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_start_date_task_details_fragment);
        tvExpireDateTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_expire_date_task_details_fragment);
        tvPeopleCountTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_people_count_task_details_fragment);
        tvLocationTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_location_task_details_fragment);
        tvContactUserTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_contact_user_task_details_fragment);
        tvContactPhoneTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_contact_phone_task_details_fragment);
        tvContentTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_content_task_details_fragment);
        tvRequirementTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_requirement_task_details_fragment);
        tvAcceptTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_accept_task_details_fragment);
        tvAcceptedTaskDetailsFragment = (TextView) view.findViewById(R.id.tv_accepted_task_details_fragment);

        // The accept button is the only view given this listener, so onClick never needs to check
        // which view was tapped.
        tvAcceptTaskDetailsFragment.setOnClickListener(this);

        taskDetailsFragmentPresenter = new TaskDetailsFragmentPresenter(this);

        //请求任务详情接口
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("taskId", TaskDetailsActivity.getTaskDetailsId());
        // The dialog is shown before the request is sent. Dismissing it is left to hideLoading.
        showLoading();
        taskDetailsFragmentPresenter.postTaskDetail(map);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.task_details_fragment;
    }

    /**
     * 接受任务：先取个人信息，再接受（见saveData）
     */
    @Override
    public void onClick(View v) {
        // v is ignored. The tap only starts the profile request, and the acceptance itself is
        // posted later from saveData.
        showLoading();
        taskDetailsFragmentPresenter.getMineInfo(AppData.INSTANCE.getLoginToken());
    }

    /**
     * 服务器接口 任务详情
     */
    public void setData(TaskDetailEntity taskDetailEntity) {
        // The entity must carry a job task, because jobTask is dereferenced below without a check.
        TaskDetailEntity.JobTaskBean jobTask = taskDetailEntity.getJobTask();

        tvJobNameTaskDetailsFragment.setText(jobTask.getXjtJobName());
        tvJobNumberTaskDetailsFragment.setText(jobTask.getXjtJobNumber());
        // An empty or null company name shows 未设置. The same isEmpty fallback below shows 不限 for a
        // missing location and 无 for missing content or requirement.
        tvCompanyNameTaskDetailsFragment.setText(TextUtils.isEmpty(jobTask.getXjtCompanyName()) ? "未设置" : jobTask.getXjtCompanyName());
        // Charging mode 1 is per order, as in the activity's header; every other mode is "不限".
        if (jobTask.getXjtChargingMode() == 1) {
            // For example, an amount of "5" gives 按单计费(5/单), and a null or empty amount gives
            // 按单计费(0/单).
            tvChargingModeTaskDetailsFragment.setText("按单计费(" + (TextUtils.isEmpty(jobTask.getXjtChargingAmt()) ? "0" : jobTask.getXjtChargingAmt()) + "/单)");
        } else {
            tvChargingModeTaskDetailsFragment.setText("不限");
        }
        tvStartDateTaskDetailsFragment.setText(dateOf(jobTask.getXjtJobStartDate()));
        tvExpireDateTaskDetailsFragment.setText(dateOf(jobTask.getXjtJobExpireDate()));
        // The count is concatenated into text, so 3 becomes 3人.
        tvPeopleCountTaskDetailsFragment.setText(jobTask.getXjtJobPeopleCount() + "人");
        tvLocationTaskDetailsFragment.setText(TextUtils.isEmpty(jobTask.getXjtLocation()) ? "不限" : jobTask.getXjtLocation());
        // Contact user and phone are set as received, with no fallback text.
        tvContactUserTaskDetailsFragment.setText(jobTask.getXjtContactUser());
        tvContactPhoneTaskDetailsFragment.setText(jobTask.getXjtContactPhone());
        tvContentTaskDetailsFragment.setText(TextUtils.isEmpty(jobTask.getXjtContent()) ? "无" : jobTask.getXjtContent());
        tvRequirementTaskDetailsFragment.setText(TextUtils.isEmpty(jobTask.getXjtRequirement()) ? "无" : jobTask.getXjtRequirement());

        // Step 0 (or no acceptance record yet) means the task has not been accepted.
        TaskDetailEntity.JobTaskAcceptBean jobTaskAccept = taskDetailEntity.getJobTaskAccept();
        if (jobTaskAccept == null || jobTaskAccept.getXjtaStep() == 0) {
            tvAcceptTaskDetailsFragment.setVisibility(View.VISIBLE);
            tvAcceptedTaskDetailsFragment.setVisibility(View.GONE);
        } else {
            tvAcceptTaskDetailsFragment.setVisibility(View.GONE);
            tvAcceptedTaskDetailsFragment.setVisibility(View.VISIBLE);
        }

        //任务详情头部信息
        mActivity.setData(taskDetailEntity);
    }

    /**
     * Keeps only the date part, e.g. "2019-06-30 23:59:59" becomes "2019-06-30".
     */
    private String dateOf(String dateTime) {
        // split(" ") keeps everything before the first space, and a value with no space is
        // returned whole.
        return TextUtils.isEmpty(dateTime) ? "" : dateTime.split(" ")[0];
    }

    /**
     * 获取到个人信息后接受任务
     */
    public void saveData(MineEntity mineEntity) {
        // mineEntity is not read. The accept request sends the same token and task id as the
        // detail request.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("taskId", TaskDetailsActivity.getTaskDetailsId());
        showLoading();
        taskDetailsFragmentPresenter.postTaskReceive(map);
    }

    /**
     * 任务接受成功：显示已接受，并刷新任务列表
     */
    public void changeStatus() {
        // This is the same visibility pair setData applies to an accepted task, so the screen
        // matches without reloading the detail.
        tvAcceptTaskDetailsFragment.setVisibility(View.GONE);
        tvAcceptedTaskDetailsFragment.setVisibility(View.VISIBLE);
        // The null check covers the case where the task list screen has no instance, so
        // refreshList runs only when one exists.
        if (TaskFragment.getInstence() != null) {
            TaskFragment.getInstence().refreshList();
        }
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
        // Does nothing when the dialog was never built or is already closed, so it may be called
        // more than once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Uses the activity set in initView as the toast's context.
        ToastUtils.showToastS(mActivity, msg);
    }
}
