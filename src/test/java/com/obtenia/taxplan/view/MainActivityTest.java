/*
 * Opens MainActivity after a seed login and checks the bottom tabs and the double-back exit.
 * Parallel arrays indexed by tab position (task, earning, mine) give each tab's layout, fragment
 * tag, icon, label and its chosen and plain icon resources, and assertSelected walks them to check
 * that one tab is shown and the others are hidden or absent. The back tests read App's static
 * isExit flag by reflection, because it outlives a single activity and is only cleared by its
 * two-second timer.
 */
package com.obtenia.taxplan.view;

import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its three tabs, and back twice within two seconds to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * All six arrays share one index order, so index 0 is the task tab in each.
     */
    private static final int[] TABS = {R.id.ll_task_main_activity, R.id.ll_earnings_main_activity, R.id.ll_mine_main_activity};
    private static final String[] TAGS = {"task", "earning", "mine"};
    private static final int[] ICONS = {R.id.iv_task_main_activity, R.id.iv_earnings_main_activity, R.id.iv_mine_main_activity};
    private static final int[] LABELS = {R.id.tv_task_main_activity, R.id.tv_earnings_main_activity, R.id.tv_mine_main_activity};
    private static final int[] ON = {R.mipmap.task_choose, R.mipmap.earnings_choose, R.mipmap.mine_choose};
    private static final int[] OFF = {R.mipmap.task, R.mipmap.earnings, R.mipmap.mine};

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Kept so the rotation check can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity open() throws Exception {
        server.loginSeedUser();
        // the exit flag is the app's, static: let a window left by another test close first
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !exitArmed();
            }
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static boolean exitArmed() {
        // Reads the private static field directly; true means a first back press is still inside
        // its window.
        return ReflectionHelpers.<Boolean>getStaticField(App.class, "isExit");
    }

    @Test
    public void tabsSwitchFragmentsAndIcons() throws Exception {
        MainActivity main = open();
        // The task tab is the one selected on open.
        assertSelected(main, 0);
        // Clicks tab 2, then 1, then 0 again, so every click changes the selection.
        for (int tab : new int[]{2, 1, 0}) {
            BackendRule.click(main.findViewById(TABS[tab]));
            assertSelected(main, tab);
        }
        // recreated (a rotation), the tabs' fragments come back and the task tab still shows
        assertSelected(controller.recreate().get(), 0);
    }

    private static void assertSelected(MainActivity main, int tab) {
        FragmentManager fm = main.getSupportFragmentManager();
        // The selected fragment must exist and be shown, and a null from findFragmentByTag fails
        // here with a NullPointerException.
        assertFalse(fm.findFragmentByTag(TAGS[tab]).isHidden());
        for (int i = 0; i < 3; i++) {
            boolean selected = i == tab;
            // An unselected tab passes if its fragment is hidden or was never added.
            assertTrue(TAGS[i], selected || fm.findFragmentByTag(TAGS[i]) == null || fm.findFragmentByTag(TAGS[i]).isHidden());
            ImageView icon = (ImageView) main.findViewById(ICONS[i]);
            // The shadow records which resource each icon drawable came from, which tells the
            // chosen icon from the plain one.
            assertEquals(TAGS[i], selected ? ON[i] : OFF[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            int color = main.getResources().getColor(selected ? R.color.color_blue_0081FF : R.color.color_gray_BFC2CC);
            assertEquals(TAGS[i], color, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void backOnceWarnsBackTwiceCloses() throws Exception {
        MainActivity main = open();
        main.onBackPressed();
        // A single back press only shows the press-again toast.
        assertEquals(main.getString(R.string.toast_info_press_again_to_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The window closes two seconds after the first back; a back after that only warns again. */
    @Test
    public void backAfterTheTwoSecondWindowWarnsAgain() throws Exception {
        MainActivity main = open();
        // Timing starts just before the press, so the measured window can only come out longer
        // than the real one. Requiring at least 1990 ms (two seconds less 10 ms of slack)
        // therefore shows the flag was not cleared early.
        long first = System.currentTimeMillis();
        main.onBackPressed();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !exitArmed();
            }
        });
        long window = System.currentTimeMillis() - first;
        assertTrue("window " + window, window >= 1990);
        // Cleared so the next assertion sees a new toast rather than the one from the first press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_info_press_again_to_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
