package com.allevex;

import com.rendador.BannerPic_bean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;

/**
 * Local data of the demo screens.
 */
public class MyGetData {

    /**
     * The banner's pictures (bundled ones) with their captions, in order.
     */
    public static ArrayList<BannerPic_bean> banner_pic_list() {
        ArrayList<BannerPic_bean> list = new ArrayList<>();
        list.add(new BannerPic_bean(R.mipmap.guide_img_1, "第一张"));
        list.add(new BannerPic_bean(R.mipmap.guide_img_2, "第二张"));
        list.add(new BannerPic_bean(R.mipmap.guide_img_3, "第三张"));
        return list;
    }
}
