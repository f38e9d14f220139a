/*
 * Robolectric tests, on a tall screen so every form row is laid out, of two marketing screens the
 * test starts directly: the contract negotiation report form with its list, and the placeholder
 * development page. The form test fills every field and attaches a document through PickersTest.
 * It submits once to hit the manage-department check, then checks the stored server record field
 * by field and the row the list shows for it. The development page test checks the title and that
 * the page's one button starts a new copy of the page and closes the current one.
 */
package com.activity.submodule.market_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.activity.submodule.market_manage.contractmanage.negotiateReport.MarketmanageContractTalkFaqiActivity;
import com.activity.submodule.market_manage.contractmanage.negotiateReport.MarketmanageContractTalkListActivity;
import com.json.PickersTest;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Marketing screens that nothing in the app starts: the contract negotiation report form and the "in development" page. */
@Config(qualifiers = "h2000dp")
public class ContractTalkFaqiTest extends AppTestBase {
    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
    }

    @Test
    public void negotiationChecksItsFieldsIsStoredWithItsAnnexFormAndListed() throws Exception {
        // The document has to be in place under Documents before chooseDocument can pick it by
        // name.
        PickersTest.file("Documents/谈判纪要.txt");
        // The bid id, bid number, project, contract name and review id come in as extras and are
        // stored with the report unchanged.
        Intent intent = new Intent().putExtra("bidId", 8101).putExtra("bidNo", "ZB-2026-081").putExtra("projectName", "滨江泵站改造")
                .putExtra("contractName", "滨江泵站施工合同").putExtra("reviewId", 8102);
        MarketmanageContractTalkFaqiActivity faqi = start(MarketmanageContractTalkFaqiActivity.class, intent);
        assertEquals("合同谈判报告", text(faqi, R.id.show_title));
        assertEquals("滨江泵站施工合同", text(faqi, R.id.tv_contractName));
        type(faqi, R.id.et_talkContent, "工期与付款方式");
        type(faqi, R.id.et_talkResult, "工期九十天，按月付款");
        type(faqi, R.id.et_nameOfPartyA, "滨江水务公司");
        type(faqi, R.id.et_organizationDepartment, "市场部");
        type(faqi, R.id.et_participants, "张伟,王强");
        type(faqi, R.id.et_remarks, "下周签约");
        // Tapping the time opens a date dialog, which is confirmed with its preset date.
        faqi.findViewById(R.id.tv_talkTime).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(faqi, R.id.tv_talkTime).matches("\\d{4}-\\d\\d-\\d\\d"));
        // The date depends on the day the test runs, so it is read back here and expected both in
        // the record and in the list row.
        String date = text(faqi, R.id.tv_talkTime);
        // Tapping the switch sets isSuccess, which is stored as 1 and shown as 是 in the list.
        faqi.findViewById(R.id.s_isSuccess).performClick();

        PickersTest.chooseDocument(faqi, "上传附件", "谈判纪要.txt");
        View annexes = faqi.findViewById(R.id.rv_fujian);
        waitFor(() -> Rows.row(annexes, "谈判纪要.txt") != null);

        // The manage department is left empty, so the first submit has to stop at its check.
        PickersTest.tap(faqi, "提交");
        assertEquals("管理部门不能为空", ShadowToast.getTextOfLatestToast());
        type(faqi, R.id.et_manageDepartment, "经营管理部");
        PickersTest.tap(faqi, "提交");
        // A dialog signals success; the loop below keeps the last record with this contract name.
        waitForDialog("发布成功");
        Map<String, Object> talk = null;
        for (Map<String, Object> t : server.records("marketingContractNegotiate")) if ("滨江泵站施工合同".equals(t.get("contractName"))) talk = t;
        // Each typed text lands in its own field; createrId and createrName come from the stored
        // user id and real name.
        assertEquals(Arrays.asList("8101", "ZB-2026-081", "滨江泵站改造", "8102", "经营管理部", "工期与付款方式", date, "工期九十天，按月付款",
                        "滨江水务公司", "市场部", "张伟,王强", "下周签约", "1", "1", "张伟"),
                Arrays.asList(str(talk.get("bidId")), talk.get("bidNo"), talk.get("projectName"), str(talk.get("reviewId")), talk.get("manageDepartment"),
                        talk.get("negotiateContent"), talk.get("negotiateDate"), talk.get("negotiateResult"), talk.get("oppositeSideName"),
                        talk.get("organizationDepartment"), talk.get("participant"), talk.get("remark"), str(talk.get("isSuccess")),
                        str(talk.get("createrId")), talk.get("createrName")));
        assertTrue(str(talk.get("annex")), str(talk.get("annex")).split(",")[0].endsWith(".txt")); // the uploaded annex's address
        assertEquals(1, str(talk.get("annex")).split(",", -1).length); // no empty entry for the video that was not uploaded
        // The form closes itself after publishing.
        waitFor(faqi::isFinishing);

        MarketmanageContractTalkListActivity list = start(MarketmanageContractTalkListActivity.class, new Intent());
        View rv = list.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(rv, "滨江泵站施工合同") != null);
        View row = Rows.row(rv, "滨江泵站施工合同");
        // The list row shows the project, the bid number, the success flag as 是, the negotiation
        // date and the remark.
        assertEquals(Arrays.asList("滨江泵站改造", "ZB-2026-081", "是", date, "下周签约"), Arrays.asList(text(row, R.id.tv_projectName),
                text(row, R.id.tv_biddingNo), text(row, R.id.tv_isSuccess), text(row, R.id.tv_talkTime), text(row, R.id.tv_remarks)));
    }

    @Test
    public void developmentPageSaysSoAndClosesItself() {
        // The title comes from the pageTitle extra.
        MarketmanageDevelopActivity page = start(MarketmanageDevelopActivity.class, new Intent().putExtra("pageTitle", "投标分析"));
        assertEquals("投标分析", text(page, R.id.show_title));
        assertEquals("功能", text(page, R.id.guanliii));
        // The button starts another copy of this page and finishes the current one.
        page.findViewById(R.id.guanliii).performClick();
        assertEquals(MarketmanageDevelopActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        waitFor(page::isFinishing);
    }
}
