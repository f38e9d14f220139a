/*
 * Robolectric test of home_gzt_Adapter, hosted in a xinjian_jihua activity whose content is
 * replaced by a bare RecyclerView. Tiles of nine types are built from JSON with Gson and clicked
 * one by one, and each click's started intent is checked for its target class and extras. Three of
 * those intents are then replayed through file, workflow and send to fill and submit a trip form
 * and two workflow forms. The server's records are checked afterwards for the filed data. Token
 * and user values are written through SPUtils before the screens that read them start.
 */
package com.calritor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.activity.oa_home.mail.MailboxActivity;
import com.activity.submodule.task.TaskManageActivity;
import com.calritor.chuchaishenqing_list;
import com.calritor.faqi_shenqing;
import com.calritor.shiwu_shenqing;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.calritor.wode_shenqing_list;
import com.calritor.xinjian_jihua;
import com.evrolor.huaxin_erp.v2.activity.EmptyActivity;
import com.google.gson.Gson;
import com.news.data_bean.gongzuotai_datbbbb_bean;
import com.quaberel.gongzuo_shenpi;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The workbench tiles open the screen their type names. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the forms and lists is laid out
public class HomeGztTileTest extends AppTestBase {

    @Test
    public void tileTypesOpenTheirScreens() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        xinjian_jihua host = Robolectric.buildActivity(xinjian_jihua.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new LinearLayoutManager(host));
        // The host's own layout is replaced, so the grid is its only content and rows can be found
        // by title.
        host.setContentView(grid);
        home_gzt_Adapter<Object> adapter = new home_gzt_Adapter<>(host);
        grid.setAdapter(adapter);
        // types and screens are index-aligned: types[i] must open screens[i], and types 7 and 9
        // both open the paged workflow list.
        int[] types = {1, 4, 6, 7, 9, 12, 13, 25, 31};
        List<Object> tiles = new ArrayList<>();
        for (int type : types) {
            // Every tile carries number 3; the approval tile passes that value on as msg_num.
            tiles.add(new Gson().fromJson("{\"type\":" + type + ",\"title\":\"tile" + type + "\",\"number\":3,\"color\":\"#FF8800\",\"icoUrl\":\"\"}",
                    gongzuotai_datbbbb_bean.DataBean.class));
        }
        adapter.setListAll(tiles);

        Class<?>[] screens = {gongzuo_shenpi.class, shiwu_shenqing.class, faqi_shenqing.class, shiwu_shenqing_liucheng_paging.class,
                shiwu_shenqing_liucheng_paging.class, TaskManageActivity.class, EmptyActivity.class, wode_shenqing_list.class, MailboxActivity.class};
        Intent[] opened = new Intent[types.length];
        for (int i = 0; i < types.length; i++) {
            String title = "tile" + types[i];
            // title is a fresh local in each iteration so the lambda can capture it, and the wait
            // covers a row that is not bound yet.
            waitFor(() -> Rows.row(grid, title) != null);
            Rows.row(grid, title).performClick();
            // Takes the intent started by this click, so each iteration checks only its own tile.
            opened[i] = nextStarted(host);
            // The title is the assertion message, so a failure names the tile type.
            assertEquals(title, screens[i].getName(), opened[i].getComponent().getClassName());
        }
        assertEquals(3, opened[0].getIntExtra("msg_num", 0));
        assertEquals("协同工作", opened[1].getStringExtra("pageTitle"));
        // Read through get() and String.valueOf, so the check holds whether workflowId is stored
        // as a number or a string.
        assertEquals("93", String.valueOf(opened[2].getExtras().get("workflowId")));
        assertEquals(1, opened[2].getIntExtra("callerCode", 0));
        assertEquals("请假申请", opened[3].getStringExtra("sp_name"));
        assertEquals("事物审批", opened[4].getStringExtra("sp_name"));
        assertEquals("3", opened[6].getStringExtra("fragmentName"));
        assertEquals("营销管理", opened[7].getStringExtra("transactionType"));
        // Both tiles carry number 3, yet the count shows for type 4 and is hidden for type 12, so
        // its visibility depends on the type.
        assertEquals(android.view.View.VISIBLE, Rows.row(grid, "tile4").findViewById(R.id.num_count).getVisibility());
        assertEquals(android.view.View.INVISIBLE, Rows.row(grid, "tile12").findViewById(R.id.num_count).getVisibility());

        // the trip tile's form files a trip that the trip list shows; the leave and affairs tiles list workflows that are filed
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", "张伟");
        // nanoTime makes the place unique, so the list search finds this trip and not one left on
        // the server by another test.
        String place = "杭州" + System.nanoTime();
        // opened[2] is the type 6 tile's form intent, replayed into a fresh faqi_shenqing.
        file(opened[2], rec("出差事由", "验收", "出差地点", place), "开始时间", "结束时间");
        chuchaishenqing_list trips = Robolectric.buildActivity(chuchaishenqing_list.class).setup().get();
        waitFor(() -> Rows.row(trips.findViewById(R.id.mm_recyclerview), place) != null);
        String reason = "探亲" + System.nanoTime();
        // The leave and affairs tiles open a workflow list first; workflow picks the named
        // workflow and returns the intent of its form.
        file(workflow(opened[3], "请假申请"), rec("请假原因", reason), "开始时间", "结束时间");
        String seal = "合同盖章" + System.nanoTime();
        file(workflow(opened[4], "用印申请"), rec("用印事由", seal));
        for (String sent : new String[]{reason, seal}) {
            // For each sent text there must be a to-do for user 1 whose transactionId matches an
            // instance whose customData contains that text; ids are compared as strings.
            assertTrue(sent, server.records("taskNeedToDo").stream().anyMatch(d -> "1".equals(String.valueOf(d.get("userId")))
                    && server.records("userTransactionInstance").stream().anyMatch(t -> String.valueOf(t.get("customData")).contains(sent)
                    && String.valueOf(t.get("id")).equals(String.valueOf(d.get("transactionId"))))));
        }
    }

    /** The tile's workflow list, and the form of the workflow with this name. */
    private static Intent workflow(Intent tile, String name) {
        // The list is started with the tile's own intent, so it receives the same extras, such as
        // sp_name.
        shiwu_shenqing_liucheng_paging list = Robolectric.buildActivity(shiwu_shenqing_liucheng_paging.class, tile).setup().get();
        waitFor(() -> Rows.row(list.findViewById(R.id.mm_recyclerview), name) != null);
        Rows.row(list.findViewById(R.id.mm_recyclerview), name).performClick();
        return nextStarted(list);
    }

    /** Fills the form (typed fields, then times as the picker offers them) and sends it to the workflow's approver. */
    private static void file(Intent open, Map<String, Object> typed, String... times) {
        send(Robolectric.buildActivity(faqi_shenqing.class, open).setup().get(), typed, times);
    }

    /**
     * Public so other tests can submit an already open form. Typed fields are filled first, then
     * each named time row is opened and its picker accepted, then submit and its confirmation are
     * pressed.
     */
    public static void send(faqi_shenqing form, Map<String, Object> typed, String... times) {
        View fields = form.findViewById(R.id.mm_recyclerview_mmccX02);
        for (Map.Entry<String, Object> field : typed.entrySet()) {
            waitFor(() -> Rows.row(fields, field.getKey()) != null);
            ((TextView) Rows.row(fields, field.getKey()).findViewById(R.id.user_input)).setText((String) field.getValue());
        }
        for (String time : times) {
            // The positive button accepts the picker's preset value, so the filed times are
            // whatever the dialog starts with.
            Rows.row(fields, time).findViewById(R.id.click_select).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        form.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the form finishes instead of asserting at once, because the send does not
        // complete within the click.
        waitFor(form::isFinishing);
    }
}
