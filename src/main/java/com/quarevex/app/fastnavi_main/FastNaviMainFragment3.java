/*
 * Builds the news screen: once the activity exists, it sends two independent POST requests whose
 * callbacks may arrive in either order. The column request turns each returned column into a tab
 * backed by a child page fragment in a ViewPager. The carousel request fills a banner whose clicks
 * open the matching news detail. mmView must be set in onCreateView before initView or any
 * callback reads views from it. mmlistbean links the banner images to the click handler, and
 * mm_array_data links the tab list to the pager adapter.
 */
package com.quarevex.app.fastnavi_main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.app.FastNaviMainActivity;
import com.base.ccBaseFragment;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.allevex.mmForBannerGlideImageLoader;
import com.news.data_bean.huandengpian_beanc;
import com.news.data_bean.news_fnelei_bean;
import com.news.news_details_list;
import com.news.news_fenlei_news;
import com.news.news_fenlei_news_fragment;
import com.news.wode_fabu_news;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class FastNaviMainFragment3 extends ccBaseFragment implements View.OnClickListener, OnBannerListener {
    /**
     * Root view; every findViewById in this class, including those run inside network callbacks,
     * reads from it.
     */
    private View mmView;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container passed in is not used as the layout root.
        mmView = View.inflate(getActivity(), R.layout.fragment_fastnavi_main3, null);
        return mmView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Intents in the click handlers are built from this context, so it is set before any
        // listener is attached.
        context = getActivity();
        initView();
    }
    private void initView() {
        mmView.findViewById(R.id.tv_my_fabu).setOnClickListener(this);
        post_okhttp3_data_news_fenlei();
        post_okhttp3_data_flash();//Banner
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_fabu:
                Intent l_wode_fabu_news = new Intent(context, wode_fabu_news.class);
                startActivity(l_wode_fabu_news);
                break;
        }
    }

    /*===========主要是从flash中查询到Banner中的数据=============*/
    /**
     * 获取轮播数据 news_fenlei_news.newsBannerNotimgUseDefaultimg(banner_data)
     */
    public void post_okhttp3_data_flash() {
        // The carousel request sends an empty parameter map.
        Map<String, Object> search_data = new HashMap<String, Object>();

        okhttp3net.getInstance().postJson("api-m/announcements/getCarousel", search_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    //转json为Bean
                    Gson gson = new Gson();
                    huandengpian_beanc banner_data = gson.fromJson(data, huandengpian_beanc.class);
                    //加载数据
                    banner_data = news_fenlei_news.newsBannerNotimgUseDefaultimg(banner_data);
                    List<huandengpian_beanc.DataBean.ListBean> mmlistbean_banner = banner_data.getData().getList();
                    handle_flash_pic(mmlistbean_banner);
                } catch (Exception e) {
                    // A parse failure or a missing data node only gets logged, and the banner is
                    // left untouched.
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                print.all(err);
            }
        });
    }

    /**
     * The carousel entries currently shown; OnBannerClick looks up entries here by banner
     * position.
     */
    List<huandengpian_beanc.DataBean.ListBean> mmlistbean = new ArrayList<>();

    void handle_flash_pic(List<huandengpian_beanc.DataBean.ListBean> mmlistbean_banner) {
        // Keeps the same list reference, so banner position i maps to mmlistbean.get(i).
        this.mmlistbean = mmlistbean_banner;
        //1,定初始化banner
        List<String> mm_myimgpath = new ArrayList<>();
        List<String> mmtitle = new ArrayList<>();
        // Images and titles are filled in one loop, so index i in both lists and in mmlistbean is
        // the same entry.
        for (huandengpian_beanc.DataBean.ListBean itz_bean : mmlistbean_banner) {
            mm_myimgpath.add(itz_bean.getHomepic());
            mmtitle.add(itz_bean.getTitle());
        }
        //2,初始化banner数据
        Banner banner = mmView.findViewById(R.id.mm_cc_banner);
        banner.setVisibility(View.VISIBLE);
        banner.setImages(mm_myimgpath)//设置图片源
                .setBannerTitles(mmtitle)//设置图片标题
                .setBannerAnimation(DefaultTransformer.class)//设置banner动画效果。DefaultTransformer
                .setIndicatorGravity(7)//指示器位置
                .setBannerStyle(5)//带标题的指示器样式
                .setDelayTime(3000)//设置轮播时间
                .setImageLoader(new mmForBannerGlideImageLoader())//设置图片加载器
                .setOnBannerListener(this)
                .start();//轮播图片
    }


    /**
     * Banner的点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        try {
            Intent intent = new Intent(context, news_details_list.class);
            // An entry with an empty id is ignored, and no screen opens.
            if (TextUtils.isEmpty(mmlistbean.get(position).getId())) return;
            intent.putExtra("id", mmlistbean.get(position).getId());
            context.startActivity(intent);
        } catch (Exception e) {
            // This also catches a position outside mmlistbean, for example position 2 when only
            // two entries were stored.
            print.all(e.getMessage());
        }
    }


    /*===========主要是从分类中寻找点击里面的数据=============*/
    private ViewPager viewpage_vp;
    private TabLayout tablayout_tl;
    private MymmccAdapter mymmccAdapter;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    public void post_okhttp3_data_news_fenlei() {
        Map<String, Object> para = new HashMap<String, Object>();
        // The request sends no filters, and every column in the response becomes a tab.
        okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectByCondition", para, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                //转json为Bean
                Gson gson = new Gson();
                try {
                    news_fnelei_bean fnelei_bean = gson.fromJson(data, news_fnelei_bean.class);
                    List<news_fnelei_bean.DataBean> my_backdata = fnelei_bean.getData();
                    get_mm_cat_data(my_backdata);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }
            @Override
            public void onError(String err) {
                print.all(err);
                // A network error shows a dialog here, while a parse failure above is only logged.
                mmdialog.showError("服务器繁忙！");
            }
        });
    }

    /**
     * 初始化分类信息
     */
    void get_mm_cat_data(List<news_fnelei_bean.DataBean> my_data) {
        // The list is cleared first, so a repeated response replaces the tabs instead of appending
        // duplicates.
        mm_array_data.clear();
        for (news_fnelei_bean.DataBean mm_itz_data : my_data) {
            String str_title = mm_itz_data.getColumnName();
            String str_id = mm_itz_data.getId();
            String myztate = mm_itz_data.getState();
            // A null or empty state becomes "0" before equals runs, so a null state never reaches
            // the equals call.
            if (TextUtils.isEmpty(myztate)) myztate = "0";
            // The literal text "null" is treated the same as a missing state.
            if (myztate.equals("null")) myztate = "0";

            mm_array_data.add(new mmTablayout_bean(str_title, str_id, myztate));
        }
        print.object(mm_array_data);

        //========初始化=============================
        tablayout_tl = mmView.findViewById(R.id.tablayout_tl);
        viewpage_vp = mmView.findViewById(R.id.viewpage_vp);
        // The child fragment manager ties the page fragments to this fragment's lifecycle, and a
        // new adapter is built on each call.
        mymmccAdapter = new MymmccAdapter(getChildFragmentManager());

        //2,定义适配器
        viewpage_vp.setAdapter(mymmccAdapter);
        // Tab labels come from the adapter's getPageTitle, so the tabs follow mm_array_data.
        tablayout_tl.setupWithViewPager(viewpage_vp);
    }

    /**
     * Reads mm_array_data live, so the count and titles match whatever get_mm_cat_data stored
     * last.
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
        public Fragment getItem(int position) {
            //返回fragment的数据
            Bundle mmdata = new Bundle();
            // Each page receives its column bean under the "data_bean" key; the cast throws if the
            // bean is not Serializable.
            mmdata.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment mynewsflagment = new news_fenlei_news_fragment();
            mynewsflagment.setArguments(mmdata);
            return mynewsflagment;
        }

        /**
         * The superclass call is left out, so pages that move out of range are not detached by the
         * adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /*==========================方法体===========================*/
    public void thisFragmentRebuild() {
        ((FastNaviMainActivity) getActivity()).fragment3Rebuild();
    }
}
