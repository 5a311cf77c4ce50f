/*
 * Runs the crash path against a real App: App's onCreate is called again so it installs its
 * handler, and an exception is handed straight to that handler on the test thread. The intent the
 * handler starts is then used to build two crash screens, one for each button. The previous
 * default handler is put back in a finally block, so a failure here cannot leave later tests with
 * this App's handler.
 */
package com.obtenia.taxplan.view;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crash screen: App's crash handler opens it, restart starts the app again, close closes it.
 * The library ends the process after each (Process.killProcess and System.exit); here that step
 * is shadowed away so that the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomActivityOnCrashActivityTest.NoKill.class)
public class CustomActivityOnCrashActivityTest {

    /**
     * Bound by class name and marked outside the SDK so Robolectric instruments the library class
     * itself, and the empty body turns every kill into a no-op.
     */
    @Implements(className = "cat.ereza.customactivityoncrash.CustomActivityOnCrash", isInAndroidSdk = false)
    public static class NoKill {
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void crashOpensTheScreenWhichRestartsOrCloses() {
        server.loginSeedUser();
        Application app = RuntimeEnvironment.getApplication();
        // Saved so the finally block can restore whatever handler was installed before, whether or
        // not the steps in between throw.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        MainActivity main;
        Intent error;
        try {
            // the default handler is the JVM's, maybe another test's App's: let this one install its own
            Thread.setDefaultUncaughtExceptionHandler(null);
            // Calling onCreate again on the running App makes it install its crash handler over
            // the null default that was just set.
            App.getInstance().onCreate();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The handler is invoked directly instead of throwing, so the test thread keeps
            // running and can inspect what the handler started.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // The crash screen is started from the application, not from MainActivity, so the
            // intent is read from the shadow application.
            error = shadowOf(app).getNextStartedActivity();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(CustomActivityOnCrashActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Built from the handler's own intent, which carries the error the screen shows.
        CustomActivityOnCrashActivity crash = Robolectric.buildActivity(CustomActivityOnCrashActivity.class, error).setup().get();
        assertTrue(((TextView) crash.findViewById(R.id.crash_info)).getText().toString().contains("IllegalStateException: boom"));
        BackendRule.click(crash.findViewById(R.id.reset));
        assertTrue(crash.isFinishing());
        // Restart is expected to start LaunchActivity from the crash screen itself.
        assertEquals(LaunchActivity.class.getName(), shadowOf(crash).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen is built from the same intent because the first one is already finishing.
        crash = Robolectric.buildActivity(CustomActivityOnCrashActivity.class, error).setup().get();
        BackendRule.click(crash.findViewById(R.id.close));
        assertTrue(crash.isFinishing());
    }
}
