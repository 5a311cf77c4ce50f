/*
 * Looks up the task detail screen's views inside a source view and stores each one in a field of
 * the activity. Every lookup is a required one, so a missing view or one of the wrong class fails
 * the constructor at once. The four clickable containers are also kept in this object's own
 * fields, because unbind needs them again to detach their listeners. unbind clears every activity
 * field the constructor set, then removes those listeners, and it may be called only once per
 * binding.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

/**
 * Binds the task detail header and tab views, and routes the four tab containers' clicks to
 * onViewClicked.
 */
public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind's null check on
   * this field is what rejects a second call.
   */
  private TaskDetailsActivity target;

  /**
   * This field and the next three each keep one clickable container. The constructor sets each one
   * beside its matching activity field, and unbind later calls setOnClickListener(null) on each of
   * them.
   */
  private View view2131230945;

  private View view2131230937;

  private View view2131230929;

  private View view2131230947;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable container. The view is found untyped first, so the same reference
    // can be cast into the activity field, remembered for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws when the view is absent or not of the given class. The quoted
    // text only names the field in that error message.
    target.tvCompanyNameTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_company_name_task_details_activity, "field 'tvCompanyNameTaskDetailsActivity'", TextView.class);
    target.tvMoneyTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_money_task_details_activity, "field 'tvMoneyTaskDetailsActivity'", TextView.class);
    target.tvTimeTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_time_task_details_activity, "field 'tvTimeTaskDetailsActivity'", TextView.class);
    target.tvNumberTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_number_task_details_activity, "field 'tvNumberTaskDetailsActivity'", TextView.class);
    target.flTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.fl_task_details_activity, "field 'flTaskDetailsActivity'", FrameLayout.class);
    // The listener here and on the other three containers is a debouncer: a tap that arrives
    // before the main looper has run again is dropped. Each listener passes the tapped view on, so
    // onViewClicked can tell the four containers apart.
    view = Utils.findRequiredView(source, R.id.ll_task_details_task_details_activity, "field 'llTaskDetailsTaskDetailsActivity' and method 'onViewClicked'");
    target.llTaskDetailsTaskDetailsActivity = Utils.castView(view, R.id.ll_task_details_task_details_activity, "field 'llTaskDetailsTaskDetailsActivity'", LinearLayout.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskDetailsTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_task_details_task_details_activity, "field 'tvTaskDetailsTaskDetailsActivity'", TextView.class);
    // Plain views are bound with findRequiredView and no cast, since no particular subclass is
    // needed.
    target.viewTaskDetailsTaskDetailsActivity = Utils.findRequiredView(source, R.id.view_task_details_task_details_activity, "field 'viewTaskDetailsTaskDetailsActivity'");
    target.tvStartWorkTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_start_work_task_details_activity, "field 'tvStartWorkTaskDetailsActivity'", TextView.class);
    target.viewStartWorkTaskDetailsActivity = Utils.findRequiredView(source, R.id.view_start_work_task_details_activity, "field 'viewStartWorkTaskDetailsActivity'");
    target.tvFinishWorkTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_finish_work_task_details_activity, "field 'tvFinishWorkTaskDetailsActivity'", TextView.class);
    target.viewFinishWorkTaskDetailsActivity = Utils.findRequiredView(source, R.id.view_finish_work_task_details_activity, "field 'viewFinishWorkTaskDetailsActivity'");
    target.tvCheckingSettlementTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_checking_settlement_task_details_activity, "field 'tvCheckingSettlementTaskDetailsActivity'", TextView.class);
    target.viewCheckingSettlementTaskDetailsActivity = Utils.findRequiredView(source, R.id.view_checking_settlement_task_details_activity, "field 'viewCheckingSettlementTaskDetailsActivity'");
    view = Utils.findRequiredView(source, R.id.ll_start_work_task_details_activity, "field 'llStartWorkTaskDetailsActivity' and method 'onViewClicked'");
    target.llStartWorkTaskDetailsActivity = Utils.castView(view, R.id.ll_start_work_task_details_activity, "field 'llStartWorkTaskDetailsActivity'", LinearLayout.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish_work_task_details_activity, "field 'llFinishWorkTaskDetailsActivity' and method 'onViewClicked'");
    target.llFinishWorkTaskDetailsActivity = Utils.castView(view, R.id.ll_finish_work_task_details_activity, "field 'llFinishWorkTaskDetailsActivity'", LinearLayout.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checking_settlement_task_details_activity, "field 'llCheckingSettlementTaskDetailsActivity' and method 'onViewClicked'");
    target.llCheckingSettlementTaskDetailsActivity = Utils.castView(view, R.id.ll_checking_settlement_task_details_activity, "field 'llCheckingSettlementTaskDetailsActivity'", LinearLayout.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ll_task_details_activity, "field 'llTaskDetailsActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared. The fields below can still be nulled, while a
    // second unbind finds the field null and throws.
    TaskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, the non-clickable ones included, so the activity
    // holds no bound views afterwards.
    target.tvCompanyNameTaskDetailsActivity = null;
    target.tvMoneyTaskDetailsActivity = null;
    target.tvTimeTaskDetailsActivity = null;
    target.tvNumberTaskDetailsActivity = null;
    target.flTaskDetailsActivity = null;
    target.llTaskDetailsTaskDetailsActivity = null;
    target.tvTaskDetailsTaskDetailsActivity = null;
    target.viewTaskDetailsTaskDetailsActivity = null;
    target.tvStartWorkTaskDetailsActivity = null;
    target.viewStartWorkTaskDetailsActivity = null;
    target.tvFinishWorkTaskDetailsActivity = null;
    target.viewFinishWorkTaskDetailsActivity = null;
    target.tvCheckingSettlementTaskDetailsActivity = null;
    target.viewCheckingSettlementTaskDetailsActivity = null;
    target.llStartWorkTaskDetailsActivity = null;
    target.llFinishWorkTaskDetailsActivity = null;
    target.llCheckingSettlementTaskDetailsActivity = null;
    target.llTaskDetailsActivity = null;

    // Each anonymous listener captured target, so a listener left attached would keep the activity
    // reachable from its view.
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
