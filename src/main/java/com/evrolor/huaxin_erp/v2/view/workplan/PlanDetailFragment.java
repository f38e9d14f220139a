/*
 * Shows one month or week work plan passed in the fragment arguments and lets the user append an
 * annotation before saving it. newInstance packs the entity with a type string, and init reads
 * both back, fills either the month panel or the week panel, and wires the clear and show-input
 * buttons. The title bar's right button builds a note from the stored real name and the typed
 * text. It appends the note to the entity and hands the entity to the presenter. updateSuccess,
 * the view callback for a finished update, shows a toast and closes the screen. rightOnClick
 * relies on the entity field and type that init set.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.iview.IPlanDetailView;
import com.evrolor.huaxin_erp.v2.presenter.IPlanDetailPresenter;
import com.evrolor.huaxin_erp.v2.view.workplan.presenter.PlanDetailPresenter;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@TitleBar(title = "超级管理员工作计划审批", rightText = "提交")
public class PlanDetailFragment extends BaseFragment implements IPlanDetailView {

	/**
	 * The presenter is given this view so it can report back through updateSuccess.
	 */
	IPlanDetailPresenter presenter = new PlanDetailPresenter(this);

	MonthPlanDetailEntity monthPlanDetailEntity;
	WeekPlanDetailEntity weekEntity;
	/**
	 * "1" selects month mode, and any other value is treated as week mode, both in init and in
	 * rightOnClick.
	 */
	String type;

	TextView vDepartment;
	TextView vAdmin;
	TextView vCorDepartment;
	TextView vPerson;
	TextView vProgress;
	TextView vMonthContent;
	TextView vReason;
	TextView vManagerTag;
	LinearLayout vMonthPlan;

	TextView vWeek;
	TextView vDepartmentNmae;
	TextView vType;
	TextView vCompeteProgress;
	TextView vAdminTag;
	LinearLayout vWeekInfo;
	EditText vInput;
	TextView vClear;
	TextView vShowInput;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_plan_detail;
	}

	@Override
	protected void init() {
		// Defaults to "1" when no type was passed, so such a bundle is read as a month plan;
		// getArguments must be non-null, which newInstance provides.
		type = getArguments().getString("type", "1");

		if (type.equals("1")) {
			// The cast must match the type string: a WeekPlanDetailEntity passed with type "1"
			// fails here with ClassCastException.
			monthPlanDetailEntity = (MonthPlanDetailEntity) getArguments().getSerializable("entity");
			month(monthPlanDetailEntity);
		} else {
			weekEntity = (WeekPlanDetailEntity) getArguments().getSerializable("entity");
			week(weekEntity);
		}

		vClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vInput.setText("");
			}
		});

		vShowInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The input box is hidden until asked for; focusing it before opening the keyboard
				// sends typing into it.
				vInput.setVisibility(View.VISIBLE);
				vInput.requestFocus();
				showSoftInput(vInput);
			}
		});
	}

	private void week(WeekPlanDetailEntity weekPlanDetailEntity) {
		vWeekInfo.setVisibility(View.VISIBLE);
		vMonthPlan.setVisibility(View.GONE);
		vTitle.setText("周计划详情");
		vWeek.setText(weekPlanDetailEntity.getWeekYear());
		vDepartmentNmae.setText(weekPlanDetailEntity.getDepartmentName());
		vType.setText(weekPlanDetailEntity.getNatureType() + "");
		vCompeteProgress.setText(weekPlanDetailEntity.getCompleted());
		String text = "";
		if (weekPlanDetailEntity.getPostil() != null) {
			// Postil holds notes joined by commas, and each piece gets its own line, so "A : ok,B
			// : redo" shows as two lines followed by a trailing newline.
			List myList = Arrays.asList(weekPlanDetailEntity.getPostil().split(","));
			for (String s : (List<String>) myList) {
				text += s + "\n";
			}
		}
		vAdminTag.setText(text);
	}

	private void month(MonthPlanDetailEntity entity) {
		vWeekInfo.setVisibility(View.GONE);
		vMonthPlan.setVisibility(View.VISIBLE);
		vTitle.setText("月计划详情");
		vDepartment.setText(entity.getResponsibleDepartmentName());
		vAdmin.setText(entity.getResponsibleName());
		// Only the first cooperating department and the first cooperating person are shown; an
		// empty list leaves that field with its layout text.
		if (entity.getCooperateWithDepartmentList().size() > 0) {
			vCorDepartment.setText(entity.getCooperateWithDepartmentList().get(0).getCooperateWithName());
		}
		if (entity.getCooperateWithPersonList().size() > 0) {
			vPerson.setText(entity.getCooperateWithPersonList().get(0).getCooperateWithName());
		}
		vProgress.setText(entity.getCompletedProgress());
		vMonthContent.setText(entity.getWorkPlan());
		vReason.setText(entity.getIncompleteCause());
		String text = "";
		if (entity.getPostil() != null) {
			List myList = Arrays.asList(entity.getPostil().split(","));
			for (String s : (List<String>) myList) {
				text += s + "\n";
			}
		}
		vAdminTag.setText(text);
	}

	@Override
	protected void rightOnClick() {
		String inputText = vInput.getText().toString();
		String name = SPUtils.get(getContext(), "RealName", "").toString();
		if (type.equals("1")) {
			String postil = monthPlanDetailEntity.getPostil();
			// Appends the new note after a comma, or starts the list when there is none: postil "A
			// : ok", name "B" and input "redo" become "A : ok,B : redo". A comma typed in the note
			// will later be shown as a line break. The entity is changed in place before the
			// update request.
			monthPlanDetailEntity.setPostil((postil == null ? "" : postil + ",") + name + " : " + inputText);
			presenter.updateMonth(monthPlanDetailEntity);
		} else {
			String postil = weekEntity.getPostil();
			weekEntity.setPostil((postil == null ? "" : postil + ",") + name + " : " + inputText);
			presenter.updateWeek(weekEntity);
		}
	}

	/**
	 * init reads both arguments back; type must be "1" for a MonthPlanDetailEntity and any other
	 * value for a WeekPlanDetailEntity.
	 */
	public static PlanDetailFragment newInstance(Serializable entity, String type) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		bundle.putString("type", type);
		PlanDetailFragment fragment = new PlanDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void updateSuccess() {
		ToastUtils.toast("更新成功");
		pop();
	}
}
