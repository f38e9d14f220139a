/*
 * Checks SelectActivity and MoneyInputActivity as forms open them. SelectActivity gets its choices
 * in "strlist" and a result code as a string in "resultCode". A single pick finishes at once and
 * returns the tapped text in "str". With "isMultipleChoices" set to "1", a confirm button returns
 * the ticked texts joined by commas. MoneyInputActivity hands its amount to a static listener set
 * before the screen starts, and the tests check how it completes, cuts and refuses input.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.AppTestBase;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The list picker and the amount input, as the forms open them. */
public class PickersTest extends AppTestBase {

    private static SelectActivity select(boolean multiple) {
        Intent intent = new Intent();
        intent.putExtra("strlist", new ArrayList<>(Arrays.asList("未开始", "进行中", "已完结")));
        // The code is passed as the string "4869", and the tests expect it back as the integer
        // result code 4869.
        intent.putExtra("resultCode", "4869");
        if (multiple) intent.putExtra("isMultipleChoices", "1");
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.mmlissstvioew);
        // The ListView fills its rows after setup, so the test waits for all three children before
        // any tap.
        waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    /**
     * getChildAt takes a child position, which matches the list position here because all three
     * rows are laid out from the top.
     */
    private static void tapRow(SelectActivity activity, int row) {
        ((ListView) activity.findViewById(R.id.mmlissstvioew)).getChildAt(row).performClick();
    }

    @Test
    public void aTappedChoiceComesBackWithTheCallersResultCode() {
        SelectActivity activity = select(false);
        // In single mode the confirm button is GONE, since a tap alone returns the choice.
        assertEquals(View.GONE, activity.findViewById(R.id.mm_queDing).getVisibility());
        tapRow(activity, 1);
        assertEquals(4869, shadowOf(activity).getResultCode());
        assertEquals("进行中", shadowOf(activity).getResultIntent().getStringExtra("str"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multipleChoicesComeBackJoinedInListOrderAndASecondTapUnticks() {
        SelectActivity activity = select(true);
        tapRow(activity, 2);
        tapRow(activity, 1);
        tapRow(activity, 0);
        // The taps go to rows 2, 1, 0 and then 1 again. The second tap on row 1 unticks 进行中 and
        // leaves rows 0 and 2, which come back in list order as "未开始,已完结" though they were ticked
        // in reverse.
        tapRow(activity, 1);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.mm_queDing).performClick();
        assertEquals(4869, shadowOf(activity).getResultCode());
        assertEquals("未开始,已完结", shadowOf(activity).getResultIntent().getStringExtra("str"));
    }

    @Test
    public void anAmountComesBackWithItsDecimalsCompleted() {
        String[] got = new String[1];
        // The listener is static and set before the screen is built, and got[0] is the only place
        // the test sees the amount.
        MoneyInputActivity.setMoneyInputOkListener(money -> got[0] = money);
        MoneyInputActivity activity = Robolectric.buildActivity(MoneyInputActivity.class,
                new Intent().putExtra("isMoneyInteger", 0)).setup().get();
        type(activity, R.id.tv1, "12.");
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("12.00", got[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAmountInputRefusesNothingAndCutsExtraDecimalsAndLeadingZeros() {
        String[] got = new String[1];
        MoneyInputActivity.setMoneyInputOkListener(money -> got[0] = money);
        MoneyInputActivity activity = Robolectric.buildActivity(MoneyInputActivity.class).setup().get();
        // An empty field is expected to show a toast, leave the listener uncalled and keep the
        // screen open.
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("您还没有输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);
        assertFalse(activity.isFinishing());

        type(activity, R.id.tv1, "05");
        // From the typed "05", the field is expected to keep only "0".
        assertEquals("0", activity.<android.widget.EditText>findViewById(R.id.tv1).getText().toString());
        type(activity, R.id.tv1, "12.345");
        activity.findViewById(R.id.tv_ok).performClick();
        // "12.345" is expected to be cut to two decimals, not rounded; rounding would give
        // "12.35".
        assertEquals("12.34", got[0]);
    }
}
