/*
 * Builds six tabs, three test entries plus three status entries, and shows each one as a fragment
 * page in a ViewPager linked to a TabLayout. Each page gets a new cshenpi_liucheng_fragment whose
 * arguments carry its tab bean under the key data_bean. An optional default_postion extra chooses
 * the starting page.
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

import java.io.Serializable;
import java.util.ArrayList;

import rennevia.myTools.print;

public class cshenpi_liucheng extends myBaseActivity {
    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    private ArrayList<mmTablayout_bean> mm_array_data =new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cshenpi_liucheng);
        get_mm_cat_data();
    }



    void get_mm_cat_data(){
        // i runs from 0 to 2, giving three test tabs with the codes cc0, cc1 and cc2.
        for (int i = 0; i <= 2; i++) {
            mm_array_data.add(new mmTablayout_bean("测试","cc"+i));
        }


        mm_array_data.add(new mmTablayout_bean("进行中","doing"));
        mm_array_data.add(new mmTablayout_bean("待处理","dai"));
        mm_array_data.add(new mmTablayout_bean("已完成","yi"));
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        // The adapter reads mm_array_data, so the list has to be filled before this point.
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        //这句就是将两者关联起来
        tablayout_tl.setupWithViewPager(viewpage_vp);

        //接收Intent传过来的数据
        if (getIntent().hasExtra("default_postion")){
            String default_postion = getIntent().getStringExtra("default_postion");

            // The extra arrives as a string and is parsed to an int. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));//默认显示指定项
        }

    }

    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The tab count follows the list size, which is six here.
            return mm_array_data.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            //这是ViewPager要显示的标题
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            //新建一个Fragment来展示ViewPager item的内容，并传递参数
            Bundle bundle = new Bundle();
            // The bean is cast to Serializable so it can go into the Bundle. The fragment reads it
            // back from the same key.
            bundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment fragment = new cshenpi_liucheng_fragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 注意，不要调用父类的destroyItem，让每个页面都保持在内存中
        }

    }


}
