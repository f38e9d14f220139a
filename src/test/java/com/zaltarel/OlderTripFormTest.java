/*
 * Drives the form chuchai_shenqing under Robolectric: it fills both time fields through their
 * dialogs, toggles the switch that shows or hides the is_showwwww section, then follows the
 * guanliii button to wode_shenqingc and one of its rows to wode_shenqing_details, checking the
 * title each screen shows.
 */
package com.zaltarel;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.AppTestBase;
import com.Rows;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The older trip application form (the callers open faqi_shenqing): its times, its optional part and "my applications". */
public class OlderTripFormTest extends AppTestBase {

    /**
     * Clicking the field opens a dialog, and its positive button accepts the values the dialog
     * starts with; the checks below rely on these being the current date and time.
     */
    private static void pickNow(chuchai_shenqing form, int field) {
        form.findViewById(field).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void formTakesTheTimesShowsItsOptionalPartAndOpensMyApplications() {
        chuchai_shenqing form = Robolectric.buildActivity(chuchai_shenqing.class).setup().get();
        assertEquals("出差申请", text(form, R.id.show_title));
        // Only the date is fixed in the expected text; the time is matched as any HH:mm:ss, since
        // its exact value is not known ahead.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        pickNow(form, R.id.start_timeee);
        // Polled with waitFor rather than checked once, so the field may be filled after the click
        // returns.
        waitFor(() -> text(form, R.id.start_timeee).matches(today + " \\d\\d:\\d\\d:\\d\\d"));
        pickNow(form, R.id.end_timeee);
        waitFor(() -> text(form, R.id.end_timeee).matches(today + " \\d\\d:\\d\\d:\\d\\d"));

        View part = form.findViewById(R.id.is_showwwww);
        ((Switch) form.findViewById(R.id.mmwitch1111aa)).setChecked(true);
        // On shows the section; off gives GONE, not INVISIBLE, so it also stops taking space in
        // the layout.
        assertEquals(View.VISIBLE, part.getVisibility());
        ((Switch) form.findViewById(R.id.mmwitch1111aa)).setChecked(false);
        assertEquals(View.GONE, part.getVisibility());

        form.findViewById(R.id.guanliii).performClick();
        Intent mine = nextStarted(form);
        assertEquals(wode_shenqingc.class.getName(), mine.getComponent().getClassName());
        wode_shenqingc list = Robolectric.buildActivity(wode_shenqingc.class, mine).setup().get();
        assertEquals("我的 出差申请", text(list, R.id.show_title));
        Rows.shown(list.getWindow().getDecorView(), "出差申请详情").performClick();
        Intent details = nextStarted(list);
        assertEquals(wode_shenqing_details.class.getName(), details.getComponent().getClassName());
        assertEquals("申请详情", text(Robolectric.buildActivity(wode_shenqing_details.class, details).setup().get(), R.id.show_title));
    }
}
