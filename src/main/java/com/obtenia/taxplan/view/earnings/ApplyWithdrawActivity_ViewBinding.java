/*
 * Connects ApplyWithdrawActivity's annotated view fields to its layout and sends clicks on three
 * views to onViewClicked: the no-card prompt, the card row and the commit button. The constructor
 * finds and casts each required view under a root view, keeping the clickable ones so their
 * listeners can be removed later. unbind nulls every bound field and detaches the three listeners,
 * and may be called only once.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawActivity target;

  /**
   * The clickable views are held here because unbind needs them after the activity's fields have
   * been set to null.
   */
  private View tvNoBindingBankView;

  private View llBindingBankView;

  private View btnCommitView;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Lookups start from the decor view, so any view in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(final ApplyWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The missing-view error message names both the field and onViewClicked, since this view is
    // bound to both.
    view = Utils.findRequiredView(source, R.id.tv_no_binding_bank_apply_withdraw_activity, "field 'tvNoBindingBankApplyWithdrawActivity' and method 'onViewClicked'");
    target.tvNoBindingBankApplyWithdrawActivity = Utils.castView(view, R.id.tv_no_binding_bank_apply_withdraw_activity, "field 'tvNoBindingBankApplyWithdrawActivity'", TextView.class);
    tvNoBindingBankView = view;
    // The debouncing listener ignores taps in quick succession, so one double tap does not open
    // the card picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBankIconApplyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon_apply_withdraw_activity, "field 'ivBankIconApplyWithdrawActivity'", ImageView.class);
    target.tvBankNameApplyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_apply_withdraw_activity, "field 'tvBankNameApplyWithdrawActivity'", TextView.class);
    target.tvBankNumberApplyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.tv_bank_number_apply_withdraw_activity, "field 'tvBankNumberApplyWithdrawActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_binding_bank_apply_withdraw_activity, "field 'llBindingBankApplyWithdrawActivity' and method 'onViewClicked'");
    target.llBindingBankApplyWithdrawActivity = Utils.castView(view, R.id.ll_binding_bank_apply_withdraw_activity, "field 'llBindingBankApplyWithdrawActivity'", LinearLayout.class);
    llBindingBankView = view;
    // The card row gets the same handler as the prompt. onViewClicked opens the card picker for
    // either one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyApplyWithdrawActivity = Utils.findRequiredViewAsType(source, R.id.tv_money_apply_withdraw_activity, "field 'tvMoneyApplyWithdrawActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_apply_withdraw_activity, "field 'btnCommitApplyWithdrawActivity' and method 'onViewClicked'");
    target.btnCommitApplyWithdrawActivity = Utils.castView(view, R.id.btn_commit_apply_withdraw_activity, "field 'btnCommitApplyWithdrawActivity'", Button.class);
    btnCommitView = view;
    // Debouncing here also stops a quick double tap from sending two withdrawal requests.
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
    ApplyWithdrawActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoBindingBankApplyWithdrawActivity = null;
    target.ivBankIconApplyWithdrawActivity = null;
    target.tvBankNameApplyWithdrawActivity = null;
    target.tvBankNumberApplyWithdrawActivity = null;
    target.llBindingBankApplyWithdrawActivity = null;
    target.tvMoneyApplyWithdrawActivity = null;
    target.btnCommitApplyWithdrawActivity = null;

    // Each stored view loses its listener before the reference is dropped, so no view keeps
    // calling into the unbound activity.
    tvNoBindingBankView.setOnClickListener(null);
    tvNoBindingBankView = null;
    llBindingBankView.setOnClickListener(null);
    llBindingBankView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
