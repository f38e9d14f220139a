/*
 * Hosts the work plan home screen: a ViewPager whose tabs come from one of two pager adapters,
 * switched by a TabControlView. Both adapters are created once in init on the child fragment
 * manager. The pager starts on WaitAgreeAdapter, and the TabControlView listener swaps adapters
 * afterwards. The title bar's right action opens the plan list screen without the needHelp flag.
 */
package com.evrolor.huaxin_erp.v2.view.workplan;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.MyApplyAdapter;
import com.evrolor.huaxin_erp.v2.view.workplan.adapter.WaitAgreeAdapter;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import me.yokeyword.fragmentation.ISupportFragment;

@TitleBar(title = "工作计划", rightText = "计划列表", finishActivity = true)
public class WorkPlanFragment extends BaseFragment {
    TabControlView vTabControlView;
    TabLayout vTabLayout;
    ViewPager vViewPager;
    WaitAgreeAdapter mWorkPlanTabAdapter;
    MyApplyAdapter mMyApplyAdapter;

    public static ISupportFragment newInstance() {
        return new WorkPlanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_plan;
    }

    @Override
    protected void init() {
        mWorkPlanTabAdapter = new WaitAgreeAdapter(getChildFragmentManager());
        mMyApplyAdapter = new MyApplyAdapter(getChildFragmentManager());
        vViewPager.setAdapter(mWorkPlanTabAdapter);
        vTabLayout.setupWithViewPager(vViewPager);
    }

    @Override
    protected void setOnClickListener() {
        vTabControlView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Chooses by parity of the checked id: an even id shows MyApplyAdapter and an odd
                // id shows WaitAgreeAdapter, so id 2 gives 0 and id 3 gives 1. A negative id such
                // as -1 gives -1 in Java, matches no case and leaves the current adapter.
                switch (checkedId % 2) {
                    case 0:
                        vViewPager.setAdapter(mMyApplyAdapter);
                        break;
                    case 1:
                        vViewPager.setAdapter(mWorkPlanTabAdapter);
                        break;
                }
            }
        });
    }


    @Override
    protected void rightOnClick() {
        start(WorkPlanDetailListFragment.newInstance(false));
    }

}
