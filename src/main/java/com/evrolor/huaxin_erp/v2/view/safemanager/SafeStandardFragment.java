/*
 * Shows the site's safety standards as a paged list. init builds the adapter and list, wires item
 * taps to a detail page and reads the back-button flag. flush asks the presenter for the standards
 * of the stored site id. Unlike the department log list, this fragment starts the detail page on
 * its own stack rather than its parent's.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.iview.ISafeStandardView;
import com.evrolor.huaxin_erp.v2.presenter.ISafeStandardPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafeStandardAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.SafeStandardPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.Serializable;

import butterknife.BindView;

@TitleBar(title = "安全规范")
public class SafeStandardFragment extends BasePageFragment implements ISafeStandardView {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;

    private SafeStandardAdapter mAdapter;
    private ISafeStandardPresenter mPresenter=new SafeStandardPresenter(this);

    @Override
    protected void init() {
        // The adapter is created first because the list takes it through getAdapter, which returns
        // this field.
        mAdapter=new SafeStandardAdapter(null);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(getAdapter());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is cast to Serializable for the detail page, so the adapter's items
                // must implement it.
                start(NoticeDetailFragment.newInstance("安全规范详情",(Serializable)mAdapter.getData().get(position)));
            }
        });


        // getArguments() must be non-null here; the flag defaults to false.
        isvBackConstantClosepage=getArguments().getBoolean("isvBackConstantClosepage",false);

    }

    @Override
    protected void flush(boolean initState) {
        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        // initState goes straight to the presenter, with the site id read fresh on each call.
        mPresenter.getSafeStandardList(siteid,initState);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_standard_list;
    }
}
