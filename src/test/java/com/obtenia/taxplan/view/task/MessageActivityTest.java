/*
 * Drives MessageActivity under Robolectric against the local backend that BackendRule serves.
 * Setup logs the seed user in, builds MainActivity, taps the task tab's message icon and builds
 * MessageActivity from the intent that tap started, so the screen is reached as a user reaches it.
 * Both tests read the list through its adapter, binding rows themselves, and check server state
 * with TaskFragmentTest.post. Setup waits for five rows, so every test starts from a loaded first
 * page.
 */
package com.obtenia.taxplan.view.task;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.view.MainActivity;
import com.obtenia.taxplan.view.task.taskdetail.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (job 2) through MessageActivity, opened from the task tab's message icon, its presenter
 * and model against the backend replacement (seeded user: 5 messages, 2 unread task messages).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private MessageActivity activity;
    private XRecyclerView list;

    @Before
    public void open() throws Exception {
        server.loginSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.iv_message_task_fragment));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the icon really starts MessageActivity before building it, so a wrong target
        // fails here and not later with a confusing view lookup.
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        list = (XRecyclerView) activity.findViewById(R.id.xrv_msg_activity);
        // Five matches the seed user's five messages.
        waitForRows(5);
    }

    private void waitForRows(final int rows) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter reports one item more than the data rows, so five rows show as six
                // items; a null adapter means the first page has not been set yet.
                return list.getAdapter() != null && list.getAdapter().getItemCount() - 1 == rows;
            }
        });
    }

    /** the row whose text contains part, bound as the list binds it */
    private RecyclerView.ViewHolder row(String part) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // A fresh holder is created and bound for each position, so the text checked is what
            // binding produces, whether or not that row is laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView info = (TextView) holder.itemView.findViewById(R.id.tv_info_message_activity);
            if (info.getText().toString().contains(part)) {
                return holder;
            }
        }
        // Reached only when no bound row's info text contains part, which fails the calling test.
        throw new AssertionError("no message with " + part);
    }

    @Test
    public void tappingAnUnreadTaskMessageMarksItReadAndOpensItsTask() throws Exception {
        RecyclerView.ViewHolder holder = row("同城配送");
        // 0 is View.VISIBLE, so the unread dot must show before the tap.
        assertEquals(0, holder.itemView.findViewById(R.id.iv_dot_msg_item).getVisibility());
        BackendRule.click(holder.itemView.findViewById(R.id.ll_message_item));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing taskId extra fail rather than pass by accident.
        assertEquals(2, intent.getIntExtra("taskId", 0));
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The seed has two unread task messages, so a count of 1 means the backend
                // recorded this one as read; waiting lets the mark-read request finish.
                return TaskFragmentTest.post(server, "sjs/message/selectIfRead",
                        "token=" + BackendRule.SEED_TOKEN).contains("\"count\":1");
            }
        });
    }

    @Test
    public void pullRefreshShowsNewMessagesAndLoadMoreEndsWithNoMore() throws Exception {
        // Made directly against the backend, this withdrawal is what the refresh must surface: the
        // test expects six rows afterwards and a row with the withdrawal text.
        TaskFragmentTest.post(server, "sjs/user/balance/withdrawDepositApply",
                "token=" + BackendRule.SEED_TOKEN + "&xwdaXbcId=1&xwdaMoney=10");
        long t = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 1000, 100 ms later, is a 990-pixel drag downward from the
        // top of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1000, 0));
        waitForRows(6);
        row("您申请提现10.00元");

        // Scrolls far past the last row so the list asks for the next page.
        list.scrollBy(0, 10000);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isNoMore is a private field of XRecyclerView, read by reflection; the wait ends
                // once it is true.
                return ReflectionHelpers.<Boolean>getField(list, "isNoMore");
            }
        });
        // Six rows plus the extra item: the load-more request added no rows.
        assertEquals(7, list.getAdapter().getItemCount());
        // Compared with 0 (View.VISIBLE): the empty-list panel must stay hidden while rows are
        // listed.
        assertTrue(activity.findViewById(R.id.ll_no_msg_msg_activity).getVisibility() != 0);
    }
}
