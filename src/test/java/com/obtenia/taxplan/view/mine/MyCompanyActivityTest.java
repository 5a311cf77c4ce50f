/*
 * Robolectric tests and helpers for the my-companies screen; CompanyDetailsActivityTest reuses
 * open, names and waitForNames. names forces a layout and reads the name view of each row; open
 * builds the screen and waits for the seeded SD and XMF in that order. link types a code, taps add
 * and waits for the expected toast. The tests check that a good code reloads the list with the new
 * company first, and that refused codes leave the list as it was.
 */
package com.obtenia.taxplan.view.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obtenia.taxplan.BackendRule;
import com.obtenia.taxplan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * My companies: the linked companies from the server, linking one by its code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCompanyActivityTest {
    /**
     * Company names on the seeded backend: SD and XMF start linked to the seeded user, and YX does
     * not.
     */
    static final String SD = "杭州速达配送服务有限公司";
    static final String XMF = "杭州小蜜蜂家政服务有限公司";
    static final String YX = "杭州优选超市有限公司";

    @Rule
    public BackendRule server = new BackendRule();

    /** The names in the list's rows, top to bottom. */
    static List<String> names(MyCompanyActivity activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.xrv_my_company_activity);
        // Rows exist only after measure and layout, so a 480x2000 exact layout is forced before
        // the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        // A hidden list yields an empty result, whatever children it still holds.
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name_invite_company_list);
                // Children without a name view are skipped, so only company rows count.
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    static MyCompanyActivity open() throws Exception {
        final MyCompanyActivity activity = Robolectric.buildActivity(MyCompanyActivity.class).setup().get();
        waitForNames(activity, SD, XMF);
        return activity;
    }

    static void waitForNames(final MyCompanyActivity activity, final String... expected) throws Exception {
        BackendRule.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // List.equals depends on order, so the wait also requires the rows in the expected
                // order.
                return names(activity).equals(Arrays.asList(expected));
            }
        });
    }

    private static void link(MyCompanyActivity activity, String code, final String toast) throws Exception {
        // Clears the last toast so that waitForToast cannot match a message left by an earlier
        // link call in the same test.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_code_my_company_activity)).setText(code);
        BackendRule.click(activity.findViewById(R.id.tv_add_my_company_activity));
        BackendRule.waitForToast(toast);
    }

    @Test
    public void linkingACompanyReloadsTheList() throws Exception {
        server.loginSeedUser();
        MyCompanyActivity activity = open();
        // A code padded with spaces and in lower case still links YX, which then appears at the
        // top.
        link(activity, " yx003 ", "关联成功");
        waitForNames(activity, YX, SD, XMF);
    }

    @Test
    public void refusedLinksLeaveTheListAlone() throws Exception {
        server.loginSeedUser();
        MyCompanyActivity activity = open();
        // Blank input, an unknown code and an already linked code each give their own refusal
        // toast.
        link(activity, "  ", "请输入公司编码");
        link(activity, "NOPE", "公司不存在");
        link(activity, "SD002", "已关联该公司");
        // After all three refusals, the list holds just the two seeded companies.
        assertEquals(Arrays.asList(SD, XMF), names(activity));
    }
}
