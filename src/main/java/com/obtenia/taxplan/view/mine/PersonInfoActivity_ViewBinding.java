/*
 * Connects PersonInfoActivity's annotated fields to the views in its layout and routes clicks on
 * the head row and the save button to onViewClicked. The constructor looks up each view by id,
 * casts it to the field's type and assigns it. The two clickable views are also kept in this class
 * so that unbind can remove their listeners. unbind then clears every field and may run only once.
 */
package com.obtenia.taxplan.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View view2131230936;

  private View view2131230791;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no explicit root, the activity's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has a different type. The
    // quoted text names the field in that error.
    target.ivHeadPersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.iv_head_person_info_activity, "field 'ivHeadPersonInfoActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_person_info_activity, "field 'llHeadPersonInfoActivity' and method 'onViewClicked'");
    target.llHeadPersonInfoActivity = Utils.castView(view, R.id.ll_head_person_info_activity, "field 'llHeadPersonInfoActivity'", LinearLayout.class);
    // Kept so unbind can remove the listener from this exact view.
    view2131230936 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNamePersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.et_name_person_info_activity, "field 'etNamePersonInfoActivity'", EditText.class);
    target.rbBoyPersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.rb_boy_person_info_activity, "field 'rbBoyPersonInfoActivity'", RadioButton.class);
    target.rbGirlPersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.rb_girl_person_info_activity, "field 'rbGirlPersonInfoActivity'", RadioButton.class);
    target.rgSexPersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.rg_sex_person_info_activity, "field 'rgSexPersonInfoActivity'", RadioGroup.class);
    target.etPhonePersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.et_phone_person_info_activity, "field 'etPhonePersonInfoActivity'", EditText.class);
    target.etIdCodePersonInfoActivity = Utils.findRequiredViewAsType(source, R.id.et_id_code_person_info_activity, "field 'etIdCodePersonInfoActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_person_info_activity, "field 'btnCommitPersonInfoActivity' and method 'onViewClicked'");
    target.btnCommitPersonInfoActivity = Utils.castView(view, R.id.btn_commit_person_info_activity, "field 'btnCommitPersonInfoActivity'", Button.class);
    view2131230791 = view;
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
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPersonInfoActivity = null;
    target.llHeadPersonInfoActivity = null;
    target.etNamePersonInfoActivity = null;
    target.rbBoyPersonInfoActivity = null;
    target.rbGirlPersonInfoActivity = null;
    target.rgSexPersonInfoActivity = null;
    target.etPhonePersonInfoActivity = null;
    target.etIdCodePersonInfoActivity = null;
    target.btnCommitPersonInfoActivity = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
