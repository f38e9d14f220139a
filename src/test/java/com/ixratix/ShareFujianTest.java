/*
 * Builds share_fujian with a show_url extra and checks its title and that its BridgeWebView last
 * loaded exactly that url, read through Robolectric's web view shadow.
 */
package com.ixratix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.AppTestBase;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The text attachment viewer. */
public class ShareFujianTest extends AppTestBase {

    @Test
    public void showsTheAttachmentUrl() {
        String url = server.url() + "files/notice.txt";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), share_fujian.class).putExtra("show_url", url);
        share_fujian screen = Robolectric.buildActivity(share_fujian.class, intent).setup().get();
        assertEquals("查看附件", ((TextView) screen.findViewById(R.id.show_title)).getText().toString());
        assertEquals(url, shadowOf((BridgeWebView) screen.findViewById(R.id.mm_webview)).getLastLoadedUrl());
    }
}
