package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.view.workplan.PlanListFragment;

/** The month plans (type 1) and week plans (type 2), all or only those I am asked to help with. */
public class WorkPlanFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"月计划", "周计划"};
    private final boolean needHelp;

    public WorkPlanFragmentAdapter(FragmentManager fm, boolean needHelp) {
        super(fm);
        this.needHelp = needHelp;
    }

    @Override
    public Fragment getItem(int position) {
        return PlanListFragment.newInstance(position + 1, needHelp);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
