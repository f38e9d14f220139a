/*
 * A test screen built from fragment_layout_test, whose one button shows an "on click" toast. Its
 * title bar settings come from the TitleBar annotation.
 */
package com.evrolor.huaxin_erp.v2.test;

import android.widget.Button;

import butterknife.BindView;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;
import com.evrolor.huaxin_erp.v2.base.BaseFragment;
import com.xuexiang.xutil.tip.ToastUtils;

@TitleBar(title = "测试用的",finishActivity = true)
public class TestFragment extends BaseFragment {

    @BindView(R.id.vButton)
    Button vButton;

    @Override
    protected void init() {
        // vButton must be bound before init runs, or this line throws.
        vButton.setOnClickListener(v -> {
            ToastUtils.toast("on click");
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_test;
    }
}
