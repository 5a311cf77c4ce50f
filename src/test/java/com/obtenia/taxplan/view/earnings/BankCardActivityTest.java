/*
 * Robolectric tests drive the bank card screen against the BackendRule server, logged in as the
 * seeded user. open builds the activity from an intent, finds its RecyclerView and waits until an
 * adapter is attached. row forces a fixed-size layout so that row views exist before their text is
 * read. The test checks the one seeded card, then checks that cancelling the delete dialog keeps
 * it and that confirming removes it and shows a toast. count and row are package-visible statics,
 * so other tests in this package can reuse them.
 */
package com.obtenia.taxplan.view.earnings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bank card list: managing (delete after confirmation); picking a card is tested through the withdraw screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private BankCardActivity activity;
    private RecyclerView list;

    private void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(BankCardActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.rv_bank_card_activity);
        // count is -1 while no adapter is set, so this waits only for the adapter to appear; the
        // adapter may still hold zero items.
        waitForCards(-1);
    }

    /**
     * -1 stands for "no adapter yet" and stays apart from an empty adapter's 0; waitForCards
     * depends on that difference.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Polls through BackendRule.waitUntil until the item count is any value other than notCount;
     * for example, waitForCards(1) returns once the single card is gone.
     */
    private void waitForCards(final int notCount) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) != notCount;
            }
        });
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates row views only after measure and layout, so both are forced with
        // exact 320x413 sizes; findViewByPosition returns null for a position that is not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(413, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 413);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title_bank_card_activity).findViewById(R.id.tv_titlebar_center)).getText().toString();
    }

    @Test
    public void manageModeListsCardsAndDeletesAfterConfirmation() throws Exception {
        server.loginSeedUser();
        // Status 0 opens the mode whose title and delete control are asserted below.
        open(new Intent().putExtra("status", 0));
        assertEquals("银行卡管理", title());
        assertEquals(1, count(list));
        View card = row(list, 0);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tv_name_bank_card_rv)).getText().toString());
        assertEquals("借记卡", ((TextView) card.findViewById(R.id.tv_bank_card_type_bank_card_rv)).getText().toString());
        assertEquals("**** **** **** **** 3334", ((TextView) card.findViewById(R.id.tv_bank_card_number_bank_card_rv)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_delete_bank_card_rv).getVisibility());

        BackendRule.click(card.findViewById(R.id.rl_delete_bank_card_rv));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除银行卡么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Checked right after the negative button, with no wait, so the card must still be listed.
        assertEquals(1, count(list));

        // The same row view is reused, and the second click opens a new dialog, fetched as the
        // latest one.
        BackendRule.click(card.findViewById(R.id.rl_delete_bank_card_rv));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the count to leave 1, then requires exactly 0.
        waitForCards(1);
        assertEquals(0, count(list));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
