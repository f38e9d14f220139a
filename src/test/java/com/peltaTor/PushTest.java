/*
 * Sends the push library's broadcasts through the application and checks what the app starts: a
 * received notification raises the badge count kept in shared preferences, an opened to-do
 * notification starts TestActivity which resets the count and forwards to chakan_detailsc, a
 * custom message reaches JPushMainActivity while it is showing, and an opened mail notification
 * starts the inbox. opened builds the notification-opened broadcast and nextFromApp polls the
 * application for the next started activity, since the receiver starts screens from the
 * application rather than from an activity.
 */
package com.peltaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.AppTestBase;
import com.Rows;
import com.activity.oa_home.mail.MailInboxListActivity;
import com.renratix.chakan_detailsc;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The push receiver and the router that an opened notification leads to. */
public class PushTest extends AppTestBase {

    /** The push service's broadcast when the user opens a notification. */
    private static Intent opened(String title, String alert, String extra) {
        // The action and extras use the push library's own keys; notification id 7 matches the one
        // in the received broadcast of the to-do test.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extra)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
    }

    private static Intent nextFromApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {null};
        // Assigning inside the lambda keeps the polled intent, because each getNextStartedActivity
        // call removes what it returns.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void openedToDoNotificationOpensTheRouterWhichOpensTheApprovalDetail() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "token", server.login("admin"));
        // The count is stored as a String; starting from 4 makes the increment to 5 visible.
        SPUtils.put(app, "jpush_index_count", "4");
        Map<String, Object> todo = server.insert("taskNeedToDo", rec("userId", 1, "title", "请假申请", "kinds", "1",
                "transactionId", 9101, "nodeId", 2, "degreeOfEmergency", 3));
        try {
            // the notification arrives: the badge count goes up by one
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                    .putExtra("cn.jpush.android.ALERT", "李娜申请的请假申请审批提醒").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
            waitFor(() -> SPUtils.get(app, "jpush_index_count", "").toString().equals("5"));

            // The extra's JSON, type 2 with the to-do's id, points the router at that to-do.
            app.sendBroadcast(opened("待办提醒", "李娜申请的请假申请审批提醒", "{\"type\":\"2\",\"id\":\"" + todo.get("id") + "\"}"));
            Intent router = nextFromApp();
            assertEquals(TestActivity.class.getName(), router.getComponent().getClassName());
            // A start made outside an activity needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue((router.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            TestActivity screen = Robolectric.buildActivity(TestActivity.class, router).setup().get();
            assertEquals("待办提醒", text(screen, R.id.title));
            // The info line is derived from the alert text, not copied from it.
            assertEquals("李娜所在的请假申请审批", text(screen, R.id.info));
            // Opening the router resets the badge count to 0.
            assertEquals("0", SPUtils.get(screen, "jpush_index_count", "").toString());
            Intent detail = nextStarted(screen);
            assertEquals(chakan_detailsc.class.getName(), detail.getComponent().getClassName());
            // The to-do's transactionId and nodeId are passed on as String extras.
            assertEquals("9101", detail.getStringExtra("TransactionId"));
            assertEquals("2", detail.getStringExtra("nodeid"));
            assertTrue(screen.isFinishing());
        } finally {
            server.records("taskNeedToDo").remove(todo);
        }
    }

    /** A custom message reaches the message centre while it is in front. */
    @Test
    public void customMessageShowsInTheOpenMessageCentre() {
        ztest_jpush tools = Robolectric.buildActivity(ztest_jpush.class).setup().get();
        Rows.shown(tools.getWindow().getDecorView(), "消息中心").performClick();
        // The message centre is built from the intent that the tool screen's entry started.
        JPushMainActivity centre = Robolectric.buildActivity(JPushMainActivity.class, nextStarted(tools)).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "会议改到下午三点").putExtra("cn.jpush.android.EXTRA", "{\"room\":\"301\"}"));
        // The message and its extra JSON are shown joined by a newline; startsWith allows more
        // text after them.
        waitFor(() -> text(centre, R.id.show_message).startsWith("会议改到下午三点\n{\"room\":\"301\"}"));
    }

    @Test
    public void openedMailNotificationOpensTheInbox() {
        // With an empty extra, an opened mail notification still starts the inbox.
        RuntimeEnvironment.getApplication().sendBroadcast(opened("新邮件", "张伟给您发了一封邮件", ""));
        Intent inbox = nextFromApp();
        assertEquals(MailInboxListActivity.class.getName(), inbox.getComponent().getClassName());
        assertTrue((inbox.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
