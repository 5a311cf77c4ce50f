/*
 * Application singleton that installs a crash screen, sets up the Baidu map SDK and keeps app-wide
 * state. That state is the latest location fields on a LocalLocationService, a static list of
 * activities and a double-press exit flag. onCreate stores the instance before any other setup,
 * and getInstance returns null until then. Activities enter the list only through addActivity, and
 * finishAllActivity, the exit helpers and LoginExit finish and clear whatever the list holds.
 */
package com.obtenia.taxplan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.utils.map.LocalLocationService;
import com.obtenia.taxplan.view.LoginActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class App extends Application {

    private static App appInstance;
    public LocalLocationService mLocalLocationService;
    /**
     * Static; a first back press sets it to true, and a Timer thread resets it 2000 ms later.
     */
    private static Boolean isExit = false;
    /**
     * Static and filled only by addActivity, so activities that were never added are left alone by
     * the finish methods.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    public static App getInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // 崩溃时打开清单中声明的崩溃页面（CustomActivityOnCrashActivity）
        CustomActivityOnCrash.install(this);
        //初始化百度定位sdk
        SDKInitializer.initialize(getApplicationContext());
        initBaiDuSDK();
    }

    private void initBaiDuSDK() {
        mLocalLocationService = new LocalLocationService(getApplicationContext());
        mLocalLocationService.registerListener(mBDLocationListener);
        mLocalLocationService.setLocationOption(mLocalLocationService.getDefaultLocationClientOption());
    }

    /**
     * Assigned during construction, before onCreate runs, so it is non-null when initBaiDuSDK
     * registers it.
     */
    private BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation mbdLocation) {
            String cityTemp = "定位中";
            if (mbdLocation != null) {
                if (mbdLocation.getLocType() != BDLocation.TypeServerError) {
                    cityTemp = mbdLocation.getCity();
                }
            }
            String curCityName = cityTemp;
            // Server, network and criteria errors replace the name with the failure text, while a
            // null location keeps the locating text.
            if (mbdLocation != null && (mbdLocation.getLocType() == BDLocation.TypeServerError
                    || mbdLocation.getLocType() == BDLocation.TypeNetWorkException
                    || mbdLocation.getLocType() == BDLocation.TypeCriteriaException)) {
                curCityName = "定位失败";
            }

            // The city name is stored even for a null location, but the coordinates and address
            // are updated only for a non-null one.
            mLocalLocationService.setCurCityName(curCityName);
            if (mbdLocation == null) {
                return;
            }
            mLocalLocationService.setMbdLocation(mbdLocation);
            mLocalLocationService.setAddress(mbdLocation.getAddrStr());
            mLocalLocationService.setBdLatitude(mbdLocation.getLatitude());
            mLocalLocationService.setBdLongitude(mbdLocation.getLongitude());
        }
    };

    public BDLocationListener getBDLocationListener() {
        return mBDLocationListener;
    }

    /**
     * 两次返回退出应用
     */
    public boolean exitBy2Click(Activity context) {

        if (isExit) {// 两秒内再次按下则退出
            appExit(context);
            return true;
        } else {
            isExit = true; // 准备退出
            ToastUtils.showToastS(context, getString(R.string.toast_info_press_again_to_quit));
            // Example: a press at 0 ms shows the toast and returns false. A second press before
            // the timer fires at 2000 ms exits and returns true, and a press after that starts the
            // window again.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消退出
            return false;
        }
    }

    /**
     * The context is unused, and exceptions thrown while finishing are printed and swallowed.
     */
    public void appExit(Context context) {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivity() {
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        // The list is cleared after the loop because finish does not remove entries from it.
        activityStack.clear();
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // Returns the most recently added activity, which need not be the one on screen, or null
        // when the list is empty.
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时从堆栈中移除
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The class must match exactly, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出登录
     */
    public void LoginExit(Activity activity) {
        // Login is started before the list is finished, so the new screen is created after this
        // call and is not among those finished.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        getInstance().finishAllActivity();
        //清除数据
        AppData.INSTANCE.clearAllData();
    }
}
