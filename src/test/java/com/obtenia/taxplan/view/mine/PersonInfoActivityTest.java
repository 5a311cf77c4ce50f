/*
 * Robolectric tests for the person info screen. open sets a login token, opens the mine tab first
 * so that a save has a screen to refresh, then builds PersonInfoActivity through a controller that
 * is kept for recreation, and waits for the loaded name. askHead taps the head and one popup
 * option and returns the intent that was started; pickHead feeds a result back for it and waits
 * for the dialog to close; png writes a small image file. profile reads the stored profile
 * straight from the backend, so each test checks what the screen sent rather than what it shows.
 */
package com.obtenia.taxplan.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Person info opened from the mine tab: load, edit, head image upload, save.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    private PersonInfoActivity activity;
    private ActivityController<PersonInfoActivity> controller;

    /** The mine tab first (the save refreshes it), then person info, loaded from the server. */
    private void open(String token, final String name) throws Exception {
        // The token is set before either screen is built, so both load this user.
        AppData.INSTANCE.setLoginToken(token);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.ll_mine_main_activity));
        controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        activity = controller.get();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both the expected name and a closed latest dialog, so loading has ended
                // before the test goes on.
                return name.equals(text(R.id.et_name_person_info_activity)) && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Commit stays disabled until a field is edited.
        assertFalse(activity.findViewById(R.id.btn_commit_person_info_activity).isEnabled());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject profile(String token) throws Exception {
        // Reads the "data" object of the profile response for the given token.
        Reader in = new InputStreamReader(new URL(server.backend.baseUrl() + "sjs/user/info/my?token=" + token).openStream(), "UTF-8");
        try {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        } finally {
            in.close();
        }
    }

    /** Taps the head, then the popup's option; returns what the screen asked to start. */
    private Intent askHead(int option) throws Exception {
        BackendRule.click(activity.findViewById(R.id.ll_head_person_info_activity));
        // The popup is found as the application's latest popup window; option is the id of its
        // camera or gallery entry.
        BackendRule.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option));
        return shadowOf(activity).getNextStartedActivity();
    }

    private void pickHead(int option, Intent data, int resultCode) throws Exception {
        Intent asked = askHead(option);
        // receiveResult pairs the result with the asked intent, so onActivityResult gets this
        // result code and data.
        shadowOf(activity).receiveResult(asked, resultCode, data);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the upload dialog is no longer showing.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A 40x30 bitmap written as PNG; PNG is lossless, so the quality value has no effect on
        // it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private void save(final String toast) throws Exception {
        BackendRule.click(activity.findViewById(R.id.btn_commit_person_info_activity));
        BackendRule.waitForToast(toast);
    }

    @Test
    public void editsUploadsHeadFromCameraAndGallerySavesAndRefreshesMine() throws Exception {
        open(BackendRule.SEED_TOKEN, "张三");
        ((EditText) activity.findViewById(R.id.et_name_person_info_activity)).setText("张三丰");
        assertTrue(activity.findViewById(R.id.btn_commit_person_info_activity).isEnabled());
        // The girl option is later stored as userSex 1.
        BackendRule.click(activity.findViewById(R.id.rb_girl_person_info_activity));

        // the camera writes the photo where the screen asked (photo1.jpg at the storage root)
        png(new File(Environment.getExternalStorageDirectory(), "photo1.jpg"));
        // The camera result carries no data, so the screen must read the file it named itself.
        pickHead(R.id.tv_camera_pop, null, Activity.RESULT_OK);
        // The first upload is stored as upload_1.jpg, and a 200 answer shows that it arrived.
        assertEquals(200, ((HttpURLConnection) new URL(server.backend.baseUrl() + "files/upload_1.jpg").openConnection()).getResponseCode());
        File picked = png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png"));
        // The gallery result carries a file Uri; this second upload becomes upload_2.jpg, and that
        // latest upload is the head that gets saved.
        pickHead(R.id.tv_gallery_pop, new Intent().setData(Uri.fromFile(picked)), Activity.RESULT_OK);

        save("保存成功");
        // A successful save closes the screen.
        assertTrue(activity.isFinishing());
        JsonObject saved = profile(BackendRule.SEED_TOKEN);
        assertEquals("张三丰", saved.get("userName").getAsString());
        assertEquals(1, saved.get("userSex").getAsInt());
        assertEquals(server.backend.baseUrl() + "files/upload_2.jpg", saved.get("headImg").getAsString());
        // The mine tab must show the new name without being reopened.
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三丰".equals(((TextView) main.findViewById(R.id.tv_name_mine_fragment)).getText().toString());
            }
        });
    }

    /** The system may recreate the screen behind the camera: the photo still uploads. */
    @Test
    public void cameraPhotoUploadsAfterTheScreenIsRecreated() throws Exception {
        open(BackendRule.SEED_TOKEN, "张三");
        png(new File(Environment.getExternalStorageDirectory(), "photo1.jpg"));
        Intent asked = askHead(R.id.tv_camera_pop);
        // recreate destroys the screen and returns a new instance, which receives the camera
        // result and must still find the photo file.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Declared to throw because opening the connection can throw.
                return ((HttpURLConnection) new URL(server.backend.baseUrl() + "files/upload_1.jpg").openConnection()).getResponseCode() == 200
                        && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Save sends name, sex, phone and id number as they stand (empty as ""), the head only once there is one. */
    @Test
    public void saveSendsEveryFieldAndKeepsTheScreenWhenRefused() throws Exception {
        // Token of the second seeded user, who has no head image.
        String token = "seed-token-13900139000";
        open(token, "李四");
        ((EditText) activity.findViewById(R.id.et_phone_person_info_activity)).setText("123");
        // A refused phone number keeps the screen open, and the stored phone stays as it was.
        save("请输入正确的手机号");
        assertFalse(activity.isFinishing());
        assertEquals("13900139000", profile(token).get("userPhone").getAsString());

        // no head image yet: none is sent (a cancelled pick changes nothing)
        pickHead(R.id.tv_gallery_pop, null, Activity.RESULT_CANCELED);
        ((EditText) activity.findViewById(R.id.et_phone_person_info_activity)).setText("13900139001");
        ((EditText) activity.findViewById(R.id.et_id_code_person_info_activity)).setText("  ");
        // The boy option is stored as userSex 0.
        BackendRule.click(activity.findViewById(R.id.rb_boy_person_info_activity));
        save("保存成功");
        JsonObject saved = profile(token);
        assertEquals("李四", saved.get("userName").getAsString());
        assertEquals("13900139001", saved.get("userPhone").getAsString());
        assertEquals("", saved.get("idNumber").getAsString());
        assertEquals(0, saved.get("userSex").getAsInt());
        // With no upload made, headImg stays "".
        assertEquals("", saved.get("headImg").getAsString());
    }
}
