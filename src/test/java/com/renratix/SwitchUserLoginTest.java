package com.renratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.AppTestBase;
import com.Rows;
import com.google.gson.Gson;
import com.rendador.user_info_bean;
import com.symenix.symenix;
import com.xindanci.zhubao.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import rennevia.okhttp3net.okhttp3net;

/** Switching the logged-in account. */
public class SwitchUserLoginTest extends AppTestBase {

    /** A tap on an account logs in as it, stores its token and opens the OA screen. */
    @Test
    public void tappedAccountLogsInStoresItsTokenAndOpensTheOaScreen() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        switch_userlogin screen = Robolectric.buildActivity(switch_userlogin.class).setup().get();
        String adminToken = SPUtils.get(screen, "token", "").toString();

        Rows.shown(screen.getWindow().getDecorView(), "leader").performClick();
        waitForDialog("登陆成功");
        Intent next = nextStarted(screen);
        assertEquals(symenix.class.getName(), next.getComponent().getClassName());
        waitFor(screen::isFinishing);
        String token = SPUtils.get(screen, "token", "").toString();
        assertEquals(36, token.length());
        assertNotEquals(adminToken, token);
        // the device's push id is bound to the leader, not to the account stored before
        String pushId = JPushInterface.getRegistrationID(screen);
        waitFor(() -> server.records("users").stream().anyMatch(u -> pushId.equals(u.get("jpushRegistrationId"))));
        assertEquals("leader", server.records("users").stream().filter(u -> pushId.equals(u.get("jpushRegistrationId"))).findFirst().get().get("username"));

        // the stored token is the leader's: the server answers users/current with that account
        String[] current = {null};
        okhttp3net.getInstance().get("api-m/users/current", new HashMap<String, Object>(), new okhttp3net.HttpCallBack() {
            public void onSusscess(String body) {
                current[0] = body;
            }

            public void onError(String error) {
                current[0] = error;
            }
        });
        waitFor(() -> current[0] != null);
        assertEquals("leader", new Gson().fromJson(current[0], user_info_bean.class).getData().getUsername());
    }
}
