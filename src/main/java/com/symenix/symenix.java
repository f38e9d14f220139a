/*
 * Hosts four tab fragments in one container, driven by a RadioGroup. Checking a button, whether by
 * touch, from the launch intent or from an event-bus message, runs the listener, which maps the
 * button id back to its tab number and shows that tab. Fragments are created on first use and
 * afterwards only hidden and shown, so each keeps its state while another is visible.
 */
package com.symenix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.base.myBaseActivity;
import com.rendador.bus_bean;
import com.zenbenia.cc_nn_3m4k.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The OA shell: tab 1 home, 2 (empty), 3 workbench, 4 contacts. The int extra "select" picks the
 * first tab (3 = workbench); the workbench reads the extra "code". bus_bean 13 shows the workbench.
 */
public class symenix extends myBaseActivity {

    /**
     * Index 0 is a filler, so a tab's number equals its index both here and in tabs.
     */
    private static final int[] BUTTONS = {0, R.id.rb_symenix_home, R.id.rb_symenix_more, R.id.rb_symenix_workbench, R.id.rb_symenix_contacts};
    private final Fragment[] tabs = new Fragment[5];
    private int current;
    private RadioGroup bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symenix);
        register_event_bus();
        bar = findViewById(R.id.rg_symenix_tabs);
        // The listener is attached before the first check, so the initial tab also goes through
        // show().
        bar.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 1; i < BUTTONS.length; i++) {
                if (BUTTONS[i] == checkedId) show(i);
            }
        });
        int select = getIntent().getIntExtra("select", 1);
        // An extra outside 1 to 4, for example 7, falls back to the home tab.
        bar.check(BUTTONS[select >= 1 && select <= 4 ? select : 1]);
    }

    private void show(int select) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current starts at 0 and tabs[0] is never filled, so the first call hides nothing.
        if (tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[select] == null) {
            tabs[select] = select == 1 ? new HomeIndexFragment1() : select == 2 ? new HomeIndexFragment2()
                    : select == 3 ? new HomeIndexFragment3() : new HomeIndexFragment4();
            transaction.add(R.id.fl_symenix_content, tabs[select]);
        }
        transaction.show(tabs[select]).commitAllowingStateLoss();
        current = select;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean busBean) {
        if (busBean.getCode() == 13) {
            // This goes through the same listener as a tap; if the workbench is already checked,
            // RadioGroup reports no change and nothing reruns.
            bar.check(R.id.rb_symenix_workbench);
        }
    }
}
