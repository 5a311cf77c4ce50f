/*
 * Tests TaskDetailsActivity and its three tab fragments (start work, finish work, check and
 * settlement) under Robolectric against the BackendRule backend. Setup logs in, gives a location
 * fix, starts the app's location service and idles the main looper so the fix reaches the app
 * before any screen opens. Each test opens one seeded task on a tab through open, waits for a
 * panel or toast, then checks views; photo tests drive the grid by binding holders themselves and
 * feed camera and picker results back through the activity's shadow. The seeded step of each task
 * decides which panel every tab shows, which the last test checks case by case.
 */
package com.obtenia.taxplan.view.task.taskdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.App;
import com.obtenia.taxplan.entity.TaskDetailEntity;
import com.obtenia.taxplan.utils.JsonUtils;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task details (job 3), start work (4), finish work (5) and check and settlement (6) through
 * TaskDetailsActivity and its tab fragments against the backend replacement, whose seeded user has
 * task 1 at step 0, 3 at 1, 4 at 2, 5 at 3, 6 at 4 and 7 at 5.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsActivityTest {
    /**
     * The address the tests expect wherever the app shows a clock-in or finish location once the
     * location fix from setUp has been delivered.
     */
    private static final String PLACE = "北京市北京市东城区东长安街";

    @Rule
    public BackendRule server = new BackendRule();

    private TaskDetailsActivity activity;

    @Before
    public void setUp() {
        server.loginSeedUser();
        BackendRule.giveLocationFix();
        App.getInstance().mLocalLocationService.start();
        // Runs work queued on the main thread, so the location result is handled before a test
        // builds its activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A tab of 0 leaves the activity on the tab it opens with; any other id is clicked to switch
     * tabs.
     */
    private void open(int taskId, int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class).putExtra("taskId", taskId);
        activity = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        if (tab != 0) {
            BackendRule.click(activity.findViewById(tab));
        }
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void waitVisible(final int id) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view may not exist yet while the tab's fragment is being attached, hence the
                // null check before reading visibility.
                return view(id) != null && view(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** once the tab's reply is shown (its loading dialog closed), only panel shown of panels is visible */
    private void shows(int shown, int... panels) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog is taken as the tab's loading dialog; its closing marks that
                // the reply has been applied to the panels.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        for (int panel : panels) {
            // The resource entry name is the assertion message, so a failure names the panel whose
            // visibility was wrong.
            assertEquals(activity.getResources().getResourceEntryName(panel), panel == shown, view(panel).getVisibility() == View.VISIBLE);
        }
    }

    private static View latestPopup() {
        // Returns the most recently added window, which is the popup just shown.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return windows.get(windows.size() - 1);
    }

    /** taps the photo grid's item at position (a photo, or the add slot past the photos) */
    private void tapPhoto(int position, int id) {
        RecyclerView grid = (RecyclerView) view(R.id.rv_submit_finish_work_fragment);
        // Always creates a holder of view type 0 and binds it at position, then clicks the child
        // id inside it.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        BackendRule.click(holder.itemView.findViewById(id));
    }

    private static String image(String name) throws Exception {
        // The file holds only a short text, not real image data; the tests use only its path and
        // the grid count.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates missing folders so the FileOutputStream does not fail on a fresh storage
        // directory.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(("picture " + name).getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    /** picks paths in the picker started from the add slot's popup */
    private Intent pickFromGallery(ArrayList<String> paths) {
        // The add slot is the grid's last item, so the tap targets getItemCount() - 1.
        tapPhoto(((RecyclerView) view(R.id.rv_submit_finish_work_fragment)).getAdapter().getItemCount() - 1, R.id.iv_photo);
        BackendRule.click(latestPopup().findViewById(R.id.tv_gallery_pop));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the picker with RESULT_OK and the chosen paths under the select_result key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Returned so tests can read the extras the fragment gave the picker, such as
        // max_select_count.
        return picker.intent;
    }

    private int photos() {
        // The grid count includes the add slot while fewer than three photos are held: the tests
        // see 0 photos as 1, 1 as 2, 2 as 3 and 3 as 3.
        return ((RecyclerView) view(R.id.rv_submit_finish_work_fragment)).getAdapter().getItemCount();
    }

    @Test
    public void detailsHeaderThenAcceptShowsAcceptedAndRefreshesTaskList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.ll_no_order_task_fragment));
        final RecyclerView taskList = (RecyclerView) main.findViewById(R.id.xrv_task_fragment);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The not-yet-ordered filter lists two rows, shown as three items.
                return taskList.getAdapter() != null && taskList.getAdapter().getItemCount() == 3;
            }
        });

        // Only the two data rows are bound; the one whose code text is RW0001 has its button
        // clicked.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = taskList.getAdapter().createViewHolder(taskList, 0);
            taskList.getAdapter().bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.tv_task_encodeing_task_list)).getText().equals("RW0001")) {
                BackendRule.click(row.itemView.findViewById(R.id.iv_btn_task_list));
            }
        }
        // The intent started by that button is used to build the details screen, so the taskId
        // comes from the list row.
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        waitVisible(R.id.tv_accept_task_details_fragment);
        assertEquals("RW0001", text(R.id.tv_titlebar_center));
        assertEquals("小蜜蜂家政", text(R.id.tv_company_name_task_details_activity));
        assertEquals("按单计费(50.00/单)", text(R.id.tv_money_task_details_activity));
        // The header repeats the detail fragment's expiry date after its label, so the two views
        // must agree.
        assertEquals("任务有效期：" + text(R.id.tv_expire_date_task_details_fragment), text(R.id.tv_time_task_details_activity));
        assertEquals("招聘人数：5人", text(R.id.tv_number_task_details_activity));
        assertEquals("家电清洗", text(R.id.tv_job_name_task_details_fragment));
        assertEquals("浙江省杭州市西湖区文三路90号", text(R.id.tv_location_task_details_fragment));

        BackendRule.click(view(R.id.tv_accept_task_details_fragment));
        // Waits for the success toast before checking the panels, which switch only after the
        // accept reply.
        BackendRule.waitForToast("任务接受成功");
        assertEquals(View.VISIBLE, view(R.id.tv_accepted_task_details_fragment).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_accept_task_details_fragment).getVisibility());
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list on MainActivity refreshes after the accept and drops to one row, shown
                // as two items.
                return taskList.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void clockInRecordsPlaceAndTime() throws Exception {
        // Task 3 is at step 1 in the seed: accepted but not clocked in.
        open(3, R.id.ll_start_work_task_details_activity);
        waitVisible(R.id.ll_no_clock_in_start_work_fragment);
        BaiduMap map = ((MapView) view(R.id.map_start_work_fragment)).getMap();
        // The map centre and the marker come from the location fix given in setUp.
        assertEquals(39.9, map.getTarget().latitude, 1e-6);
        assertEquals(116.4, map.getMarkers().get(0).getPosition().longitude, 1e-6);

        View clockIn = view(R.id.iv_clock_in_start_work_fragment);
        // The clock-in button must be clickable before the tap, as the task's start day has come.
        assertTrue(clockIn.isClickable());
        BackendRule.click(clockIn);
        BackendRule.waitForToast("打卡成功");
        waitVisible(R.id.rl_clock_in_start_work_fragment);
        assertEquals(View.GONE, view(R.id.ll_no_clock_in_start_work_fragment).getVisibility());
        assertEquals(PLACE, text(R.id.tv_clock_in_address_start_work_fragment));
        // Only the date part is compared with today, in the yyyy-MM-dd form, so the time of day
        // does not matter.
        assertTrue(text(R.id.tv_clock_in_time_start_work_fragment).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void clockInIsOfferedOnlyFromTheStartDay() throws Exception {
        // getTimeCompareSize gives 1 when the first date is later than the second, 2 when they are
        // equal, 3 when it is earlier, and 0 when a date cannot be parsed.
        assertEquals(1, StartWorkFragment.getTimeCompareSize("2019-05-06", "2019-05-05"));
        assertEquals(2, StartWorkFragment.getTimeCompareSize("2019-05-06", "2019-05-06"));
        assertEquals(3, StartWorkFragment.getTimeCompareSize("2019-05-06", "2019-05-07"));
        assertEquals(0, StartWorkFragment.getTimeCompareSize("2019-05-06", "later"));

        open(3, R.id.ll_start_work_task_details_activity);
        waitVisible(R.id.ll_no_clock_in_start_work_fragment);
        StartWorkFragment fragment = (StartWorkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_task_details_activity);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Start dates tried in turn: far in the future, later today, a past date with no time
        // part, and unparseable text.
        String[] starts = {"2999-01-01 08:00:00", today + " 23:00:00", "2000-01-01", "soon"};
        boolean[] offered = {false, true, true, false};
        for (int i = 0; i < starts.length; i++) {
            // The JSON carries only the start date and step 1, so the offer depends on the date
            // alone.
            fragment.setData(JsonUtils.json2Object("{\"jobTask\":{\"xjtJobStartDate\":\"" + starts[i]
                    + "\"},\"jobTaskAccept\":{\"xjtaStep\":1}}", TaskDetailEntity.class));
            // Today at 23:00 is still offered, so the comparison is by day, not time; the
            // unparseable date gives 0 and is not offered.
            assertEquals(starts[i], offered[i], view(R.id.iv_clock_in_start_work_fragment).isClickable());
            // When clock-in is offered the start-time row is INVISIBLE, keeping its space;
            // otherwise it is VISIBLE.
            assertEquals(starts[i], offered[i] ? View.INVISIBLE : View.VISIBLE, view(R.id.ll_clock_in_time_start_work_fragment).getVisibility());
        }
    }

    @Test
    public void finishWorkUploadsPhotosAndShowsTheSubmittedRecord() throws Exception {
        // Task 4 is at step 2 in the seed: clocked in, finish not yet submitted.
        open(4, R.id.ll_finish_work_task_details_activity);
        waitVisible(R.id.rl_submit_finish_work_fragment);
        assertEquals(PLACE, text(R.id.tv_address_finish_work_fragment));
        BackendRule.click(view(R.id.tv_submit_finish_work_fragment));
        // Read at once with no wait: with no photo the fragment refuses the submit with a toast
        // and no request.
        assertEquals("请上传工作结束图片", ShadowToast.getTextOfLatestToast());

        // With no photos, position 0 is the add slot, whose popup offers camera and gallery.
        tapPhoto(0, R.id.iv_photo);
        BackendRule.click(latestPopup().findViewById(R.id.tv_camera_pop));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        image("photo1.jpg");
        // The camera result carries no data; the file named photo1.jpg is written under external
        // storage before the result is delivered, and the grid then shows one photo.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // One photo plus the add slot.
        assertEquals(2, photos());
        pickFromGallery(new ArrayList<>(Collections.singletonList(image("picked.jpg"))));
        // Two photos plus the add slot.
        assertEquals(3, photos());

        ((EditText) view(R.id.et_finish_work_fragment)).setText("窗户擦完了");
        BackendRule.click(view(R.id.tv_submit_finish_work_fragment));
        BackendRule.waitForToast("提交成功");
        waitVisible(R.id.ll_show_finish_work_fragment);
        assertEquals(View.GONE, view(R.id.rl_submit_finish_work_fragment).getVisibility());
        assertEquals("窗户擦完了", text(R.id.tv_work_remark_finish_work_fragment));
        assertEquals(PLACE, text(R.id.tv_clock_in_address_finish_work_fragment));
        // The submitted record lists both photos and has no add slot.
        assertEquals(2, ((RecyclerView) view(R.id.rv_show_photo_finish_work_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void atMostThreePhotosAndDeletedOnesFreeTheirPlace() throws Exception {
        open(4, R.id.ll_finish_work_task_details_activity);
        waitVisible(R.id.rl_submit_finish_work_fragment);
        Intent picker = pickFromGallery(new ArrayList<>(java.util.Arrays.asList(image("a.jpg"), image("b.jpg"), image("c.jpg"))));
        // With no photos held the picker may return all three.
        assertEquals(3, picker.getIntExtra("max_select_count", 0));
        // Three photos fill the grid and the add slot is gone, so the count stays 3.
        assertEquals(3, photos());

        tapPhoto(2, R.id.iv_photo);
        // Tapping position 2 with three photos held gives the limit toast.
        assertEquals("最大上传图片为3张", ShadowToast.getTextOfLatestToast());
        // A result with request code 0 and no data, sent straight to the fragment, must not add a
        // photo to a full grid.
        activity.getSupportFragmentManager().findFragmentById(R.id.fl_task_details_activity).onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(3, photos());

        tapPhoto(1, R.id.iv_detele);
        // Deleting one photo brings the add slot back: two photos plus the slot still count 3.
        assertEquals(3, photos());
        picker = pickFromGallery(new ArrayList<>(Collections.singletonList(image("d.jpg"))));
        // The picker limit is what is left: 3 - 2 = 1.
        assertEquals(1, picker.getIntExtra("max_select_count", 0));
        // Three photos again and no add slot.
        assertEquals(3, photos());
    }

    @Test
    public void reviewResultRemarkAndSettlement() throws Exception {
        // Task 6 is at step 4 in the seed, which has a check result and settlement.
        open(6, R.id.ll_checking_settlement_task_details_activity);
        waitVisible(R.id.ll_finish_check_settlement_fragment);
        assertEquals("审核通过", text(R.id.tv_checking_result_check_settlement_fragment));
        assertEquals("完成质量很好", text(R.id.tv_checking_remark_checking_result));
        assertEquals("已结算", text(R.id.tv_pay_close_checking_result));
        assertEquals("已完成", text(R.id.tv_work_finish_check_settlement_fragment));
        // The start time must be filled, though its value is not checked.
        assertFalse(text(R.id.tv_start_work_time_check_settlement_fragment).isEmpty());
    }

    @Test
    public void eachTabShowsThePanelOfTheTaskStep() throws Exception {
        // These tasks are at steps 0, 1, 2, 3 and 5 in the seed; every array below is indexed
        // alongside them.
        int[] tasks = {1, 3, 4, 5, 7};
        int[] start = {R.id.ll_no_receive_task_atart_work_fragment, R.id.ll_no_clock_in_start_work_fragment,
                R.id.rl_clock_in_start_work_fragment, R.id.rl_clock_in_start_work_fragment, R.id.rl_clock_in_start_work_fragment};
        int[] finish = {R.id.ll_no_finish_work_fragment, R.id.ll_no_finish_work_fragment, R.id.rl_submit_finish_work_fragment,
                R.id.ll_show_finish_work_fragment, R.id.ll_show_finish_work_fragment};
        int[] check = {R.id.ll_no_check_settlement_fragment, R.id.ll_no_check_settlement_fragment,
                R.id.ll_no_check_settlement_fragment, R.id.ll_finish_check_settlement_fragment, R.id.ll_finish_check_settlement_fragment};
        // Result, remark and payment texts joined by spaces, or null where no result is asserted;
        // for example task 7 gives a failed check with its remark, not yet settled.
        String[] result = {null, null, null, "等待审核 无 暂未结算", "审核失败 照片不清晰，审核未通过 暂未结算"};
        for (int i = 0; i < tasks.length; i++) {
            // Each task is reopened on the start tab, then the finish and check tabs are clicked
            // in turn, so every tab loads from the same task.
            open(tasks[i], R.id.ll_start_work_task_details_activity);
            shows(start[i], R.id.ll_no_receive_task_atart_work_fragment, R.id.ll_no_clock_in_start_work_fragment,
                    R.id.rl_clock_in_start_work_fragment);
            BackendRule.click(view(R.id.ll_finish_work_task_details_activity));
            shows(finish[i], R.id.ll_no_finish_work_fragment, R.id.rl_submit_finish_work_fragment, R.id.ll_show_finish_work_fragment);
            BackendRule.click(view(R.id.ll_checking_settlement_task_details_activity));
            shows(check[i], R.id.ll_no_check_settlement_fragment, R.id.ll_finish_check_settlement_fragment);
            if (result[i] != null) {
                assertEquals(result[i], text(R.id.tv_checking_result_check_settlement_fragment) + " "
                        + text(R.id.tv_checking_remark_checking_result) + " " + text(R.id.tv_pay_close_checking_result));
            }
        }
    }
}
