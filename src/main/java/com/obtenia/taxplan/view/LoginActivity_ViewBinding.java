/*
 * Binds LoginActivity's views by id into its fields and sends clicks on the code button and the
 * login view to onViewClicked. The constructor without a view uses the window's decor view as the
 * search root. Each lookup throws if its view is missing or of the wrong type, naming the quoted
 * field in the message. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.obtenia.taxplan.view;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the click listener from the code button; view2131231145 does the
   * same for the login view.
   */
  private View view2131230792;

  private View view2131231145;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneLoginActivity = Utils.findRequiredViewAsType(source, R.id.et_phone_login_activity, "field 'etPhoneLoginActivity'", EditText.class);
    target.etVerificationLoginActivity = Utils.findRequiredViewAsType(source, R.id.et_verification_login_activity, "field 'etVerificationLoginActivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verification_login_activity, "field 'btnGetVerificationLoginActivity' and method 'onViewClicked'");
    target.btnGetVerificationLoginActivity = Utils.castView(view, R.id.btn_get_verification_login_activity, "field 'btnGetVerificationLoginActivity'", Button.class);
    view2131230792 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity, "field 'tvLoginActivity' and method 'onViewClicked'");
    target.tvLoginActivity = Utils.castView(view, R.id.tv_login_activity, "field 'tvLoginActivity'", TextView.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgreementLoginActivity = Utils.findRequiredViewAsType(source, R.id.tv_agreement_login_activity, "field 'tvAgreementLoginActivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails the check above.
    this.target = null;

    target.etPhoneLoginActivity = null;
    target.etVerificationLoginActivity = null;
    target.btnGetVerificationLoginActivity = null;
    target.tvLoginActivity = null;
    target.tvAgreementLoginActivity = null;

    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
  }
}
