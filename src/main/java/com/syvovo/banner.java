/*
 * Builds an auto-playing picture banner from local data. MyGetData.banner_pic_list supplies
 * BannerPic_bean items, whose pictures and titles are copied into two parallel lists and handed to
 * the Banner view together with a Glide-based image loader. The activity registers itself as the
 * click listener, and OnBannerClick has an empty body.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.rendador.BannerPic_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.MyGetData;
import com.allevex.mmForBannerGlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;

public class banner extends myBaseActivity implements OnBannerListener {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmbanner);
        context=this;

        myfunction.setView(context,R.id.show_title,"测试");

        handle_flash_pic();
    }


    /**
     * Holds the last list read from MyGetData, kept as a field after handle_flash_pic fills it.
     */
    ArrayList<BannerPic_bean> mmm_banner_data;
    void handle_flash_pic(){
        //获取本地数据：
        mmm_banner_data= MyGetData.banner_pic_list();

        List<Object> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // Both lists are filled in the same loop, so entry i of titles labels entry i of images.
        for (BannerPic_bean oneData:mmm_banner_data) {

            images.add(oneData.getImg());
            titles.add(oneData.getTitle());


        }

        Banner mm_cc_banner=(Banner)findViewById(R.id.mm_cc_banner);
        // Pages switch every 3000 ms. start() comes last, after the pictures, titles and image
        // loader have been set.
        mm_cc_banner.setImages(images)
                .setBannerTitles(titles)
                .setBannerAnimation(DefaultTransformer.class)
                .setIndicatorGravity(7)
                .setBannerStyle(5)
                .setDelayTime(3000)
                .setImageLoader(new mmForBannerGlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }


    @Override
    public void OnBannerClick(int position) {

    }
}
