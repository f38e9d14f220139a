/*
 * Shows an approval-flow screen as three fixed tabs, each backed by a sc_forche_sq_fragment.
 * get_mm_cat_data fills mm_array_data with three test beans, attaches MymmccAdapter to the
 * ViewPager, binds the TabLayout to it and can jump to a tab named in the intent. The adapter
 * takes its count and titles from mm_array_data, and each fragment receives its bean through the
 * "data_bean" argument.
 */
package com.calritor;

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

//审批流程
public class sc_forche_sq extends myBaseActivity {
    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_forche_sq);

        myfunction.setView(context, R.id.show_title, "审批-流程");

        get_mm_cat_data();
    }

    void get_mm_cat_data() {

        // Titles become the tab labels; the second argument runs "0" to "2", matching each tab's
        // index.
        mm_array_data.add(new mmTablayout_bean("审批-流程-调试0", "0"));
        mm_array_data.add(new mmTablayout_bean("审批-流程-调试1", "1"));
        mm_array_data.add(new mmTablayout_bean("审批-流程-调试2", "2"));

        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        //将viewpager与tablayout绑定
        tablayout_tl.setupWithViewPager(viewpage_vp);
        //通过Intent判断现在要显示第几项
        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // Meaningful values are "0" to "2"; a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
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

            Bundle mybundle = new Bundle();
            mybundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));

            sc_forche_sq_fragment mmfragment = new sc_forche_sq_fragment();
            mmfragment.setArguments(mybundle);
            return mmfragment;
        }

        /**
         * Without the super call, fragments are not detached when the pager drops them, so each
         * tab keeps its view instead of having it torn down and rebuilt.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
