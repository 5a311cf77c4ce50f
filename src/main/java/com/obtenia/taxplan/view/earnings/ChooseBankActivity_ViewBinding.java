/*
 * Binds ChooseBankActivity's ListView by id with ButterKnife's Utils and clears it again in
 * unbind. No click handlers are attached here, so item clicks come only from setData.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class ChooseBankActivity_ViewBinding implements Unbinder {
  private ChooseBankActivity target;

  @UiThread
  public ChooseBankActivity_ViewBinding(ChooseBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBankActivity_ViewBinding(ChooseBankActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or is not a ListView, rather than
    // leaving the field null.
    target.lvChooseBankActivity = Utils.findRequiredViewAsType(source, R.id.lv_choose_bank_activity, "field 'lvChooseBankActivity'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBankActivity target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChooseBankActivity = null;
  }
}
