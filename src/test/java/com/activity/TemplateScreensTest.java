/*
 * Exercises TemplateListActivity, TemplateTabLayoutActivity and TemplateActivity against the
 * server's paged data. Both lists are compared only with the prefix of FIRST_PAGE that is actually
 * shown, because a RecyclerView lays out only as many rows as fit on screen.
 */
package com.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.AppTestBase;
import com.Rows;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The template screens: a list, tabs of lists, and the plain page their 功能 opens. */
public class TemplateScreensTest extends AppTestBase {

    /**
     * The ten labels the first page is expected to hold, in order.
     */
    private static final List<String> FIRST_PAGE = Arrays.asList("10", "11", "12", "13", "14", "15", "16", "17", "18", "19");

    @Test
    public void templateListShowsItsFirstPageAndOpensTheTemplatePage() {
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        waitFor(() -> !Rows.texts(activity.findViewById(R.id.mm_recyclerview), R.id.tv).isEmpty());
        List<String> shown = Rows.texts(activity.findViewById(R.id.mm_recyclerview), R.id.tv);
        // If four rows are laid out, for example, shown must equal "10", "11", "12", "13".
        assertEquals(FIRST_PAGE.subList(0, shown.size()), shown);

        // guanliii is the 功能 button. Its tap is expected to start TemplateActivity, which is built
        // here from the recorded Intent.
        activity.findViewById(R.id.guanliii).performClick();
        TemplateActivity page = Robolectric.buildActivity(TemplateActivity.class, nextStarted(activity)).setup().get();
        assertEquals("模板", ((TextView) page.findViewById(R.id.show_title)).getText().toString());
    }

    @Test
    public void tabsShowTheirTitlesAndTheChosenTabsListLoads() {
        TemplateTabLayoutActivity activity = Robolectric.buildActivity(TemplateTabLayoutActivity.class,
                new Intent().putExtra("default_postion", "2")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_tl);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("标签1", "标签2", "标签3", "标签4"), titles);
        assertEquals(2, tabs.getSelectedTabPosition());

        Fragment[] third = new Fragment[1];
        // Tab pages are fragments, and the one titled 标签3 with a view is looked for again on every
        // poll until its list shows rows.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && "标签3".equals(((mmTablayout_bean) f.getArguments().getSerializable("data_bean")).getTitle())) third[0] = f;
            }
            return third[0] != null && !Rows.texts(third[0].getView(), R.id.tv).isEmpty();
        });
        List<String> shown = Rows.texts(third[0].getView(), R.id.tv);
        assertEquals(FIRST_PAGE.subList(0, shown.size()), shown);
    }
}
