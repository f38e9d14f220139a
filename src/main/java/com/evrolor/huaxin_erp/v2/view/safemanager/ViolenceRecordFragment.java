/*
 * Shows one tab's list of project records and opens a detail screen for a tapped row. newInstance
 * stores the tab number in the arguments. init reads that number back and wires the RecyclerView
 * to a ViolenceRecordAdapter. flush then asks the presenter for that kind of data for the site id
 * saved in shared preferences. The presenter is built with this fragment as its view.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BasePageFragment;
import com.evrolor.huaxin_erp.v2.iview.IViolenceRecordView;
import com.evrolor.huaxin_erp.v2.presenter.IViolenceRecordPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.adapter.ViolenceRecordAdapter;
import com.evrolor.huaxin_erp.v2.view.safemanager.presenter.ViolenceRecordPresenter;
import com.xindanci.zhubao.utils.SPUtils;

import java.io.Serializable;

import butterknife.BindView;
import me.yokeyword.fragmentation.SupportFragment;

public class ViolenceRecordFragment extends BasePageFragment implements IViolenceRecordView {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    private int type;
    private ViolenceRecordAdapter devOpsAdapter;
    private IViolenceRecordPresenter mPresenter = new ViolenceRecordPresenter(this);

    public static ViolenceRecordFragment newInstance(int position) {
        ViolenceRecordFragment fragment = new ViolenceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dev_ops_list;
    }

    @Override
    protected void init() {
        // Falls back to 0 when the argument is absent, and 0 matches neither branch in flush, so
        // such a fragment requests no data.
        type = getArguments().getInt("type", 0);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        devOpsAdapter = new ViolenceRecordAdapter(null);
        vRecyclerView.setAdapter(devOpsAdapter);
        // A tap passes that row's Serializable item to ViolenceDetailFragment and starts it from
        // the parent fragment, so this fragment must be hosted inside a SupportFragment.
        devOpsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SupportFragment) getParentFragment()).start(ViolenceDetailFragment.newInstance(devOpsAdapter.getData().get(position)));
            }
        });
    }

    @Override
    protected void flush(boolean isFlush) {
        // The site id comes from the "siteid" preference and is empty when none is saved; isFlush
        // goes to the presenter unchanged.
        String projectId = SPUtils.get(getContext(), "siteid", "").toString();
        if (type == 1) {
            mPresenter.getOpsProjectList(projectId, isFlush);
        } else if (type == 2) {
            mPresenter.getCheckProjectList(projectId, isFlush);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return devOpsAdapter;
    }
}
