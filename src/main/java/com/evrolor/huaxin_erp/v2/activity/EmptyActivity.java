/*
 * Hosts one fragment chosen by a string code. startUI puts the code in the intent under
 * "fragmentName", and start installs the Fragmentation settings and loads the matching fragment as
 * root into vRootFragment. Codes "3" to "8" put the boolean "isvBackConstantClosepage" set to true
 * into the fragment's arguments, while "1" and "2" do not. Codes "6" and "7" wrap two child
 * fragments in a TabFragment whose tab titles and pages are paired by array index.
 */
package com.evrolor.huaxin_erp.v2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BaseActivity;
import com.evrolor.huaxin_erp.v2.view.base.TabFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.EmergencyDrillFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.SafeManagerFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.SafeNoticeFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.SafePersonLogFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.SafeStandardFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.TrainFragment;
import com.evrolor.huaxin_erp.v2.view.safemanager.ViolenceRecordFragment;
import com.evrolor.huaxin_erp.v2.view.workplan.WorkPlanFragment;

import me.yokeyword.fragmentation.Fragmentation;

/**
 * Fragment空页面 用于添加跳转参数 直接跳转到单一的Fragment
 *
 */
public class EmptyActivity extends BaseActivity {

    /**
     * 跳转
     *
     * @param context
     * @param fragmentName 1：计划列表，2：安责列表，3：安全通知，4：安全标准
     * 5：人员日志 6：违章记录 7：入场培训 8：应急演练
     */
    public static void startUI(Context context, String fragmentName) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.putExtra("fragmentName", fragmentName);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void start() {
        // Fragmentation is configured before any loadRootFragment call so its settings are
        // installed by the time the first fragment is added.
        initFragmentition();
        // startUI always supplies the extra, but an intent without it yields null here, and
        // switching on a null String throws NullPointerException.
        switch (getIntent().getStringExtra("fragmentName")) {
            case "1":
                loadRootFragment(R.id.vRootFragment, WorkPlanFragment.newInstance());
                break;
            case "2":
                loadRootFragment(R.id.vRootFragment, new SafeManagerFragment());
                break;
            case "3":
                SafeNoticeFragment safeNoticeFragment = new SafeNoticeFragment();
                Bundle safeNoticeFragmentBundle = new Bundle();
                // Each single-fragment case from "3" on builds a fresh Bundle holding only this
                // flag, since the fragment has no other arguments at this point.
                safeNoticeFragmentBundle.putBoolean("isvBackConstantClosepage", true);
                safeNoticeFragment.setArguments(safeNoticeFragmentBundle);
                loadRootFragment(R.id.vRootFragment, safeNoticeFragment);
                break;
            case "4":
                SafeStandardFragment safeStandardFragment = new SafeStandardFragment();
                Bundle safeStandardFragmentBundle = new Bundle();
                safeStandardFragmentBundle.putBoolean("isvBackConstantClosepage", true);
                safeStandardFragment.setArguments(safeStandardFragmentBundle);
                loadRootFragment(R.id.vRootFragment, safeStandardFragment);
                break;
            case "5":
                SafePersonLogFragment safePersonLogFragment = new SafePersonLogFragment();
                Bundle safePersonLogFragmenBundle = new Bundle();
                safePersonLogFragmenBundle.putBoolean("isvBackConstantClosepage", true);
                safePersonLogFragment.setArguments(safePersonLogFragmenBundle);
                loadRootFragment(R.id.vRootFragment, safePersonLogFragment);
                break;
            case "6":
                // The two titles and the two fragments are matched by position: "运维项目" shows
                // ViolenceRecordFragment.newInstance(1) and "等检项目" shows newInstance(2).
                TabFragment tabFragment = TabFragment.newInstance("违章记录");
                String[] titles = new String[]{"运维项目", "等检项目"};
                tabFragment.setupTitlesAndFragments(titles, new Fragment[]{ViolenceRecordFragment.newInstance(1), ViolenceRecordFragment.newInstance(2)});
                // Unlike the other cases, the flag goes into the TabFragment's existing arguments
                // bundle instead of a new one, so whatever that bundle already holds is kept;
                // setArguments then hands back the same bundle.
                Bundle tabBundle = tabFragment.getArguments();
                tabBundle.putBoolean("isvBackConstantClosepage", true);
                tabFragment.setArguments(tabBundle);
                loadRootFragment(R.id.vRootFragment, tabFragment);
                break;
            case "7":
                // Same tab setup as code "6" with its own title; the first tab is a TrainFragment.
                TabFragment tabFragmentCopy = TabFragment.newInstance("入场培训");
                String[] tabFragmentCopyTitles = new String[]{"运维项目", "等检项目"};
                tabFragmentCopy.setupTitlesAndFragments(tabFragmentCopyTitles,
                        new Fragment[]{new TrainFragment(), ViolenceRecordFragment.newInstance(2)});
                Bundle tabFragmentCopyBundle = tabFragmentCopy.getArguments();
                tabFragmentCopyBundle.putBoolean("isvBackConstantClosepage", true);
                tabFragmentCopy.setArguments(tabFragmentCopyBundle);
                loadRootFragment(R.id.vRootFragment, tabFragmentCopy);
                break;
            case "8":
                EmergencyDrillFragment emergencyDrillFragment = new EmergencyDrillFragment();
                Bundle emergencyDrillFragmenBundle = new Bundle();
                emergencyDrillFragmenBundle.putBoolean("isvBackConstantClosepage", true);
                emergencyDrillFragment.setArguments(emergencyDrillFragmenBundle);
                loadRootFragment(R.id.vRootFragment, emergencyDrillFragment);
                break;
            // Any other code, for example "9", loads no fragment, which leaves the container in
            // activity_empty empty.
            default:
                break;
        }
    }


    /**
     * install() applies these Fragmentation settings app-wide, with the library's debug mode
     * turned off.
     */
    private void initFragmentition() {
        Fragmentation.builder()
                // 栈视图模式：隐藏
                .stackViewMode(Fragmentation.NONE)
                .debug(false)
                .install();
    }

}
