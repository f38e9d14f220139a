/*
 * Logs in as the seeded first user before each test, then checks the star on a contact's screen,
 * the external contacts list with its letter grouping, filter and side index bar, and adding an
 * external contact as another user. marks counts a contact's common-contact records on the server,
 * bean turns a server record into the screen's data class by a JSON round trip, and shown reads
 * every ListView row through its adapter.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTestBase;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The user's own contacts: common contacts (the star on a person) and external contacts by pinyin. */
public class PersonalContactsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    @Test
    public void theStarMakesAPersonACommonContactAndTakesItBack() {
        // Starts from an entry no common-contact record points at, so the first star click must
        // add one; get() throws if every entry is already marked.
        Map<String, Object> entry = server.records("erpMailList").stream().filter(e -> marks(e) == 0).findFirst().get();
        changyong_details person = Robolectric.buildActivity(changyong_details.class,
                new Intent().putExtra("data_beann", bean(entry))).setup().get();
        // This wait ends on the 11th call, a pause for the screen's first star state to load
        // before clicking.
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 10);
        person.findViewById(R.id.ccstarttt).performClick();
        waitFor(() -> marks(entry) == 1);

        changyong_details again = Robolectric.buildActivity(changyong_details.class,
                new Intent().putExtra("data_beann", bean(entry))).setup().get();
        // The reopened screen must show the filled star before the second click, which then takes
        // the mark back to zero.
        waitFor(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.ccstarttt)).getDrawable())
                .getCreatedFromResId() == R.mipmap.xingxing_c);
        again.findViewById(R.id.ccstarttt).performClick();
        waitFor(() -> marks(entry) == 0);
    }

    private static com.rendador.changyong_ren_bean.DataBean.ListBean bean(Map<String, Object> entry) {
        // Gson writes the map as JSON and reads it back as ListBean, so only record fields whose
        // names match the bean's carry over.
        return new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(entry),
                com.rendador.changyong_ren_bean.DataBean.ListBean.class);
    }

    private static long marks(Map<String, Object> entry) {
        // Ids are compared as Strings, so a stored 1 and "1" count as the same contact.
        return server.records("commonContact").stream()
                .filter(c -> String.valueOf(c.get("contactBookId")).equals(String.valueOf(entry.get("id")))).count();
    }


    private static List<String> shown(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no view to reuse, so each row is bound fresh from the adapter's current
            // data, even rows off screen.
            View row = list.getAdapter().getView(i, null, list);
            TextView t = row.findViewById(id);
            // A hidden text counts as empty, which is how rows inside a letter group show no
            // catalog letter.
            out.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
        }
        return out;
    }

    @Test
    public void externalContactsAreGroupedByPinyinLetterAndFilterBySpelling() {
        waibucTongxinLu activity = Robolectric.buildActivity(waibucTongxinLu.class).setup().get();
        ListView list = activity.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Alice", "艾工", "陈经理", "8号仓库"), shown(list, R.id.title));
        // Only the first row of each letter shows it: the second A row is empty, and a name
        // starting with a digit goes under #.
        assertEquals(Arrays.asList("A", "", "C", "#"), shown(list, R.id.catalog));

        // The pinyin spelling chen matches a Chinese name and filters the list down to it.
        type(activity, R.id.filter_edit, "chen");
        assertEquals(Arrays.asList("陈经理"), shown(list, R.id.title));
        type(activity, R.id.filter_edit, "");

        // The side bar needs a size to map touches to letters, so it is laid out by hand; the
        // touch at (15, 25) must select C, shown in the dialog view.
        activity.findViewById(R.id.sidrbar).layout(0, 0, 30, 270);
        activity.findViewById(R.id.sidrbar).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, 15, 25, 0));
        assertEquals("C", text(activity, R.id.dialog));

        // Position 2 is the third row, the C entry; its contact id 1 goes into the details intent.
        list.performItemClick(list, 2, 2);
        Intent details = nextStarted(activity);
        assertEquals(waibu_detailssss.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void anAddedExternalContactJoinsTheUsersOwnList() {
        // Switches to the second seeded user, so the list holds only that user's own contacts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("lina"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "2");
        waibucTongxinLu activity = Robolectric.buildActivity(waibucTongxinLu.class).setup().get();
        ListView list = activity.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        // The list screen stays built while the add screen runs; the wait below shows it refreshes
        // to include the new contact.
        waibu_add add = Robolectric.buildActivity(waibu_add.class).setup().get();
        add.findViewById(R.id.guanliii).performClick();
        // Saving with an empty name shows the name prompt first.
        waitForDialog("请输入姓名");
        type(add, R.id.xingming, "邓工");
        type(add, R.id.tel, "13700000000");
        add.findViewById(R.id.guanliii).performClick();
        waitFor(add::isFinishing);
        waitFor(() -> shown(list, R.id.title).contains("邓工"));
        assertEquals(Arrays.asList("邓工", "孙会计"), shown(list, R.id.title));
        // The new contact sorts before the existing one by pinyin letter.
        assertEquals(Arrays.asList("D", "S"), shown(list, R.id.catalog));
    }
}
