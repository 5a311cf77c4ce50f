/*
 * Shows the user's task counts for a chosen year and a paged task list that can be filtered by
 * status. initView records the current year, then requests the counts and page 1 of the list.
 * Swipe refresh, the status tabs and the year dialog reload from page 1, while the list's
 * load-more listener asks for the next page. The fields page, year, status, isRefresh and
 * isLoadMore are shared between these requests and the callbacks setTaskListData, requestError and
 * hideLoading, which use them to decide whether to replace or append taskList and which indicator
 * to stop. onResume refreshes the message icon from the unread count.
 */
package com.obtenia.taxplan.view.task;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.adapter.XrvTaskAdapter;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.TaskFragmentContract;
import com.obtenia.taxplan.entity.MessageNumberEntity;
import com.obtenia.taxplan.entity.TaskListEntity;
import com.obtenia.taxplan.entity.TaskNumberEntity;
import com.obtenia.taxplan.presenter.TaskFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFragment extends BaseFragment implements TaskFragmentContract.TaskFragmentView {

    @BindView(R.id.tv_all_task_task_fragment)
    TextView tvAllTaskTaskFragment;
    @BindView(R.id.tv_no_order_task_fragment)
    TextView tvNoOrderTaskFragment;
    @BindView(R.id.ll_no_order_task_fragment)
    LinearLayout llNoOrderTaskFragment;
    @BindView(R.id.tv_alread_order_task_fragment)
    TextView tvAlreadOrderTaskFragment;
    @BindView(R.id.ll_alread_order_task_fragment)
    LinearLayout llAlreadOrderTaskFragment;
    @BindView(R.id.tv_completed_task_fragment)
    TextView tvCompletedTaskFragment;
    @BindView(R.id.ll_completed_task_fragment)
    LinearLayout llCompletedTaskFragment;
    @BindView(R.id.tv_checking_task_fragment)
    TextView tvCheckingTaskFragment;
    @BindView(R.id.ll_checking_task_fragment)
    LinearLayout llCheckingTaskFragment;
    @BindView(R.id.xrv_task_fragment)
    XRecyclerView xrvTaskFragment;
    @BindView(R.id.ll_no_netwprk_task_fragment)
    LinearLayout llNoNetwprkTaskFragment;
    @BindView(R.id.ll_no_task_task_fragment)
    LinearLayout llNoTaskTaskFragment;
    @BindView(R.id.tv_year_task_fragment)
    TextView tvYearTaskFragment;
    @BindView(R.id.srl_task_fragment)
    SwipeRefreshLayout srlTaskFragment;
    @BindView(R.id.iv_message_task_fragment)
    ImageView ivMessageTaskFragment;
    /**
     * Set in initView and cleared in onDestroy, so getInstence returns null before the view is set
     * up and after the fragment is destroyed.
     */
    private static TaskFragment taskFragment;
    private int year;//当前年份
    /**
     * Reset to the current year each time the dialog opens; after that it follows the picker until
     * the user confirms.
     */
    private int chooseYear;//弹出框选择的年份
    private int page = 1;
    private int rows = 20;
    private boolean isRefresh = true;
    private boolean isLoadMore = false;
    private List<TaskListEntity.RowsBean> taskList = new ArrayList<>();
    /**
     * A status of 4 means no filter: requests then omit the status key. Any other value (0 to 3)
     * is sent as it stands.
     */
    private int status = 4;
    private TaskFragmentPresenter taskFragmentPresenter;
    private XrvTaskAdapter xrvTaskAdapter;


    public static TaskFragment getInstence() {
        return taskFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.task_fragment;
    }

    private TextView mTvCancelYearDialog;
    private TextView mTvSureYearDialog;
    private NumberPicker mNpYearDialog;

    @Override
    protected void initView() {
        taskFragmentPresenter = new TaskFragmentPresenter(this);
        taskFragment = this;
        // Time.setToNow reads the device clock in the local time zone, so year is the device's
        // current calendar year.
        Time time = new Time();
        time.setToNow();
        year = time.year;
        tvYearTaskFragment.setText(year + "");
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        xrvTaskFragment.setLayoutManager(manager);
        xrvTaskFragment.getDefaultFootView().setNoMoreHint("");
        xrvTaskFragment.setLoadingMoreProgressStyle(2);
        // The list's own pull to refresh is turned off because SwipeRefreshLayout handles refresh;
        // this is why the list's onRefresh below is empty.
        xrvTaskFragment.setPullRefreshEnabled(false);
        initListener();
        Map<String, Object> map = new HashMap<>();
        map.put("year", year + "");
        map.put("token", AppData.INSTANCE.getLoginToken());
        // The counts and the first list page are requested separately, and both use the same year.
        taskFragmentPresenter.postTaskNumber(map);
        Map<String, Object> taskListM = new HashMap<>();
        taskListM.put("token", AppData.INSTANCE.getLoginToken());
        taskListM.put("page", page);
        taskListM.put("rows", rows);
        taskListM.put("year", year + "");
        if (status != 4) {
            taskListM.put("status", status);
        }
        showLoading();
        taskFragmentPresenter.postTaskList(taskListM);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        taskFragmentPresenter.postMessageNumber(map);
    }

    /**
     * Reloads page 1 for the current year and status behind the blocking dialog. The status tabs
     * and the year dialog use it; swipe refresh builds the same map itself but without the dialog,
     * because it has its own spinner.
     */
    public void refreshList() {
        isRefresh = true;
        isLoadMore = false;
        page = 1;
        Map<String, Object> taskListM = new HashMap<>();
        taskListM.put("token", AppData.INSTANCE.getLoginToken());
        taskListM.put("page", page);
        taskListM.put("rows", rows);
        taskListM.put("year", year + "");
        if (status != 4) {
            taskListM.put("status", status);
        }
        showLoading();
        taskFragmentPresenter.postTaskList(taskListM);
    }

    private void initListener() {
        srlTaskFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh reloads the year's counts as well as the list, unlike
                // refreshList.
                Map<String, Object> map = new HashMap<>();
                map.put("year", year + "");
                map.put("token", AppData.INSTANCE.getLoginToken());
                taskFragmentPresenter.postTaskNumber(map);
                isRefresh = true;
                isLoadMore = false;
                page = 1;
                Map<String, Object> taskListM = new HashMap<>();
                taskListM.put("token", AppData.INSTANCE.getLoginToken());
                taskListM.put("page", page);
                taskListM.put("rows", rows);
                taskListM.put("year", year + "");
                if (status != 4) {
                    taskListM.put("status", status);
                }
                taskFragmentPresenter.postTaskList(taskListM);
            }
        });
        xrvTaskFragment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                isLoadMore = true;
                // Raised before the request is built, so the first load more after page 1 asks for
                // page 2.
                page++;
                Map<String, Object> taskListM = new HashMap<>();
                taskListM.put("token", AppData.INSTANCE.getLoginToken());
                taskListM.put("page", page);
                taskListM.put("rows", rows);
                taskListM.put("year", year + "");
                if (status != 4) {
                    taskListM.put("status", status);
                }
                taskFragmentPresenter.postTaskList(taskListM);
                // This only redraws the rows already in taskList; the new page is added later in
                // setTaskListData.
                xrvTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    public void saveData(TaskNumberEntity datas) {
        // A null result leaves the previous counts on screen.
        if (datas == null) return;
        tvAllTaskTaskFragment.setText(datas.getTotalTask() + "");
        tvNoOrderTaskFragment.setText(datas.getNotAcceptedTask() + "");
        tvAlreadOrderTaskFragment.setText(datas.getAcceptedTask() + "");
        tvCheckingTaskFragment.setText(datas.getReviewTask() + "");
        tvCompletedTaskFragment.setText(datas.getCompletedTask() + "");
    }

    /**
     * A refresh clears taskList before adding the result, and a load more appends to it. Example:
     * switching to a status with no tasks clears the list, adds 0 rows and shows the no-task view.
     * An empty load-more page only marks the end of the list and leaves the existing rows visible.
     */
    public void setTaskListData(TaskListEntity taskListEntity) {
        if (taskListEntity == null) return;
        List<TaskListEntity.RowsBean> rows = taskListEntity.getRows();
        if (isRefresh)
            taskList.clear();
        if (isLoadMore && rows.size() == 0) {
            xrvTaskFragment.setNoMore(true);
        }
        taskList.addAll(rows);
        if (taskList.size() == 0) {
            llNoNetwprkTaskFragment.setVisibility(View.GONE);
            llNoTaskTaskFragment.setVisibility(View.VISIBLE);
            xrvTaskFragment.setVisibility(View.GONE);
            // The adapter shares taskList, so after a refresh clears it, it is notified even
            // though the list is hidden.
            if (xrvTaskAdapter != null)
                xrvTaskAdapter.notifyDataSetChanged();
        } else {
            llNoNetwprkTaskFragment.setVisibility(View.GONE);
            llNoTaskTaskFragment.setVisibility(View.GONE);
            xrvTaskFragment.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty result and keeps the same taskList
            // object from then on.
            if (xrvTaskAdapter == null) {
                xrvTaskAdapter = new XrvTaskAdapter(getActivity(), taskList);
                xrvTaskFragment.setAdapter(xrvTaskAdapter);
            }
            xrvTaskAdapter.notifyDataSetChanged();
        }
    }


    public void requestError() {
        // A failed load more keeps the pages shown and asks for the same page next time
        if (isLoadMore) {
            // Example: if loading page 4 fails, page drops back to 3, so the next load more builds
            // a request for page 4 again.
            page--;
            return;
        }
        // A failed first load or refresh shows the no-network view in place of the list and the
        // no-task view.
        llNoNetwprkTaskFragment.setVisibility(View.VISIBLE);
        llNoTaskTaskFragment.setVisibility(View.GONE);
        xrvTaskFragment.setVisibility(View.GONE);
    }

    public void setMessageCount(MessageNumberEntity messageNumberEntity) {
        // A count of zero shows the message drawable; any other count shows have_message.
        if (messageNumberEntity.getCount() == 0) {
            ivMessageTaskFragment.setBackground(getResources().getDrawable(R.mipmap.message));
        } else {
            ivMessageTaskFragment.setBackground(getResources().getDrawable(R.mipmap.have_message));
        }
    }

    @OnClick({R.id.iv_message_task_fragment, R.id.tv_all_task_task_fragment,
            R.id.tv_year_task_fragment, R.id.ll_no_order_task_fragment,
            R.id.ll_alread_order_task_fragment, R.id.ll_completed_task_fragment,
            R.id.ll_checking_task_fragment})
    public void onViewClicked(View view) {
        // Each status view sets the filter and reloads from page 1: tv_all_task_task_fragment
        // gives 4 (no filter), ll_no_order_task_fragment 0, ll_alread_order_task_fragment 1,
        // ll_checking_task_fragment 2 and ll_completed_task_fragment 3. The counts are not
        // requested again here.
        switch (view.getId()) {
            case R.id.iv_message_task_fragment:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_all_task_task_fragment:
                status = 4;
                refreshList();
                break;
            case R.id.tv_year_task_fragment:
                showYearDialog();
                break;
            case R.id.ll_no_order_task_fragment:
                status = 0;
                refreshList();
                break;
            case R.id.ll_alread_order_task_fragment:
                status = 1;
                refreshList();
                break;
            case R.id.ll_completed_task_fragment:
                status = 3;
                refreshList();
                break;
            case R.id.ll_checking_task_fragment:
                status = 2;
                refreshList();
                break;
        }
    }

    private void showYearDialog() {
        // A new full-screen, focusable popup is inflated on every open, and the picker fields are
        // reassigned each time.
        View yearDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.year_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(yearDialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //初始化
        mTvCancelYearDialog = (TextView) yearDialogView.findViewById(R.id.tv_cancel_year_dialog);
        mTvSureYearDialog = (TextView) yearDialogView.findViewById(R.id.tv_sure_year_dialog);
        mNpYearDialog = (NumberPicker) yearDialogView.findViewById(R.id.np_year_dialog);
        //赋值
        Time time = new Time();
        time.setToNow();
        final int currentYear = time.year;
        // Years from 2000 up to the current year can be chosen, and the picker starts on the
        // current year.
        mNpYearDialog.setMaxValue(currentYear);
        mNpYearDialog.setMinValue(2000);
        mNpYearDialog.setValue(currentYear);
        chooseYear = currentYear;
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // is chosen by scrolling instead of typing.
        mNpYearDialog.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling stops at 2000 and at the current year.
        mNpYearDialog.setWrapSelectorWheel(false);
        mNpYearDialog.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.valueOf(value);
            }
        });
        mNpYearDialog.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int value = picker.getValue();
                chooseYear = value;
            }
        });
        // Cancel closes the popup without changing year, so the last confirmed year stays in use.
        mTvCancelYearDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mTvSureYearDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseYear == 0) {
                    chooseYear = year;
                } else {
                    year = chooseYear;
                }
                // On confirm the chosen year is shown, then the counts and page 1 of the list are
                // reloaded for it. Example: choosing 2019 sends "2019" in both requests and keeps
                // the current status filter.
                tvYearTaskFragment.setText(year + "");
                Map<String, Object> map = new HashMap<>();
                map.put("year", year + "");
                map.put("token", AppData.INSTANCE.getLoginToken());
                taskFragmentPresenter.postTaskNumber(map);
                refreshList();
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(yearDialogView, Gravity.CENTER, 0, 0);
    }

    /**
     * Built on first use in showLoading and reused after that; it cannot be cancelled by the user.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Closes the blocking dialog and stops whichever list or swipe indicator matches the
        // request, so a single callback covers the first load, refreshList, swipe refresh and load
        // more.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        if (xrvTaskFragment != null) {
            if (isRefresh)
                xrvTaskFragment.refreshComplete();
            if (isLoadMore)
                xrvTaskFragment.loadMoreComplete();
        }
        // The swipe spinner is stopped only while it is running, since a refresh can also come
        // from the tabs or the year dialog.
        if (srlTaskFragment != null && srlTaskFragment.isRefreshing()) {
            srlTaskFragment.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference means getInstence returns null once the fragment is
        // destroyed, rather than a destroyed fragment.
        taskFragment = null;
    }
}
