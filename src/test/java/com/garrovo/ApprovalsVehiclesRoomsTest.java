package com.garrovo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.calritor.faqi_shenqing;
import com.dorlelia.huiyi_guanli;
import com.dorlelia.zhanyong_qingkuang;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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
}
