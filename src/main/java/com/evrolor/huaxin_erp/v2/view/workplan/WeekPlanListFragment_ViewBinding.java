/*
 * Binds WeekPlanListFragment's recycler view field from the given root view and clears it on
 * unbind; a missing or mistyped id throws during binding.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class WeekPlanListFragment_ViewBinding implements Unbinder {
	private WeekPlanListFragment target;

	public WeekPlanListFragment_ViewBinding(WeekPlanListFragment target, View source) {
		this.target = target;

		target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		WeekPlanListFragment target = this.target;
		// A repeated unbind fails here because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vRecyclerView = null;
	}
}
