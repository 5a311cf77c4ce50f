/*
 * Wires the four TextView fields of an EarningsDetailsAdapter row holder to views in its inflated
 * row, and nulls them again on unbind. The constructor looks up each id in source and fails at
 * once if a view is missing or is not a TextView. A binding can be cleared only once: unbind drops
 * the stored target, and a second call throws.
 */
package com.obtenia.taxplan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class EarningsDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null means this binding has already been cleared.
   */
  private EarningsDetailsAdapter.MyViewHolder target;

  @UiThread
  public EarningsDetailsAdapter$MyViewHolder_ViewBinding(EarningsDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeEarningsDetailsList = Utils.findRequiredViewAsType(source, R.id.tv_type_earnings_details_list, "field 'tvTypeEarningsDetailsList'", TextView.class);
    target.tvStatusEarningsDetailsList = Utils.findRequiredViewAsType(source, R.id.tv_status_earnings_details_list, "field 'tvStatusEarningsDetailsList'", TextView.class);
    target.tvMoneyEarningsDetailsList = Utils.findRequiredViewAsType(source, R.id.tv_money_earnings_details_list, "field 'tvMoneyEarningsDetailsList'", TextView.class);
    target.tvTimeEarningsDetailsList = Utils.findRequiredViewAsType(source, R.id.tv_time_earnings_details_list, "field 'tvTimeEarningsDetailsList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailsAdapter.MyViewHolder target = this.target;
    // Guards against a double unbind. The target is nulled before the fields are cleared, so a
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeEarningsDetailsList = null;
    target.tvStatusEarningsDetailsList = null;
    target.tvMoneyEarningsDetailsList = null;
    target.tvTimeEarningsDetailsList = null;
  }
}
