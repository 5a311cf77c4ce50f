/*
 * Shows the clock-in step of a task. On creation it centres a Baidu map on the coordinates held by
 * the app-wide location service and places a marker there. It then requests the task detail, using
 * the login token and the task id stored statically by TaskDetailsActivity. setData receives a
 * detail and picks one of three bottom panels from the accept step (0, 1, or anything else); at
 * step 1 it enables the clock-in button only when the job start date is today or earlier. A click
 * posts the clock-in using the task id from the last detail passed to setData, and showLoading and
 * hideLoading share one dialog that is built on first use.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.App;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.StartWorkFragmentContract;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.presenter.StartWorkFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StartWorkFragment extends BaseFragment implements StartWorkFragmentContract.StartWorkFragmentView
, View.OnClickListener{
    /**
     * Root view inflated in onCreateView; initView looks up every child view from it, so it must
     * be assigned before initView runs.
     */
    private View view;
    private LinearLayout llNoClockInStartWorkFragment;
    /**
     * 百度地图
     */
    private MapView mapStartWorkFragment;
    /**
     * Taken from the MapView in initView; showLocation draws on it, so it must be set before
     * showLocation is called.
     */
    private BaiduMap map;
    /**
     * 未打卡的底部提示的打卡按钮
     */
    private ImageView ivClockInStartWorkFragment;
    /**
     * 未打卡的底部提示的打卡时间
     */
    private LinearLayout llClockInTimeStartWorkFragment;
    private TextView tvClockInTimeHintStartWorkFragment;
    /**
     * 已打卡的底部提示的已打卡的样式及文字
     */
    private RelativeLayout rlClockInStartWorkFragment;
    /**
     * 已打卡的状态文字
     */
    private TextView tvClockInStatusStartWorkFragment;
    /**
     * 打卡时间
     */
    private TextView tvClockInTimeStartWorkFragment;
    /**
     * 打卡地址
     */
    private TextView tvClockInAddressStartWorkFragment;
    /**
     * 已下班文字提示
     */
    private TextView tvFinishWorkTaskDetailsActivity;
    /**
     * 未领取工作
     */
    private LinearLayout llNoReceiveTaskAtartWorkFragment;

    private LoadingDialog loadingDialog;

    private StartWorkFragmentPresenter startWorkFragmentPresenter;
    /**
     * Used as the context for the loading dialog and for toasts.
     */
    private TaskDetailsActivity mActivity;

    /**
     * Last detail given to setData; onClick reads the task id from it, so it stays null until
     * setData has run.
     */
    private TaskDetailEntity taskDetailEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout_ attributes are not applied, and the
        // container argument goes unused.
        view = LayoutInflater.from(getActivity()).inflate(getLayoutRes(), null);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // TaskDetailsActivity.
        mActivity = (TaskDetailsActivity) getActivity();
        llNoClockInStartWorkFragment = view.findViewById(R.id.ll_no_clock_in_start_work_fragment);
        mapStartWorkFragment = view.findViewById(R.id.map_start_work_fragment);
        ivClockInStartWorkFragment = view.findViewById(R.id.iv_clock_in_start_work_fragment);
        llClockInTimeStartWorkFragment = view.findViewById(R.id.ll_clock_in_time_start_work_fragment);
        tvClockInTimeHintStartWorkFragment = view.findViewById(R.id.tv_clock_in_time_hint_start_work_fragment);
        rlClockInStartWorkFragment = view.findViewById(R.id.rl_clock_in_start_work_fragment);
        tvClockInStatusStartWorkFragment = view.findViewById(R.id.tv_clock_in_status_start_work_fragment);
        tvClockInTimeStartWorkFragment = view.findViewById(R.id.tv_clock_in_time_start_work_fragment);
        tvClockInAddressStartWorkFragment = view.findViewById(R.id.tv_clock_in_address_start_work_fragment);
        tvFinishWorkTaskDetailsActivity = view.findViewById(R.id.tv_finish_work_task_details_activity);
        llNoReceiveTaskAtartWorkFragment = view.findViewById(R.id.ll_no_receive_task_atart_work_fragment);

        ivClockInStartWorkFragment.setOnClickListener(this);
        // Must run before showLocation, which centres the map and adds the marker through this
        // field.
        map = mapStartWorkFragment.getMap();
        mapStartWorkFragment.showZoomControls(false);

        //添加定位图标
        showLocation();

        // Created after the views are bound, because the request below reports back through this
        // view.
        startWorkFragmentPresenter = new StartWorkFragmentPresenter(this);

        // This local map shadows the BaiduMap field for the rest of the method and holds only
        // request parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("taskId", TaskDetailsActivity.getTaskDetailsId());

        // Shows the dialog before the request; this fragment only dismisses it through
        // hideLoading.
        showLoading();
        startWorkFragmentPresenter.postTaskDetail(map);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.start_work_fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        // Requires setData to have stored a detail; unlike refreshData, the id comes from the
        // detail rather than the static activity id.
        map.put("taskId", taskDetailEntity.getJobTaskAccept().getXjtaTaskId());
        // Joins the four address parts with no separator between them.
        map.put("location", App.getInstance().mLocalLocationService.getMbdLocation().getProvince() + App.getInstance().mLocalLocationService.getMbdLocation().getCity() + App.getInstance().mLocalLocationService.getMbdLocation().getDistrict() + App.getInstance().mLocalLocationService.getMbdLocation().getStreet());

        showLoading();
        startWorkFragmentPresenter.postStartClockIn(map);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Sends the same request as initView, with the same token and static task id.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppData.INSTANCE.getLoginToken());
        map.put("taskId", TaskDetailsActivity.getTaskDetailsId());

        showLoading();
        startWorkFragmentPresenter.postTaskDetail(map);

    }

    /**
     * 服务器接口 任务详情
     */
    public void setData(TaskDetailEntity taskDetailEntity) {
        this.taskDetailEntity = taskDetailEntity;

        TaskDetailEntity.JobTaskAcceptBean jobTaskAccept = taskDetailEntity.getJobTaskAccept();
        TaskDetailEntity.JobTaskBean jobTask = taskDetailEntity.getJobTask();

        // The branches treat 0 as not yet claimed, 1 as claimed but not clocked in, and any other
        // value as clocked in.
        int xjtaStep = jobTaskAccept.getXjtaStep();

        /**
         * 未认领工作
         * */
        if (xjtaStep == 0) {
            llNoReceiveTaskAtartWorkFragment.setVisibility(View.VISIBLE);
            llNoClockInStartWorkFragment.setVisibility(View.GONE);
            llClockInTimeStartWorkFragment.setVisibility(View.GONE);
        } else if (xjtaStep == 1) {/**开始上工*/
            llNoClockInStartWorkFragment.setVisibility(View.VISIBLE);
            rlClockInStartWorkFragment.setVisibility(View.GONE);
            llNoReceiveTaskAtartWorkFragment.setVisibility(View.GONE);

            //没有打卡的时候,判断开工日期是否已到
            if (!TextUtils.isEmpty(jobTask.getXjtJobStartDate())) {
                String xjtJobStartDate = jobTask.getXjtJobStartDate();
                tvClockInTimeHintStartWorkFragment.setText(xjtJobStartDate);

                String xjtJobStartDateDay = "";
                // Keeps only the date part before the first space, so a value shaped like
                // yyyy-MM-dd HH:mm becomes yyyy-MM-dd, which matches the pattern used for today
                // below.
                if (xjtJobStartDate.contains(" ")) {
                    String[] split = xjtJobStartDate.split(" ");
                    xjtJobStartDateDay = split[0];
                } else {
                    xjtJobStartDateDay = xjtJobStartDate;
                }
                String dateDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Today is passed as startTime and the job date as endTime, so a result of 3 means
                // the job starts after today.
                int size = getTimeCompareSize(dateDay, xjtJobStartDateDay);

                //开工日期晚于今天或日期解析失败时不能打卡
                if (size == 0 || size == 3) {
                    llClockInTimeStartWorkFragment.setVisibility(View.VISIBLE);
                    ivClockInStartWorkFragment.setBackground(getResources().getDrawable(R.mipmap.no_clock_in));
                    ivClockInStartWorkFragment.setClickable(false);
                } else {
                    llClockInTimeStartWorkFragment.setVisibility(View.INVISIBLE);
                    ivClockInStartWorkFragment.setBackground(getResources().getDrawable(R.mipmap.clock_in));
                    ivClockInStartWorkFragment.setClickable(true);
                }
            }
        } else {/**已打卡*/
            llNoClockInStartWorkFragment.setVisibility(View.GONE);
            rlClockInStartWorkFragment.setVisibility(View.VISIBLE);
            llNoReceiveTaskAtartWorkFragment.setVisibility(View.GONE);

            tvClockInStatusStartWorkFragment.setText("已打卡");

            tvClockInTimeStartWorkFragment.setText(TextUtils.isEmpty(jobTaskAccept.getXjtaStartworkDate()) ? "" : jobTaskAccept.getXjtaStartworkDate());
            tvClockInAddressStartWorkFragment.setText(!TextUtils.isEmpty(jobTaskAccept.getXjtaStartworkLoc()) ? jobTaskAccept.getXjtaStartworkLoc() : "");
        }
    }

    /**
     * Compares two yyyy-MM-dd strings by day. It returns 1 if endTime is before startTime, 2 if
     * both fall on the same day, 3 if endTime is later, and 0 if either string fails to parse. For
     * example, startTime today and endTime tomorrow gives 3.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        // Stays 0 when a parse throws, because no branch below assigns it in that case.
        int i = 0;
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date now = myFmt2.parse(startTime);
            Date date = myFmt2.parse(endTime);
            // Both values parse to midnight in the default time zone, so comparing milliseconds
            // compares whole days.
            if (date.getTime() < now.getTime()) {
                //早
                i = 1;
            } else if (date.getTime() == now.getTime()) {
                //同一天
                i = 2;
            } else if (date.getTime() > now.getTime()) {
                //晚
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i; //异常返回0
    }

    /**
     * 显示地图中的当前位置
     */
    public void showLocation() {
        /**
         * 显示地图定位图标
         */
        double latitude = App.getInstance().mLocalLocationService.getBdLatitude();
        // Coordinates are read once, when this is called; the map does not follow later updates
        // from the location service.
        double longitude = App.getInstance().mLocalLocationService.getBdLongitude();

        // Centring and zooming are applied as two separate status updates; the zoom keeps the
        // centre just set.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        map.setMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        map.setMapStatus(mapStatusUpdate);

        LatLng location = new LatLng(latitude, longitude);
         BitmapDescriptor locationDru = BitmapDescriptorFactory.fromResource(R.mipmap.location);
        MarkerOptions locationOption = new MarkerOptions().position(location).icon(locationDru);
        // Every call adds one more marker without removing earlier overlays; in this class it is
        // called only from initView.
        map.addOverlay(locationOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the host's lifecycle calls to pause and resume its rendering.
        mapStartWorkFragment.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapStartWorkFragment.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed here rather than in onDestroy because the MapView belongs to the view
        // hierarchy created in onCreateView.
        mapStartWorkFragment.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Built once with the host activity and reused; it cannot be closed by the back key or by
        // touching outside it.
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
        // Does nothing when no dialog has been built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Short toast shown on the host activity.
        ToastUtils.showToastS(mActivity, msg);
    }
}
