package com.garrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.calritor.faqi_shenqing;
import com.calritor.shiwu_shenqing_liucheng_paging;
import com.dorlelia.huiyi_guanli;
import com.dorlelia.zhanyong_qingkuang;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** The vehicle hub and occupancy, the meeting hub and room occupancy. */
public class ApprovalsVehiclesRoomsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
    }

    @Test
    public void vehicleOccupancyShowsTheServersCarsAndWhetherTheyAreFree() {
        che_zhnayong screen = Robolectric.buildActivity(che_zhnayong.class).setup().get();
        View rv = screen.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.carNumber).size() == 2);
        assertEquals(Arrays.asList("京A·12345", "京B·67890"), Rows.texts(rv, R.id.carNumber));
        assertEquals(Arrays.asList("刘师傅", "--"), Rows.texts(rv, R.id.jiashiyuan));
        assertEquals(Arrays.asList("空闲"), Rows.texts(Rows.row(rv, "京A·12345"), R.id.kongxian));
        assertEquals(Arrays.asList("已占用"), Rows.texts(Rows.row(rv, "京B·67890"), R.id.yizhan));
        assertEquals(Arrays.asList(), Rows.texts(Rows.row(rv, "京B·67890"), R.id.kongxian));
    }

    @Test
    public void vehicleHubStartsTheCarApplicationFormAndTheOccupancy() {
        chelian_guanli hub = Robolectric.buildActivity(chelian_guanli.class).setup().get();
        Rows.shown(hub.getWindow().getDecorView(), "用车申请").performClick();
        Intent form = nextStarted(hub);
        assertEquals(faqi_shenqing.class.getName(), form.getComponent().getClassName());
        assertEquals(Arrays.asList("102", "用车申请", "102", "用车申请单"), Arrays.asList(form.getStringExtra("workflowId"),
                form.getStringExtra("caseName"), form.getStringExtra("formID"), form.getStringExtra("formName")));
        Rows.shown(hub.getWindow().getDecorView(), "车辆占用情况").performClick();
        assertEquals(che_zhnayong.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void roomOccupancyShowsTheServersRoomsAndTheirState() {
        huiyi_guanli hub = Robolectric.buildActivity(huiyi_guanli.class).setup().get();
        Rows.shown(hub.getWindow().getDecorView(), "会议室占用情况").performClick();
        zhanyong_qingkuang screen = Robolectric.buildActivity(zhanyong_qingkuang.class, nextStarted(hub)).setup().get();
        View rv = screen.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(rv, R.id.title1).size() == 2);
        assertEquals(Arrays.asList("一号会议室", "二号会议室"), Rows.texts(rv, R.id.title1));
        assertEquals(Arrays.asList("空闲中", "使用中"), Rows.texts(rv, R.id.stateec));
        assertEquals(Arrays.asList("申请"), Rows.texts(Rows.row(rv, "一号会议室"), R.id.shenqing_cccc));
        assertEquals(Arrays.asList(), Rows.texts(Rows.row(rv, "二号会议室"), R.id.shenqing_cccc));
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the form is laid out
    public void aFreeRoomIsAppliedForThroughTheMeetingWorkflow() {
        zhanyong_qingkuang rooms = Robolectric.buildActivity(zhanyong_qingkuang.class).setup().get();
        View rv = rooms.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.row(rv, "一号会议室") != null);
        Rows.row(rv, "一号会议室").findViewById(R.id.shenqing_cccc).performClick();
        shiwu_shenqing_liucheng_paging workflows = Robolectric.buildActivity(shiwu_shenqing_liucheng_paging.class, nextStarted(rooms)).setup().get();
        waitFor(() -> Rows.row(workflows.findViewById(R.id.mm_recyclerview), "会议申请") != null);
        Rows.row(workflows.findViewById(R.id.mm_recyclerview), "会议申请").performClick();

        faqi_shenqing form = Robolectric.buildActivity(faqi_shenqing.class, nextStarted(workflows)).setup().get();
        View fields = form.findViewById(R.id.mm_recyclerview_mmccX02);
        waitFor(() -> Rows.row(fields, "会议主题") != null);
        assertNotNull(Rows.shown(fields, "一号会议室"));
        ((TextView) Rows.row(fields, "会议主题").findViewById(R.id.user_input)).setText("季度安全例会");
        form.findViewById(R.id.faqi_shenqing).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        assertTrue(server.records("userTransactionInstance").stream().anyMatch(t -> "103".equals(String.valueOf(t.get("workflowId")))
                && "一号会议室".equals(((Map<?, ?>) t.get("customData")).get("会议室名称"))
                && "季度安全例会".equals(((Map<?, ?>) t.get("customData")).get("会议主题"))));
    }
}
