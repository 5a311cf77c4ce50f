package com.obtenia.taxplan;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.obtenia.taxplan.backend.Backend;
import com.obtenia.taxplan.base.App;
import com.obtenia.taxplan.config.AppData;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement of stubs/ in this JVM on a free loopback port and points the
 * app's server setting at it; waitUntil idles the main looper until a reply has been shown.
 */
public class BackendRule extends ExternalResource {
    /** The seeded user of stubs/backend/.../seed.json. */
    public static final String SEED_MOBILE = "13800138000";
    /**
     * Token of that seeded user; loginSeedUser stores it as if a login had succeeded.
     */
    public static final String SEED_TOKEN = "seed-token-13800138000";

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        // Robolectric's clock starts in 1970; the screens' "this year" (android.text.format.Time)
        // must be the backend's today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // FileProvider keeps its roots in a static cache; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Port 0 lets the system pick a free port, so no fixed port can clash.
        backend = Backend.start(0);
        // Set after the backend is up, because its URL carries the chosen port.
        System.setProperty("taxplan.base.url", backend.baseUrl());
        // Clears any token or phone left by an earlier test in the same JVM.
        AppData.INSTANCE.clearAllData();
    }

    @Override
    protected void after() {
        // Cleared before stopping, so nothing later picks up the stopped server's URL.
        System.clearProperty("taxplan.base.url");
        backend.stop();
    }

    /** Logs the seeded user in, as LoginActivity.saveData would. */
    public void loginSeedUser() {
        AppData.INSTANCE.setLoginToken(SEED_TOKEN);
        AppData.INSTANCE.setUserPhone(SEED_MOBILE);
    }

    /**
     * Gives the device a fix at 北京市东城区东长安街, which the location stand-in hands App's listener
     * once its client starts.
     */
    public static void giveLocationFix() {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        // LocationTest expects these same coordinates back from the service.
        loc.setLatitude(39.9);
        loc.setLongitude(116.4);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("北京市");
        a.setLocality("北京市");
        a.setSubLocality("东城区");
        a.setThoroughfare("东长安街");
        a.setAddressLine(0, "中国北京市东城区东长安街");
        // Reached by reflection through the fields named client and geocoder; renaming either
        // breaks this lookup.
        Geocoder geocoder = ReflectionHelpers.getField(
                ReflectionHelpers.getField(App.getInstance().mLocalLocationService, "client"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(a));
    }

    /** Taps a view; idling lets ButterKnife's debouncer take the next tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A toast with the same text still showing from earlier satisfies this at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Idles the main looper until the condition holds, for at most 30 seconds (the machine may be busy). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idles first, so work already posted runs before the first check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen to change");
            }
            // The short sleep lets backend and network threads answer before the next idle.
            Thread.sleep(20);
        }
    }
}
