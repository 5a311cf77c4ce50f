/*
 * Decides which LaunchActivity callback runs for one group of three permissions. A check calls
 * requestSuccess when all three are held, calls requestHint when the system says to explain, and
 * otherwise asks the system directly. The system's answer returns through
 * onRequestPermissionsResult under request code 0. A full grant maps to requestSuccess, a denial
 * the system would still explain maps to requestLoser, and any other denial maps to toSetting.
 */
package com.obtenia.taxplan.view;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LaunchActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTSUCCESS = 0;

  private static final String[] PERMISSION_REQUESTSUCCESS = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private LaunchActivityPermissionsDispatcher() {
  }

  static void requestSuccessWithPermissionCheck(LaunchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSUCCESS)) {
      target.requestSuccess();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSUCCESS)) {
        target.requestHint(new LaunchActivityRequestSuccessPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSUCCESS, REQUEST_REQUESTSUCCESS);
      }
    }
  }

  static void onRequestPermissionsResult(LaunchActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTSUCCESS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestSuccess();
        } else {
          // After a denial, the system no longer asking for a rationale means the user chose never
          // to ask again, so only the settings route remains.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSUCCESS)) {
            target.toSetting();
          } else {
            target.requestLoser();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class LaunchActivityRequestSuccessPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale dialog from holding on to a closed activity. If
     * the activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<LaunchActivity> weakTarget;

    private LaunchActivityRequestSuccessPermissionRequest(LaunchActivity target) {
      this.weakTarget = new WeakReference<LaunchActivity>(target);
    }

    @Override
    public void proceed() {
      LaunchActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSUCCESS, REQUEST_REQUESTSUCCESS);
    }

    @Override
    public void cancel() {
      LaunchActivity target = weakTarget.get();
      if (target == null) return;
      target.requestLoser();
    }
  }
}
