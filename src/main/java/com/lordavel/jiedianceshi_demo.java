/*
 * Activity showing three fixed tabs in a TabLayout that is bound to a ViewPager. get_mm_cat_data
 * fills mm_array_data, then builds the pager. The inner adapter reads that list for the page
 * count, each tab title and the bean handed to each jiedianceshi_demo_fragment page. An optional
 * default_postion intent extra, given as a string, selects the page shown first.
 */
package com.lordavel;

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

public class jiedianceshi_demo extends myBaseActivity {

    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    //普通全局变量
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiedianceshi_demo);
        get_mm_cat_data();
    }

    void get_mm_cat_data() {

        // The list is filled before setAdapter below, because the adapter reads its size and
        // titles as soon as it is attached.
        mm_array_data.add(new mmTablayout_bean("节点_test_1", "doing"));
        mm_array_data.add(new mmTablayout_bean("节点_test_2", "dai"));
        mm_array_data.add(new mmTablayout_bean("节点_test_3", "yi"));



        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);

        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);

        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));

        tablayout_tl.setupWithViewPager(viewpage_vp);

        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // Integer.valueOf throws NumberFormatException unless the extra is an integer string;
            // "2", for example, opens the third tab.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));//设置当前某一页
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

        // 只要重写了此方法，tabLayout就会自动获取标题显示
        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int i) {

            //把当前标签的数据对象传给 fragment
            Bundle args = new Bundle();
            // Each page gets its own tab bean under the key "data_bean", which
            // jiedianceshi_demo_fragment reads back in onActivityCreated.
            args.putSerializable("data_bean", mm_array_data.get(i));
            Fragment frg = new jiedianceshi_demo_fragment();
            frg.setArguments(args);
            return frg;

        }

        /**
         * The empty body skips FragmentPagerAdapter's own destroyItem, so fragments of pages
         * scrolled away are not detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

}
