/*
 * Shows a titled month-detail screen that inflates its layout; init is empty, so no data is loaded
 * or bound here.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;

@TitleBar(title = "月工作计划详情")
public class MonthDetailFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_month_detail;
	}

	@Override
	protected void init() {

	}
}
