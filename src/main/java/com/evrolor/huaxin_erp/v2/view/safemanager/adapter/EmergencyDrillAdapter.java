/*
 * Pages a tab strip of emergency drill lists, one page per id, each page titled from the matching
 * entry of titles.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.view.safemanager.EmergencyDrillListFragment;

public class EmergencyDrillAdapter extends FragmentPagerAdapter {

    private String[] ids;
    private String[] titles;
    private Fragment[] fragments;

    public EmergencyDrillAdapter(FragmentManager fm, String[] ids, String[] titles) {
        super(fm);
        this.ids = ids;
        this.titles = titles;
        // All page fragments are built here and kept for the adapter's lifetime, so getItem
        // returns the same instance each time it is asked.
        fragments = new Fragment[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fragments[i] = EmergencyDrillListFragment.newInstance(ids[i]);
        }
    }

    public EmergencyDrillAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count follows titles while fragments are sized by ids, so both arrays must be
        // the same length.
        return titles.length;
    }
}
