/*
 * Builds three fixed tabs and binds a TabLayout to a ViewPager. The ViewPager's adapter creates
 * one test_upload_filec_fragment per tab and passes that tab's bean to it as the "data_bean"
 * argument. The optional "default_postion" intent extra selects the starting tab. The tab data
 * must be filled before the adapter is set, because the adapter reads count, titles and arguments
 * from the same list.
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

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class test_upload_filec extends myBaseActivity{

    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Provides the page count, the tab titles and each fragment's argument. Its order is the tab
     * order.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_upload_filec);
        myfunction.setView(context,R.id.show_title,"测试上传文件doc，pdf，txt");
        ////////////////////////////////这里进来是拥有tablayout的初始化的代码///////////////////////////
        get_mm_cat_data();
    }
    ///////////////////////////////////开始定义tablayout数据源////////////////////////
    void get_mm_cat_data(){
        // Each bean holds a title and an id string, here "0" to "2".
        mm_array_data.add(new mmTablayout_bean("全部","0"));
        mm_array_data.add(new mmTablayout_bean("新闻中心","1"));
        mm_array_data.add(new mmTablayout_bean("系统通知","2"));
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // Bound after the adapter is set, so the tabs are built from getPageTitle.
        tablayout_tl.setupWithViewPager(viewpage_vp);
        // 绑定

        if(getIntent().hasExtra("default_postion")){
            String default_postion = getIntent().getStringExtra("default_postion");
            // A non-numeric extra makes Integer.valueOf throw NumberFormatException. ViewPager
            // limits the index to the range of pages, and "2" selects "系统通知".
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
        }
    }

    ///////////////////////////////////开始定义tablayout适配器////////////////////////
    class MymmccAdapter extends FragmentPagerAdapter{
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
            // 通过flagment更新
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable under "data_bean", the key the fragment reads
            // back.
            bundle.putSerializable("data_bean",mm_array_data.get(position));
            Fragment fragment = new test_upload_filec_fragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }
}
