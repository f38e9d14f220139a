/*
 * Pager adapter with one tab per dictionary type. Each page is a SafeManagerListFragment built
 * from the type's id, and each tab shows the type's dictName.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.SafeManagerListFragment;

import java.util.List;

/** One page of safety notices per notice type, titled with the type's name. */
public class SafeNoticeAdapter extends FragmentPagerAdapter {
    private final List<DictEntity> types;

    public SafeNoticeAdapter(FragmentManager fm, List<DictEntity> types) {
        super(fm);
        // The list is held by reference, not copied. After it changes, notifyDataSetChanged is
        // needed before the pager sees the new count.
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made per call. FragmentPagerAdapter calls getItem only when no
        // fragment for that position is attached yet.
        return SafeManagerListFragment.newInstance(types.get(position).getId());
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getDictName();
    }
}
