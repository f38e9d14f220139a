/*
 * Pager adapter over two caller-supplied parallel arrays, giving out fragments[i] and titles[i] by
 * index.
 */
package com.evrolor.huaxin_erp.v2.view.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The pages of a TabFragment: fragments[i] under titles[i]. */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final Fragment[] fragments;

    /**
     * titles needs at least as many entries as fragments. The count comes from fragments alone, so
     * a shorter titles array throws ArrayIndexOutOfBoundsException in getPageTitle.
     */
    public TabFragmentAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
