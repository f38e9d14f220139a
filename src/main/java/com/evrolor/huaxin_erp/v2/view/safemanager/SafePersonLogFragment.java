/*
 * Shows safety officer logs as tabs, with one tab per department. init reads the stored site id
 * and asks the presenter for the departments. The presenter replies through bindDepartments with
 * arrays of tab titles and page entries. These feed a pager adapter before the tab strip is linked
 * to the pager.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.iview.ISafePersonLogView;
import com.evrolor.huaxin_erp.v2.presenter.ISafePersonLogPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafePersonLogAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.SafePersonLogPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import butterknife.BindView;

@TitleBar(title = "安全员日志")
public class SafePersonLogFragment extends BaseFragment implements ISafePersonLogView {

    @BindView(R.id.vTabLayout)
    TabLayout vTabLayout;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;

    /**
     * The presenter holds this fragment as its view and calls bindDepartments with its result.
     */
    private ISafePersonLogPresenter mPresenter=new SafePersonLogPresenter(this);

    private SafePersonLogAdapter mAdapter;

    @Override
    protected void init() {

        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        mPresenter.getDepartments(siteid, 2);

        // getArguments() must be non-null here. The flag falls back to false and lands in a field
        // inherited from BaseFragment.
        isvBackConstantClosepage=getArguments().getBoolean("isvBackConstantClosepage",false);
    }

    @Override
    public void bindDepartments(String[] titles,String[] fragments) {
        // Both arrays go to the adapter under the child fragment manager, so the pages belong to
        // this fragment. Tabs are linked afterwards so they read the adapter's page titles.
        mAdapter = new SafePersonLogAdapter(getChildFragmentManager(), titles,fragments);
        vViewPager.setAdapter(mAdapter);
        vTabLayout.setupWithViewPager(vViewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_person_log;
    }

}
