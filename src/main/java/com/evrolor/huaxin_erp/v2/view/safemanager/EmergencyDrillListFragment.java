/*
 * Lists the emergency drills of one department inside a paging base fragment. newInstance stores
 * the department id. init hides the search bar, attaches an empty adapter and opens a detail page
 * on item click. The base class calls flush to load data through the presenter and gets the
 * adapter from getAdapter.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillListPresenter;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillListView;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.EmergencyDrillItemAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.EmergencyDrillListPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import me.yokeyword.fragmentation.SupportFragment;

public class EmergencyDrillListFragment extends BasePageFragment implements IEmergencyDrillListView {

    RecyclerView vRecyclerView;
    EditText vSearch;
    LinearLayout vSearchLayout;

    /**
     * Both are created along with the fragment object, so the adapter exists before any view is
     * bound to it.
     */
    private IEmergencyDrillListPresenter mPresenter = new EmergencyDrillListPresenter(this);
    private EmergencyDrillItemAdapter mAdapter = new EmergencyDrillItemAdapter(null);

    private String departId;

    public static EmergencyDrillListFragment newInstance(String departId) {
        EmergencyDrillListFragment fragment = new EmergencyDrillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("departId", departId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        vSearchLayout.setVisibility(View.GONE);
        // A missing key yields an empty department id, which flush still passes to the presenter.
        departId = getArguments().getString("departId", "");
        mAdapter.setNewData(null);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(mAdapter);
        // The detail page is pushed on the parent fragment, which must be a SupportFragment or the
        // cast throws; the clicked item is looked up by position in the adapter's current data.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment)getParentFragment()).start(SafeDrillDetailFragment.newInstance(mAdapter.getData().get(position)));
            }
        });
    }

    @Override
    protected void flush(boolean refresh) {
        String siteId = SPUtils.get(getContext(), "siteid", "").toString();
        mPresenter.getEmergencyDrillList(departId, siteId, refresh);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_manager_list;
    }
}
