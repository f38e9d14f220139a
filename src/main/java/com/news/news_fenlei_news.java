/*
 * Runs a news-center screen that fires two independent POST requests when it is created. The
 * column list becomes mm_array_data, and MymmccAdapter turns each entry into its own
 * news_fenlei_news_fragment page under a TabLayout. The carousel list is padded to at least one
 * item and stored in mmlistbean, in the same order as the banner images, so that OnBannerClick can
 * map a tapped position to an item id and open news_details_list. The header button opens
 * wode_fabu_news.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.mmForBannerGlideImageLoader;
import com.news.data_bean.huandengpian_beanc;
import com.news.data_bean.news_fnelei_bean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class news_fenlei_news extends myBaseActivity implements OnBannerListener {

    /**
     * Holds the activity itself, so click listeners and network callbacks can start activities
     * from it.
     */
    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    /**
     * Holds one entry per server column. MymmccAdapter reads it for the page count, the titles and
     * the fragment arguments, so it must be filled before the adapter is set.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<mmTablayout_bean>();

    /**
     * Holds the carousel items in banner order. OnBannerClick indexes into it by banner position,
     * so it must always be replaced together with the image list handed to the banner.
     */
    List<huandengpian_beanc.DataBean.ListBean> mmlistbean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_fenlei_news);
        myfunction.setView(context, R.id.show_title, "新闻中心");


        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("我的发布");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, wode_fabu_news.class));
            }
        });


        // The two requests share no state and may finish in either order: one builds the tabs and
        // the other builds the banner.
        post_okhttp3_data_news_fenlei();
        post_okhttp3_data_flash();

    }


    public void post_okhttp3_data_flash() {

        //提交的参数
        Map<String, Object> map = new HashMap<>();

        // Sends an empty request body. A parse or display failure is only logged, so the banner
        // keeps whatever state the layout gave it.
        okhttp3net.getInstance().postJson("api-m/announcements/getCarousel", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        try {
                            Gson gson = new Gson();
                            huandengpian_beanc shop_bean = gson.fromJson(data, huandengpian_beanc.class);

                            // Guarantees that getData().getList() is non-null and non-empty, so
                            // the next line cannot throw on a missing list.
                            shop_bean = newsBannerNotimgUseDefaultimg(shop_bean);

                            handle_flash_pic(shop_bean.getData().getList());

                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);
                    }
                });

    }

    void handle_flash_pic(List<huandengpian_beanc.DataBean.ListBean> list_bean) {
        mmlistbean = list_bean;
        List<String> imageUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fills imageUrls and titles in the same order as list_bean, so banner slide i, its title
        // and mmlistbean.get(i) all describe the same item.
        for (huandengpian_beanc.DataBean.ListBean bannerItem : list_bean) {
            imageUrls.add(bannerItem.getHomepic());
            titles.add(bannerItem.getTitle());
        }
        Banner banner = (Banner) findViewById(R.id.mm_cc_banner);

        banner.setVisibility(View.VISIBLE);
        // The chained setup ends with start(). Slides advance every 3000 ms, and taps come back to
        // OnBannerClick on this activity.
        banner.setImages(imageUrls)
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
        try {
            Intent mm_intent = new Intent(context, news_details_list.class);
            // An empty id means there is nothing to open. The placeholder from
            // newsBannerNotimgUseDefaultimg has the id "", so tapping it does nothing. A position
            // beyond mmlistbean throws, and the catch logs it.
            if (TextUtils.isEmpty(mmlistbean.get(position).getId())) {

            } else {
                mm_intent.putExtra("id", mmlistbean.get(position).getId());
                context.startActivity(mm_intent);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }


    }

    public void post_okhttp3_data_news_fenlei() {
        Map<String, Object> map = new HashMap<>();

        // Unlike the banner request, a failure here shows an error dialog, because without this
        // response no tabs exist.
        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectByCondition", map,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {

                        news_fnelei_bean getall_data;
                        Gson gson = new Gson();

                        try {
                            getall_data = gson.fromJson(data, news_fnelei_bean.class);
                            // A null getData() throws inside the loop and is only logged, so no
                            // tabs are built.
                            get_mm_cat_data(getall_data.getData());
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);
                        mmdialog.showError("服务器繁忙！");
                    }
                });

    }

    void get_mm_cat_data(List<news_fnelei_bean.DataBean> data) {

        // Cleared first, so a repeated call rebuilds the tabs instead of appending duplicates.
        mm_array_data.clear();
        for (news_fnelei_bean.DataBean column : data) {

            // A missing state or the literal text "null" becomes "0". For example, a column with
            // state null or "" is passed on as "0", while "1" passes through and the fragment
            // shows it as pinned.
            String mstatee = column.getState();
            if (TextUtils.isEmpty(mstatee)) {
                mstatee = "0";
            }
            if (mstatee.equals("null")) {
                mstatee = "0";
            }

            mm_array_data.add(new mmTablayout_bean(column.getColumnName(), column.getId(), mstatee));
        }
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        // A new adapter is set on every call, so the pager picks up the rebuilt list.
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        tablayout_tl.setupWithViewPager(viewpage_vp);


        // The optional extra picks the starting tab and must be a decimal string. "2" opens the
        // third tab; any other text makes Integer.valueOf throw NumberFormatException.
        if (getIntent().hasExtra("default_postion")) {
            String this_postion = getIntent().getStringExtra("default_postion");
            viewpage_vp.setCurrentItem(Integer.valueOf(this_postion));
        }

    }

    /**
     * Creates one page per mm_array_data entry, with titles taken from the same list.
     */
    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            // Each page gets its own column bean under "data_bean", which the fragment reads back
            // in onActivityCreated. The cast relies on mmTablayout_bean being Serializable.
            bundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment fragment = new news_fenlei_news_fragment();

            fragment.setArguments(bundle);

            return fragment;
        }
    }

    // Makes sure the banner data is never null and holds at least one default item
    public static huandengpian_beanc newsBannerNotimgUseDefaultimg(huandengpian_beanc shop_bean) {
        // A null response is replaced by a new object with empty data, so the checks below never
        // see a null bean.
        if (shop_bean == null) {
            shop_bean = new huandengpian_beanc();
            huandengpian_beanc.DataBean dataBean = new huandengpian_beanc.DataBean();
            dataBean.setList(new ArrayList<huandengpian_beanc.DataBean.ListBean>());
            shop_bean.setData(dataBean);
        } else {
            if (shop_bean.getData() == null) {
                huandengpian_beanc.DataBean dataBean = new huandengpian_beanc.DataBean();
                dataBean.setList(new ArrayList<huandengpian_beanc.DataBean.ListBean>());
                shop_bean.setData(dataBean);
            }
        }
        // After the checks above, getData() is non-null, so only the list itself can still be
        // missing.
        List<huandengpian_beanc.DataBean.ListBean> bannerList = shop_bean.getData().getList();
        if (bannerList == null) {
            bannerList = new ArrayList<>();
            shop_bean.getData().setList(bannerList);
        }
        // An empty list gets one placeholder with an empty id, so the banner always has a slide
        // and OnBannerClick ignores taps on it.
        if (bannerList.size() == 0) {
            huandengpian_beanc.DataBean.ListBean listBean = new huandengpian_beanc.DataBean.ListBean();
            listBean.setHomepic("http://203.0.113.10:8082/375a72d5-aedd-4581-b9d6-1c1e9333352e.png");

            listBean.setTitle("示例平台");
            listBean.setId("");

            bannerList.add(listBean);
        }
        return shop_bean;
    }

}
