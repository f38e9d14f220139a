/*
 * Checks under Robolectric that a WPS save broadcast starts no activity, while a close broadcast
 * starts WpsPreviewResponseActivity, which is already finishing once its setup has run.
 */
package com.utils.wps_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WPS's broadcasts after a preview: closing it brings the app back through the response screen. */
public class WpsPreviewTest extends AppTestBase {

    @Test
    public void closeBroadcastOpensTheResponseScreenWhichClosesItself() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.wps.moffice.file.save"));
        // Broadcasts reach their receivers through the main looper, so it is idled first; without
        // this the null check would pass before any receiver had run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("cn.wps.moffice.file.close"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WpsPreviewResponseActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so isFinishing being true means the screen called
        // finish during one of them.
        assertTrue(Robolectric.buildActivity(WpsPreviewResponseActivity.class, next).setup().get().isFinishing());
    }
}
