/*
 * Shows a titled approval screen that inflates its layout and nothing more, since init leaves
 * every view untouched.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;

@TitleBar(title="审批")
public class ApprovalFragment extends BaseFragment{
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_approval;
	}

	@Override
	protected void init() {

	}
}
