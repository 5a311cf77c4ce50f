/*
 * Tests the withdraw screen against the backend, waiting for its network work through a counter
 * that an RxJava schedule hook keeps, rather than polling views. The hook raises the counter when
 * an action is scheduled and lowers it once the action has run. open builds the activity, waits
 * for the counter to reach zero and then drains the main looper so that posted results are shown.
 * Backend state is changed behind the screen's back through EarningsFragmentTest.callElsewhere.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The withdraw job: the card to pay into, picking another, applying, and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyWithdrawActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private ApplyWithdrawActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's calls on RxJava's io scheduler that have not finished yet. */
    private final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countCalls() {
        // Counts at schedule time and wraps the action so the matching decrement runs after it in
        // a finally block, even if it throws.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                pending.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            pending.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    @After
    public void resetHooks() {
        // Removes the hook installed in countCalls, so actions scheduled after this test are no
        // longer counted.
        RxJavaHooks.reset();
    }

    /** Opens the screen and waits until its last-card call was answered and shown. */
    private void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(ApplyWithdrawActivity.class, intent).setup().get();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Zero means every action scheduled so far has run, but what they posted to the
                // main thread is still queued, hence the looper drain below.
                return pending.get() == 0;
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private void commit() {
        BackendRule.click(activity.findViewById(R.id.btn_commit_apply_withdraw_activity));
    }

    @Test
    public void withdrawsBalanceToLastCardAndEarningsReload() throws Exception {
        server.loginSeedUser();
        // A real MainActivity's earnings tab supplies the amount passed to the withdraw screen,
        // and is watched afterwards for its reload.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.ll_earnings_main_activity));
        final TextView assets = (TextView) main.findViewById(R.id.tv_total_assets_earnings_fragment);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 250.00 is the seed user's balance shown as total assets.
                return "250.00".equals(assets.getText().toString());
            }
        });
        BackendRule.click(main.findViewById(R.id.tv_apply_withdraw_earnings_fragment));
        Intent apply = shadowOf(main).getNextStartedActivity();
        // The amount travels as a string extra named money, in the same text as shown.
        assertEquals("250.00", apply.getStringExtra("money"));
        open(apply);
        assertEquals("250.00", text(R.id.tv_money_apply_withdraw_activity));
        assertEquals("中国工商银行", text(R.id.tv_bank_name_apply_withdraw_activity));
        // The card is described by its last four digits.
        assertEquals("尾号3334储蓄卡", text(R.id.tv_bank_number_apply_withdraw_activity));

        commit();
        BackendRule.waitForToast("提现成功");
        assertTrue(activity.isFinishing());
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment reloads by itself after the withdraw: assets drop to 0.00, and
                // total withdrawn rises from 100.00 to 350.00 by the 250.00.
                return "0.00".equals(assets.getText().toString());
            }
        });
        assertEquals("350.00", ((TextView) main.findViewById(R.id.tv_total_withdraw_earnings_fragment)).getText().toString());
    }

    @Test
    public void withoutCardShowsPromptThatOpensCardPicker() throws Exception {
        // A token for another phone number, whose user the test expects to have no card bound.
        AppData.INSTANCE.setLoginToken("seed-token-13900139000");
        open(new Intent().putExtra("money", "0.00"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_binding_bank_apply_withdraw_activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_binding_bank_apply_withdraw_activity).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_commit_apply_withdraw_activity).isEnabled());
        BackendRule.click(activity.findViewById(R.id.tv_no_binding_bank_apply_withdraw_activity));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BankCardActivity.class.getName(), pick.getComponent().getClassName());
        // The prompt opens the card list with status 1.
        assertEquals(1, pick.getIntExtra("status", 0));
    }

    @Test
    public void picksAnotherCardFromTheList() throws Exception {
        server.loginSeedUser();
        // Binds a second card straight through the backend, so the screen still opens on the card
        // ending 3334.
        EarningsFragmentTest.callElsewhere(server, "sjs/user/balance/bindBankCard?xbcNumber=6217001234567890&xbcName="
                + URLEncoder.encode("张三", "UTF-8") + "&xbcMobile=13800138000&xbcIdNumber=110101199003071234&xbcBankName="
                + URLEncoder.encode("中国建设银行", "UTF-8"));
        open(new Intent().putExtra("money", "10"));
        assertEquals("尾号3334储蓄卡", text(R.id.tv_bank_number_apply_withdraw_activity));

        BackendRule.click(activity.findViewById(R.id.ll_binding_bank_apply_withdraw_activity));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The id of the card shown, 1, is passed to the picker.
        assertEquals(1, pick.getIntExtra("bankId", 0));
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, pick).setup().get();
        final RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_bank_card_activity);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BankCardActivityTest.count(list) == 2;
            }
        });
        // Row 0 is the card just bound, and tapping it sets the picker's result, which is then
        // delivered by hand.
        BackendRule.click(BankCardActivityTest.row(list, 0).findViewById(R.id.ll_bank_card_rv));
        shadowOf(activity).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行", text(R.id.tv_bank_name_apply_withdraw_activity));
        assertEquals("尾号7890储蓄卡", text(R.id.tv_bank_number_apply_withdraw_activity));
        assertTrue(activity.findViewById(R.id.btn_commit_apply_withdraw_activity).isEnabled());
    }

    @Test
    public void serverRefusalsAreShownAndScreenStays() throws Exception {
        server.loginSeedUser();
        // 300.00 is more than the 250.00 balance, so the server refuses.
        open(new Intent().putExtra("money", "300.00"));
        commit();
        BackendRule.waitForToast("余额不足");
        assertFalse(activity.isFinishing());

        // Deleting card 1 behind the screen leaves it showing a card the server no longer has, so
        // the next commit is refused with a different message.
        EarningsFragmentTest.callElsewhere(server, "sjs/user/balance/deleteBankCard?xbcId=1");
        commit();
        BackendRule.waitForToast("请选择提现银行卡");
        assertFalse(activity.isFinishing());
    }
}
