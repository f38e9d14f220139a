/*
 * Launches sc_forche_sq with the extra "default_postion" and checks its title, its three tab
 * labels, that the requested tab is selected, and that the pager shows a page row.
 */
package com.calritor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.AppTestBase;
import com.Rows;
import com.zenbenia.cc_nn_3m4k.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The approval-flow trial screen: three tabs, each a page of its own, opened at the asked one. */
public class ScForcheSqTest extends AppTestBase {

    @Test
    public void showsItsTabsAndOpensAtTheAskedOne() {
        // The position goes in as the String "2", and the selected index asserted below is the int
        // 2 taken from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sc_forche_sq.class).putExtra("default_postion", "2");
        sc_forche_sq screen = Robolectric.buildActivity(sc_forche_sq.class, intent).setup().get();
        assertEquals("审批-流程", text(screen, R.id.show_title));
        TabLayout tabs = screen.findViewById(R.id.tablayout_tl);
        assertEquals(Arrays.asList("审批-流程-调试0", "审批-流程-调试1", "审批-流程-调试2"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        assertEquals(2, tabs.getSelectedTabPosition());
        // Polled with waitFor rather than asserted at once, since the page row may not exist right
        // after setup.
        waitFor(() -> Rows.shown(screen.findViewById(R.id.viewpage_vp), "审批流程页") != null);
    }
}
