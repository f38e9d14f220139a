/*
 * Robolectric tests of the internal mail screens against the fake server: the hub, the inbox tabs,
 * mail details, compose with the recipient picker, drafts, forwarding and replies. Every test logs
 * in as admin with user id 1. Tests that need a received mail log in again as user 3 through
 * mailToWangqiang, which inserts the mail and its inbox row directly on the server. Screens that
 * pass results to each other are built separately, so the test carries each started intent and
 * each result across by hand. The dialog checks use ownedBy to tell which activity a shown dialog
 * belongs to, because ShadowDialog returns the shown dialogs of every screen built in the test.
 */
package com.activity.oa_home.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The mail hub, the inbox tabs, a mail's details, compose/send with the recipient picker, drafts, forward and reply. */
public class MailTest extends AppTestBase {

    @Before
    public void logIn() {
        // Each test starts as admin with user id 1, the senderId later expected on sent mail.
        logIn("admin", "1", "张伟");
    }

    /**
     * Stores the token, user id and real name the mail screens read; calling it again switches the
     * logged-in user.
     */
    private static void logIn(String username, String id, String realName) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login(username));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "RealName", realName);
    }

    /** Logs in as 王强 and gives him a mail from 李娜; returns his inbox row. */
    private static Map<String, Object> mailToWangqiang(String theme) {
        // The mail goes from user 2 to user 3, and its inbox row starts unread, unstarred and not
        // replied, so the details and reply tests can watch those flags change.
        logIn("wangqiang", "3", "王强");
        Map<String, Object> mail = server.insert("internalMail", rec("theme", theme, "content", "<p>正文</p>", "senderId", 2,
                "senderName", "李娜", "receiverIds", "3", "receiverNames", "王强", "sendTime", "2026-12-05 08:00:00"));
        // Callers keep the returned inbox row and expect the server to update that same map in
        // place; the read and replied checks depend on this.
        return server.insert("internalMailUser", rec("mailId", mail.get("id"), "userId", 3, "userName", "王强", "emailType", 2,
                "isRead", 0, "starTarget", 0, "replyMailState", 0, "receiver", true));
    }

    private static Map<String, Object> last(String resource) {
        // The newest record of a resource is the last one; an empty resource makes get(-1) throw.
        List<Map<String, Object>> all = server.records(resource);
        return all.get(all.size() - 1);
    }

    @Test
    public void hubOpensInboxTheFourBoxesAndCompose() {
        MailboxActivity hub = Robolectric.buildActivity(MailboxActivity.class).setup().get();
        hub.findViewById(R.id.tv_inbox).performClick();
        assertEquals(MailInboxListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        // The four box buttons are listed in the order of the pageStatus each must pass: 0 for
        // drafts, 1 for starred, 2 for sent and 3 for deleted.
        int[] boxes = {R.id.tv_drafts, R.id.tv_starMail, R.id.tv_sent, R.id.tv_deleted};
        for (int i = 0; i < boxes.length; i++) {
            hub.findViewById(boxes[i]).performClick();
            // All four boxes open the same list screen, and only pageStatus tells them apart.
            Intent box = nextStarted(hub);
            assertEquals(MailDraftsListActivity.class.getName(), box.getComponent().getClassName());
            assertEquals(i, box.getIntExtra("pageStatus", -1));
        }
        hub.findViewById(R.id.tv_writeMail).performClick();
        assertEquals(MailSendActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void inboxTabsShowTheUnreadTheReadAndAllMail() {
        MailInboxListActivity inbox = Robolectric.buildActivity(MailInboxListActivity.class).setup().get();
        ViewPager pager = inbox.findViewById(R.id.viewpage_vp);
        // Expected titles for each tab, written as List.toString output: unread, then read, then
        // all mail.
        String[] expected = {"[季度报表已提交]", "[项目周例会通知]", "[项目周例会通知, 季度报表已提交]"};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // instantiateItem returns the fragment the adapter keeps for that position, which
            // gives access to the page's views.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            // A page's view exists only after its fragment has been created, so the wait covers
            // both the view and its rows.
            waitFor(() -> page.getView() != null && !Rows.texts(page.getView(), R.id.tv_title).isEmpty());
            assertEquals(expected[tab], Rows.texts(page.getView(), R.id.tv_title).toString());
        }
        // In the all-mail tab the read mail's status comes first, matching the title order above.
        assertEquals(Arrays.asList("已读", "未读"), Rows.texts(((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView(), R.id.tv_status));
    }

    @Test
    public void detailsShowTheMailMarkItReadAndForwardIt() {
        Map<String, Object> row = mailToWangqiang("合同审阅");
        // The details screen loads the mail by the inbox row id, passed as a string extra.
        MailDetailsActivity details = Robolectric.buildActivity(MailDetailsActivity.class,
                new Intent().putExtra("id", "" + row.get("id"))).setup().get();
        waitFor(() -> "合同审阅".equals(text(details, R.id.title)));
        assertEquals("收件人：王强", text(details, R.id.fabu_er));
        assertEquals("发送时间：2026-12-05 08:00:00", text(details, R.id.fabu_time));
        // Viewing the mail marks its inbox row read; this can pass only if the server changes the
        // row map in place.
        waitFor(() -> "1".equals(String.valueOf(row.get("isRead"))));

        // The guanliii button on the details screen starts forwarding.
        details.findViewById(R.id.guanliii).performClick();
        Intent forwardIntent = nextStarted(details);
        MailForwardingActivity forward = Robolectric.buildActivity(MailForwardingActivity.class, forwardIntent).setup().get();
        forward.findViewById(R.id.tv_accepter).performClick();
        // Answers the recipient picker with result code 1 and recipient id 4.
        shadowOf(forward).receiveResult(nextStarted(forward), 1,
                new Intent().putExtra("ids", "4").putExtra("names", "赵敏"));
        forward.findViewById(R.id.tv_send).performClick();
        // A shown dialog owned by the forwarding screen shows that the send has finished.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ownedBy(d.getContext(), forward)));
        // The forwarded mail keeps the original theme and goes only to user 4.
        assertEquals(Arrays.asList("合同审阅", "4"), Arrays.asList(last("internalMail").get("theme"), last("internalMail").get("receiverIds")));
        Map<String, Object> inboxRow = last("internalMailUser");
        // The new inbox row belongs to user 4, has emailType 2 like the received mail above, and
        // is unread.
        assertEquals(Arrays.asList("4", "2", "0"), Arrays.asList(String.valueOf(inboxRow.get("userId")),
                String.valueOf(inboxRow.get("emailType")), String.valueOf(inboxRow.get("isRead"))));
    }

    @Test
    public void composeWithThePickedRecipientSendsTheMail() {
        // Gives admin a common contact that points at contact book entry 2, so the picker lists
        // that person; the sent mail later carries receiverIds 2.
        server.insert("commonContact", rec("createrId", 1, "bookType", 1, "contactBookId", 2));
        MailSendActivity compose = Robolectric.buildActivity(MailSendActivity.class).setup().get();
        type(compose, R.id.theme, "周报");
        type(compose, R.id.richText, "本周完成了月度结算。");
        compose.findViewById(R.id.tv_accepter).performClick();
        Intent pick = nextStarted(compose);
        // The picker is opened with isPageChooseStatus 1, and its answer comes back under result
        // code 1.
        assertEquals("1", pick.getStringExtra("isPageChooseStatus"));

        MailZuzhijiagouActivity picker = Robolectric.buildActivity(MailZuzhijiagouActivity.class, pick).setup().get();
        View list = picker.findViewById(R.id.mm_recyclerview_mmcc1as);
        waitFor(() -> Rows.row(list, "李娜") != null);
        // Ticks that person's check box; the confirm button then sets the picker's result.
        Rows.row(list, "李娜").findViewById(R.id.iv_check).performClick();
        picker.findViewById(R.id.tv_function2).performClick();
        assertEquals(1, shadowOf(picker).getResultCode());
        // The picker's result intent is handed to the compose screen under the request intent that
        // started the picker.
        shadowOf(compose).receiveResult(pick, 1, shadowOf(picker).getResultIntent());
        assertEquals("李娜", text(compose, R.id.tv_accepter));

        compose.findViewById(R.id.tv_send).performClick();
        // Waiting on the new mail's theme keeps the test from reading an older record that was
        // last before the send.
        waitFor(() -> "周报".equals(last("internalMail").get("theme")));
        Map<String, Object> mail = last("internalMail");
        assertEquals(Arrays.asList("周报", "本周完成了月度结算。", "2", "李娜", "1"), Arrays.asList(mail.get("theme"), mail.get("content"),
                mail.get("receiverIds"), mail.get("receiverNames"), String.valueOf(mail.get("senderId"))));
        // A one-element array lets the predicate keep the matching dialog; the assignment runs
        // only after the earlier checks pass and never yields null, so it does not change the
        // outcome.
        android.support.v7.app.AlertDialog[] sent = new android.support.v7.app.AlertDialog[1];
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.support.v7.app.AlertDialog && d.isShowing()
                && ownedBy(d.getContext(), compose) && (sent[0] = (android.support.v7.app.AlertDialog) d) != null));
        // The negative button of the sent dialog leads back to the mail hub.
        sent[0].getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MailboxActivity.class.getName(), nextStarted(compose).getComponent().getClassName());
    }

    /**
     * Dialog contexts can wrap the activity in ContextWrapper layers, so this unwraps base
     * contexts until it reaches the activity or a non-wrapper; an application context or another
     * activity gives false.
     */
    private static boolean ownedBy(android.content.Context c, Activity activity) {
        while (c instanceof android.content.ContextWrapper && c != activity) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c == activity;
    }

    @Test
    public void draftIsSavedWithoutRecipientAndSendingNeedsOne() {
        MailSendActivity compose = Robolectric.buildActivity(MailSendActivity.class).setup().get();
        type(compose, R.id.theme, "未完成的草稿");
        int mails = server.records("internalMail").size();
        // Sending without a recipient must store nothing.
        compose.findViewById(R.id.tv_send).performClick();
        assertEquals(mails, server.records("internalMail").size());

        // The guanliii button saves a draft, which needs no recipient, and then closes the screen.
        compose.findViewById(R.id.guanliii).performClick();
        waitFor(compose::isFinishing);
        assertEquals("未完成的草稿", last("internalMail").get("theme"));
        Map<String, Object> draft = last("internalMailUser");
        // The draft is filed in admin's own mailbox with emailType 0.
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(String.valueOf(draft.get("userId")), String.valueOf(draft.get("emailType"))));
    }

    @Test
    public void replyGoesToTheSenderAndMarksTheMailReplied() {
        Map<String, Object> row = mailToWangqiang("请假安排");
        // A reply arrives with the original mail's id as an int, the original sender as recipient,
        // and a theme already filled in.
        MailSendActivity reply = Robolectric.buildActivity(MailSendActivity.class, new Intent()
                .putExtra("replyMailId", ((Number) row.get("id")).intValue()).putExtra("accepterId", "2")
                .putExtra("accepterName", "李娜").putExtra("replyMailTheme", "回复:请假安排")).setup().get();
        assertEquals("回复:请假安排", text(reply, R.id.theme));
        type(reply, R.id.richText, "同意。");
        reply.findViewById(R.id.tv_send).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ownedBy(d.getContext(), reply)));
        // Sending the reply sets replyMailState to 1 on the original inbox row, which again shows
        // up through the in-place update.
        assertEquals("1", String.valueOf(row.get("replyMailState")));
        Map<String, Object> mail = last("internalMail");
        assertEquals(Arrays.asList("回复:请假安排", "2"), Arrays.asList(mail.get("theme"), mail.get("receiverIds")));
        // The new mail records which mail it answers.
        assertTrue(mail.get("replyMailId") != null);
    }
}
