/*
 * Binds BankCardActivity's views by id with ButterKnife. The constructor finds the RecyclerView
 * and the add-card layout, stores the layout and routes its clicks to onViewClicked. unbind clears
 * these links again.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the activity's fields
   * are nulled.
   */
  private View view2131230919;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.rvBankCardActivity = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_activity, "field 'rvBankCardActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_bank_card_bank_card_activity, "field 'llAddBankCardBankCardActivity' and method 'onViewClicked'");
    target.llAddBankCardBankCardActivity = Utils.castView(view, R.id.ll_add_bank_card_bank_card_activity, "field 'llAddBankCardBankCardActivity'", LinearLayout.class);
    view2131230919 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts AddBankCardActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBankCardActivity = null;
    target.llAddBankCardBankCardActivity = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;
  }
}
