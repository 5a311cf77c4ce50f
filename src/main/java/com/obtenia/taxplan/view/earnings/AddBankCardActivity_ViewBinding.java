/*
 * Connects AddBankCardActivity's annotated view fields to the views in its layout and sends clicks
 * on the bank chooser and the submit button to onViewClicked. The constructor finds each required
 * view under a root view and casts it to the field's type. unbind reverses this by nulling those
 * fields and detaching both click listeners. It may run only once.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.widget.SpaceEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvChooseBankView;

  private View btnAddBankCardView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The window's decor view is used as the search root, so the ids are looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The description string names the field and the
    // method in that error, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_choose_bank_add_bank_card_activity, "field 'tvChooseBankAddBankCardActivity' and method 'onViewClicked'");
    target.tvChooseBankAddBankCardActivity = Utils.castView(view, R.id.tv_choose_bank_add_bank_card_activity, "field 'tvChooseBankAddBankCardActivity'", TextView.class);
    tvChooseBankView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // does not start the bank picker or the submission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankNumberAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.tv_bank_number_add_bank_card_activity, "field 'tvBankNumberAddBankCardActivity'", SpaceEditText.class);
    target.tvBackNameAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.tv_back_name_add_bank_card_activity, "field 'tvBackNameAddBankCardActivity'", TextView.class);
    target.etBankCardNumberAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number_add_bank_card_activity, "field 'etBankCardNumberAddBankCardActivity'", EditText.class);
    target.etBankNameAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.et_bank_name_add_bank_card_activity, "field 'etBankNameAddBankCardActivity'", EditText.class);
    target.etBankIdAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.et_bank_id_add_bank_card_activity, "field 'etBankIdAddBankCardActivity'", EditText.class);
    target.etBankPhoneAddBankCardActivity = Utils.findRequiredViewAsType(source, R.id.et_bank_phone_add_bank_card_activity, "field 'etBankPhoneAddBankCardActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card_activity, "field 'btnAddBankCardActivity' and method 'onViewClicked'");
    target.btnAddBankCardActivity = Utils.castView(view, R.id.btn_add_bank_card_activity, "field 'btnAddBankCardActivity'", Button.class);
    btnAddBankCardView = view;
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
    AddBankCardActivity target = this.target;
    // this.target doubles as the "still bound" marker. A second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseBankAddBankCardActivity = null;
    target.tvBankNumberAddBankCardActivity = null;
    target.tvBackNameAddBankCardActivity = null;
    target.etBankCardNumberAddBankCardActivity = null;
    target.etBankNameAddBankCardActivity = null;
    target.etBankIdAddBankCardActivity = null;
    target.etBankPhoneAddBankCardActivity = null;
    target.btnAddBankCardActivity = null;

    // Removing the listeners stops these views from holding a path back to the activity after
    // unbinding.
    tvChooseBankView.setOnClickListener(null);
    tvChooseBankView = null;
    btnAddBankCardView.setOnClickListener(null);
    btnAddBankCardView = null;
  }
}
