/*
 * Robolectric tests of the attachment adapters outside their screens. Each adapter goes into a
 * RecyclerView that becomes the content of an EasyPhotoActivity host, and the list is measured and
 * laid out by hand so its child views exist. The editable test links FujianRvAdapter to
 * NewFabuFujianNameUpdateActivity through a listener and passes the rename result back by hand.
 * The read-only test uploads a real file to the test server and opens it through two read-only
 * adapters, first with the viewer package installed and then without it.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.EasyPhotoActivity;
import com.adapter.new_fabu.FujianRvAdapter;
import com.adapter.submodule.task.TaskListFujianRvAdapter;
import com.rendador.NewFabuFujianListBean;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/** The editable attachment list of the publishing screens and its rename screen. */
public class AttachmentListTest extends AppTestBase {

    /**
     * A fixed 1080x1920 measure and layout pass. It is re-run after each data change so that
     * getChildAt sees the rebound rows.
     */
    static void layout(RecyclerView rv) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * The new list replaces the host's content view, so a second call on the same host takes the
     * earlier list out of the window.
     */
    static RecyclerView list(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new NoScrollLinearLayoutManager(host));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        layout(rv);
        return rv;
    }

    /**
     * row is a child index among laid-out children. It equals the adapter position only while
     * every row fits in the 1920-pixel height.
     */
    static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_fujianName)).getText().toString();
    }

    /** Joined as the publishing screens join it: rename opens the name screen, its result renames the row. */
    @Test
    public void editableListRenamesThroughNameScreenAndRemovesRows() {
        EasyPhotoActivity host = Robolectric.buildActivity(EasyPhotoActivity.class).setup().get();
        List<NewFabuFujianListBean.DataBean> files = new ArrayList<>();
        for (String name : new String[]{"合同.pdf", "报价单.xlsx"}) {
            NewFabuFujianListBean.DataBean bean = new NewFabuFujianListBean.DataBean();
            bean.setName(name);
            bean.setNetUrl(server.url() + "files/" + name);
            files.add(bean);
        }
        FujianRvAdapter adapter = new FujianRvAdapter(host, files);
        // The listener builds what a publishing screen would send: the current full name as the
        // "name" extra, and request code 9.
        adapter.setItemUpdateNameClickListener(position -> host.startActivityForResult(
                new Intent(host, NewFabuFujianNameUpdateActivity.class).putExtra("name", files.get(position).getName()), 9));
        RecyclerView rv = list(host, adapter);

        // Row 1 holds "报价单.xlsx". The rename screen shows it without its extension, as "报价单".
        rv.getChildAt(1).findViewById(R.id.tv_updateName).performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        NewFabuFujianNameUpdateActivity rename = Robolectric.buildActivity(NewFabuFujianNameUpdateActivity.class, open).setup().get();
        assertEquals("报价单", ((EditText) rename.findViewById(R.id.et)).getText().toString());
        type(rename, R.id.et, "报价单2");
        rename.findViewById(R.id.tv_ok).performClick();
        // The OK button must finish with result code 1. Its "name" extra becomes the row's name,
        // and the row then shows "报价单2.xlsx".
        assertEquals(1, shadowOf(rename).getResultCode());
        files.get(1).setName(shadowOf(rename).getResultIntent().getStringExtra("name"));
        adapter.notifyDataSetChanged();
        layout(rv);
        assertEquals("报价单2.xlsx", name(rv, 1));

        // Deleting row 0 removes it from the same files list given to the adapter, so files
        // shrinks to one item and the renamed file moves to index 0.
        rv.getChildAt(0).findViewById(R.id.tv_del).performClick();
        layout(rv);
        assertEquals(1, files.size());
        assertEquals(1, rv.getChildCount());
        assertEquals("报价单2.xlsx", name(rv, 0));
    }

    @Test
    public void nameScreenRefusesEmptyOrDottedNamesAndCancelKeepsTheName() {
        // For "a.b.txt" only the last extension is cut off, which leaves "a.b" in the field.
        Intent open = new Intent().putExtra("name", "a.b.txt");
        NewFabuFujianNameUpdateActivity rename = Robolectric.buildActivity(NewFabuFujianNameUpdateActivity.class, open).setup().get();
        assertEquals("a.b", ((EditText) rename.findViewById(R.id.et)).getText().toString());
        // A lone space counts as empty.
        type(rename, R.id.et, " ");
        rename.findViewById(R.id.tv_ok).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // Each of '.', '/' and ',' is refused with the same toast, and after all of them the
        // screen is still open.
        for (String bad : new String[]{"a.b", "a/b", "a,b"}) {
            type(rename, R.id.et, bad);
            rename.findViewById(R.id.tv_ok).performClick();
            assertEquals("不能含有\".\"或\"/\"或\",\"字符", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(rename.isFinishing());
        rename.findViewById(R.id.tv_cancel).performClick();
        assertTrue(rename.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rename).getResultCode());
    }

    /**
     * The read-only lists (news details, task attachments): the name comes from the server, a tap
     * on a document downloads it to the storage and hands it to WPS, or offers to install WPS.
     */
    @Test
    public void readOnlyListsDownloadADocumentAndOpenItInWps() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        EasyPhotoActivity host = Robolectric.buildActivity(EasyPhotoActivity.class).setup().get();
        File local = new File(host.getCacheDir(), "report.pdf");
        Files.write(local.toPath(), "%PDF-1.4 report".getBytes());
        // A one-element array lets the anonymous callback hand back the URL. The regex keeps the
        // first quoted string inside square brackets in the body: ...["X"]... gives X.
        String[] url = {null};
        okhttp3net.getInstance().postFile("api-f/file/moreuploads", local.getPath(), new okhttp3net.HttpCallBack() {
            public void onSusscess(String body) {
                url[0] = body.replaceAll(".*\\[\"([^\"]+)\"\\].*", "$1");
            }

            public void onError(String error) {
            }
        });
        waitFor(() -> url[0] != null);

        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Installs the package that the opened Intent must target, so the adapter finds the
        // viewer.
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(host.getPackageManager()).installPackage(wps);
        RecyclerView rv = list(host, new com.adapter.news_details.FujianRvAdapter(host, new String[]{url[0]}, new String[]{"文件"}));
        // layout runs inside the condition, so each retry rebinds the row once the name from the
        // server has arrived.
        waitFor(() -> {
            layout(rv);
            return name(rv, 0).equals("report.pdf");
        });
        rv.getChildAt(0).findViewById(R.id.fujiancccc).performClick();
        Intent[] open = {null};
        // The view Intent is read from the application's shadow rather than the host's.
        waitFor(() -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("cn.wps.moffice_eng", open[0].getComponent().getPackageName());
        // The URI uses the fileprovider authority and its external root. The copy downloaded into
        // external storage must match the uploaded bytes exactly.
        assertEquals("content://com.zenbenia.cc_nn_3m4k.fileprovider/external/report.pdf", open[0].getData().toString());
        assertTrue(Arrays.equals(Files.readAllBytes(local.toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "report.pdf").toPath())));

        // With the package removed, a tap on the task list's file name must show the install
        // prompt dialog instead of starting a viewer.
        shadowOf(host.getPackageManager()).deletePackage("cn.wps.moffice_eng");
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(url[0]));
        RecyclerView tasks = list(host, new TaskListFujianRvAdapter(host, urls));
        waitFor(() -> {
            layout(tasks);
            return name(tasks, 0).equals("report.pdf");
        });
        tasks.getChildAt(0).findViewById(R.id.tv_fujianName).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您的手机上未安装wps软件,是否跳转安装?",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
