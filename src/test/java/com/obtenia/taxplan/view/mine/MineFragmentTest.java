/*
 * Robolectric test that opens MainActivity as the seeded user, switches to the mine tab and waits
 * until the profile name from the server appears. It then taps each entry row and checks which
 * activity class each one starts. Last, it taps both contract rows and waits for each to start a
 * view intent on the signed contract's backend address.
 */
package com.obtenia.taxplan.view.mine;

import android.content.Intent;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab inside MainActivity: profile from the server, its entries and both contract forms.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsProfileAndOpensEntriesAndContract() throws Exception {
        server.loginSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.ll_mine_main_activity));
        final TextView name = (TextView) main.findViewById(R.id.tv_name_mine_fragment);
        // The name appearing marks the end of the profile load; the phone is asserted only after
        // it.
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三".equals(name.getText().toString());
            }
        });
        assertEquals("13800138000", ((TextView) main.findViewById(R.id.tv_phone_mine_fragment)).getText().toString());

        final ShadowActivity shadow = shadowOf(main);
        // Clears the intents recorded during setup, so each getNextStartedActivity below returns
        // the one its own click started.
        shadow.clearNextStartedActivities();
        BackendRule.click(main.findViewById(R.id.rl_person_info_mine_fragment));
        assertEquals(PersonInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        BackendRule.click(main.findViewById(R.id.rl_my_company_mine_fragment));
        assertEquals(MyCompanyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        BackendRule.click(main.findViewById(R.id.rl_setting_mine_fragment));
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // the seeded user signed 30 days ago: both forms answer the address of the signed contract
        String contract = server.backend.baseUrl() + "contract/1";
        // Both rows are handled alike: after each click the test polls, because the intent is
        // started only later and not during the click.
        for (int id : new int[]{R.id.rl_contract_mine_fragment, R.id.rl_sign_contract_mine_fragment}) {
            BackendRule.click(main.findViewById(id));
            // A one-element array lets the anonymous Callable hand back the intent it took, since
            // captured locals must be final.
            final Intent[] opened = new Intent[1];
            BackendRule.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    opened[0] = shadow.getNextStartedActivity();
                    return opened[0] != null;
                }
            });
            // Each row must open the contract address with ACTION_VIEW.
            assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
            assertEquals(contract, opened[0].getDataString());
        }
    }
}
