/*
 * Shows one page of work plan entries in a pull-to-refresh list, filtered by the status passed in.
 * init reads the status and the isApply flag, wires up the list and the refresh listener, then
 * asks the presenter for data. The presenter answers through bindData, which replaces the list and
 * ends the refresh spinner. Tapping an entry opens WorkPlanListFragment on the parent fragment's
 * stack.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;
import com.evrolor.huaxin_erp.v2.iview.IWorkPlanItemView;
import com.evrolor.huaxin_erp.v2.presenter.IWorkPlanPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WorkPlanAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.presenter.WorkPlanPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class WorkPlanItemFragment extends BaseFragment implements IWorkPlanItemView {
    RecyclerView vRecyclerView;
    SmartRefreshLayout vSmartRefreshLayout;
    /**
     * Constructed together with the fragment, before the arguments are read, so the status and
     * user details are passed on each call instead.
     */
    IWorkPlanPresenter mPresenter = new WorkPlanPresenter(this);
    /**
     * Starts with null data; bindData supplies each new list through setNewData.
     */
    WorkPlanAdapter workPlanAdapter = new WorkPlanAdapter(null);
    /**
     * Both keep these defaults until init overwrites them from the arguments; getInt and
     * getBoolean return 0 and false when a key is absent.
     */
    int targetStatus = 0;
    boolean isApply = false;

    public static BaseFragment newInstance(int i, boolean isApply) {
        BaseFragment fragment;
        fragment = new WorkPlanItemFragment();
        Bundle args = new Bundle();
        args.putInt("targetStatus", i);
        args.putBoolean("isApply", isApply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_work_plan;
    }

    @Override
    protected void init() {
        targetStatus = getArguments().getInt("targetStatus");
        isApply = getArguments().getBoolean("isApply");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(workPlanAdapter);
        workPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkPlanEntity item = workPlanAdapter.getData().get(position);
                // The cast requires this page to be hosted inside a SupportFragment; under any
                // other parent it throws.
                SupportFragment parentFragment = (SupportFragment) getParentFragment();
                // Passes the transaction id, the workflow id from the nested user transaction, and
                // the node id of the entry at the tapped position.
                parentFragment.start(WorkPlanListFragment.newInstance(item.getTransactionId(), item.getUserTransaction().getWorkflowId(), item.getNodeId()));
            }
        });
        vSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // isApply selects the applications query over the regular list. Both calls send the stored
        // user and site ids, read from SPUtils with an empty-string default.
        if (isApply) {
            mPresenter.getApplyWorkPlanList(targetStatus, SPUtils.get(getContext(), "userid", "").toString(), SPUtils.get(getContext(), "siteid", "").toString());
        } else {
            mPresenter.getWorkPlanList(targetStatus, SPUtils.get(getContext(), "userid", "").toString(), SPUtils.get(getContext(), "siteid", "").toString());
        }

    }

    @Override
    public void bindData(List<WorkPlanEntity> workPlanEntityList) {
        workPlanAdapter.setNewData(workPlanEntityList);
        // Ends the refresh animation for both the first load and pull-to-refresh, since both go
        // through requestData.
        vSmartRefreshLayout.finishRefresh();
    }
}
