/*
 * Robolectric tests of the internal contacts. One test browses manger_list, bumen_list,
 * details_manger and changyong_details, building each screen from the Intent the previous one
 * started. The other searches through tongxinlu_sousuo and through the address book's filter box.
 * The @Before step logs in as admin with userid "1" before every test.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.activity.app.ZuzhijiagouSearchActivity;
import com.activity.oa_home.mail.MailSendActivity;
import com.xindanci.zhubao.utils.SPUtils;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Internal contacts (departments -> people -> details) and contact search. */
public class ContactsTest extends AppTestBase {

    @Before
    public void logIn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", server.login("admin"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
    }

    @Test
    public void departmentsLeadToTheirPeopleAndAPersonsDetails() {
        manger_list top = Robolectric.buildActivity(manger_list.class).setup().get();
        View rv = top.findViewById(R.id.mm_recyclerview);
        waitFor(() -> !Rows.texts(rv, R.id.departmentName).isEmpty());
        assertEquals(Arrays.asList("总公司"), Rows.texts(rv, R.id.departmentName));
        // The company row is tapped, and bumen_list is then built from the Intent that top
        // started.
        Rows.row(rv, "总公司").performClick();

        bumen_list company = Robolectric.buildActivity(bumen_list.class, nextStarted(top)).setup().get();
        View deps = company.findViewById(R.id.mm_recyclerview_mmcc);
        // Waits until exactly three departments are shown.
        waitFor(() -> Rows.texts(deps, R.id.title).size() == 3);
        assertEquals(Arrays.asList("综合办公室", "财务部", "工程部"), Rows.texts(deps, R.id.title));
        Rows.row(deps, "工程部").performClick();

        // a department without sub-departments hands over to its people and closes
        bumen_list engineering = Robolectric.buildActivity(bumen_list.class, nextStarted(company)).setup().get();
        Intent toPeople = nextStarted(engineering);
        assertTrue(engineering.isFinishing());
        details_manger people = Robolectric.buildActivity(details_manger.class, toPeople).setup().get();
        assertEquals("部门联系人：赵敏", text(people, R.id.fuzerenc));
        View list = people.findViewById(R.id.mm_recyclerview);
        waitFor(() -> Rows.texts(list, R.id.title).size() == 2);
        assertEquals(Arrays.asList("王强", "赵敏"), Rows.texts(list, R.id.title));
        // The info line joins department and job with a dash, for example "工程部-项目经理" for the first
        // person.
        assertEquals("工程部-项目经理", Rows.texts(list, R.id.info).get(0));

        // The Latin filter text "zhao" narrows the list to a single person.
        type(people, R.id.filter_edit, "zhao");
        waitFor(() -> Rows.texts(list, R.id.title).size() == 1);
        assertEquals("赵敏", Rows.texts(list, R.id.title).get(0));

        // The mail button inside the row starts MailSendActivity with accepterId "4", the person's
        // id as a String.
        Rows.row(list, "赵敏").findViewById(R.id.tv_writeMail).performClick();
        Intent mail = nextStarted(people);
        assertEquals(MailSendActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("4", mail.getStringExtra("accepterId"));
        Rows.row(list, "赵敏").performClick();
        changyong_details person = Robolectric.buildActivity(changyong_details.class, nextStarted(people)).setup().get();
        assertEquals("赵敏", text(person, R.id.show_title));
        assertEquals("010-60000004", text(person, R.id.tel1));
        // A missing phone number is shown as "--".
        assertEquals("--", text(person, R.id.tel4));
        assertEquals("zhaomin@example.com", text(person, R.id.emaillll));
    }

    @Test
    public void searchFindsPeopleByDepartmentJobOrName() {
        tongxinlu_sousuo search = Robolectric.buildActivity(tongxinlu_sousuo.class).setup().get();
        View rv = search.findViewById(R.id.mm_recyclerview);
        waitFor(() -> !Rows.texts(rv, R.id.name).isEmpty());
        EditText box = search.findViewById(R.id.sousuo_mmm);
        box.setText("工程");
        // The search runs through the IME_ACTION_SEARCH editor action after the text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> Rows.texts(rv, R.id.name).size() == 2);
        assertEquals(Arrays.asList("王强", "赵敏"), Rows.texts(rv, R.id.name));
        box.setText("会计");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching by job: "会计" must yield exactly one person.
        waitFor(() -> Rows.texts(rv, R.id.name).equals(Arrays.asList("李娜")));

        // Enter in the address book's box searches the names there
        manger_list top = Robolectric.buildActivity(manger_list.class).setup().get();
        type(top, R.id.filter_edit, "王");
        // Only a key-down ENTER event is sent. It starts ZuzhijiagouSearchActivity, which is built
        // here from that Intent.
        top.findViewById(R.id.filter_edit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ZuzhijiagouSearchActivity found = Robolectric.buildActivity(ZuzhijiagouSearchActivity.class, nextStarted(top)).setup().get();
        View hits = found.findViewById(R.id.mm_recyclerview);
        waitFor(() -> !Rows.texts(hits, R.id.title).isEmpty());
        assertEquals(Arrays.asList("王强"), Rows.texts(hits, R.id.title));
    }


}
