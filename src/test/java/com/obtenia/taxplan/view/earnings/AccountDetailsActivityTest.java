/*
 * Opens AccountDetailsActivity against the backend and waits on its XRecyclerView's own
 * isLoadingData and isNoMore fields, read by reflection, because pages arrive asynchronously. Rows
 * are counted from the adapter less one item. A row's text is read after forcing measure and
 * layout at 320 by 413 pixels so that the row's view exists. Load-more is triggered with upward
 * drags and refresh with downward drags once at the top, both done by EarningsFragmentTest.drag.
 */
package com.obtenia.taxplan.view.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account details job: the paged list of incomes and withdrawals.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private AccountDetailsActivity activity;
    private XRecyclerView list;

    private void open() throws Exception {
        activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        list = (XRecyclerView) activity.findViewById(R.id.xrv_account_details_activity);
        // -1 is the count while no adapter is set, so this waits for the first page to be shown.
        waitForRows(-1);
    }

    private int rows() {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The adapter reports one item beyond the data rows, so one is subtracted, and -1 stands
        // for no adapter yet.
        return adapter == null ? -1 : adapter.getItemCount() - 1;
    }

    private void waitForRows(final int notCount) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done only once the count differs from notCount and no page is still loading, so
                // a half-finished load is never read.
                return rows() != notCount && !flag("isLoadingData");
            }
        });
    }

    private String rowText(int position, int id) {
        list.scrollToPosition(position);
        // Robolectric lays nothing out on its own, so an exact measure and layout after the scroll
        // puts the target row in place for findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(413, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 413);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** The list stand-in's own state: a page is loading, or the end was reached. */
    private boolean flag(String name) {
        return (Boolean) ReflectionHelpers.getField(list, name);
    }

    /** Swipes up until the list has asked for the next page (at most 20 swipes). */
    private void scrollToEnd() throws Exception {
        int before = rows();
        // Stops early once the row count changes, a load starts, or the list reports no more
        // pages.
        for (int i = 0; i < 20 && rows() == before && !flag("isLoadingData") && !flag("isNoMore"); i++) {
            // Dragging from y 400 up to y 10 moves the content toward the end.
            EarningsFragmentTest.drag(list, 400, 10);
        }
    }

    @Test
    public void showsIncomesAndWithdrawalsNewestFirst() throws Exception {
        server.loginSeedUser();
        open();
        // The seed user's data gives three rows, with an income at row 0 and a withdrawal at row
        // 1.
        assertEquals(3, rows());
        assertEquals("收入", rowText(0, R.id.tv_type_earnings_details_list));
        assertEquals("+150.00", rowText(0, R.id.tv_money_earnings_details_list));
        assertEquals("提现", rowText(1, R.id.tv_type_earnings_details_list));
        assertEquals("已提现", rowText(1, R.id.tv_status_earnings_details_list));
        assertEquals("-100.00", rowText(1, R.id.tv_money_earnings_details_list));
    }

    @Test
    public void loadMoreAppendsEmptyPageEndsRefreshStartsOver() throws Exception {
        server.loginSeedUser();
        // Twenty more withdrawals plus the seed's three rows make 23, more than the 20 shown on
        // the first page.
        for (int i = 0; i < 20; i++) {
            EarningsFragmentTest.withdrawElsewhere(server, "1");
        }
        open();
        assertEquals(20, rows());
        scrollToEnd();
        // Waits for the count to leave 20, since the second page brings the last 3 rows.
        waitForRows(20);
        assertEquals(23, rows());
        assertFalse(flag("isNoMore"));
        scrollToEnd();
        // The next request returns an empty page, so the count stays 23. The wait therefore keys
        // only on the loading flag, after which isNoMore is set.
        waitForRows(-1);
        assertEquals(23, rows());
        assertTrue(flag("isNoMore"));

        // Drags down until the list is at its top, at most 20 times, and then once more to pull a
        // refresh.
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
            EarningsFragmentTest.drag(list, 10, 400);
        }
        EarningsFragmentTest.drag(list, 10, 400);
        // A refresh reloads only the first page, so 23 rows fall back to 20 and the end flag is
        // reset.
        waitForRows(23);
        assertEquals(20, rows());
        assertFalse(flag("isNoMore"));
    }
}
