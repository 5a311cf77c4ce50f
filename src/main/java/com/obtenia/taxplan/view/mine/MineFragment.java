/*
 * Runs the mine tab: initView publishes the fragment in the static handle, shows the loading
 * dialog and asks the presenter for the profile by login token, and saveData then draws the
 * circular avatar, name and phone and keeps the entity. The person info, company and settings rows
 * open activities. The contract row asks the presenter by token, and the sign contract row by a
 * form built from the stored profile; both ways end in setUrl, which hands a non-empty address to
 * an ACTION_VIEW intent. One lazily built loading dialog that cannot be cancelled is shown before
 * each request and closed only by hideLoading.
 */
package com.obtenia.taxplan.view.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.contract.MineFragmentContract;
import com.obtenia.taxplan.entity.ContractUrlEntity;
import com.obtenia.taxplan.entity.MineEntity;
import com.obtenia.taxplan.presenter.MineFragmentPresenter;
import com.obtenia.taxplan.utils.ToastUtils;
import com.obtenia.taxplan.widget.GlideCircleTransUtils;
import com.obtenia.taxplan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：我的页面（头像、昵称、手机号，个人信息、我的公司、合同、设置入口）
 */
public class MineFragment extends BaseFragment implements MineFragmentContract.MineFragmentView {

    /**
     * Static handle set in initView so PersonInfoActivity can refresh the live fragment after a
     * save.
     */
    public static MineFragment mineFragment;

    @BindView(R.id.iv_head_mine_fragment)
    ImageView ivHeadMineFragment; //用户头像
    @BindView(R.id.tv_name_mine_fragment)
    TextView tvNameMineFragment; //用户昵称
    @BindView(R.id.tv_phone_mine_fragment)
    TextView tvPhoneMineFragment; //用户手机号
    @BindView(R.id.rl_person_info_mine_fragment)
    RelativeLayout rlPersonInfoMineFragment; //个人信息
    @BindView(R.id.rl_my_company_mine_fragment)
    RelativeLayout rlMyCompanyMineFragment; //我的公司
    @BindView(R.id.rl_contract_mine_fragment)
    RelativeLayout rlContractMineFragment; //我的合同
    @BindView(R.id.rl_sign_contract_mine_fragment)
    RelativeLayout rlSignContractMineFragment; //签署合同
    @BindView(R.id.rl_setting_mine_fragment)
    RelativeLayout rlSettingMineFragment; //设置

    /**
     * Created in initView; refreshData and both contract rows call it, so they depend on initView
     * having run.
     */
    private MineFragmentPresenter mineFragmentPresenter;
    /**
     * The last profile loaded; the contract form request is built from it.
     */
    private MineEntity mineEntity;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        mineFragment = this;
        mineFragmentPresenter = new MineFragmentPresenter(this);
        showLoading();
        mineFragmentPresenter.getMineInfo(AppData.INSTANCE.getLoginToken());
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Sends the same profile request initView makes, with the current login token.
        showLoading();
        mineFragmentPresenter.getMineInfo(AppData.INSTANCE.getLoginToken());
    }

    /**
     * 显示获取到的个人信息
     */
    public void saveData(MineEntity mineEntity) {
        // The entity is stored before the null check, so a null result also clears the profile,
        // and the sign contract row then answers with the still-loading message.
        this.mineEntity = mineEntity;
        if (mineEntity == null) return;

        // A non-empty avatar address loads with the default head as error fallback; an empty one
        // loads the default directly. Both apply the circle transform, so the avatar has the same
        // shape either way.
        if (!TextUtils.isEmpty(mineEntity.getHeadImg())) {
            Glide.with(mActivity)
                    .load(mineEntity.getHeadImg())
                    .error(R.mipmap.head)
                    .transform(new GlideCircleTransUtils(mActivity))
                    .into(ivHeadMineFragment);
        } else {
            Glide.with(mActivity)
                    .load(R.mipmap.head)
                    .transform(new GlideCircleTransUtils(mActivity))
                    .into(ivHeadMineFragment);
        }
        // An empty name shows 未设置; the phone is set as given.
        tvNameMineFragment.setText(TextUtils.isEmpty(mineEntity.getUserName()) ? "未设置" : mineEntity.getUserName());
        tvPhoneMineFragment.setText(mineEntity.getUserPhone());
    }

    /**
     * 合同地址（按token获取）
     */
    public void setUrl(String url) {
        // Both overloads end in openUrl, so they share its empty check and toast.
        openUrl(url);
    }

    /**
     * 合同地址（表单获取）
     */
    public void setUrl(ContractUrlEntity contractUrlEntity) {
        // A null entity does nothing, with no toast; an entity whose address is empty reaches
        // openUrl and gets the 暂无合同 toast.
        if (contractUrlEntity == null) return;
        openUrl(contractUrlEntity.getUrl());
    }

    /**
     * Opens the address in whatever app handles web addresses; there is no web view screen.
     */
    private void openUrl(String url) {
        // A null or empty address only shows the toast; no activity is started.
        if (TextUtils.isEmpty(url)) {
            showMsg("暂无合同");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @OnClick({R.id.rl_person_info_mine_fragment, R.id.rl_my_company_mine_fragment, R.id.rl_contract_mine_fragment,
            R.id.rl_sign_contract_mine_fragment, R.id.rl_setting_mine_fragment})
    public void onViewClicked(View view) {
        // Rows are told apart by view id, since the binding routes all five to this method.
        switch (view.getId()) {
            case R.id.rl_person_info_mine_fragment: //个人信息
                startActivity(new Intent(mActivity, PersonInfoActivity.class));
                break;
            case R.id.rl_my_company_mine_fragment: //我的公司
                startActivity(new Intent(mActivity, MyCompanyActivity.class));
                break;
            case R.id.rl_contract_mine_fragment: //我的合同
                showLoading();
                // This path needs only the token; the profile is not consulted.
                mineFragmentPresenter.getContractUrl(AppData.INSTANCE.getLoginToken());
                break;
            case R.id.rl_sign_contract_mine_fragment: //签署合同
                // The form request names the signer by the loaded profile's name, phone and id
                // number.
                if (mineEntity == null) {
                    showMsg("个人信息加载中，请稍后再试");
                    return;
                }
                // TextUtils.isEmpty also covers null, so a missing field is sent as an empty
                // string rather than null.
                Map<String, Object> map = new HashMap<>();
                map.put("token", AppData.INSTANCE.getLoginToken());
                map.put("userName", TextUtils.isEmpty(mineEntity.getUserName()) ? "" : mineEntity.getUserName());
                map.put("userPhone", TextUtils.isEmpty(mineEntity.getUserPhone()) ? "" : mineEntity.getUserPhone());
                map.put("idNumber", TextUtils.isEmpty(mineEntity.getIdNumber()) ? "" : mineEntity.getIdNumber());
                showLoading();
                mineFragmentPresenter.postGetContractUrl(map);
                break;
            case R.id.rl_setting_mine_fragment: //设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
        }
    }

    @Override
    public void showLoading() {
        // Built once and reused; it cannot be cancelled, so only hideLoading dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mActivity)
                    .setMessage("加载中...")
                    .setCancelOutside(false)
                    .setCancelable(false)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The isShowing check lets this run safely when no dialog is up.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToastS(mActivity, msg);
    }
}
