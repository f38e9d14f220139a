/*
 * Robolectric tests that drive two task screens against the base class's server stub, with a login
 * token and user id written into SPUtils before each test. The release test fills the form and
 * uploads an annex whose name holds an extra dot. It checks that publishing is refused and renames
 * the annex through a second screen, whose result is handed back by hand. It then publishes and
 * checks the stored task. The offer test checks that the "pageTitle" extra becomes the screen
 * title and that the function button starts another TaskOfferActivity.
 */
package com.activity.submodule.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.AppTestBase;
import com.Rows;
import com.json.PickersTest;
import com.news.NewFabuFujianNameUpdateActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The older task release and offer screens (the app opens the newer ones; these are reachable by Intent). */
@Config(qualifiers = "h2000dp")
public class TaskReleaseOfferTest extends AppTestBase {
    @Before
    public void logIn() {
        // Screens read "token" and "userid" from SPUtils, so both must be stored before any screen
        // is started; userid "1" is the releaseId checked at the end of the release test.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    private static Map<String, Object> file(String name) {
        // Linear scan of the server's "file" records; the first record whose fileName equals name
        // is returned, or null when none matches.
        for (Map<String, Object> f : server.records("file")) if (name.equals(f.get("fileName"))) return f;
        return null;
    }

    @Test
    public void releaseFormUploadsItsAnnexWhoseDottedNameMustBeRenamed() throws Exception {
        // The file must exist in picker storage before the picker opens; its extra dot before
        // ".txt" is what makes publishing fail below.
        PickersTest.file("Documents/任务书.v2.txt");
        TaskReleaseActivity release = start(TaskReleaseActivity.class, new Intent());
        assertEquals("发布任务", text(release, R.id.show_title));
        type(release, R.id.title, "二号泵房检修");
        type(release, R.id.body, "更换二号泵密封件");
        type(release, R.id.richText, "停机两小时");

        PickersTest.chooseDocument(release, "上传附件", "任务书.v2.txt");
        View annexes = release.findViewById(R.id.rv_fujian);
        // The upload runs asynchronously, so the test waits until the annex list shows a row for
        // the file.
        waitFor(() -> Rows.row(annexes, "任务书.v2.txt") != null);
        // Fetched before renaming so that the check on fileName after the rename reads this same
        // record.
        Map<String, Object> stored = file("任务书.v2.txt");

        PickersTest.tap(release, "发布");
        // While the annex name still holds a dot, publishing stops at this toast and no task is
        // stored.
        assertEquals("附件名称中不能含有\".\"符", ShadowToast.getTextOfLatestToast());

        Rows.row(annexes, "任务书.v2.txt").findViewById(R.id.tv_updateName).performClick();
        Intent open = nextStarted(release);
        NewFabuFujianNameUpdateActivity rename = start(NewFabuFujianNameUpdateActivity.class, open);
        type(rename, R.id.et, "任务书第二版");
        rename.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not deliver activity results between screens, so the rename screen's
        // result code and intent are passed to the release screen by hand.
        shadowOf(release).receiveResult(open, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        waitForDialog("修改成功");
        // The typed base name "任务书第二版" gets the ".txt" extension appended, giving the row
        // "任务书第二版.txt".
        waitFor(() -> Rows.row(annexes, "任务书第二版.txt") != null);
        assertEquals("任务书第二版.txt", stored.get("fileName"));

        PickersTest.tap(release, "发布");
        waitForDialog("发布成功");
        // String.valueOf lets releaseId match whether the server stored it as a number or a
        // string.
        assertTrue(server.records("taskList").stream().anyMatch(t -> "二号泵房检修".equals(t.get("title"))
                && "任务书第二版.txt".equals(t.get("attachmentName")) && "1".equals(String.valueOf(t.get("releaseId")))));
    }

    @Test
    public void offerScreenShowsItsTitleAndItsFunctionOpensAnother() {
        TaskOfferActivity offer = start(TaskOfferActivity.class, new Intent().putExtra("pageTitle", "我的报价"));
        assertEquals("我的报价", text(offer, R.id.show_title));
        assertEquals("功能", text(offer, R.id.guanliii));
        offer.findViewById(R.id.guanliii).performClick();
        // The function button's Intent is checked by class name only; started with no "pageTitle"
        // extra of the test's own, the new screen shows "报价" as its title.
        Intent next = nextStarted(offer);
        assertEquals(TaskOfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("报价", text(start(TaskOfferActivity.class, next), R.id.show_title));
    }
}
