/*
 * Shows a list of image addresses passed in the intent as swipeable full-screen pages, one tab per
 * image. onCreate reads the string list from the "data_bean" extra. get_mm_cat_data wraps each
 * string in an mmTablayout_bean, builds the ViewPager and binds the TabLayout to it. MymmccAdapter
 * turns each bean into a play_show_piccc_fragment, which loads the string as an image, and the
 * same string is the tab title.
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

//图片全屏在线播放
public class play_show_piccc extends myBaseActivity {

    /**
     * Raw list from the intent; null if the caller did not put the extra.
     */
    ArrayList<String> data_bean;

    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * One entry per image: the title holds the image address and the second argument is always
     * "0".
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_show_piccc);

        myfunction.setView(context, R.id.show_title, "查看图片");

        data_bean = (ArrayList<String>) getIntent().getSerializableExtra("data_bean");
        print.all(data_bean);
        get_mm_cat_data();

    }

    void get_mm_cat_data() {

        // A missing extra makes the loop throw a NullPointerException, which is only logged,
        // leaving zero pages and an empty tab bar.
        try {
            for (String temp : data_bean) {
                mm_array_data.add(new mmTablayout_bean(temp, "0"));
            }
        } catch (Exception q) {
            print.all(q.getMessage());
        }
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        //将viewpager与tablayout绑定
        tablayout_tl.setupWithViewPager(viewpage_vp);
        //通过Intent判断现在要显示第几项
        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // The extra must be a decimal string such as "2"; anything else makes Integer.valueOf
            // throw NumberFormatException, which nothing here catches.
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
            // The cast requires mmTablayout_bean to be Serializable; the fragment reads it back
            // under the same "data_bean" key.
            mybundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));

            play_show_piccc_fragment mm_url_sssList_fragment = new play_show_piccc_fragment();
            mm_url_sssList_fragment.setArguments(mybundle);
            return mm_url_sssList_fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
