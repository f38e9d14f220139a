/*
 * Shows emergency drills in tabs, one tab per department. init asks the presenter for the
 * departments of the stored site, and the presenter answers through bindDepartments. That callback
 * builds the pager adapter from the department titles and ids and links the tab layout to the
 * pager.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.iview.IEmergencyDrillView;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.EmergencyDrillAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.EmergencyDrillPresenter;
import com.xindanci.zhubao.utils.SPUtils;

@TitleBar(title = "应急演练")
public class EmergencyDrillFragment extends BaseFragment implements IEmergencyDrillView {

    TabLayout vTabLayout;
    ViewPager vViewPager;

    EmergencyDrillAdapter mAdapter;

    /**
     * The presenter is built with this fragment as its view, so its results come back through
     * bindDepartments.
     */
    private IEmergencyDrillPresenter mPresenter = new EmergencyDrillPresenter(this);

    @Override
    protected void init() {
        String siteId = SPUtils.get(getContext(), "siteid", "").toString();
        // The tabs appear only once bindDepartments is called back; until then the pager has no
        // adapter.
        mPresenter.getDepartments(siteId, 2);
        // getArguments must not be null here; the flag defaults to false when absent.
        isvBackConstantClosepage = getArguments().getBoolean("isvBackConstantClosepage", false);
    }

    @Override
    public void bindDepartments(String[] titles, String[] ids) {
        mAdapter = new EmergencyDrillAdapter(getChildFragmentManager(), titles, ids);
        vViewPager.setAdapter(mAdapter);
        // The tab layout builds its tabs from the adapter just set on the pager.
        vTabLayout.setupWithViewPager(vViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_person_log;
    }
}
