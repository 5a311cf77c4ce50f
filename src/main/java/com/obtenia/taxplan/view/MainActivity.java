/*
 * Hosts three bottom tabs over one container, fl_main_activity, and switches between their
 * fragments. initView starts the location service when there is one and opens the task tab. Each
 * tab click goes through addFragment, which looks the fragment up by its tag, adds it on first use
 * and afterwards only shows it while hiding the one in currentFragment, so a tab's fragment stays
 * alive between switches. The same click recolours the three icons and labels so that only the
 * chosen tab is blue. changeFragment is a separate route: it replaces the container's content with
 * a new fragment chosen by index 0 to 2 and tracks that index in currentShowFragment, which
 * addFragment neither reads nor writes.
 */
package com.obtenia.taxplan.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.App;
import com.obtenia.taxplan.base.BaseActivity;
import com.obtenia.taxplan.base.BaseFragment;
import com.obtenia.taxplan.view.earnings.EarningsFragment;
import com.obtenia.taxplan.view.mine.MineFragment;
import com.obtenia.taxplan.view.task.TaskFragment;

public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_task_main_activity)
    ImageView ivTaskMainActivity;
    @BindView(R.id.tv_task_main_activity)
    TextView tvTaskMainActivity;
    @BindView(R.id.ll_task_main_activity)
    LinearLayout llTaskMainActivity;
    @BindView(R.id.iv_earnings_main_activity)
    ImageView ivEarningsMainActivity;
    @BindView(R.id.tv_earnings_main_activity)
    TextView tvEarningsMainActivity;
    @BindView(R.id.ll_earnings_main_activity)
    LinearLayout llEarningsMainActivity;
    @BindView(R.id.iv_mine_main_activity)
    ImageView ivMineMainActivity;
    @BindView(R.id.tv_mine_main_activity)
    TextView tvMineMainActivity;
    @BindView(R.id.ll_mine_main_activity)
    LinearLayout llMineMainActivity;

    /**
     * Reassigned on every call to addFragment or changeFragment, and each transaction is begun and
     * committed inside one call, so fm and ft carry no state between calls.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Starts at -1 so that the first changeFragment call with 0, 1 or 2 always goes ahead;
     * addFragment never updates it.
     */
    private int currentShowFragment = -1;//当前显示的Fragment
    /**
     * Holds the fragment that addFragment found or built for the requested tag; the cast means any
     * fragment kept under these tags must extend BaseFragment.
     */
    private BaseFragment fragment;
    /**
     * Fragment last shown through addFragment and the one hidden on the next switch; null before
     * the first add.
     */
    private Fragment currentFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        // The location listener is registered and started only when the service exists; onDestroy
        // stops the same service.
        if (App.getInstance().mLocalLocationService != null) {
            App.getInstance().mLocalLocationService.registerListener(App.getInstance().getBDLocationListener());
            App.getInstance().mLocalLocationService.start();
        }
        // On a fresh activity no fragment carries the "task" tag yet, so it is created and added
        // with nothing to hide.
        addFragment("task");
        // These six calls repeat the task case of onViewClicked; change both together so the first
        // screen matches a task-tab click.
        ivTaskMainActivity.setBackground(getResources().getDrawable(R.mipmap.task_choose));
        tvTaskMainActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
        ivEarningsMainActivity.setBackground(getResources().getDrawable(R.mipmap.earnings));
        tvEarningsMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
        ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.mine));
        tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));


    }


    @OnClick({R.id.ll_task_main_activity, R.id.ll_earnings_main_activity, R.id.ll_mine_main_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case passes addFragment one of the exact tags it tests for ("task", "earning",
            // "mine"), then sets the chosen tab's icon and blue label and greys out the other two.
            case R.id.ll_task_main_activity:
                addFragment("task");
                ivTaskMainActivity.setBackground(getResources().getDrawable(R.mipmap.task_choose));
                tvTaskMainActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                ivEarningsMainActivity.setBackground(getResources().getDrawable(R.mipmap.earnings));
                tvEarningsMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.mine));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
                break;
            case R.id.ll_earnings_main_activity:
                addFragment("earning");
                ivTaskMainActivity.setBackground(getResources().getDrawable(R.mipmap.task));
                tvTaskMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
                ivEarningsMainActivity.setBackground(getResources().getDrawable(R.mipmap.earnings_choose));
                tvEarningsMainActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.mine));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));

                break;
            case R.id.ll_mine_main_activity:
                addFragment("mine");
                ivTaskMainActivity.setBackground(getResources().getDrawable(R.mipmap.task));
                tvTaskMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
                ivEarningsMainActivity.setBackground(getResources().getDrawable(R.mipmap.earnings));
                tvEarningsMainActivity.setTextColor(getResources().getColor(R.color.color_gray_BFC2CC));
                ivMineMainActivity.setBackground(getResources().getDrawable(R.mipmap.mine_choose));
                tvMineMainActivity.setTextColor(getResources().getColor(R.color.color_blue_0081FF));
                break;
        }
    }

    //点击切换Fragment
    public void changeFragment(int index) {
        // Selecting the index already shown returns before any transaction is begun.
        if (index == currentShowFragment) {
            return;
        }
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        switch (index) {
            case 0:
                currentShowFragment = 0;
                // replace removes every fragment in the container, including those added by
                // addFragment, and a new instance is built each time, so this route keeps no tab
                // state.
                ft.replace(R.id.fl_main_activity, new TaskFragment());
                break;
            case 1:
                currentShowFragment = 1;
                ft.replace(R.id.fl_main_activity, new EarningsFragment());
                break;
            case 2:
                currentShowFragment = 2;
                ft.replace(R.id.fl_main_activity, new MineFragment());
                break;
        }
        ft.commit();
    }

    /**
     * 添加fragment
     *
     * @param tag
     */
    private void addFragment(String tag) {
        fm = getSupportFragmentManager();
        // The FragmentManager keeps tagged fragments across activity recreation, so this lookup
        // finds a restored fragment instead of adding a second copy.
        fragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            ft = fm.beginTransaction();
            if (tag.equals("task")) {
                fragment = new TaskFragment();
            } else if (tag.equals("earning")) {
                fragment = new EarningsFragment();
            } else if (tag.equals("mine"))
                fragment = new MineFragment();
            // On the very first add nothing has been shown yet, so there is nothing to hide.
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // The tag given here is the key that later findFragmentByTag calls use to find this
            // fragment again.
            ft.add(R.id.fl_main_activity, fragment, tag);
            ft.commit();
            currentFragment = fragment;
        } else {
            ft = fm.beginTransaction();
            // If the tag's fragment is already current, the begun transaction is never committed
            // and nothing changes, so a repeated tap on the same tab has no effect.
            if (currentFragment != fragment) {
                ft.show(fragment);
                // null after the activity is recreated: the fragments come back, the field does not
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                currentFragment = fragment;
                ft.commit();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to app.exitBy2Click with this activity instead of the default finish.
        app.exitBy2Click(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same null check as in initView, so stop is only reached for the service that initView
        // could have started.
        if (App.getInstance().mLocalLocationService != null) {
            App.getInstance().mLocalLocationService.stop();
        }
    }
}
