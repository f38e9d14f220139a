/*
 * Lists the log entries of one department, page by page, as a page inside the tab pager.
 * newInstance stores the department id in the arguments, and init reads it back, sets up the list
 * and wires item taps. flush asks the presenter for the stored site's logs of that department. A
 * tapped entry opens a detail page on the parent fragment's stack, because this list is itself a
 * child page of the pager.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.iview.ISafePersonLogListView;
import com.evrolor.huaxin_erp.v2.presenter.ISafePersonLogListPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.SafePersonLogItemAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.SafePersonLogListPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.Serializable;

import butterknife.BindView;
import me.yokeyword.fragmentation.SupportFragment;

public class SafePersonLogListFragment extends BasePageFragment implements ISafePersonLogListView {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;

    SafePersonLogItemAdapter mAdapter;

    private String departId;

    private ISafePersonLogListPresenter mPresenter=new SafePersonLogListPresenter(this);

    /**
     * Returns a plain Fragment whose arguments hold the department id under "departId". A null id
     * is stored as given.
     */
    public static Fragment newInstance(String departId) {
        Fragment fragment=new SafePersonLogListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("departId",departId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // Falls back to an empty string if the key is missing. The id is kept for every later
        // flush.
        departId=getArguments().getString("departId","").toString();

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with no data; rows arrive through the presenter.
        mAdapter=new SafePersonLogItemAdapter(null);
        vRecyclerView.setAdapter(mAdapter);

        // The item at the tapped position is cast to Serializable for the detail page, so the
        // adapter's items must implement it. The parent must be a SupportFragment for the start
        // call to work.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment)getParentFragment()).start(NoticeDetailFragment.newInstance("安全员日志详情",(Serializable) mAdapter.getData().get(position)));
            }
        });

    }

    @Override
    protected void flush(boolean initSate) {
        String siteid = SPUtils.get(getContext(), "siteid", "").toString();
        mPresenter.getDepartmentSafeLog(siteid,departId,initSate);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_safe_person_log_list;
    }

}
