/*
 * Robolectric tests open MainActivity, switch to the earnings tab and wait until its month label
 * has text before asserting. callElsewhere changes the seeded user's data straight on the backend,
 * which makes the figures on screen stale; the pull-refresh test then drags the SwipeRefreshLayout
 * to make the tab reload. The last test sets the token of another seeded user, who has no details,
 * to reach the empty view.
 */
package com.obtenia.taxplan.view.earnings;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The earnings tab of MainActivity against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsFragmentTest {
    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;

    /**
     * main.findViewById returns null while the fragment's views are not inflated, so callers check
     * for null first.
     */
    private TextView text(int id) {
        return (TextView) main.findViewById(id);
    }

    private void openEarningsTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's views may not exist right after the click, so the wait below checks for
        // null before it reads the text.
        BackendRule.click(main.findViewById(R.id.ll_earnings_main_activity));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tab counts as loaded only once the month label is non-empty; the first test
                // then checks that label against the current month.
                return main.findViewById(R.id.tv_time_earnings_fragment) != null
                        && text(R.id.tv_time_earnings_fragment).length() > 0;
            }
        });
    }

    /** A call of the seeded user made elsewhere (another device), straight on the backend; it must succeed. */
    static void callElsewhere(BackendRule server, String pathAndQuery) throws Exception {
        // The token is appended with "&", so pathAndQuery must already carry a "?" query. The
        // "\\A" delimiter makes next() return the whole body, which must contain "code":1.
        HttpURLConnection c = (HttpURLConnection) new URL(server.backend.baseUrl() + pathAndQuery
                + "&token=" + BackendRule.SEED_TOKEN).openConnection();
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":1"));
        c.disconnect();
    }

    static void withdrawElsewhere(BackendRule server, String money) throws Exception {
        // Sends the withdrawal with the given amount as the seeded user, outside the app; with
        // "50", total assets drop from 250.00 to 200.00.
        callElsewhere(server, "sjs/user/balance/withdrawDepositApply?xwdaXbcId=1&xwdaMoney=" + money);
    }

    /** A finger dragged over the view from fromY to toY, held still at the end so it does not fling. */
    static void drag(View view, float fromY, float toY) {
        // Every event shares down time t. Ten moves 20 ms apart walk from fromY to toY; for 10 to
        // 800 each step adds 79 px (89, 168, … 800). A last move at the same point at t+700 makes
        // the release velocity about zero, so the up at t+1000 does not fling.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, toY, 0));
        // Runs the work the gesture posted on the main looper, such as starting the refresh.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabShowsTotalsInAssetFontAndCurrentMonth() throws Exception {
        server.loginSeedUser();
        openEarningsTab();
        TextView assets = text(R.id.tv_total_assets_earnings_fragment);
        // The seeded totals agree: 350.00 income minus 100.00 withdrawn gives 250.00 assets.
        assertEquals("250.00", assets.getText().toString());
        assertEquals("350.00", text(R.id.tv_total_income_earnings_fragment).getText().toString());
        assertEquals("100.00", text(R.id.tv_total_withdraw_earnings_fragment).getText().toString());
        // The assets figure must use the typeface built from this asset font file.
        assertEquals("fonts/tv_fonts.ttf", shadowOf(assets.getTypeface()).getFontDescription().getFamilyName());
        // Formatted with the same pattern at run time, so the expected month follows the test's
        // own date.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(R.id.tv_time_earnings_fragment).getText().toString());
    }

    @Test
    public void pullRefreshLoadsAgainAndShowsNewDetail() throws Exception {
        server.loginSeedUser();
        openEarningsTab();
        withdrawElsewhere(server, "50");
        View srl = main.findViewById(R.id.srl_earnings_fargment);
        drag(srl, 10, 800);
        assertTrue(((SwipeRefreshLayout) srl).isRefreshing());
        // The spinner's settle animation ends on a draw pass, which Robolectric does not run.
        ((Animation.AnimationListener) ReflectionHelpers.getField(srl, "mRefreshListener")).onAnimationEnd(null);
        // 200.00 is 250.00 minus the 50 just withdrawn, which proves the reload reached the
        // server.
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "200.00".equals(text(R.id.tv_total_assets_earnings_fragment).getText().toString());
            }
        });
        // Once the data has arrived, the spinner must be turned off again.
        assertFalse(((SwipeRefreshLayout) srl).isRefreshing());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_earnings_fragment);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_details_earnings_fragment).getVisibility());
        // measure(0, 0) passes UNSPECIFIED specs, and the 320x1000 layout then creates the rows;
        // row 0 must be the 50 withdrawal that is still pending.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        View row = list.getChildAt(0);
        assertEquals("提现", ((TextView) row.findViewById(R.id.tv_type_earnings_details_list)).getText().toString());
        assertEquals("提现中", ((TextView) row.findViewById(R.id.tv_status_earnings_details_list)).getText().toString());
        assertEquals("-50.00", ((TextView) row.findViewById(R.id.tv_money_earnings_details_list)).getText().toString());
    }

    @Test
    public void userWithoutDetailsSeesEmptyView() throws Exception {
        // Sets the token straight in AppData instead of calling loginSeedUser, so this user's
        // empty records are loaded.
        AppData.INSTANCE.setLoginToken("seed-token-13900139000");
        openEarningsTab();
        // A user with no records shows zero assets, the empty view and a hidden list.
        assertEquals("0.00", text(R.id.tv_total_assets_earnings_fragment).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_details_earnings_fragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_earnings_fragment).getVisibility());
    }

}
