/*
 * Walks the add-card flow across activities by hand. Robolectric only records started intents, so
 * each next screen is built from the recorded intent and its result is fed back with
 * receiveResult. chooseBank opens ChooseBankActivity from the bank line, waits for the server's
 * bank list, clicks a row and delivers the picker's result to AddBankCardActivity. A
 * BankCardActivity opened first is kept alive, so its list reaching two rows shows that it
 * reloaded after the bind by itself.
 */
package com.obtenia.taxplan.view.earnings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a card: the bank from the server's list, the four fields, binding, and the card list
 * reloading.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private AddBankCardActivity activity;

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private Button bind() {
        return (Button) activity.findViewById(R.id.btn_add_bank_card_activity);
    }

    /** Taps the bank line, picks the bank at the position in ChooseBankActivity and returns its result. */
    private void chooseBank(int position) throws Exception {
        BackendRule.click(activity.findViewById(R.id.tv_choose_bank_add_bank_card_activity));
        // The picker is started for a result, so its intent comes from the for-result record,
        // which is also what receiveResult matches against.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseBankActivity.class.getName(), started.getComponent().getClassName());
        final ChooseBankActivity choose = Robolectric.buildActivity(ChooseBankActivity.class, started).setup().get();
        final ListView banks = (ListView) choose.findViewById(R.id.lv_choose_bank_activity);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banks.getAdapter() != null;
            }
        });
        // Seven is the number of banks the backend returns for the picker.
        assertEquals(7, banks.getAdapter().getCount());
        // No row view is passed, and the position doubles as the row id.
        banks.performItemClick(null, position, position);
        assertTrue(choose.isFinishing());
        // Delivers the picker's result to the add screen as if it had returned, which is how the
        // chosen bank name reaches the bank line.
        shadowOf(activity).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    private void fill(String number, String name, String id, String phone) {
        field(R.id.et_bank_card_number_add_bank_card_activity).setText(number);
        field(R.id.et_bank_name_add_bank_card_activity).setText(name);
        field(R.id.et_bank_id_add_bank_card_activity).setText(id);
        field(R.id.et_bank_phone_add_bank_card_activity).setText(phone);
    }

    @Test
    public void bindsChosenBankCardAndCardListReloads() throws Exception {
        server.loginSeedUser();
        // Opened with status 0, whereas the withdraw screen's picker passes 1.
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, new Intent().putExtra("status", 0)).setup().get();
        final RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_bank_card_activity);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The seed user starts with one bound card.
                return BankCardActivityTest.count(list) == 1;
            }
        });
        BackendRule.click(cards.findViewById(R.id.ll_add_bank_card_bank_card_activity));
        // The add screen is built from the exact intent the card list started.
        Intent add = shadowOf(cards).getNextStartedActivity();
        activity = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();

        // The bank at position 1 is the one then shown as 中国建设银行.
        chooseBank(1);
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.tv_choose_bank_add_bank_card_activity)).getText().toString());
        fill("6217001234567890", "张三", "110101199003071234", "13800138000");
        assertTrue(bind().isEnabled());
        BackendRule.click(bind());
        // The still-open card list reaching two rows shows it reloaded after the bind without
        // being rebuilt.
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BankCardActivityTest.count(list) == 2;
            }
        });
        assertTrue(activity.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The newly added card is expected first in the list.
        View added = BankCardActivityTest.row(list, 0);
        assertEquals("中国建设银行", ((TextView) added.findViewById(R.id.tv_name_bank_card_rv)).getText().toString());
        // Only the last four digits of the 16-digit number are shown, after the masked groups.
        assertEquals("**** **** **** **** 7890", ((TextView) added.findViewById(R.id.tv_bank_card_number_bank_card_rv)).getText().toString());
    }

    @Test
    public void bindEnablesOnlyWithBankAndAllFourFields() throws Exception {
        server.loginSeedUser();
        activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // The button starts disabled, and four filled fields do not enable it while no bank is
        // chosen.
        assertFalse(bind().isEnabled());
        fill("6217001234567890", "张三", "110101199003071234", "13800138000");
        assertFalse(bind().isEnabled());

        chooseBank(0);
        assertTrue(bind().isEnabled());
        int[] ids = {R.id.et_bank_card_number_add_bank_card_activity, R.id.et_bank_name_add_bank_card_activity,
                R.id.et_bank_id_add_bank_card_activity, R.id.et_bank_phone_add_bank_card_activity};
        for (int id : ids) {
            String text = field(id).getText().toString();
            // Spaces count as empty: each field in turn is blanked, which must disable the button,
            // and restoring its text must enable it again.
            field(id).setText("  ");
            assertFalse(bind().isEnabled());
            field(id).setText(text);
            assertTrue(bind().isEnabled());
        }
    }
}
