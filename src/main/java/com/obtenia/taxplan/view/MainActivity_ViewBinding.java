/*
 * Binds MainActivity's nine annotated view fields to views found under a root view and sends
 * clicks on the three tab layouts to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup throws if its id is missing or the view has the
 * wrong type, and the quoted text names the field in the error message. The three clickable views
 * are also kept here so that unbind can remove their listeners after nulling the activity's
 * fields; unbind may run only once.
 */
package com.obtenia.taxplan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * Kept apart from the activity's own fields so that unbind can still reach these views to
     * clear their listeners after those fields are nulled.
     */
    private View llTaskClickView;
    private View llEarningsClickView;
    private View llMineClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's layout can
        // be found; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.ivTaskMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_task_main_activity, "field 'ivTaskMainActivity'", ImageView.class);
        target.tvTaskMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_task_main_activity, "field 'tvTaskMainActivity'", TextView.class);
        // findRequiredView followed by castView is used instead of a single typed lookup because
        // the plain View is also needed for the click listener, and the message names both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.ll_task_main_activity, "field 'llTaskMainActivity' and method 'onViewClicked'");
        target.llTaskMainActivity = Utils.castView(view, R.id.ll_task_main_activity, "field 'llTaskMainActivity'", LinearLayout.class);
        llTaskClickView = view;
        // Butter Knife's debouncing listener ignores clicks that arrive while an earlier click is
        // still being dispatched, so a quick burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked layout is passed on as is, so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.ivEarningsMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_earnings_main_activity, "field 'ivEarningsMainActivity'", ImageView.class);
        target.tvEarningsMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_earnings_main_activity, "field 'tvEarningsMainActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_earnings_main_activity, "field 'llEarningsMainActivity' and method 'onViewClicked'");
        target.llEarningsMainActivity = Utils.castView(view, R.id.ll_earnings_main_activity, "field 'llEarningsMainActivity'", LinearLayout.class);
        llEarningsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMineMainActivity = Utils.findRequiredViewAsType(source, R.id.iv_mine_main_activity, "field 'ivMineMainActivity'", ImageView.class);
        target.tvMineMainActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_main_activity, "field 'tvMineMainActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_main_activity, "field 'llMineMainActivity' and method 'onViewClicked'");
        target.llMineMainActivity = Utils.castView(view, R.id.ll_mine_main_activity, "field 'llMineMainActivity'", LinearLayout.class);
        llMineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the activity must not touch them once
        // unbound.
        target.ivTaskMainActivity = null;
        target.tvTaskMainActivity = null;
        target.llTaskMainActivity = null;
        target.ivEarningsMainActivity = null;
        target.tvEarningsMainActivity = null;
        target.llEarningsMainActivity = null;
        target.ivMineMainActivity = null;
        target.tvMineMainActivity = null;
        target.llMineMainActivity = null;

        // The anonymous listeners hold a reference to the activity, so they are removed before the
        // view references are dropped.
        llTaskClickView.setOnClickListener(null);
        llTaskClickView = null;
        llEarningsClickView.setOnClickListener(null);
        llEarningsClickView = null;
        llMineClickView.setOnClickListener(null);
        llMineClickView = null;
    }
}
