/*
 * Binds the TaskFragment's views from an inflated layout. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the fragment. For seven of
 * those views it also installs a debounced listener that forwards every click to
 * target.onViewClicked, which must tell the views apart by the View it receives. Those seven
 * clickable views are also kept in this binder's own fields so that unbind can detach their
 * listeners after it has cleared the fragment's fields. unbind nulls everything it bound and may
 * run only once per binder.
 */
package com.obtenia.taxplan.view.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TaskFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private TaskFragment target;
    /**
     * Each of these seven fields holds one clickable view so unbind can still reach it to remove
     * its listener after the fragment's own fields have been nulled.
     */
    private View view2131231195;
    private View view2131230898;
    private View view2131231107;
    private View view2131230949;
    private View view2131230924;
    private View view2131230928;
    private View view2131230931;

    /**
     * Must run on the UI thread with source already holding every id below; findRequiredView
     * throws, naming the field description, if an id is absent, and castView throws if the view is
     * not of the requested class.
     */
    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, so each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_year_task_fragment, "field 'tvYearTaskFragment' and method 'onViewClicked'");
        target.tvYearTaskFragment = Utils.castView(view, R.id.tv_year_task_fragment, "field 'tvYearTaskFragment'", TextView.class);
        view2131231195 = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message_task_fragment, "field 'ivMessageTaskFragment' and method 'onViewClicked'");
        target.ivMessageTaskFragment = Utils.castView(view, R.id.iv_message_task_fragment, "field 'ivMessageTaskFragment'", ImageView.class);
        view2131230898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_task_task_fragment, "field 'tvAllTaskTaskFragment' and method 'onViewClicked'");
        target.tvAllTaskTaskFragment = Utils.castView(view, R.id.tv_all_task_task_fragment, "field 'tvAllTaskTaskFragment'", TextView.class);
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status text views are bound as plain fields; only the matching ll_ layouts receive
        // click listeners.
        target.tvNoOrderTaskFragment = Utils.findRequiredViewAsType(source, R.id.tv_no_order_task_fragment, "field 'tvNoOrderTaskFragment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_order_task_fragment, "field 'llNoOrderTaskFragment' and method 'onViewClicked'");
        target.llNoOrderTaskFragment = Utils.castView(view, R.id.ll_no_order_task_fragment, "field 'llNoOrderTaskFragment'", LinearLayout.class);
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAlreadOrderTaskFragment = Utils.findRequiredViewAsType(source, R.id.tv_alread_order_task_fragment, "field 'tvAlreadOrderTaskFragment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_alread_order_task_fragment, "field 'llAlreadOrderTaskFragment' and method 'onViewClicked'");
        target.llAlreadOrderTaskFragment = Utils.castView(view, R.id.ll_alread_order_task_fragment, "field 'llAlreadOrderTaskFragment'", LinearLayout.class);
        view2131230924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCheckingTaskFragment = Utils.findRequiredViewAsType(source, R.id.tv_checking_task_fragment, "field 'tvCheckingTaskFragment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_checking_task_fragment, "field 'llCheckingTaskFragment' and method 'onViewClicked'");
        target.llCheckingTaskFragment = Utils.castView(view, R.id.ll_checking_task_fragment, "field 'llCheckingTaskFragment'", LinearLayout.class);
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCompletedTaskFragment = Utils.findRequiredViewAsType(source, R.id.tv_completed_task_fragment, "field 'tvCompletedTaskFragment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_completed_task_fragment, "field 'llCompletedTaskFragment' and method 'onViewClicked'");
        target.llCompletedTaskFragment = Utils.castView(view, R.id.ll_completed_task_fragment, "field 'llCompletedTaskFragment'", LinearLayout.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, the two placeholder layouts and the refresh layout are bound without any
        // listener, so nothing here reacts to touches on them.
        target.xrvTaskFragment = Utils.findRequiredViewAsType(source, R.id.xrv_task_fragment, "field 'xrvTaskFragment'", XRecyclerView.class);
        target.llNoTaskTaskFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_task_task_fragment, "field 'llNoTaskTaskFragment'", LinearLayout.class);
        target.llNoNetwprkTaskFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_netwprk_task_fragment, "field 'llNoNetwprkTaskFragment'", LinearLayout.class);
        target.srlTaskFragment = Utils.findRequiredViewAsType(source, R.id.srl_task_fragment, "field 'srlTaskFragment'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // A second call throws instead of doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field work, so the check above rejects any later call even
        // while this one is still running.
        this.target = null;

        // Nulling the fragment's view fields stops the fragment instance from holding the view
        // hierarchy after unbinding.
        target.tvYearTaskFragment = null;
        target.ivMessageTaskFragment = null;
        target.tvAllTaskTaskFragment = null;
        target.tvNoOrderTaskFragment = null;
        target.llNoOrderTaskFragment = null;
        target.tvAlreadOrderTaskFragment = null;
        target.llAlreadOrderTaskFragment = null;
        target.tvCheckingTaskFragment = null;
        target.llCheckingTaskFragment = null;
        target.tvCompletedTaskFragment = null;
        target.llCompletedTaskFragment = null;
        target.xrvTaskFragment = null;
        target.llNoTaskTaskFragment = null;
        target.llNoNetwprkTaskFragment = null;
        target.srlTaskFragment = null;

        // Each anonymous listener captures target, so a view that outlives this binder would
        // otherwise keep the fragment reachable through its listener.
        this.view2131231195.setOnClickListener(null);
        this.view2131231195 = null;
        this.view2131230898.setOnClickListener(null);
        this.view2131230898 = null;
        this.view2131231107.setOnClickListener(null);
        this.view2131231107 = null;
        this.view2131230949.setOnClickListener(null);
        this.view2131230949 = null;
        this.view2131230924.setOnClickListener(null);
        this.view2131230924 = null;
        this.view2131230928.setOnClickListener(null);
        this.view2131230928 = null;
        this.view2131230931.setOnClickListener(null);
        this.view2131230931 = null;
    }
}
