/*
 * Wires MineFragment's views by id. The three display views are stored in fields. The five entry
 * rows are stored, kept in private fields and given debouncing listeners that call onViewClicked
 * with the clicked row. unbind nulls every fragment field and detaches all five listeners, and may
 * run only once.
 */
package com.obtenia.taxplan.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtenia.taxplan.R;

/**
 * Binds the mine tab's views and routes the five entry rows to onViewClicked; BaseFragment binds
 * it against the inflated view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View rlPersonInfoView;

  private View rlMyCompanyView;

  private View rlContractView;

  private View rlSignContractView;

  private View rlSettingView;

  /**
   * Unlike the activity bindings there is no window-based constructor; the caller passes the
   * inflated root as the source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.ivHeadMineFragment = Utils.findRequiredViewAsType(source, R.id.iv_head_mine_fragment, "field 'ivHeadMineFragment'", ImageView.class);
    target.tvNameMineFragment = Utils.findRequiredViewAsType(source, R.id.tv_name_mine_fragment, "field 'tvNameMineFragment'", TextView.class);
    target.tvPhoneMineFragment = Utils.findRequiredViewAsType(source, R.id.tv_phone_mine_fragment, "field 'tvPhoneMineFragment'", TextView.class);
    // Each row is fetched as a plain View, cast for the field, then kept so unbind can reach it
    // after the fragment fields are nulled.
    view = Utils.findRequiredView(source, R.id.rl_person_info_mine_fragment, "field 'rlPersonInfoMineFragment' and method 'onViewClicked'");
    target.rlPersonInfoMineFragment = Utils.castView(view, R.id.rl_person_info_mine_fragment, "field 'rlPersonInfoMineFragment'", RelativeLayout.class);
    rlPersonInfoView = view;
    // Each listener captures the final target and passes the row itself, whose id onViewClicked
    // switches on; debouncing drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_company_mine_fragment, "field 'rlMyCompanyMineFragment' and method 'onViewClicked'");
    target.rlMyCompanyMineFragment = Utils.castView(view, R.id.rl_my_company_mine_fragment, "field 'rlMyCompanyMineFragment'", RelativeLayout.class);
    rlMyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_mine_fragment, "field 'rlContractMineFragment' and method 'onViewClicked'");
    target.rlContractMineFragment = Utils.castView(view, R.id.rl_contract_mine_fragment, "field 'rlContractMineFragment'", RelativeLayout.class);
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_contract_mine_fragment, "field 'rlSignContractMineFragment' and method 'onViewClicked'");
    target.rlSignContractMineFragment = Utils.castView(view, R.id.rl_sign_contract_mine_fragment, "field 'rlSignContractMineFragment'", RelativeLayout.class);
    rlSignContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_mine_fragment, "field 'rlSettingMineFragment' and method 'onViewClicked'");
    target.rlSettingMineFragment = Utils.castView(view, R.id.rl_setting_mine_fragment, "field 'rlSettingMineFragment'", RelativeLayout.class);
    rlSettingView = view;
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
    MineFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadMineFragment = null;
    target.tvNameMineFragment = null;
    target.tvPhoneMineFragment = null;
    target.rlPersonInfoMineFragment = null;
    target.rlMyCompanyMineFragment = null;
    target.rlContractMineFragment = null;
    target.rlSignContractMineFragment = null;
    target.rlSettingMineFragment = null;

    // Detaching each listener releases the anonymous listeners, which capture the fragment.
    rlPersonInfoView.setOnClickListener(null);
    rlPersonInfoView = null;
    rlMyCompanyView.setOnClickListener(null);
    rlMyCompanyView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    rlSignContractView.setOnClickListener(null);
    rlSignContractView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
