/*
 * Splash screen that waits three seconds, then makes sure camera, fine location and external
 * storage write permissions are granted. After that it opens the login screen when no login token
 * is stored, or the main screen otherwise. LaunchActivityPermissionsDispatcher drives the
 * permission flow and calls back the annotated methods for grant, rationale, denial and permanent
 * denial. onRequestPermissionsResult must forward system results to the dispatcher. Dialogs are
 * shown only while the activity is not finishing or destroyed, and onDestroy removes the pending
 * delayed check.
 */
package com.obtenia.taxplan.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.utils.DialogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LaunchActivity extends BaseActivity {
    /**
     * Posts the delayed permission check. It is cleared in onDestroy so the check does not run
     * after the activity is gone.
     */
    private Handler handler;

    @Override
    protected int getContentView() {
        return R.layout.launch_activity;
    }

    @Override
    protected void initView() {
        handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Going through the dispatcher instead of calling requestSuccess directly is what
                // runs the check, rationale and request logic.
                LaunchActivityPermissionsDispatcher.requestSuccessWithPermissionCheck(LaunchActivity.this);
            }
        }, 3000);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestSuccess() {
        //权限申请成功后
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())){
            startActivity(new Intent(this,LoginActivity.class));
        }else{
            startActivity(new Intent(this,MainActivity.class));
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher never sees the outcome, and none of the annotated
        // callbacks below would run.
        LaunchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestHint(final PermissionRequest request) {
        // A dialog needs a live window, so no dialog is shown once the activity is finishing or
        // destroyed.
        if (checkActivityIsRun(this)){
            DialogUtils.showDialog(this, null, "为了给用户提供更好的服务，请授权以下权限",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // proceed makes the dispatcher's request object ask the system for the
                            // three permissions.
                            request.proceed();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling finishes this activity, so the app exits from the launch
                            // screen, then tells the request to give up (no rationale shows again).
                            finish();
                            request.cancel();
                        }
                    },
                    "授权", "取消", false, false);
        }

    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestLoser() {
        // The dispatcher calls this only after a denial where the system still wants a rationale,
        // so restarting the check shows the rationale dialog again.
        LaunchActivityPermissionsDispatcher.requestSuccessWithPermissionCheck(this);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void toSetting() {
        // Reached after a denial with "don't ask again" chosen. Both buttons finish the splash;
        // only the first also calls AppData.toSelfSetting.
        if (checkActivityIsRun(this)){
            DialogUtils.showDialog(this, null, "为了给用户提供更好的服务，请到设置页面开启权限",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppData.INSTANCE.toSelfSetting(LaunchActivity.this);
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    },
                    "去设置", "暂不", false, false);
        }
    }

    public static Boolean checkActivityIsRun(Activity context) {
        if (context == null) {
            return false;
        }

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !(context.isFinishing() || context.isDestroyed());
        } else {
            return !context.isFinishing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // A null token removes every pending callback and message, including the delayed
            // permission check.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
