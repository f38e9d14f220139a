/*
 * Tests the file-approval to-do list and the user's own file applications, built under Robolectric
 * against the inherited server. fileApplication inserts an application record plus an approval
 * node whose handleId says who must handle it, so a test can seed one row for user 1 and one for
 * user 2 and see that only the first is listed. The two list screens link to each other, and each
 * is asserted to finish when it starts the other. The last test approves a seeded waiting
 * application through the approvals screen, opened with the same extras as the file approval tile.
 */
package com.ixratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.calritor.shiwu_caogaoxiang_list;
import com.quaberel.ApprovalsListTest;
import com.quaberel.gongzuo_shenpi;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** File approvals: the files waiting for the user's approval and the files list of "my applications". */
public class FileApprovalsToDoTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        // User id 1 is the handler of the first node the to-do test seeds.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    /** 王强's application to issue a file (workflow 95), whose approval node waits for the handler. */
    private static void fileApplication(String name, int handleId) {
        // status is stored as the string 0, and customData's systemId 102 is the file that the row
        // later opens.
        Map<String, Object> t = server.insert("userTransactionInstance", rec("caseName", "王强的文件审批", "workflowId", "95", "status", "0",
                "userId", 3, "userName", "王强", "customData", rec("文件名称", name, "类型", "管理制度", "生效时间", "2026-12-20",
                        "制定人", "王强", "systemId", "102")));
        // transactionId takes the id the server put into the returned record, linking the node to
        // it.
        server.insert("userTransactionNode", rec("transactionId", t.get("id"), "nodeId", 2, "nodeName", "文件审批", "superStepId", "1",
                "handleId", handleId, "handleResult", 1));
    }

    private static View row(android.app.Activity screen, String text) {
        // The one-element array lets the lambda keep the row it found, since a lambda cannot
        // assign a local variable.
        View[] hit = new View[1];
        waitFor(() -> (hit[0] = Rows.row(screen.findViewById(R.id.mm_recyclerview), text)) != null);
        return hit[0];
    }

    @Test
    public void toDoListsTheFilesWaitingForMeAndOpensOne() {
        // The nanoTime suffix makes the name unique, so the row found is this run's.
        String name = "安全生产制度" + System.nanoTime();
        fileApplication(name, 1);
        // The second application, waiting for handler 2, must not be listed for user 1.
        fileApplication("李娜审" + name, 2);

        zhidu_dai_sp toDo = Robolectric.buildActivity(zhidu_dai_sp.class).setup().get();
        assertEquals("文件管理", text(toDo, R.id.show_title));
        View file = row(toDo, name);
        assertEquals("管理制度", text(file, R.id.mmtypeee));
        assertEquals("2026-12-20", text(file, R.id.timee));
        assertEquals("王强", text(file, R.id.userName));
        // assertNull runs without waiting, once the first row has already appeared.
        assertNull(Rows.row(toDo.findViewById(R.id.mm_recyclerview), "李娜审" + name));

        file.performClick();
        Intent details = nextStarted(toDo);
        assertEquals(zhidu_details.class.getName(), details.getComponent().getClassName());
        // The row opens the file named by customData's systemId, 102, rather than the application.
        assertEquals("102", details.getStringExtra("id"));
        toDo.findViewById(R.id.guanliii).performClick();
        assertEquals(zhidu_list_home.class.getName(), nextStarted(toDo).getComponent().getClassName());

        // "my applications" takes its place
        Rows.shown(toDo.getWindow().getDecorView(), "我的申请").performClick();
        Intent mine = nextStarted(toDo);
        assertEquals(zhidu_wo_shenqing.class.getName(), mine.getComponent().getClassName());
        // The to-do screen finishes itself when it starts my applications.
        assertTrue(toDo.isFinishing());
    }

    @Test
    public void myApplicationsListTheFilesAndOpenOne() {
        zhidu_wo_shenqing mine = Robolectric.buildActivity(zhidu_wo_shenqing.class).setup().get();
        assertEquals("我的申请", text(mine, R.id.show_title));
        View file = row(mine, "考勤管理制度");
        assertEquals("2026-01-01", text(file, R.id.timee));
        assertEquals("张伟", text(file, R.id.userName));
        file.performClick();
        Intent details = nextStarted(mine);
        assertEquals(zhidu_details.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));

        mine.findViewById(R.id.guanliii).performClick();
        // In this screen guanliii starts the draft list shiwu_caogaoxiang_list.
        assertEquals(shiwu_caogaoxiang_list.class.getName(), nextStarted(mine).getComponent().getClassName());
        Rows.shown(mine.getWindow().getDecorView(), "待审批").performClick();
        assertEquals(zhidu_dai_sp.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void theFileApplicationWaitingForMeIsApprovedFromTheFileApprovalTile() {
        // The first waiting record of workflow 95 is taken from the seed; both fields go through
        // String.valueOf, so a number and a string match alike.
        Map<String, Object> waiting = server.records("userTransactionInstance").stream()
                .filter(t -> "95".equals(String.valueOf(t.get("workflowId"))) && "0".equals(String.valueOf(t.get("status")))).findFirst().get();
        zhidu_dai_sp toDo = Robolectric.buildActivity(zhidu_dai_sp.class).setup().get();
        // the row opens the file that the application asks to approve, and reads that one
        row(toDo, "安全生产管理制度").performClick();
        zhidu_details file = Robolectric.buildActivity(zhidu_details.class, nextStarted(toDo)).setup().get();
        waitFor(() -> "安全生产管理制度".equals(text(file.getWindow().getDecorView(), R.id.title)));
        // The reading record with systemId 103 confirms which file the row opened.
        assertTrue(server.records("systemManagementCheck").stream().anyMatch(c -> "103".equals(str(c.get("systemId")))));

        // the 制度审批 tile's approvals: file approvals only (workflow type 5)
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), gongzuo_shenpi.class).putExtra("from_zhidu", "from_zhidu").putExtra("workflowType", "5");
        // The intent carries the from_zhidu marker and workflowType 5 as a string.
        gongzuo_shenpi approvals = Robolectric.buildActivity(gongzuo_shenpi.class, tile).setup().get();
        row(approvals, String.valueOf(waiting.get("caseName"))).performClick();
        // An application of another workflow must not appear among the listed case names.
        assertFalse(Rows.texts(approvals.findViewById(R.id.mm_recyclerview), R.id.caseName).contains("王强的差旅费报销"));
        ApprovalsListTest.approve(nextStarted(approvals), "安全生产管理制度");
        // status is read from the same map object fetched before the approval.
        assertEquals(2, ((Number) waiting.get("status")).intValue());
    }
}
