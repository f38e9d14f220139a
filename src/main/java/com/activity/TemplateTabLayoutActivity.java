/*
 * Shows a screen of four fixed tabs, each page a TemplateFragment, with the tab strip linked to a
 * ViewPager. onCreate sets the layout, then initView sets the title and the header button and
 * builds the tabs through getTabDataList and tablayoutCreate. The adapter reads the shared
 * mm_array_data list for its page count, its titles and each page's arguments, so the list is
 * filled before the adapter is attached. An optional "default_postion" extra picks the starting
 * tab.
 */
package com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.quarevex.TemplateFragment;
import com.zenbenia.cc_nn_3m4k.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class TemplateTabLayoutActivity extends myBaseActivity {
    private Context context = this;
    /**
     * Backs the adapter with one bean per tab, in tab order; each tablayoutCreate call appends to
     * it.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_tablayout);
        initData();
        initView();
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title,"模板tablayout");
        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TemplateActivity.class));
            }
        });
        getTabDataList();
    }

    public void getTabDataList() {
        List<String> tabTitles=new ArrayList<>();
        tabTitles.add("标签1");
        tabTitles.add("标签2");
        tabTitles.add("标签3");
        tabTitles.add("标签4");
        tablayoutCreate(tabTitles); //demo
    }
    // ######################## TAB Fragment tab start
    private void tablayoutCreate(final List<String> array_tab) {
        for (String s : array_tab) {
            mm_array_data.add(new mmTablayout_bean(s,""));
        }
        print.object(mm_array_data);
        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        MymmccAdapter mymmccAdapter = new MymmccAdapter(getSupportFragmentManager());
        //设置viewpage到adapter
        viewpage_vp.setAdapter(mymmccAdapter);
        //设置tablayout
        tablayout_tl.setupWithViewPager(viewpage_vp);
        // The extra must be a decimal string; for example "2" selects the third tab, while a
        // non-numeric value makes Integer.valueOf throw.
        if(getIntent().hasExtra("default_postion")){
            String default_postion= getIntent().getStringExtra("default_postion");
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

        /**
         * The empty body skips the base adapter's detach step, so fragments that leave the
         * offscreen range stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        /**
         * Builds a new fragment for a position and passes that tab's bean under "data_bean"; the
         * pager calls this only when no fragment exists yet for that position.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_bean",mm_array_data.get(position));
            Fragment fragment = new TemplateFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    // ######################## TAB Fragment tab end

    private void initData() {

    }

}
