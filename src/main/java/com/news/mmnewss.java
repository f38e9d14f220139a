/*
 * Notification center screen with a TabLayout over a ViewPager of three fixed tabs: all, news
 * center and system notices, with ids "0" to "2". Each page is a new mmnewss_fragment that
 * receives its tab's mmTablayout_bean as the data_bean argument.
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

public class mmnewss extends myBaseActivity {
    private Context context = this;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<mmTablayout_bean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmnewss);
        myfunction.setView(context, R.id.show_title, "通知中心");
        get_mm_cat_data();
    }

    void get_mm_cat_data() {
        // The list must be filled before setAdapter, because the adapter's count and titles read
        // it directly.
        mm_array_data.add(new mmTablayout_bean("全部", "0"));
        mm_array_data.add(new mmTablayout_bean("新闻中心", "1"));
        mm_array_data.add(new mmTablayout_bean("系统通知", "2"));
        print.object(mm_array_data);

        tablayout_tl = findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        tablayout_tl.setupWithViewPager(viewpage_vp);


        int newInt = 0;

        if(getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");

            // default_postion is a string extra parsed with Integer.valueOf, so "2" opens system
            // notices; a non-numeric value throws NumberFormatException.
            newInt = Integer.valueOf(default_postion);
            viewpage_vp.setCurrentItem(newInt);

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
            Bundle data = new Bundle();
            // The cast requires mmTablayout_bean to be Serializable; otherwise it throws
            // ClassCastException.
            data.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment LFragment = new mmnewss_fragment();
            LFragment.setArguments(data);
            return LFragment;
        }
        /**
         * Left empty without calling super, so a page scrolled out of range is not detached from
         * the pager and keeps its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
}
