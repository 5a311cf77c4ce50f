/*
 * Connects SettingActivity's fields to its layout views and forwards clicks on the cache row and
 * the logout text to onViewClicked. The constructor finds each view by id and checks its type. The
 * two clickable views are held in fields so unbind can later detach their listeners. unbind then
 * clears the activity's fields and refuses a second call.
 */
package com.obtenia.taxplan.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131231002;

  private View view2131231139;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This size label gets no click handling; only the two views below forward taps.
    target.tvClearCatchSettingActivity = Utils.findRequiredViewAsType(source, R.id.tv_clear_catch_setting_activity, "field 'tvClearCatchSettingActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_catch_setting_activity, "field 'rlClearCatchSettingActivity' and method 'onViewClicked'");
    target.rlClearCatchSettingActivity = Utils.castView(view, R.id.rl_clear_catch_setting_activity, "field 'rlClearCatchSettingActivity'", RelativeLayout.class);
    view2131231002 = view;
    // Repeat taps in quick succession are filtered before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login_setting_activity, "field 'tvExitLoginSettingActivity' and method 'onViewClicked'");
    target.tvExitLoginSettingActivity = Utils.castView(view, R.id.tv_exit_login_setting_activity, "field 'tvExitLoginSettingActivity'", TextView.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearCatchSettingActivity = null;
    target.rlClearCatchSettingActivity = null;
    target.tvExitLoginSettingActivity = null;

    // Detaching the listeners releases the anonymous classes that refer to the activity.
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
  }
}
