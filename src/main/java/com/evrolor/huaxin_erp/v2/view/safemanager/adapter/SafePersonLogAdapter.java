/*
 * Pages safety log lists in tabs. Each id becomes one SafePersonLogListFragment, built up front
 * and returned by getItem, and the title at the same position labels that page.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.view.safemanager.SafePersonLogListFragment;

public class SafePersonLogAdapter extends FragmentPagerAdapter {

    /**
     * Defaults for the one-argument constructor: three ids paired with three titles.
     */
    private String[] ids = {"1", "2", "3"};
    private String[] titles = {"全部", "A项目部", "B项目部"};
    private Fragment[] fragments;

    public SafePersonLogAdapter(FragmentManager fm) {
        super(fm);
        fragments = new Fragment[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fragments[i] = SafePersonLogListFragment.newInstance(ids[i]);
        }
    }

    public SafePersonLogAdapter(FragmentManager fm, String[] ids, String[] titles) {
        super(fm);
        this.ids = ids;
        this.titles = titles;
        // Fragments are sized by ids while getCount reads titles, so callers must pass arrays of
        // equal length.
        fragments = new Fragment[ids.length];
        for (int i = 0; i < ids.length; i++) {
            fragments[i] = SafePersonLogListFragment.newInstance(ids[i]);
        }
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
        return titles.length;
    }
}
