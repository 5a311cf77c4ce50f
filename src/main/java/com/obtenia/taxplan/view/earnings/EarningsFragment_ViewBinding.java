/*
 * Looks up every earnings view in the inflated layout, assigns each to the fragment's fields, and
 * hooks three texts to one click handler that tells them apart by the view it is passed. unbind
 * undoes all of this, clearing the fragment's fields and the three listeners so the fragment holds
 * no views once its view is gone. A second unbind throws, which keeps binding and unbinding paired
 * one to one.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

/**
 * Binds the earnings tab's views and routes the bank card, account details and withdraw texts to
 * onViewClicked; BaseFragment binds it against the inflated view.
 */
public class EarningsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EarningsFragment target;

  /**
   * Kept so that unbind can remove the listener from this exact view; the next two fields serve
   * the same purpose.
   */
  private View view2131231100;

  private View view2131231090;

  private View view2131231093;

  @UiThread
  public EarningsFragment_ViewBinding(final EarningsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at bind time rather
    // than later.
    target.tvTotalIncomeEarningsFragment = Utils.findRequiredViewAsType(source, R.id.tv_total_income_earnings_fragment, "field 'tvTotalIncomeEarningsFragment'", TextView.class);
    target.tvTotalAssetsEarningsFragment = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_earnings_fragment, "field 'tvTotalAssetsEarningsFragment'", TextView.class);
    target.tvTotalWithdrawEarningsFragment = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw_earnings_fragment, "field 'tvTotalWithdrawEarningsFragment'", TextView.class);
    // Looked up once as a plain View, so the same object is both stored as a TextView and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_card_earnings_fragment, "field 'tvBankCardEarningsFragment' and method 'onViewClicked'");
    target.tvBankCardEarningsFragment = Utils.castView(view, R.id.tv_bank_card_earnings_fragment, "field 'tvBankCardEarningsFragment'", TextView.class);
    view2131231100 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a fast double tap is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three texts share onViewClicked, which receives the clicked view, so that method has
        // to branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_details_earnings_fragment, "field 'tvAccountDetailsEarningsFragment' and method 'onViewClicked'");
    target.tvAccountDetailsEarningsFragment = Utils.castView(view, R.id.tv_account_details_earnings_fragment, "field 'tvAccountDetailsEarningsFragment'", TextView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_withdraw_earnings_fragment, "field 'tvApplyWithdrawEarningsFragment' and method 'onViewClicked'");
    target.tvApplyWithdrawEarningsFragment = Utils.castView(view, R.id.tv_apply_withdraw_earnings_fragment, "field 'tvApplyWithdrawEarningsFragment'", TextView.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeEarningsFragment = Utils.findRequiredViewAsType(source, R.id.tv_time_earnings_fragment, "field 'tvTimeEarningsFragment'", TextView.class);
    target.rvEarningsFragment = Utils.findRequiredViewAsType(source, R.id.rv_earnings_fragment, "field 'rvEarningsFragment'", RecyclerView.class);
    target.llNoDetailsEarningsFragment = Utils.findRequiredViewAsType(source, R.id.ll_no_details_earnings_fragment, "field 'llNoDetailsEarningsFragment'", LinearLayout.class);
    target.srlEarningsFargment = Utils.findRequiredViewAsType(source, R.id.srl_earnings_fargment, "field 'srlEarningsFargment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsFragment target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalIncomeEarningsFragment = null;
    target.tvTotalAssetsEarningsFragment = null;
    target.tvTotalWithdrawEarningsFragment = null;
    target.tvBankCardEarningsFragment = null;
    target.tvAccountDetailsEarningsFragment = null;
    target.tvApplyWithdrawEarningsFragment = null;
    target.tvTimeEarningsFragment = null;
    target.rvEarningsFragment = null;
    target.llNoDetailsEarningsFragment = null;
    target.srlEarningsFargment = null;

    // The listeners are removed so the views no longer reference the fragment after unbind.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
