/*
 * Builds six tabs and binds a TabLayout to a ViewPager. The ViewPager's adapter creates a
 * ts_show_shenpica_fragment for each tab and passes that tab's bean under "data_bean". The
 * optional "default_postion" intent extra selects the starting tab. The tab list is filled before
 * the adapter is set, because the adapter reads its count, titles and arguments from it.
 */
package com.ixratix;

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

import java.util.ArrayList;

import rennevia.myTools.print;

public class ts_show_shenpica extends myBaseActivity{

    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Its order is the tab order. It holds three "测试" tabs followed by three status tabs.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_show_shenpica);
        ////////////////////////////////这里进来是拥有tablayout的初始化的代码///////////////////////////
        get_mm_cat_data();
    }

    ///////////////////////////////////开始定义tablayout数据源////////////////////////
    void get_mm_cat_data(){
        // The loop runs for i = 0, 1 and 2, so it adds three tabs with ids "cc0", "cc1" and "cc2".
        for (int i = 0; i <= 2; i ++) {
            mm_array_data.add(new mmTablayout_bean("测试","cc"+i));
        }
        mm_array_data.add(new mmTablayout_bean("进行中","doing"));
        mm_array_data.add(new mmTablayout_bean("待处理","dai"));
        mm_array_data.add(new mmTablayout_bean("已完成","yi"));
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // Bound after the adapter is set, so the tab titles come from getPageTitle.
        tablayout_tl.setupWithViewPager(viewpage_vp);// 绑定

        if(getIntent().hasExtra("default_postion")){
            String default_postion = getIntent().getStringExtra("default_postion");
            // Positions count from the loop tabs, so "3" selects "进行中". A non-numeric value makes
            // Integer.valueOf throw.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
        }
    }

    ///////////////////////////////////开始定义tablayout适配器////////////////////////
    class MymmccAdapter extends FragmentPagerAdapter {
        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mm_array_data.size();
        }
        @Override//tablayout标题
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }
        @Override
        public Fragment getItem(int position) {
            // 通过flagment更新
            Bundle bundle = new Bundle();
            // The key must match the one the fragment reads its bean from.
            bundle.putSerializable("data_bean",mm_array_data.get(position));
            Fragment fragment = new ts_show_shenpica_fragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        /**
         * Leaving out the super call keeps each page's fragment attached after it scrolls out of
         * range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }
}
