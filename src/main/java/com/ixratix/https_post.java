/*
 * Builds a fixed list of six tab beans, shows them as tabs over a ViewPager, and gives each page
 * its own https_post_fragment with that tab's bean passed in the fragment arguments. The adapter
 * reads mm_array_data for the page count, the titles and the arguments, so the list is filled
 * before the adapter is set. An optional default_postion extra picks the page shown first.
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

/*
* tablayout的 viewpage切换列表
* */
public class https_post extends myBaseActivity {

    private Context context = this;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_https_post);

        get_mm_cat_data();
    }

    void get_mm_cat_data() {
        // The loop adds cc0, cc1 and cc2, and the three adds below bring the total to six tabs.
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
        // Called after setAdapter so the tabs are built from the adapter's page count and titles.
        tablayout_tl.setupWithViewPager(viewpage_vp);


        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // The extra is a string that must parse as a decimal integer, or Integer.valueOf
            // throws NumberFormatException; for example "2" opens the third tab.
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
            // The bean is stored under the key data_bean, which https_post_fragment reads back in
            // onActivityCreated.
            mm_data.putSerializable("data_bean", mm_array_data.get(position));

            Fragment fragment = new https_post_fragment();
            fragment.setArguments(mm_data);
            return fragment;
        }

        // 不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }









}
