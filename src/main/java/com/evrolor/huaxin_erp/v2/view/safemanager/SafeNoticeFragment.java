/*
 * Shows safety notices as tabs, with one tab per dictionary entry. init reads the stored site id
 * and asks the dictionary presenter for the notice type list. The presenter answers through
 * bindDict, which builds a pager adapter from those entries and links the tab strip to the pager.
 * The tabs therefore appear only after that callback, not during init.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.iview.IDictView;
import com.evrolor.huaxin_erp.v2.presenter.IDictPresenter;
import com.evrolor.huaxin_erp.v2.presenter.impl.DictPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafeNoticeAdapter;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.List;

import butterknife.BindView;

@TitleBar(title = "安全通报")
public class SafeNoticeFragment extends BaseFragment implements IDictView {

    @BindView(R.id.vTabLayout)
    TabLayout vTabLayout;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;

    /**
     * The presenter gets this fragment as its view, so its results come back through bindDict.
     */
    private IDictPresenter presenter = new DictPresenter(this);
    SafeNoticeAdapter safeNoticeAdapter;

    @Override
    protected void init() {

        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        presenter.getSafeNoticeTypes(siteid, "安全通报类型");

        // getArguments() must be non-null here. The flag defaults to false when the key is absent,
        // and it is stored in a field inherited from BaseFragment.
        isvBackConstantClosepage=getArguments().getBoolean("isvBackConstantClosepage",false);

    }

    @Override
    public void bindDict(List<DictEntity> dictEntities) {
        // The child fragment manager is used because the pages live inside this fragment. Tabs are
        // set up after the adapter so they take their titles from it.
        safeNoticeAdapter = new SafeNoticeAdapter(getChildFragmentManager(), dictEntities);
        vViewPager.setAdapter(safeNoticeAdapter);
        vTabLayout.setupWithViewPager(vViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_notice;
    }
}
