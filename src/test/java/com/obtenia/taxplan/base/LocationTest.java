package com.obtenia.taxplan.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.utils.map.LocalLocationService;
import com.obtenia.taxplan.view.MainActivity;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's fix reaches App's location service when the main screen starts, and is the place
 * that clock-in sends and finish-work offers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private static final String PLACE = "北京市北京市东城区东长安街";

    @Rule
    public BackendRule server = new BackendRule();

    private TaskDetailsActivity openTab(int taskId, int tab) {
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class).putExtra("taskId", taskId)).setup().get();
        BackendRule.click(details.findViewById(tab));
        return details;
    }

    private static void waitForText(final TaskDetailsActivity activity, final int id, final String text) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView view = (TextView) activity.findViewById(id);
                return view != null && text.equals(view.getText().toString());
            }
        });
    }

    @Test
    public void fixReachesTheServiceAndClockInSendsIt() throws Exception {
        server.loginSeedUser();
        Application app = RuntimeEnvironment.getApplication();
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(39.9);
        loc.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("北京市");
        a.setLocality("北京市");
        a.setSubLocality("东城区");
        a.setThoroughfare("东长安街");
        a.setAddressLine(0, "中国北京市东城区东长安街");
        LocalLocationService service = App.getInstance().mLocalLocationService;
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "client"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(a));

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.9, service.getBdLatitude(), 1e-9);
        assertEquals(116.4, service.getBdLongitude(), 1e-9);
        assertEquals("东城区", service.getMbdLocation().getDistrict());

        // task 3 is accepted and due: clock in, the server keeps the place and the tab shows it
        final TaskDetailsActivity start = openTab(3, R.id.ll_start_work_task_details_activity);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return start.findViewById(R.id.ll_clock_in_time_start_work_fragment).getVisibility() == View.INVISIBLE;
            }
        });
        BackendRule.click(start.findViewById(R.id.iv_clock_in_start_work_fragment));
        waitForText(start, R.id.tv_clock_in_address_start_work_fragment, PLACE);

        // task 4 is clocked in: the finish form offers the same place for its submission
        waitForText(openTab(4, R.id.ll_finish_work_task_details_activity), R.id.tv_address_finish_work_fragment, PLACE);
    }
}
