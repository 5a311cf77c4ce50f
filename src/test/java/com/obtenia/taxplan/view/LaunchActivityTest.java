/*
 * Each test starts from cleared AppData, builds LaunchActivity and advances the main looper three
 * seconds so its delayed start job runs. When the three permissions are granted beforehand on the
 * shadow application, the screen opens LoginActivity if no token is stored and MainActivity if one
 * is. Without grants it requests them with code 0, and the test feeds back an all-denied result to
 * reach the settings dialog.
 */
package com.obtenia.taxplan.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.obtenia.taxplan.config.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: after the launch delay the screen checks the three permissions and opens login or
 * the main screen, or sends the user to the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The permissions the launch screen checks, in the same order as the denied result array
     * passed back below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // Clears the stored login token so that a token left by one test cannot send another test
        // to the main screen.
        AppData.INSTANCE.clearAllData();
    }

    private LaunchActivity launchAfterDelay() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs every main-looper task due within three seconds, which the tests rely on to cover
        // the launch delay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void grantedWithoutTokenOpensLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LaunchActivity activity = launchAfterDelay();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedWithTokenOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // A stored token switches the destination from login to the main screen.
        AppData.INSTANCE.setLoginToken("saved-token");
        LaunchActivity activity = launchAfterDelay();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedWithoutRationaleOffersSettings() {
        LaunchActivity activity = launchAfterDelay();
        // No permissions were granted, so the screen asks for them, and 0 is the request code it
        // uses and gets back below.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        // The result callback is called directly, since no system permission dialog appears under
        // Robolectric.
        activity.onRequestPermissionsResult(0, PERMISSIONS, denied);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了给用户提供更好的服务，请到设置页面开启权限", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work may be posted, so the looper is drained before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Only the action identifies the settings intent, and its data URI is not checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(activity.isFinishing());
    }
}
