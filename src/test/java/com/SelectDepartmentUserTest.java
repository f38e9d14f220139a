/*
 * Drives the approver pick across two screens against the test server. The department list loads,
 * and a tap on one department starts the user screen with that department's id. A tap on a user
 * then posts a SelectUserEvent, which this test catches through its own EventBus subscriber. The
 * test expects the event's id and name, and it expects both screens to be finishing afterwards.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.entity.SelectUserEvent;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Picking an approver: a department, then one of its users. */
public class SelectDepartmentUserTest extends AppTestBase {

    /**
     * Set by onPicked, and it stays null if no event arrives while the test is registered.
     */
    private SelectUserEvent picked;

    @Subscribe
    public void onPicked(SelectUserEvent event) {
        picked = event;
    }

    @Test
    public void departmentThenUserHandsBackTheUserAndClosesBothScreens() {
        // The token from server.login is stored before the screen is built, since the list starts
        // loading during setup.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SelectDepartmentActivity departments = Robolectric.buildActivity(SelectDepartmentActivity.class).setup().get();
        // Rows arrive through HTTP callbacks on the looper, so the test waits for three department
        // names before it compares them in order.
        waitFor(() -> Rows.texts(departments.findViewById(R.id.vRecyclerView), R.id.vDepartmentNmae).size() == 3);
        assertEquals(Arrays.asList("综合办公室", "财务部", "工程部"),
                Rows.texts(departments.findViewById(R.id.vRecyclerView), R.id.vDepartmentNmae));

        Rows.row(departments.findViewById(R.id.vRecyclerView), "工程部").performClick();
        Intent next = nextStarted(departments);
        // Tapping 工程部 is expected to pass department id 4 to the next screen.
        assertEquals(4, next.getIntExtra("departmentId", 0));
        // Robolectric records started Intents without launching them, so the user screen is built
        // by hand from the captured Intent.
        SelectUserActivity users = Robolectric.buildActivity(SelectUserActivity.class, next).setup().get();
        waitFor(() -> Rows.texts(users.findViewById(R.id.vRecyclerView), R.id.vDepartmentNmae).size() == 2);
        assertEquals(Arrays.asList("王强", "赵敏"), Rows.texts(users.findViewById(R.id.vRecyclerView), R.id.vDepartmentNmae));

        // Registration covers only the click, and the assertions right after it rely on the event
        // being delivered during the tap. Unregistering in finally keeps later tests from
        // receiving events on this instance.
        EventBus.getDefault().register(this);
        try {
            Rows.row(users.findViewById(R.id.vRecyclerView), "赵敏").performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(4, picked.getAssignCheckId());
        assertEquals("赵敏", picked.getAssignCheckName());
        // Both screens are expected to be finishing, the user screen and the department screen
        // that opened it.
        assertTrue(users.isFinishing());
        assertTrue(departments.isFinishing());
    }
}
