/*
 * Robolectric test that starts from MyCompanyActivityTest.open, with SD and XMF listed, and taps
 * the first row. It builds CompanyDetailsActivity from the intent that row started and waits until
 * the company name loads. It then checks that cancelling the unbind dialog does nothing visible,
 * while confirming shows a toast, finishes the screen and makes the list, which is still open,
 * drop SD.
 */
package com.obtenia.taxplan.view.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company details opened from a row of my companies; unbinding after confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsActivityTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsTheCompanyAndUnbindsAfterConfirmation() throws Exception {
        server.loginSeedUser();
        MyCompanyActivity list = MyCompanyActivityTest.open();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.xrv_my_company_activity);
        // Row 0 is SD, because open waits for the exact order SD, XMF.
        BackendRule.click(rows.getChildAt(0).findViewById(R.id.rl_invite_company_list));
        // Robolectric records started intents instead of launching them, so the details screen is
        // built by hand from the intent the row produced.
        Intent intent = shadowOf(list).getNextStartedActivity();
        final CompanyDetailsActivity activity = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The full name appearing marks the end of loading; the fields below are checked
                // only after that.
                return MyCompanyActivityTest.SD.equals(text(activity, R.id.tv_name_company_details_activity));
            }
        });
        assertEquals("速达配送", text(activity, R.id.tv_short_name_company_details_activity));
        assertEquals("赵主管", text(activity, R.id.tv_contact_person_company_details_activity));
        assertEquals("13705710002", text(activity, R.id.tv_contact_phone_company_details_activity));
        assertEquals("浙江省杭州市拱墅区莫干山路1418号", text(activity, R.id.tv_address_company_details_activity));

        View unbind = activity.findViewById(R.id.tv_unbind_company_details_activity);
        BackendRule.click(unbind);
        BackendRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // Null means no toast has been shown in this test, so cancelling produced no message.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        BackendRule.click(unbind);
        BackendRule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        BackendRule.waitForToast("解绑成功");
        assertTrue(activity.isFinishing());
        // The list screen reloads without SD and must end with XMF alone.
        MyCompanyActivityTest.waitForNames(list, MyCompanyActivityTest.XMF);
    }

    private static String text(CompanyDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
