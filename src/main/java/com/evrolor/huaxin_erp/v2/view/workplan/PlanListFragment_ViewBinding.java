/*
 * Binds PlanListFragment's recycler view and refresh layout from the root view, failing at once if
 * an id is missing or has the wrong type, and clears both on unbind.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanListFragment_ViewBinding implements Unbinder {
	private PlanListFragment target;

	public PlanListFragment_ViewBinding(PlanListFragment target, View source) {
		this.target = target;

		target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
		target.vSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vSmartRefreshLayout, "field 'vSmartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		PlanListFragment target = this.target;
		// A second unbind throws, since the first one has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vRecyclerView = null;
		target.vSmartRefreshLayout = null;
	}
}
