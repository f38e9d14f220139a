/*
 * Builds a tabbed screen whose tab list is filled in code and then handed to a ViewPager and
 * TabLayout. get_mm_cat_data runs from onCreate after the layout is set. It fills mm_array_data,
 * sets the adapter and links the tabs to the pager. The inner adapter reads that same list for the
 * page count, the titles and the bean passed to each page fragment, so the list is complete before
 * the adapter is set.
 */
package com.syvovo;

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

public class mmz_tablayout_viewpage extends myBaseActivity {
    private Context context;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmz_tablayout_viewpage);
        context = this;
        get_mm_cat_data();
    }

    void get_mm_cat_data() {
        // i runs from 0 to 2 inclusive, so three test tabs keyed cc0, cc1 and cc2 come before the
        // three named tabs, six tabs in all.
        for (int i = 0; i <= 2; i++) {
            mmTablayout_bean data_bean = new mmTablayout_bean("测试", "cc" + i);
            mm_array_data.add(data_bean);
        }

        mmTablayout_bean data_bean = new mmTablayout_bean("进行中", "doing");
        mm_array_data.add(data_bean);

        data_bean = new mmTablayout_bean("待处理", "dai");
        mm_array_data.add(data_bean);

        data_bean = new mmTablayout_bean("已完成", "yi");
        mm_array_data.add(data_bean);

        print.object(mm_array_data);

        tablayout_tl = findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // This is called after setAdapter so the tabs are built from getPageTitle for each page.
        tablayout_tl.setupWithViewPager(viewpage_vp);

        //默认位置---------------------------------
        if (getIntent().hasExtra("default_postion")){
            String default_postion = getIntent().getStringExtra("default_postion");
            // The extra is read as a string and parsed. A value that is not a whole number makes
            // Integer.valueOf throw NumberFormatException.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
        }


    }

    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        //子视图容器数量
        @Override
        public int getCount() {
            return mm_array_data.size();
        }

        //获取子视图标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        //获取子视图内容
        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean", mm_array_data.get(position));
            mmz_tablayout_viewpage_fragment fragment = new mmz_tablayout_viewpage_fragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        // 不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
