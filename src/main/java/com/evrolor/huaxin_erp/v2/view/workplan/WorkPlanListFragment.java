/*
 * Shows the detail entries of one plan transaction as either a weekly or a monthly list. init
 * reads the ids from the arguments, prepares both adapters and their click handlers, and requests
 * details from the presenter. The presenter then calls bindWeekData or bindMonthData, which
 * attaches the matching adapter and records the plan type. Tapping an entry opens
 * PlanDetailFragment with that entry and type, and the vLook button opens the approval flow
 * activity for the same transaction.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.iview.IWorkPlanDetailListView;
import com.evrolor.huaxin_erp.v2.presenter.IPlanDetailListPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.MonthWorkPlanDetailListAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WeekWorkPlanDetailListAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.presenter.PlanDetailListPresenter;
import com.renratix.shenpi_liuchengm;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

@TitleBar(title = "工作计划列表")
public class WorkPlanListFragment extends BaseFragment implements IWorkPlanDetailListView {
    RecyclerView vRecyclerView;
    TextView vLook;
    IPlanDetailListPresenter presenter;
    WeekWorkPlanDetailListAdapter mWeekAdapter;
    MonthWorkPlanDetailListAdapter mMonthAdapter;
    int transactionId;
    int workflowId;
    int nodeId;
    /**
     * The plan type supplied by whichever bind method ran last; both item click handlers forward
     * it to PlanDetailFragment.
     */
    String type;

    public WorkPlanListFragment() {
        // The presenter is created in the constructor, so it exists before init issues the
        // request.
        presenter = new PlanDetailListPresenter(this);
    }

    /**
     * The keys written here must match the ones init reads; missing keys read back as 0.
     */
    public static WorkPlanListFragment newInstance(int transactionId, int workflowId, int nodeId) {
        Bundle args = new Bundle();
        args.putInt("transactionId", transactionId);
        args.putInt("workflowId", workflowId);
        args.putInt("nodeId", nodeId);
        WorkPlanListFragment fragment = new WorkPlanListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_week_work_plan_list;
    }

    @Override
    protected void init() {
        transactionId = getArguments().getInt("transactionId");
        workflowId = getArguments().getInt("workflowId");
        nodeId = getArguments().getInt("nodeId");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // one empty list shared by both adapters until data arrives
        List planDetailEntityList = new ArrayList<>();
        mWeekAdapter = new WeekWorkPlanDetailListAdapter(planDetailEntityList);
        mMonthAdapter = new MonthWorkPlanDetailListAdapter(planDetailEntityList);
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter's current data at the tapped position, together with the type
                // stored by bindWeekData.
                WeekPlanDetailEntity weekPlanDetailEntity = mWeekAdapter.getData().get(position);
                start(PlanDetailFragment.newInstance(weekPlanDetailEntity, type));
            }
        });
        mMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MonthPlanDetailEntity monthPlanDetailEntity = mMonthAdapter.getData().get(position);
                start(PlanDetailFragment.newInstance(monthPlanDetailEntity, type));
            }
        });
        vLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //工作计划审批列表
                Intent intent = new Intent(getContext(), shenpi_liuchengm.class);
                // Both ids are sent as strings built by concatenation with an empty string; for
                // example, 42 becomes "42".
                intent.putExtra("TransactionId", "" + transactionId);
                intent.putExtra("nodeid", "" + nodeId);
                startActivity(intent);
            }
        });
        // The site id comes from SPUtils with an empty-string default, and the last argument is
        // passed as an empty string.
        presenter.getWorkPlanDetailList(transactionId, workflowId, SPUtils.get(getContext(), "siteid", "").toString(), "");
    }


    @Override
    public void bindWeekData(List<WeekPlanDetailEntity> weekPlanDetailEntityList, String type) {
        // Attaches the week adapter before loading the data, so a list that was showing monthly
        // entries switches to the weekly layout.
        vRecyclerView.setAdapter(mWeekAdapter);
        mWeekAdapter.setNewData(weekPlanDetailEntityList);
        this.type = type;
    }

    @Override
    public void bindMonthData(List<MonthPlanDetailEntity> list, String type) {
        vRecyclerView.setAdapter(mMonthAdapter);
        mMonthAdapter.setNewData(list);
        this.type = type;
    }

}
