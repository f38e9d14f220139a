/*
 * Page template screen with a titled header, an action button, and handlers for a banner and a
 * network call. initView titles the page from the "pageTitle" extra, falling back to a fixed
 * title, and shows the "guanliii" button, which opens another TemplateActivity. handle_banner
 * fills the banner from a list of image URLs and registers this activity as its click listener.
 * netRequestModule posts an empty JSON body to a news-column endpoint and reports failures to the
 * user.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.mmForBannerGlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class TemplateActivity extends myBaseActivity implements OnBannerListener, View.OnClickListener {

    private Context context;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        context = this;
        initData();
        initView();
    }


    private void initData() {
        // A missing or empty extra becomes "", so the check in initView picks the default title.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "模板" : pageTitle);
        findViewById(R.id.guanliii).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        findViewById(R.id.guanliii).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //功能
                context.startActivity(new Intent(context, TemplateActivity.class));
            }
        });

    }


    /***********************************数据处理********************************************/
    List<String> bannerDataList = new ArrayList<>();

    void handle_banner(List<String> banners) {
        // A null list is treated as empty, so the banner is still shown and started, with no
        // images.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        // Stored on the activity, so the list shown outlives this call.
        bannerDataList = banners;

        List<String> mDataList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();
        // Each image gets the same fixed caption, which keeps the titles list the same length as
        // the images.
        for (String mString : banners) {
            mDataList.add(mString);
            mTitleList.add("测试");
        }
        Banner mui_banner = (Banner) findViewById(R.id.mm_cc_banner);
        mui_banner.setVisibility(View.VISIBLE);
        // The gravity and style are passed to the banner library as plain ints, and each slide is
        // shown for 3000 ms.
        mui_banner.setImages(mDataList)
                .setBannerTitles(mTitleList)
                .setBannerAnimation(DefaultTransformer.class)
                .setIndicatorGravity(7)
                .setBannerStyle(5)
                .setDelayTime(3000)
                .setImageLoader(new mmForBannerGlideImageLoader())
                .setOnBannerListener(TemplateActivity.this)
                .start();
    }


    ///数据处理
    public void netRequestModule() {
        HashMap postMap = new HashMap<>();
        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectByCondition", postMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onError(String errStr) {
                // The error text is logged, while the user sees a generic server-busy message
                // instead.
                print.all(errStr);
                mmdialog.showError("服务器繁忙！");
            }

            @Override
            public void onSusscess(String data) {
            }
        });
    }

    /***********************************banner点击事件********************************************/
    @Override
    public void OnBannerClick(int position) {
    }


    @Override
    public void onClick(View v) {
    }

}
