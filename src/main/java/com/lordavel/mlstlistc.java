/*
 * Activity showing six tabs in a TabLayout bound to a ViewPager. get_mm_cat_data builds three
 * beans from "测试" with cc0, cc1 and cc2, then three status beans, and attaches the pager adapter.
 * The adapter takes the page count and titles from that list and gives each mlstlistc_fragment
 * page its own bean. An optional default_postion string extra selects the page shown first.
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

public class mlstlistc extends myBaseActivity {

    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    //普通全局变量
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlstlistc);
        get_mm_cat_data();
    }

    void get_mm_cat_data() {

        // i runs from 0 to 2 inclusive, adding three beans with cc0, cc1 and cc2; the three fixed
        // beans that follow sit at positions 3 to 5.
        for (int i = 0; i <= 2; i++) {
            mm_array_data.add(new mmTablayout_bean("测试", "cc" + i));
        }

        mm_array_data.add(new mmTablayout_bean("进行中", "doing"));
        mm_array_data.add(new mmTablayout_bean("待处理", "dai"));
        mm_array_data.add(new mmTablayout_bean("已完成", "yi"));



        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);

        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);

        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));

        tablayout_tl.setupWithViewPager(viewpage_vp);

        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // Example: "4" opens the fifth page, the one built from 待处理; an extra that is not an
            // integer string makes valueOf throw NumberFormatException.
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
            // Titles come straight from the list beans, so the three beans built from the same
            // "测试" text give tabs with the same title.
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int i) {

            //把当前标签的数据对象传给 fragment
            Bundle args = new Bundle();
            // Each mlstlistc_fragment page gets its own tab bean under the key "data_bean".
            args.putSerializable("data_bean", mm_array_data.get(i));
            Fragment frg = new mlstlistc_fragment();
            frg.setArguments(args);
            return frg;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

}
