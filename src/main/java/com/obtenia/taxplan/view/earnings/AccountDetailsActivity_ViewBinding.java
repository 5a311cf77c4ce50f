/*
 * Binds AccountDetailsActivity's list, empty view and no-network view from a root view, by default
 * the window's decor view. Each lookup throws if its id is missing or the view has the wrong type.
 * unbind nulls the three fields and can run only once.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
    private AccountDetailsActivity target;

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
        this.target = target;

        target.xrvAccountDetailsActivity = Utils.findRequiredViewAsType(source, R.id.xrv_account_details_activity, "field 'xrvAccountDetailsActivity'", XRecyclerView.class);
        target.llNoDetailsAccountDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_details_account_details_activity, "field 'llNoDetailsAccountDetailsActivity'", LinearLayout.class);
        target.llNoNetwprkAccountDetailsActivity = Utils.findRequiredViewAsType(source, R.id.ll_no_netwprk_account_details_activity, "field 'llNoNetwprkAccountDetailsActivity'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDetailsActivity target = this.target;
        // A second unbind throws instead of clearing the fields again; target is nulled first so
        // the check holds on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrvAccountDetailsActivity = null;
        target.llNoDetailsAccountDetailsActivity = null;
        target.llNoNetwprkAccountDetailsActivity = null;
    }
}
