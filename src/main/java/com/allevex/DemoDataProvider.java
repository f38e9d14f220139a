/*
 * Static sample data for demo screens: guide image resource ids, a set of banner page-transformer
 * classes, resolution labels, menu entries with icons, and banner titles paired by index with
 * remote image URLs. Everything is exposed through public static members, so any caller can read
 * or reassign it. getBannerList is the only method that combines members: it zips urls and titles
 * into BannerItem objects.
 */
package com.allevex;

import android.support.v4.view.ViewPager;

import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.banner.transform.DepthTransformer;
import com.xuexiang.xui.widget.banner.transform.FadeSlideTransformer;
import com.xuexiang.xui.widget.banner.transform.FlowTransformer;
import com.xuexiang.xui.widget.banner.transform.RotateDownTransformer;
import com.xuexiang.xui.widget.banner.transform.RotateUpTransformer;
import com.xuexiang.xui.widget.banner.transform.ZoomOutSlideTransformer;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例数据提供者
 */
public class DemoDataProvider {

    /**
     * Builds a new list on every call, holding four mipmap ids in guide order 1 to 4, so a caller
     * can change its copy without affecting other callers.
     */
    public static ArrayList<Integer> getUsertGuides(){
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.guide_img_1);
        list.add(R.mipmap.guide_img_2);
        list.add(R.mipmap.guide_img_3);
        list.add(R.mipmap.guide_img_4);
        return list;
    }
    /**
     * 轮播图动画
     */
    public static Class<? extends ViewPager.PageTransformer>[] transformers = new Class[]{
            DepthTransformer.class,
            FadeSlideTransformer.class,
            FlowTransformer.class,
            RotateDownTransformer.class,
            RotateUpTransformer.class,
            ZoomOutSlideTransformer.class
    };

    /**
     * 视频清晰度
     */
    public static String[] dpiItems = {"480 × 800", "1080 × 1920", "720 × 1280"};


    /**
     * 菜单项
     */
    public static AdapterItem[] menuItems = new AdapterItem[]{
            new AdapterItem("登陆", R.mipmap.icon_password_login),
            new AdapterItem("筛选", R.mipmap.icon_filter),
            new AdapterItem("设置", R.mipmap.icon_setting),
    };

    /**
     * 远程图片 图标加文本标题
     */
    public static String[] titles = new String[]{
            "伪装者:胡歌演绎'痞子特工'",
            "无心法师:生死离别!月牙遭虐杀",
            "花千骨:尊上沦为花千骨",
            "综艺饭:胖轩偷看夏天洗澡掀波澜",
            "碟中谍4:阿汤哥高塔命悬一线,超越不可能"
    };

    /**
     * 远程图片
     */
    public static String[] urls = new String[]{
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144160323071011277.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144158380433341332.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144160286644953923.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150902/144115156939164801.jpg",
            "http://photocdn.sohu.com/tvmobilemvms/20150907/144159406950245847.jpg"
    };

    /**
     * 远程图片 图标加文本标题的列表数据
     */
    public static List<BannerItem> getBannerList() {
        // A fresh list per call, so callers may mutate the result freely.
        List<BannerItem> list = new ArrayList<>();
        // The bound comes from urls alone, and titles is read at the same index, so titles must be
        // at least as long as urls or this throws ArrayIndexOutOfBoundsException. Both arrays now
        // hold five entries, which gives five items, the first pairing urls[0] with titles[0].
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = urls[i];
            item.title = titles[i];
            list.add(item);
        }
        return list;
    }
}
