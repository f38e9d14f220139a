/*
 * Drives the production template screens against the test server while logged in as admin. The
 * list screen is checked against the server's workflow records. The form screen gets a time from
 * its dialog and an uploaded file before it is submitted. Each screen is started from an empty
 * Intent after the login values are in shared preferences.
 */
package com.activity.submodule.produce_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.json.PickersTest;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Production templates (reachable by Intent): the template list and the template form. */
public class PmTemplateTest extends AppTestBase {
    /**
     * Runs before each test so every screen finds a server token, a user id and a real name in
     * shared preferences.
     */
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    private <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent());
    }

    @Test
    public void templateListShowsTheProductionWorkflowsTheAppMayStart() {
        // Counts the workflow records the list should show: category 生产经营, effective, and allowed
        // for issue from the app. String.valueOf lets each flag match whether it is stored as a
        // number or as text.
        int templates = 0;
        for (Map<String, Object> w : server.records("customWorkflow")) {
            if ("生产经营".equals(w.get("category")) && "1".equals(String.valueOf(w.get("isEffective")))
                    && "1".equals(String.valueOf(w.get("allowIssueApp")))) templates++;
        }
        assertTrue(templates > 0);
        // A copy that is never reassigned, because the lambda below may only capture an
        // effectively final value.
        int shown = templates;
        PmTemplateListActivity list = start(PmTemplateListActivity.class);
        assertEquals("模板列表", text(list, R.id.show_title));
        assertEquals(View.GONE, list.findViewById(R.id.rl_search).getVisibility());
        View rv = list.findViewById(R.id.mm_recyclerview);
        // Waits until the number of rows that carry a tv_function2 action equals that count.
        waitFor(() -> Rows.texts(rv, R.id.tv_function2).size() == shown);

        Rows.row(rv, "查看详情").findViewById(R.id.tv_function2).performClick();
        assertEquals(MarketmanagePrebidreviewDetailsActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void templateFormTakesATimeAndAnAnnex() throws Exception {
        // Creates the file under Documents first, so the document chooser can offer it.
        PickersTest.file("Documents/检修方案.txt");
        PmFaqiTemplateActivity form = start(PmFaqiTemplateActivity.class);
        assertEquals("发起模板", text(form, R.id.show_title));
        form.findViewById(R.id.tv_timeTemplate).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the format of the accepted time is checked, from a four-digit year through seconds,
        // not its value.
        waitFor(() -> text(form, R.id.tv_timeTemplate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        PickersTest.chooseDocument(form, "上传附件", "检修方案.txt");
        View annexes = form.findViewById(R.id.rv_fujian);
        waitFor(() -> Rows.row(annexes, "检修方案.txt") != null);

        // with a time and an annex the form passes its checks ("时间不能为空", "附件不能为空"): no message
        int toasts = ShadowToast.shownToastCount();
        // The count is taken before the tap, so any toast raised by submitting would change it.
        PickersTest.tap(form, "提交");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
