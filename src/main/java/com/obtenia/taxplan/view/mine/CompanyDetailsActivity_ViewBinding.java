/*
 * Looks up each annotated view of CompanyDetailsActivity by id, stores it in the activity's
 * fields, and hooks the unbind text to onViewClicked through a debouncing listener. It keeps the
 * target and the clickable view so that unbind can null the fields and detach the listener. unbind
 * may run once; a second call throws.
 */
package com.obtenia.taxplan.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

/**
 * Binds the company detail views and routes the unbind text's clicks to onViewClicked.
 */
public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  private CompanyDetailsActivity target;

  private View tvUnbindView;

  @UiThread
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailsActivity_ViewBinding(final CompanyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or has another type; the
    // quoted text names the field in that error.
    target.ivLogoCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.iv_logo_company_details_activity, "field 'ivLogoCompanyDetailsActivity'", ImageView.class);
    target.tvNameCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_company_details_activity, "field 'tvNameCompanyDetailsActivity'", TextView.class);
    target.tvShortNameCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_short_name_company_details_activity, "field 'tvShortNameCompanyDetailsActivity'", TextView.class);
    target.tvContactPersonCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_company_details_activity, "field 'tvContactPersonCompanyDetailsActivity'", TextView.class);
    target.tvContactPhoneCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_company_details_activity, "field 'tvContactPhoneCompanyDetailsActivity'", TextView.class);
    target.tvAddressCompanyDetailsActivity = Utils.findRequiredViewAsType(source, R.id.tv_address_company_details_activity, "field 'tvAddressCompanyDetailsActivity'", TextView.class);
    // The unbind text is both a field and a click source, so it is fetched once, cast for the
    // field, and kept in tvUnbindView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_unbind_company_details_activity, "field 'tvUnbindCompanyDetailsActivity' and method 'onViewClicked'");
    target.tvUnbindCompanyDetailsActivity = Utils.castView(view, R.id.tv_unbind_company_details_activity, "field 'tvUnbindCompanyDetailsActivity'", TextView.class);
    tvUnbindView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap opens one
    // confirm dialog.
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
    CompanyDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoCompanyDetailsActivity = null;
    target.tvNameCompanyDetailsActivity = null;
    target.tvShortNameCompanyDetailsActivity = null;
    target.tvContactPersonCompanyDetailsActivity = null;
    target.tvContactPhoneCompanyDetailsActivity = null;
    target.tvAddressCompanyDetailsActivity = null;
    target.tvUnbindCompanyDetailsActivity = null;

    // Removing the listener releases the anonymous listener, which captures the activity.
    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
  }
}
