package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.activity.EasyPhotoActivity;
import com.adapter.new_fabu.FujianRvAdapter;
import com.rendador.NewFabuFujianListBean;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rennevia.my_view.NoScrollLinearLayoutManager;

/** The editable attachment list of the publishing screens and its rename screen. */
public class AttachmentListTest extends AppTestBase {

    static void layout(RecyclerView rv) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
    }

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
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new NoScrollLinearLayoutManager(host));
        FujianRvAdapter adapter = new FujianRvAdapter(host, files);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        adapter.setItemUpdateNameClickListener(position -> host.startActivityForResult(
                new Intent(host, NewFabuFujianNameUpdateActivity.class).putExtra("name", files.get(position).getName()), 9));
        layout(rv);

        rv.getChildAt(1).findViewById(R.id.tv_updateName).performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        NewFabuFujianNameUpdateActivity rename = Robolectric.buildActivity(NewFabuFujianNameUpdateActivity.class, open).setup().get();
        assertEquals("报价单", ((EditText) rename.findViewById(R.id.et)).getText().toString());
        type(rename, R.id.et, "报价单2");
        rename.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, shadowOf(rename).getResultCode());
        files.get(1).setName(shadowOf(rename).getResultIntent().getStringExtra("name"));
        adapter.notifyDataSetChanged();
        layout(rv);
        assertEquals("报价单2.xlsx", name(rv, 1));

        rv.getChildAt(0).findViewById(R.id.tv_del).performClick();
        layout(rv);
        assertEquals(1, files.size());
        assertEquals(1, rv.getChildCount());
        assertEquals("报价单2.xlsx", name(rv, 0));
    }

    @Test
    public void nameScreenRefusesEmptyOrDottedNamesAndCancelKeepsTheName() {
        Intent open = new Intent().putExtra("name", "a.b.txt");
        NewFabuFujianNameUpdateActivity rename = Robolectric.buildActivity(NewFabuFujianNameUpdateActivity.class, open).setup().get();
        assertEquals("a.b", ((EditText) rename.findViewById(R.id.et)).getText().toString());
        type(rename, R.id.et, " ");
        rename.findViewById(R.id.tv_ok).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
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
}
