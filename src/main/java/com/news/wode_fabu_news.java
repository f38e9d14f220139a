/*
 * Lists the user's own published news, split into one tab per column. onCreate sets the title,
 * shows a header button that opens wode_add, and then requests the column list. get_mm_cat_data
 * turns each column into an mmTablayout_bean and only then builds the ViewPager adapter and binds
 * the TabLayout, because the adapter reads its page count and titles from mm_array_data. Each page
 * is a wode_fabu_news_fragment that receives its column bean through its arguments.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.news_fnelei_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

    public class wode_fabu_news extends myBaseActivity {
        private Context context = wode_fabu_news.this;
        private ViewPager viewpage_vp;
        private TabLayout tablayout_tl;
        /**
         * Shared with MymmccAdapter, so it must be filled before the adapter is set, since
         * getCount and getPageTitle read it directly.
         */
        private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_wode_fabu_news);
            myfunction.setView(context, R.id.show_title, "我的发布");
            ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.guanliii)).setText("发布新闻");

            ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, wode_add.class));
                }
            });

            post_okhttp3_data_news_fenlei();
        }

        public void post_okhttp3_data_news_fenlei() {
            Map<String, Object> gg = new HashMap<>();
            okhttp3net.getInstance().postJson("api-m/newsColumnSetting/selectByCondition", gg, new okhttp3net.HttpCallBack() {
                @Override
                public void onSusscess(String result) {
                    try {
                        news_fnelei_bean mjsonbean = new Gson().fromJson(result, news_fnelei_bean.class);
                        // Parse errors and a null data list both throw inside this try, so such a
                        // response is only logged and no tabs are created.
                        get_mm_cat_data(mjsonbean.getData());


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


        void get_mm_cat_data(List<news_fnelei_bean.DataBean> columnList) {
            // Tabs follow the order of the server's list, and each entry passes the column name
            // and id to the tab bean.
            for (news_fnelei_bean.DataBean jj : columnList) {


                mm_array_data.add(new mmTablayout_bean(jj.getColumnName(), jj.getId()));

            }


            print.object(mm_array_data);

            tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);

            viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);

            MymmccAdapter adapteraa = new MymmccAdapter(getSupportFragmentManager());

            viewpage_vp.setAdapter(adapteraa);
            tablayout_tl.setupWithViewPager(viewpage_vp);
            // The optional default_postion extra picks the starting tab; it is a string parsed as
            // an integer, so "2" opens the third tab. A non-numeric value throws, and the caller's
            // try catches it after the tabs are already shown.
            if (getIntent().hasExtra("default_postion")) {
                String cc = getIntent().getStringExtra("default_postion");
                viewpage_vp.setCurrentItem(Integer.valueOf(cc));
            }


        }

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

                Bundle b = new Bundle();
                // The cast requires mmTablayout_bean to be Serializable, and the fragment reads
                // this bean back under the same data_bean key.
                b.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
                Fragment f = new wode_fabu_news_fragment();
                f.setArguments(b);
                return f;

            }

            /**
             * Because the superclass method is not called, the fragment is never detached when its
             * page scrolls off screen, so its list and scroll position survive tab switches.
             */
            @Override

            public void destroyItem(ViewGroup cc, int index, Object object) {

                // Pages are kept instead of being destroyed.

            }

        }


    }
