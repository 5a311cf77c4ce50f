/*
 * Binds MyCompanyActivity's code field, link button, list and empty layout by id, and routes
 * clicks on the link button to onViewClicked through a debouncing listener. Only the button gets a
 * listener, so unbind detaches that one and nulls the four fields; a second unbind throws.
 */
package com.obtenia.taxplan.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the company list views and routes the link button's clicks to onViewClicked.
 */
public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  private View tvAddView;

  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.etCodeMyCompanyActivity = Utils.findRequiredViewAsType(source, R.id.et_code_my_company_activity, "field 'etCodeMyCompanyActivity'", EditText.class);
    // The button is fetched as a plain View so it can be cast for the field and also kept in
    // tvAddView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_my_company_activity, "field 'tvAddMyCompanyActivity' and method 'onViewClicked'");
    target.tvAddMyCompanyActivity = Utils.castView(view, R.id.tv_add_my_company_activity, "field 'tvAddMyCompanyActivity'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and empty layout need no listener; like every required lookup, these throw if the
    // id is missing.
    target.xrvMyCompanyActivity = Utils.findRequiredViewAsType(source, R.id.xrv_my_company_activity, "field 'xrvMyCompanyActivity'", XRecyclerView.class);
    target.llNoCompanyMyCompanyActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_company_my_company_activity, "field 'llNoCompanyMyCompanyActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodeMyCompanyActivity = null;
    target.tvAddMyCompanyActivity = null;
    target.xrvMyCompanyActivity = null;
    target.llNoCompanyMyCompanyActivity = null;

    // Detaching the listener releases the anonymous listener, which captures the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
