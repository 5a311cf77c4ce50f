/*
 * Checks in one Robolectric test that starting the main screen for the logged-in seed user carries
 * the device location through App's location service. The coordinates must equal the fix
 * BackendRule gives, and the district must come from the geocoder address it sets. The fix and the
 * address are set before the activity is built, because the service's client reads them when it
 * starts.
 */
package com.obtenia.taxplan.base;

import android.os.Looper;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.utils.map.LocalLocationService;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's fix reaches App's location service when the main screen starts it; clock-in and
 * finish-work send that place (TaskDetailsActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void mainScreenStartsTheClientAndTheFixReachesTheService() {
        server.loginSeedUser();
        BackendRule.giveLocationFix();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the posted work through which the fix reaches the service before the asserts read
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        LocalLocationService service = App.getInstance().mLocalLocationService;
        // With a 1e-9 delta, a pass means the coordinates arrive as given, with no conversion.
        assertEquals(39.9, service.getBdLatitude(), 1e-9);
        assertEquals(116.4, service.getBdLongitude(), 1e-9);
        assertEquals("东城区", service.getMbdLocation().getDistrict());
    }
}
