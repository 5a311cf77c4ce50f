/*
 * Builds a real SettingActivity under Robolectric, runs one chained TitleBarBuilder call over its
 * title bar, then reads the bar's views back to check text, colour, click listeners, placeholder
 * visibility and background. The status bar's drawable is captured before the builder runs, so the
 * last assertion can compare the very same object afterwards.
 */
package com.obtenia.taxplan.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.view.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The title bar's centre side texts and placeholders, and a background left unchanged by a negative id.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarBuilderTest {
    @Test
    public void centreSidesPlaceholdersAndOneBackgroundAtATime() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // An empty listener, because the test only checks that each side text has one attached,
        // not what it does.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        View statusBar = activity.findViewById(R.id.sb_titlebar_statusbar);
        // Captured before the builder runs, so an identity check later shows that the -1 status
        // bar argument left the drawable in place rather than swapping in an equal one.
        Drawable before = statusBar.getBackground();
        // The left placeholder is hidden with false and the right shown with true, and the title
        // bar gets the blue colour while the status bar gets -1.
        new TitleBarBuilder(activity, R.id.title_setting_activity)
                .setCenterTitleLeftText("左").setCenterTitleLeftTextColor(R.color.color_blue_0081FF).setCenterTitleLeftLitener(listener)
                .setCenterTitleRightText("右").setCenterTitleRightTextColor(R.color.color_blue_0081FF).setCenterTitleRightLitener(listener)
                .setLeftViewVisibility(false).setRightViewVisibility(true)
                .setBackgroundForTitleBarAndStatusBar(R.color.color_blue_0081FF, -1);

        TextView left = (TextView) activity.findViewById(R.id.tv_titlebar_center_left);
        TextView right = (TextView) activity.findViewById(R.id.tv_titlebar_center_right);
        // Resolves the colour resource to an ARGB int so it can be compared with
        // getCurrentTextColor and ColorDrawable.getColor.
        int blue = activity.getResources().getColor(R.color.color_blue_0081FF);
        assertEquals("左", left.getText().toString());
        assertEquals(blue, left.getCurrentTextColor());
        assertTrue(left.hasOnClickListeners());
        assertEquals("右", right.getText().toString());
        assertEquals(blue, right.getCurrentTextColor());
        assertTrue(right.hasOnClickListeners());
        // Hiding a placeholder is expected to give INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_titlebar_center_left).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_titlebar_center_right).getVisibility());
        // The cast throws ClassCastException if the container's background is anything but a
        // ColorDrawable.
        assertEquals(blue, ((ColorDrawable) activity.findViewById(R.id.rl_titlebar_relative_layout_container).getBackground()).getColor());
        assertSame(before, statusBar.getBackground());
    }
}
