/*
 * Shows a notice center with two fixed tabs built locally, without any request. MymmccAdapter maps
 * position 0 to notice_gonggao_fragment0 and position 1 to notice_gonggao_fragment1, passing each
 * one its tab bean under "data_bean". An optional "default_postion" extra picks the starting tab.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.zenbenia.cc_nn_3m4k.R;

import java.io.Serializable;
import java.util.ArrayList;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class notice_gonggao extends myBaseActivity {


    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<mmTablayout_bean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notice);
        myfunction.setView(context, R.id.show_title, "通知中心");

        get_mm_cat_data();

    }


    void get_mm_cat_data() {

        // The order matters: index 0 and index 1 here match the fragment classes chosen in
        // getItem.
        mm_array_data.add(new mmTablayout_bean("通知公告", "0"));
        mm_array_data.add(new mmTablayout_bean("系统消息", "1"));
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        tablayout_tl.setupWithViewPager(viewpage_vp);


        // The extra must be a decimal string, so "1" opens the second tab; other text makes
        // Integer.valueOf throw NumberFormatException.
        if (getIntent().hasExtra("default_postion")) {
            String this_postion = getIntent().getStringExtra("default_postion");
            viewpage_vp.setCurrentItem(Integer.valueOf(this_postion));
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
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            // notice_gonggao_fragment0 is the default for any other position, but getCount returns
            // 2, so only 0 and 1 occur.
            Fragment fragment = new notice_gonggao_fragment0();
            if (position == 0) {
                fragment = new notice_gonggao_fragment0();
            }
            if (position == 1) {
                fragment = new notice_gonggao_fragment1();
            }

            fragment.setArguments(bundle);

            return fragment;
        }
    }


}
