package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.global.GlobalStatus;
import com.evrolor.huaxin_erp.v2.view.workplan.WorkPlanItemFragment;

/** My work plan applications, one page per status (in progress, approved, refused, draft). */
public class MyApplyAdapter extends FragmentPagerAdapter {
    private static final int[] STATUS = {1, 3, 2, 4};

    public MyApplyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WorkPlanItemFragment.newInstance(STATUS[position], true);
    }

    @Override
    public long getItemId(int position) { // not the ids of WaitAgreeAdapter's pages, which share the pager
        return 10 + position;
    }

    @Override
    public int getCount() {
        return STATUS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return GlobalStatus.checkPlanStatus(STATUS[position]);
    }
}
