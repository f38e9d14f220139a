/*
 * Connects PlanDetailFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor finds each id under the given root view, checks that the view
 * exists and has the expected class, and stores it in the fragment's package-visible field. unbind
 * clears the same fields and drops the fragment reference. Binding must happen before the
 * fragment's init touches any of these fields, and unbind may run only once.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class PlanDetailFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
	 */
	private PlanDetailFragment target;

	public PlanDetailFragment_ViewBinding(PlanDetailFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another class, and the quoted
		// field name goes into the error. A layout change therefore fails here instead of leaving
		// a null field that breaks later.
		target.vDepartment = Utils.findRequiredViewAsType(source, R.id.vDepartment, "field 'vDepartment'", TextView.class);
		target.vAdmin = Utils.findRequiredViewAsType(source, R.id.vAdmin, "field 'vAdmin'", TextView.class);
		target.vCorDepartment = Utils.findRequiredViewAsType(source, R.id.vCorDepartment, "field 'vCorDepartment'", TextView.class);
		target.vPerson = Utils.findRequiredViewAsType(source, R.id.vPerson, "field 'vPerson'", TextView.class);
		target.vProgress = Utils.findRequiredViewAsType(source, R.id.vProgress, "field 'vProgress'", TextView.class);
		target.vMonthContent = Utils.findRequiredViewAsType(source, R.id.vMonthContent, "field 'vMonthContent'", TextView.class);
		target.vReason = Utils.findRequiredViewAsType(source, R.id.vReason, "field 'vReason'", TextView.class);
		target.vManagerTag = Utils.findRequiredViewAsType(source, R.id.vManagerTag, "field 'vManagerTag'", TextView.class);
		target.vMonthPlan = Utils.findRequiredViewAsType(source, R.id.vMonthPlan, "field 'vMonthPlan'", LinearLayout.class);
		target.vWeek = Utils.findRequiredViewAsType(source, R.id.vWeek, "field 'vWeek'", TextView.class);
		target.vDepartmentNmae = Utils.findRequiredViewAsType(source, R.id.vDepartmentNmae, "field 'vDepartmentNmae'", TextView.class);
		target.vType = Utils.findRequiredViewAsType(source, R.id.vType, "field 'vType'", TextView.class);
		target.vCompeteProgress = Utils.findRequiredViewAsType(source, R.id.vCompeteProgress, "field 'vCompeteProgress'", TextView.class);
		target.vAdminTag = Utils.findRequiredViewAsType(source, R.id.vAdminTag, "field 'vAdminTag'", TextView.class);
		target.vWeekInfo = Utils.findRequiredViewAsType(source, R.id.vWeekInfo, "field 'vWeekInfo'", LinearLayout.class);
		target.vInput = Utils.findRequiredViewAsType(source, R.id.vInput, "field 'vInput'", EditText.class);
		target.vClear = Utils.findRequiredViewAsType(source, R.id.vClear, "field 'vClear'", TextView.class);
		target.vShowInput = Utils.findRequiredViewAsType(source, R.id.vShowInput, "field 'vShowInput'", TextView.class);
	}

	@Override
	public void unbind() {
		PlanDetailFragment target = this.target;
		// A second unbind fails at once instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field keeps the fragment from holding views after its layout is gone.
		target.vDepartment = null;
		target.vAdmin = null;
		target.vCorDepartment = null;
		target.vPerson = null;
		target.vProgress = null;
		target.vMonthContent = null;
		target.vReason = null;
		target.vManagerTag = null;
		target.vMonthPlan = null;
		target.vWeek = null;
		target.vDepartmentNmae = null;
		target.vType = null;
		target.vCompeteProgress = null;
		target.vAdminTag = null;
		target.vWeekInfo = null;
		target.vInput = null;
		target.vClear = null;
		target.vShowInput = null;
	}
}
