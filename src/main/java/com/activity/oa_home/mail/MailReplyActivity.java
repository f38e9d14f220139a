/*
 * Mail reply screen that sets its header from an optional pageTitle extra, falling back to 回复. It
 * turns the header text view into a 发送 button and underlines five labels by replacing each label's
 * paint flags with the underline flag alone. handle_banner fills and starts an image banner from a
 * list of strings and registers this activity as the click listener. netRequestModule posts an
 * empty JSON map to a news-column endpoint and reports failures through the base activity's
 * dialog.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.graphics.Paint;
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

public class MailReplyActivity extends myBaseActivity implements OnBannerListener, View.OnClickListener {
    private Context context=this;
    private String pageTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_reply);
        initData();
        initView();
    }
    private void initData(){
        pageTitle=getIntent().getStringExtra("pageTitle");
        // A missing extra becomes "", so pageTitle is never null after this point.
        if (TextUtils.isEmpty(pageTitle)) pageTitle="";
    }
    private void initView(){
        // An empty title, whether absent or sent as "", shows 回复.
        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle)?"回复":pageTitle);

        ((TextView)findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.guanliii)).setText("发送");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //加下划线
        ((TextView)findViewById(R.id.tv_addUnderline1)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)findViewById(R.id.tv_addUnderline2)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)findViewById(R.id.tv_addUnderline3)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)findViewById(R.id.tv_addUnderline4)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)findViewById(R.id.tv_addUnderline5)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    /**
     * Holds the list most recently passed to handle_banner, or an empty list if that call got
     * null.
     */
    List<String> bannerDataList=new ArrayList<>();
    /**
     * Builds parallel image and title lists with one entry per string. For example, two image URLs
     * give two images, each with the title 测试.
     */
    void handle_banner(List<String> dataList) {
        // A null list is replaced with an empty one, so the loop and the banner setup still run.
        if (dataList==null)dataList=new ArrayList<String>();
        bannerDataList=dataList;
        List<Object> images = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (String str : dataList) {
            images.add(str);
            title.add("测试");
        }
        Banner mmBanner = findViewById(R.id.mm_cc_banner);
        mmBanner.setVisibility(View.VISIBLE);
        // Slides advance every 3000 ms, images load through mmForBannerGlideImageLoader, and taps
        // go to OnBannerClick; start() runs after all settings are applied.
        mmBanner.setImages(images).setBannerTitles(title).setBannerAnimation(DefaultTransformer.class).
                setIndicatorGravity(7).setBannerStyle(5).
                setDelayTime(3000).setImageLoader(new mmForBannerGlideImageLoader()).setOnBannerListener(this).start();
    }
    public void netRequestModule() {
        // The raw HashMap is sent with no entries, so the request body is an empty JSON object.
        HashMap paramaps = new HashMap<>();
        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectByCondition", paramaps, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {

            }

            @Override
            public void onError(String errorStr) {
                print.all(errorStr);
                // mmdialog comes from myBaseActivity; every failure shows the same server-busy
                // text, while the raw error goes only to print.all.
                mmdialog.showError("服务器繁忙！");
            }
        });
    }
    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onClick(View v) {
    }
}
