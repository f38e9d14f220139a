/*
 * Builds six tab beans, shows them as tabs over a ViewPager, and gives each page an
 * mmframenttext_fragment whose arguments carry that tab's bean. The adapter reads mm_array_data
 * for the page count, titles and arguments, so the list is filled before setAdapter. An optional
 * default_postion extra selects the starting page.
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

public class mmframenttext extends myBaseActivity {

    private Context context = this;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmframenttext);

        get_mm_cat_data();
    }

    void get_mm_cat_data() {
        for (int i = 0; i <= 2; i++) {
            // Every tab gets the same title string, so the tabs differ only by position and by the
            // second bean argument: cc0 to cc2, then doing, dai and yi.
            mm_array_data.add(new mmTablayout_bean("测试数据...", "cc" + i));
        }
        mm_array_data.add(new mmTablayout_bean("测试数据...", "doing"));
        mm_array_data.add(new mmTablayout_bean("测试数据...", "dai"));
        mm_array_data.add(new mmTablayout_bean("测试数据...", "yi"));
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);

        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // Called after setAdapter so the tabs are built from the adapter's count and titles.
        tablayout_tl.setupWithViewPager(viewpage_vp);

        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // The extra must parse as a decimal integer, or Integer.valueOf throws
            // NumberFormatException; "0" keeps the first tab.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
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
            Bundle mm_data = new Bundle();
            // Stored under data_bean, the key that mmframenttext_fragment reads in
            // onActivityCreated.
            mm_data.putSerializable("data_bean", mm_array_data.get(position));

            Fragment fragment = new mmframenttext_fragment();
            fragment.setArguments(mm_data);
            return fragment;
        }

        // 不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
