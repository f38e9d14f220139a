/*
 * Attendance screen with five bottom tabs. Each tab's fragment is created the first time it is
 * selected and then kept. select hides the current fragment, adds or shows the chosen one, and
 * commits synchronously. It then colours the chosen label blue and the others grey. onCreate
 * selects tab 0.
 */
package com.activity.punch_the_clock;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.quarevex.punch_the_clock.PunchClockMainFragment1;
import com.quarevex.punch_the_clock.PunchClockMainFragment2;
import com.quarevex.punch_the_clock.PunchClockMainFragment3;
import com.quarevex.punch_the_clock.PunchClockMainFragment4;
import com.quarevex.punch_the_clock.PunchClockMainFragment5;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

/**
 * 考勤打卡: hosts PunchClockMainFragment1 (punching) to PunchClockMainFragment5, one per tab at the
 * bottom; a tab's fragment is kept while another is shown.
 */
public class PunchClockMainActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    /**
     * A label's position here is the index used for fragments and newTab, so the order of ids
     * decides which fragment each label opens.
     */
    private final int[] tabIds = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5};
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means nothing is shown yet, so the first select skips hiding.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchclock_main);
        myfunction.setView(context, R.id.show_title, "考勤打卡");
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            // Maps the clicked view back to its tab index; ids not in tabIds are ignored.
            if (tabIds[i] == v.getId()) select(i);
        }
    }

    private void select(int index) {
        // Reselecting the visible tab changes nothing.
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Safe to index because any current index >= 0 was filled by an earlier select.
        if (current >= 0) ft.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitNow applies the change before returning, so current and the label colours match
        // what is on screen. It throws IllegalStateException if the activity's state has already
        // been saved.
        ft.commitNow();
        current = index;
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(i == index ? Color.parseColor("#2196F3") : Color.parseColor("#666666"));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new PunchClockMainFragment2();
            case 2:
                return new PunchClockMainFragment3();
            case 3:
                return new PunchClockMainFragment4();
            case 4:
                return new PunchClockMainFragment5();
            // Index 0, and any index outside 1 to 4, gives the punching fragment.
            default:
                return new PunchClockMainFragment1();
        }
    }
}
