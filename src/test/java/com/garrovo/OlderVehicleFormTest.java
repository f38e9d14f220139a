/*
 * Opens the vehicle form chelian_shenqing directly, confirms its start-time picker writes today's
 * date with a time, and checks that its guanliii button starts wode_shenqingcm titled with the
 * vehicle occupancy.
 */
package com.garrovo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.AppTestBase;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The older vehicle application form (the callers open faqi_shenqing): its time and the vehicles' use. */
public class OlderVehicleFormTest extends AppTestBase {

    @Test
    public void formTakesTheTimeAndOpensTheVehiclesUse() {
        chelian_shenqing form = Robolectric.buildActivity(chelian_shenqing.class).setup().get();
        assertEquals("用车申请", text(form, R.id.show_title));
        form.findViewById(R.id.start_timeee).performClick();
        // The latest alert dialog is taken as the picker; confirming it unchanged is expected to
        // leave today's date.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the shape of the time is matched, since the clock moves while the test runs.
        waitFor(() -> text(form, R.id.start_timeee).matches(today + " \\d\\d:\\d\\d:\\d\\d"));

        form.findViewById(R.id.guanliii).performClick();
        Intent use = nextStarted(form);
        assertEquals(wode_shenqingcm.class.getName(), use.getComponent().getClassName());
        // The started intent is built into the screen only to read its title.
        assertEquals("车辆占用情况", text(Robolectric.buildActivity(wode_shenqingcm.class, use).setup().get(), R.id.show_title));
    }
}
