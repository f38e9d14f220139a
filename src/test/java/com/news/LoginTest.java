/*
 * Drives the login screen, the password change screen, registration and the version check through
 * Robolectric against the shared test server, checking shared preferences, started intents,
 * dialogs and server records. The login helper is the common entry: it fills both fields, clicks
 * login, expects the privacy agreement screen to start next and agrees on it, so callers
 * afterwards read the intent the login screen starts after agreeing. The tests read server records
 * as maps and expect them to show the app's changes, so edits made to the shared version record
 * are put back in a finally block.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.app.FastNaviMainActivity;
import com.activity.app.UserPrivacyAgreementActivity;
import com.xindanci.zhubao.utils.SPUtils;
import cn.jpush.android.api.JPushInterface;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/** Login, first-login password change, registration and the update check. */
public class LoginTest extends AppTestBase {

    /** Types the account, taps login, agrees to the privacy terms; returns the login screen. */
    static mmlogin login(String username, String password) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the fields are typed into.
        mmlogin activity = Robolectric.buildActivity(mmlogin.class).setup().get();
        type(activity, R.id.username, username);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.btn_login).performClick();
        // Login does not go straight on: the first started activity must be the privacy agreement,
        // and if nothing was started this intent is null and the next line throws.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        // The agreement screen is built from the exact intent the login screen sent; clicking
        // agree is what lets login continue, so the caller's next read of started activities sees
        // the screen after login.
        Robolectric.buildActivity(UserPrivacyAgreementActivity.class, privacy).setup().get()
                .findViewById(R.id.tv_agree).performClick();
        return activity;
    }

    /**
     * Each user made here has the password secret1; ifFirstLogin 0 sends its login to the password
     * change screen. The returned map is what the later asserts read, so it is expected to show
     * the app's edits.
     */
    private static Map<String, Object> newUser(String username, int ifFirstLogin) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", username);
        user.put("password", "secret1");
        user.put("realName", username);
        user.put("ifFirstLogin", ifFirstLogin);
        return server.insert("users", user);
    }

    @Test
    public void rightPasswordStoresTokenAndOpensMainScreen() {
        mmlogin activity = login("admin", "123456");
        assertEquals(FastNaviMainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The token's value differs per login, so only its length of 36 is fixed; userid 1 and the
        // real name come from the seeded admin record.
        assertEquals(36, SPUtils.get(activity, "token", "").toString().length());
        assertEquals("1", SPUtils.get(activity, "userid", "").toString());
        assertEquals("张伟", SPUtils.get(activity, "RealName", "").toString());
    }

    @Test
    public void knownUserLoginSendsThePushId() {
        // A user id is already stored on the device before this login, so the push id upload runs
        // with a previous user known.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "3");
        mmlogin activity = login("wangqiang", "123456");
        nextStarted(activity);
        String pushId = JPushInterface.getRegistrationID(activity);
        // The registration id is sent by a request that can finish after the main screen starts,
        // so the record is polled rather than read once.
        waitFor(() -> server.records("users").get(2).get("jpushRegistrationId") != null);
        assertEquals(pushId, server.records("users").get(2).get("jpushRegistrationId"));
        // the next user on this device gets it too, not the one stored before
        server.records("users").get(1).remove("jpushRegistrationId");
        nextStarted(login("lina", "123456"));
        waitFor(() -> server.records("users").get(1).get("jpushRegistrationId") != null);
        assertEquals(pushId, server.records("users").get(1).get("jpushRegistrationId"));
    }

    @Test
    public void siteSwitchAndPrivacyTerms() {
        mmlogin activity = Robolectric.buildActivity(mmlogin.class).setup().get();
        // A fresh login screen starts on site 1; the test-mode toggle stores site 2 and changes
        // its own label.
        assertEquals("1", SPUtils.get(activity, "siteid", "").toString());
        activity.findViewById(R.id.tv_startTestModel).performClick();
        assertEquals("2", SPUtils.get(activity, "siteid", "").toString());
        assertEquals("关闭测试模块", ((TextView) activity.findViewById(R.id.tv_startTestModel)).getText().toString());

        activity.findViewById(R.id.tv_privacy).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        UserPrivacyAgreementActivity page = Robolectric.buildActivity(UserPrivacyAgreementActivity.class, terms).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.show_title)).getText().toString());
        // Opened from the privacy link, the terms page hides its disagree button; opened from
        // login it shows it, which the next block clicks.
        assertEquals(View.GONE, page.findViewById(R.id.tv_disagree).getVisibility());

        activity.findViewById(R.id.btn_login).performClick();
        page = Robolectric.buildActivity(UserPrivacyAgreementActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_disagree).performClick();
        assertTrue(page.isFinishing());
        // The one-element array lets the lambda count polls, so this wait is a pause that ends on
        // the 21st call, giving any late login request time before the empty token is checked.
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 20);
        assertEquals("", SPUtils.get(activity, "token", "").toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        mmlogin activity = login("admin", "wrong");
        // The dialog text comes from the server's reply to the wrong password.
        waitForDialog("用户名或密码错误");
        assertEquals("", SPUtils.get(activity, "token", "").toString());
        // login() already took the privacy intent, so nothing else may be queued: the screen stays
        // put.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstLoginOpensPasswordChangeWhichChecksTheOldPassword() {
        Map<String, Object> user = newUser("firstlogin", 0);
        mmlogin activity = login("firstlogin", "secret1");
        Intent change = nextStarted(activity);
        assertEquals(update_passwordddd.class.getName(), change.getComponent().getClassName());

        update_passwordddd screen = Robolectric.buildActivity(update_passwordddd.class, change).setup().get();
        type(screen, R.id.yuan_pass, "not-it");
        type(screen, R.id.xin_pass, "secret2");
        type(screen, R.id.xin_pass_res, "secret2");
        screen.findViewById(R.id.btn_submit).performClick();
        // The old password is checked before saving: the record still holds secret1 after the
        // refusal.
        waitForDialog("原密码错误");
        assertEquals("secret1", user.get("password"));

        type(screen, R.id.yuan_pass, "secret1");
        screen.findViewById(R.id.btn_submit).performClick();
        waitForDialog("编辑成功");
        assertEquals("secret2", user.get("password"));
        // A successful change also sets ifFirstLogin to 1 on the user's record.
        assertEquals(1, ((Number) user.get("ifFirstLogin")).intValue());
    }

    @Test
    public void passwordChangeRefusesDifferentNewPasswords() {
        // Built with no intent and no login, and the old password left empty; the mismatch dialog
        // still shows, so the two new fields are compared first.
        update_passwordddd screen = Robolectric.buildActivity(update_passwordddd.class).setup().get();
        type(screen, R.id.xin_pass, "secret2");
        type(screen, R.id.xin_pass_res, "secret3");
        screen.findViewById(R.id.btn_submit).performClick();
        waitForDialog("2次输入密码不一致");
    }

    @Test
    public void registeredUserCanLogIn() {
        mmreg reg = Robolectric.buildActivity(mmreg.class).setup().get();
        type(reg, R.id.username, "newcomer");
        type(reg, R.id.password, "pw123");
        type(reg, R.id.password_res, "pw123");
        reg.findViewById(R.id.btn_register).performClick();
        // Registration shows its dialog and then finishes; the new account then logs in through
        // the same helper as the seeded ones.
        waitForDialog("注册成功");
        waitFor(reg::isFinishing);

        mmlogin activity = login("newcomer", "pw123");
        assertEquals(FastNaviMainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void registrationChecksItsFieldsAndATakenName() {
        mmreg reg = Robolectric.buildActivity(mmreg.class).setup().get();
        // Checks come in order: an empty username first, then differing passwords, and only with
        // matching passwords does the server's taken-name answer show.
        reg.findViewById(R.id.btn_register).performClick();
        waitForDialog("请输入用户名");
        type(reg, R.id.username, "admin");
        type(reg, R.id.password, "a");
        type(reg, R.id.password_res, "b");
        reg.findViewById(R.id.btn_register).performClick();
        waitForDialog("两次输入的密码不正确");
        type(reg, R.id.password_res, "a");
        reg.findViewById(R.id.btn_register).performClick();
        waitForDialog("用户名已存在");
    }

    @Test
    public void newerVersionOnServerBringsUpdateDialog() {
        Map<String, Object> version = server.records("appVersion").get(0);
        // A server version code above the app's brings the update dialog; the finally block
        // restores 1 and 1.0 because the record is shared with later tests.
        version.put("serverAppVersionCode", 2);
        version.put("serverAppVersionName", "2.0");
        try {
            mmlogin activity = Robolectric.buildActivity(mmlogin.class).setup().get();
            // Grants the install-packages check in the shadow package manager before the dialog is
            // awaited.
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        } finally {
            version.put("serverAppVersionCode", 1);
            version.put("serverAppVersionName", "1.0");
        }
    }

    @Test
    public void sameVersionOnServerBringsNoDialog() {
        Robolectric.buildActivity(mmlogin.class).setup();
        int[] rounds = {0};
        // This wait ends on the 51st call, a pause for the version request to answer before
        // checking that no dialog was made.
        waitFor(() -> ++rounds[0] > 50);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
