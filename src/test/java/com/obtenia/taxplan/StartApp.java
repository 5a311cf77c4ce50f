/*
 * Drives the app in one Robolectric test against the backend that BackendRule starts for that
 * test. Each step waits by running the main looper. The launch delay is passed by advancing
 * simulated time by three seconds. Later steps poll with waitUntil for the issued code, for the
 * login screen to finish and for the task list to appear. show runs the looper once more before
 * drawing, so pending layout is included in the saved image.
 */
package com.obtenia.taxplan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.obtenia.taxplan.view.LaunchActivity;
import com.obtenia.taxplan.view.LoginActivity;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the backend replacement, starts
 * the app as the system does (App, then the launcher LaunchActivity), grants the three permissions
 * when asked, lets the launch delay pass and reaches the login screen; then logs in with the code
 * the backend made and reaches the main screen. Each screen is printed and drawn under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A new rule instance runs for each test, so the backend and the server setting exist only
     * while this test runs.
     */
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and makes the window visible, so the decor view has a
        // size before show draws it.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(launch, "launch");
        // Runs main-looper work due within three seconds of simulated time. The permission request
        // read next must have been made by then.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
        // Grants exactly the permissions the launch screen asked for, then reports the result the
        // way the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        launch.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // getNextStartedActivity removes the recorded intent, so the login screen is built from
        // the same intent the launch screen sent.
        Intent toLogin = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        show(login, "login");

        ((EditText) login.findViewById(R.id.et_phone_login_activity)).setText(BackendRule.SEED_MOBILE);
        // BackendRule.click runs the looper after the tap, so the debouncer accepts the later
        // login tap.
        BackendRule.click(login.findViewById(R.id.btn_get_verification_login_activity));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // codeFor stays null until the backend has received the send-code request, so this
                // waits for that round trip.
                return server.backend.codeFor(BackendRule.SEED_MOBILE) != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_verification_login_activity))
                .setText(server.backend.codeFor(BackendRule.SEED_MOBILE));
        BackendRule.click(login.findViewById(R.id.tv_login_activity));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The login screen finishing is the signal that login succeeded and the next
                // screen was started.
                return login.isFinishing();
            }
        });

        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Drawing before the task list is visible would capture the main screen without
                // it.
                return main.findViewById(R.id.xrv_task_fragment).getVisibility() == View.VISIBLE;
            }
        });
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for zero width or height, so the activity must already be laid out,
        // which setup's visible step provides.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs simply returns false when the
        // folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ": " + file.getPath());
    }
}
