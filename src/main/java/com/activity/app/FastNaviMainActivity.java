/*
 * Main screen with two tabs switched by a RadioGroup. Tab fragments are cached in an array indexed
 * by tab number, 1 or 3. show hides the current fragment, adds the chosen one the first time it is
 * selected, and shows it. The initial check() in onCreate fires the listener, which adds the first
 * fragment. fragment3Rebuild discards the news fragment so it is built again. Permission results
 * are passed on to every fragment built so far.
 */
package com.activity.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.base.myBaseActivity;
import com.quarevex.app.fastnavi_main.FastNaviMainFragment1;
import com.quarevex.app.fastnavi_main.FastNaviMainFragment3;
import com.zenbenia.cc_nn_3m4k.R;

/**
 * The main screen: tab 1 home (FastNaviMainFragment1), tab 3 news (FastNaviMainFragment3). The
 * int extra "select" picks the first tab shown.
 */
public class FastNaviMainActivity extends myBaseActivity {

    /**
     * Sized 4 so tab numbers 1 and 3 can index it directly; only those two slots are ever filled.
     */
    private final Fragment[] tabs = new Fragment[4];
    /**
     * Starts at 0. Slot 0 is always null, so the first show hides nothing.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_navi_main);
        RadioGroup bar = findViewById(R.id.rg_fastnavi_tabs);
        // Any checked id other than the news button maps to tab 1.
        bar.setOnCheckedChangeListener((group, checkedId) -> show(checkedId == R.id.rb_fastnavi_news ? 3 : 1));
        // A missing extra or any value other than 3 starts on home. Calling check here fires the
        // listener above, and so calls show.
        bar.check(getIntent().getIntExtra("select", 1) == 3 ? R.id.rb_fastnavi_news : R.id.rb_fastnavi_home);
    }

    /** The fragment of a tab, made when first shown. */
    private Fragment newTab(int select) {
        return select == 3 ? new FastNaviMainFragment3() : new FastNaviMainFragment1();
    }

    private void show(int select) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[select] == null) {
            tabs[select] = newTab(select);
            if (tabs[select] != null) {
                transaction.add(R.id.fl_fastnavi_content, tabs[select]);
            }
        }
        if (tabs[select] != null) {
            transaction.show(tabs[select]);
        }
        // Allows committing after state has been saved without throwing; in that case the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
        current = select;
    }

    /** Builds the news tab anew (after its columns change). */
    public void fragment3Rebuild() {
        if (tabs[3] != null) {
            // Once the slot is null, the next show(3) creates a fresh fragment. If news is not the
            // current tab, that happens when it is next selected.
            getSupportFragmentManager().beginTransaction().remove(tabs[3]).commitAllowingStateLoss();
            tabs[3] = null;
        }
        if (current == 3) {
            show(3);
        }
    }

    /** Hands the results (code 100: FastNaviMainFragment1's permissions) on to the tabs. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment built so far receives every result, whatever the request code.
        for (Fragment tab : tabs) {
            if (tab != null) {
                tab.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
