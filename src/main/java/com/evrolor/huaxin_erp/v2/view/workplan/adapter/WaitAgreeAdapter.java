/*
 * Pager adapter with three tabs of work plans awaiting approval. The STATUS codes drive both the
 * WorkPlanItemFragment each tab builds and the tab title from GlobalStatus.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.global.GlobalStatus;
import com.evrolor.huaxin_erp.v2.view.workplan.WorkPlanItemFragment;

/** The work plans waiting for my approval, one page per handling result (in progress, approved, refused). */
public class WaitAgreeAdapter extends FragmentPagerAdapter {
    /**
     * The array order is the tab order: codes 1, 3, 2 give tab titles in progress, approved,
     * refused.
     */
    private static final int[] STATUS = {1, 3, 2};

    /**
     * getItemId is not overridden, so these pages keep the default ids 0 to 2. MyApplyAdapter's 10
     * + position ids stay clear of them.
     */
    public WaitAgreeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Passes false where MyApplyAdapter passes true; this flag is the only difference in how
        // the two adapters build their pages.
        return WorkPlanItemFragment.newInstance(STATUS[position], false);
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
