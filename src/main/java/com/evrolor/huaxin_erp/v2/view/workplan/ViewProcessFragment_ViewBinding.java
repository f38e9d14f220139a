/*
 * Binds ViewProcessFragment's approval button and recycler view from the root view, throwing if an
 * id is missing or has the wrong type; unbind clears both, and only once.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrolor.huaxin_erp.R;

public class ViewProcessFragment_ViewBinding implements Unbinder {
	private ViewProcessFragment target;

	public ViewProcessFragment_ViewBinding(ViewProcessFragment target, View source) {
		this.target = target;

		target.vApproval = Utils.findRequiredViewAsType(source, R.id.vApproval, "field 'vApproval'", TextView.class);
		target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ViewProcessFragment target = this.target;
		// Unbinding twice throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vApproval = null;
		target.vRecyclerView = null;
	}
}
