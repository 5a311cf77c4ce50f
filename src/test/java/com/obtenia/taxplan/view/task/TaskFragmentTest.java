/*
 * Exercises the task tab of MainActivity under Robolectric against the BackendRule backend. Setup
 * logs the seed user in, builds MainActivity and waits for its seven tasks, so each test starts
 * from a loaded list and filled counters. Helpers read the list by binding each adapter position
 * themselves and join the status labels into one string, which tests compare after tapping a
 * counter, changing the year or refreshing. The static post helper sends form requests straight to
 * the backend; tests use it to change server state before the app reloads, and MessageActivityTest
 * uses it too.
 */
package com.obtenia.taxplan.view.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task tab (job 1) through MainActivity's first tab, TaskFragment, its presenter and model
 * against the backend replacement (seeded user: 7 tasks this year, steps 0 to 5).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity activity;
    private XRecyclerView list;

    @Before
    public void open() throws Exception {
        server.loginSeedUser();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (XRecyclerView) activity.findViewById(R.id.xrv_task_fragment);
        // Seven is the seed user's task count for the current year.
        waitForRows(7);
    }

    private String text(int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForRows(final int rows) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One is subtracted because the adapter reports one item more than the data rows.
                return list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == rows;
            }
        });
    }

    /** waits until the listed rows carry just these status labels (a status may list as many rows as the last) */
    private void waitForLabels(final String expected) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Guards against the adapter not yet being set, since labels dereferences it.
                return list.getAdapter() != null && expected.equals(labels());
            }
        });
    }

    /** the status labels of the listed rows, bound as the list binds them */
    private String labels() {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Labels are joined by single spaces, so two rows labelled the same give that label
            // twice, as in the expected strings of the tests.
            s.append(((TextView) holder.itemView.findViewById(R.id.tv_status_task_list)).getText()).append(' ');
        }
        // trim drops the trailing space; an empty list yields an empty string.
        return s.toString().trim();
    }

    /**
     * Posts form to the backend path and returns the whole response body. HttpURLConnection throws
     * from getInputStream on an error status, so a path the backend answers with 404 fails the
     * calling test with an IOException.
     */
    static String post(BackendRule server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        // The backend parses body pairs only when the Content-Type starts with
        // application/x-www-form-urlencoded; without this header the token would be missing from
        // the request.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        InputStream in = c.getInputStream();
        // The \A delimiter matches only at the start of input, so next returns the entire body; an
        // empty body makes next throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void countsForTheYearAndEachCountListsOnlyItsStatus() throws Exception {
        // The year shown at start is the device's current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(R.id.tv_year_task_fragment));
        // The per-status counts below add up to this total: 2 + 2 + 1 + 2 = 7.
        assertEquals("7", text(R.id.tv_all_task_task_fragment));
        assertEquals("2", text(R.id.tv_no_order_task_fragment));
        assertEquals("2", text(R.id.tv_alread_order_task_fragment));
        assertEquals("1", text(R.id.tv_checking_task_fragment));
        assertEquals("2", text(R.id.tv_completed_task_fragment));
        final View icon = activity.findViewById(R.id.iv_message_task_fragment);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Drawables loaded from the same resource share a ConstantState, so equal states
                // mean the icon is showing the have_message image once the unread check returns.
                return icon.getBackground() != null && icon.getBackground().getConstantState()
                        == activity.getResources().getDrawable(R.mipmap.have_message).getConstantState();
            }
        });

        // Each counter tile filters the list to its status; the expected strings repeat a label
        // once per row, for example two not-yet-ordered tasks.
        BackendRule.click(activity.findViewById(R.id.ll_no_order_task_fragment));
        waitForLabels("未接单 未接单");
        BackendRule.click(activity.findViewById(R.id.ll_alread_order_task_fragment));
        waitForLabels("已接单 已接单");
        BackendRule.click(activity.findViewById(R.id.ll_checking_task_fragment));
        waitForLabels("审核中");
        BackendRule.click(activity.findViewById(R.id.ll_completed_task_fragment));
        waitForLabels("已完成 已完成");
        // Tapping the total count brings back all seven rows.
        BackendRule.click(activity.findViewById(R.id.tv_all_task_task_fragment));
        waitForRows(7);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void yearPickerChangesCountsAndEmptiesAListThatShowedRows() throws Exception {
        // Filters first to the single checking row, so the year change below must clear a list
        // that is showing a row.
        BackendRule.click(activity.findViewById(R.id.ll_checking_task_fragment));
        waitForLabels("审核中");
        BackendRule.click(activity.findViewById(R.id.tv_year_task_fragment));
        // The year popup is taken as the most recently added window, read from the private mViews
        // list of WindowManagerGlobal by reflection.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View popup = windows.get(windows.size() - 1);
        NumberPicker picker = (NumberPicker) popup.findViewById(R.id.np_year_dialog);
        // The picker opens on the current year, so this is the year before it.
        int lastYear = picker.getValue() - 1;
        picker.setValue(lastYear);
        // NumberPicker.setValue does not notify the change listener, so the test calls it with the
        // old and new values, as a user's scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, lastYear + 1, lastYear);
        BackendRule.click(popup.findViewById(R.id.tv_sure_year_dialog));
        // The seeded tasks all fall in the current year, so the previous year lists none.
        waitForRows(0);
        assertEquals(String.valueOf(lastYear), text(R.id.tv_year_task_fragment));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The counter is awaited separately because it may update after the list.
                return text(R.id.tv_all_task_task_fragment).equals("0");
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_task_task_fragment).getVisibility());
    }

    @Test
    public void pullRefreshReloadsAndLoadMoreEndsWithNoMore() throws Exception {
        // Accepting task 1 moves one task from not yet ordered to accepted, so the counts should
        // go from 2 to 1 and from 2 to 3.
        post(server, "sjs/user/task/doaccept", "token=" + BackendRule.SEED_TOKEN + "&taskId=1");
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srl_task_fragment);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the test
        // invokes the private mListener field's onRefresh itself.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.tv_no_order_task_fragment).equals("1");
            }
        });
        // Read only after the first counter changed, so both counts come from the same reload.
        assertEquals("3", text(R.id.tv_alread_order_task_fragment));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spinner must be turned off once the reload finishes.
                return !refresh.isRefreshing();
            }
        });

        list.scrollBy(0, 10000);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.<Boolean>getField(list, "isNoMore");
            }
        });
        // Seven rows plus the extra item: load more added none.
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
