/*
 * Guide screen: on create it checks a stored first-open flag, clears it on the first visit and
 * prints which case applied, then builds a paged guide banner. The banner takes its pages from
 * DemoDataProvider.getUsertGuides and uses small indicator dots and automatic scrolling. A jump
 * click only prints a message.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.base.myBaseActivity_chen;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.DemoDataProvider;
import com.allevex.SettingSPUtils;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleGuideBanner;

import rennevia.myTools.print;

public class xui_yindaoye2 extends myBaseActivity_chen
{
    private Context context;
    /**
     * The first entry of DemoDataProvider.transformers decides how banner pages animate between
     * each other.
     */
    private Class<? extends ViewPager.PageTransformer> transformerClass = DemoDataProvider.transformers[0];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xui_yindaoye2);
        context=this;
        SettingSPUtils spUtils = SettingSPUtils.getInstance();
        // The flag is cleared at once, so only the first creation while it is set takes this
        // branch, and later ones print the other message.
        if (spUtils.isFirstOpen()) {
            spUtils.setIsFirstOpen(false);
            print.string("是第一次.........");
        } else {
            print.string("不是第一次，no  no  no.........");
        }

        guide_create_view();
    }

    //向导页面的view
    private void guide_create_view()
    {

        SimpleGuideBanner banner = findViewById(R.id.mm_guide);
        banner.setIndicatorWidth(6f)
                .setIndicatorHeight(6f)
                .setIndicatorGap(12f)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(transformerClass)
                .barPadding(0f, 10f, 0f, 10f)
                .setSource(DemoDataProvider.getUsertGuides())
                .startScroll();
        banner.setOnJumpClickListener(new SimpleGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                print.string("------------------ccc:点击最后一张跳转位置-------------------");
            }
        });



    }
}
