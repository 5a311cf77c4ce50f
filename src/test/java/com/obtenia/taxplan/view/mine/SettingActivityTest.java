/*
 * Robolectric tests for the settings screen. The first writes a 3072-byte file under the app
 * cache's images folder, checks the size label, then taps clear and checks the label, the toast
 * and that the file is deleted. The second builds MainActivity as well, then checks that
 * cancelling log out keeps the token, while confirming opens the login screen, finishes both
 * screens and empties the stored token and phone.
 */
package com.obtenia.taxplan.view.mine;

import android.content.DialogInterface;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;
import com.obtenia.taxplan.config.AppData;
import com.obtenia.taxplan.view.LoginActivity;
import com.obtenia.taxplan.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the cache size and clearing it; logging out after confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsAndClearsTheCache() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"));
        // 3072 bytes / 1024 = 3, which the label shows as "3KB".
        out.write(new byte[3072]);
        out.close();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) activity.findViewById(R.id.tv_clear_catch_setting_activity);
        assertEquals("3KB", size.getText().toString());

        BackendRule.click(activity.findViewById(R.id.rl_clear_catch_setting_activity));
        // After clearing, the label reads "0K", with a different suffix from the non-empty form.
        assertEquals("0K", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "a.jpg").exists());
    }

    @Test
    public void logOutAfterConfirmationOpensLoginAndClosesTheScreens() {
        server.loginSeedUser();
        // Built so that the test can check that log out finishes MainActivity as well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        BackendRule.click(activity.findViewById(R.id.tv_exit_login_setting_activity));
        // Cancelling keeps the screen open and leaves the seed token unchanged.
        BackendRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        assertEquals(BackendRule.SEED_TOKEN, AppData.INSTANCE.getLoginToken());

        BackendRule.click(activity.findViewById(R.id.tv_exit_login_setting_activity));
        // Confirming starts LoginActivity, finishes both screens and clears the token and phone to
        // "".
        BackendRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", AppData.INSTANCE.getLoginToken());
        assertEquals("", AppData.INSTANCE.getUserPhone());
    }
}
