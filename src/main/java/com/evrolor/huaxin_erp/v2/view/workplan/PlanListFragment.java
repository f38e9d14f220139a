/*
 * Lists either month plans or week plans for the stored user and site, and reloads on
 * pull-to-refresh or when a date-selection event arrives. newInstance stores the list type and a
 * needHelp flag. init attaches the matching adapter, requests the month before today, and opens
 * PlanDetailFragment through the parent fragment when an item is tapped. The presenter answers
 * through bindData, which fills the attached adapter and ends the refresh animation. The refresh
 * listener and the event handler share defaultDate, so a refresh reloads the last chosen month.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.event.MsgEvent;
import com.evrolor.huaxin_erp.v2.iview.IPlanListView;
import com.evrolor.huaxin_erp.v2.presenter.IPlanListPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WeekPlanListAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WorkPlanListAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.presenter.PlanListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/*
 * 工作计划的月计划、周计划列表
 * */
public class PlanListFragment extends BaseFragment implements IPlanListView {

	/**
	 * Holds the year, a dash and a two-digit month; set in init, replaced by date events, and
	 * reused by pull-to-refresh.
	 */
	String defaultDate = "";
	RecyclerView vRecyclerView;
	WorkPlanListAdapter adapter;
	WeekPlanListAdapter weekAdapter;

	/**
	 * 1 means month plans; any other value means week plans.
	 */
	int type;

	boolean needHelp;

	SmartRefreshLayout vSmartRefreshLayout;

	IPlanListPresenter presenter = new PlanListPresenter(this);

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_plan_list;
	}

	@Override
	protected void init() {
		type = getArguments().getInt("type", 1);
		needHelp = getArguments().getBoolean("needHelp", false);
		vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Both adapters start on the same empty list, but only the one matching type is attached;
		// bindData later gives that one its own data.
		List datas = new ArrayList();
		adapter = new WorkPlanListAdapter(datas);
		weekAdapter = new WeekPlanListAdapter(datas);
		if (type == 1) {
			vRecyclerView.setAdapter(adapter);
		} else {
			vRecyclerView.setAdapter(weekAdapter);
		}

		// Both listeners are registered even though only one adapter is shown. The parent fragment
		// must be a SupportFragment so the detail screen can be pushed onto its stack.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// PlanListFragment.this is needed because the callback parameter named adapter
				// hides the field.
				MonthPlanDetailEntity entity = PlanListFragment.this.adapter.getData().get(position);
				((SupportFragment) getParentFragment()).start(PlanDetailFragment.newInstance(entity, "1"));
			}
		});

		weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				WeekPlanDetailEntity entity = PlanListFragment.this.weekAdapter.getData().get(position);
				((SupportFragment) getParentFragment()).start(PlanDetailFragment.newInstance(entity, "2"));
			}
		});

		vSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				requestData(defaultDate);
			}
		});

		// A month below 10 gets a leading zero, so month 3 becomes "03" and the default is the
		// year followed by "-03"; month 11 stays "11".
		Date date = DateUtils.nMonthsBeforeToday(1);
		int month = DateUtils.getMonth(date);
		String monthText = month + "";
		if (month < 10) {
			monthText = "0" + month;
		}
		defaultDate = DateUtils.getYear(date) + "-" + monthText;
		requestData(defaultDate);
	}

	void requestData(String date) {
		// Site id and user id are read from shared preferences on every request, with empty
		// strings when they are absent.
		presenter.requestList(type, SPUtils.get(getContext(), "siteid", "").toString(), SPUtils.get(getContext(), "userid", "").toString(), date, needHelp);
	}

	@Override
	public void bindData(List data) {
		// The raw list goes to the adapter init attached, so the presenter must supply month
		// entities for type 1 and week entities otherwise.
		if (type == 1) {
			adapter.setNewData(data);
		} else {
			weekAdapter.setNewData(data);
		}
		vSmartRefreshLayout.finishRefresh();
	}

	@Subscribe
	public void receiveMsg(MsgEvent.SelectDateFlushMonthPlan event) {
		// Stores the chosen month so a later pull-to-refresh reloads it, then loads it right away.
		defaultDate = event.date;
		requestData(event.date);
	}

	public static PlanListFragment newInstance(int type, boolean needHelp) {
		PlanListFragment fragment = new PlanListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putBoolean("needHelp", needHelp);
		fragment.setArguments(bundle);
		return fragment;
	}

}
