/*
 * Shows TestFragment inside the vRootFragment container of activity_layout_test, using
 * loadRootFragment from BaseActivity.
 */
package com.evrolor.huaxin_erp.v2.test;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public void start() {
        loadRootFragment(R.id.vRootFragment, new TestFragment());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_layout_test;
    }
}
