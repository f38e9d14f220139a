/*
 * Safety management home screen with six tiles, each of which opens a screen on the fragment stack
 * when tapped. Four tiles start a single screen, given an empty argument bundle through
 * withArguments. The violation-record and training tiles instead build a TabFragment with two
 * tabs, whose fragments are paired with the tab titles by array index.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.evrolor.huaxin_erp.v2.view.base.TabFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 安全管理主页
 */
@TitleBar(finishActivity = true, title = "安全管理")
public class SafeManagerFragment extends BaseFragment {


    RelativeLayout vSafeNotice;
    RelativeLayout vSafeStandard;
    RelativeLayout vSafePersonLog;
    RelativeLayout vViolationRecord;
    RelativeLayout vTrain;
    RelativeLayout vEmergency;

    @Override
    protected void init() {
        // Each tap creates a new fragment instance rather than reusing an earlier one.
        vSafeNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(withArguments(new SafeNoticeFragment()));
            }
        });
        vSafeStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(withArguments(new SafeStandardFragment()));
            }
        });

        vSafePersonLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(withArguments(new SafePersonLogFragment()));
            }
        });

        vViolationRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViolenceRecordFragment receives 1 for the first tab and 2 for the second, in the
                // same order as the titles array.
                TabFragment tabFragment = TabFragment.newInstance("违章记录");
                tabFragment.setupTitlesAndFragments(
                        new String[]{"运维项目", "等检项目"},
                        new Fragment[]{ViolenceRecordFragment.newInstance(1), ViolenceRecordFragment.newInstance(2)});

                start(tabFragment);
            }
        });

        vTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tab shows TrainFragment. The second uses ViolenceRecordFragment with
                // argument 2, as the violation screen's second tab does.
                TabFragment tabFragment = TabFragment.newInstance("入场培训");
                tabFragment.setupTitlesAndFragments(
                        new String[]{"运维项目", "等检项目"},
                        new Fragment[]{new TrainFragment(), ViolenceRecordFragment.newInstance(2)});

                start(tabFragment);
            }
        });


        vEmergency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start(withArguments(new EmergencyDrillFragment()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_manager;
    }

    /** These screens read their arguments (isvBackConstantClosepage), so each is started with a bundle. */
    private static SupportFragment withArguments(SupportFragment fragment) {
        // Returns the same fragment it was given, so the call can sit directly inside start.
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
