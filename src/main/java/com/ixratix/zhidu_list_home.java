/*
 * Shows a tabbed list of file categories with a search box above it. On creation it posts a
 * request for dictionary entries of the category "文件类型". The success callback parses the JSON with
 * Gson and builds one tab per entry, then binds a ViewPager to the TabLayout with one list
 * fragment per tab. Each fragment gets its tab bean as the "data_bean" argument. Pressing the
 * keyboard's search action with a non-empty keyword opens zhidu_sousuo with that keyword, while an
 * empty one shows an error instead. mm_array_data is filled by the callback and read by the pager
 * adapter, which is only created after the data arrives.
 */
package com.ixratix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.rendador.zhidu_nav_beannn;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class zhidu_list_home extends myBaseActivity {
    private Context context = this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Holds tab titles and ids in the order the server returned them. The pager adapter reads its
     * count, titles and fragment arguments directly from this list.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhidu_list_home);
        myfunction.setView(context, R.id.show_title, "文件管理");

        // The request starts before the search box is wired up. The tabs and pager are only set up
        // later, when its success callback runs.
        post_okhttp3_data_getnavvvv();

        EditText btn = (EditText) findViewById(R.id.sousuo_mmm);
        btn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // its default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(v.getWindowToken());
                    String conT = ((EditText) findViewById(R.id.sousuo_mmm)).getText().toString();
                    print.string(conT);

                    // On an empty keyword the error is posted 400 ms later, after the keyboard has
                    // been asked to hide, and no search screen is opened.
                    if (conT.isEmpty()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mmdialog.showError("请输入关键词");
                            }
                        }, 400L);

                        return true;
                    }

                    Intent jump_mm = new Intent(context, zhidu_sousuo.class);
                    jump_mm.putExtra("key_word", conT);
                    startActivity(jump_mm);

                    return true;
                }
                return false;
            }
        });


    }

    private void hideSoftInput(IBinder token) {
        // A view that is not attached to a window has a null token, and then there is nothing to
        // hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void post_okhttp3_data_getnavvvv() {
        Map<String, String> mm = new HashMap<String, String>();
        mm.put("dictCategory", "文件类型");
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", mm,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        Gson gson = new Gson();
                        zhidu_nav_beannn getdata = gson.fromJson(data, zhidu_nav_beannn.class);

                        // An exception from the tab setup is caught and logged, so the screen
                        // stays without tabs instead of the callback failing.
                        try {
                            get_mm_cat_data(getdata);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {

                        print.all(error);
                        // Network errors are both logged and shown to the user. No tabs are built
                        // in this case.
                        mmdialog.showError(error);
                    }
                });
    }

    //获取分类信息
    void get_mm_cat_data(zhidu_nav_beannn m_data) {
        try {
            // If the response or its data list is null, the NullPointerException is caught and
            // logged. The pager is then still set up, with zero tabs.
            for (zhidu_nav_beannn.DataBean mm : m_data.getData()) {
                mm_array_data.add(new mmTablayout_bean(mm.getName(), mm.getId()));
            }
        } catch (Exception mm) {
            print.all(mm.getMessage());
        }
        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        // The adapter reads mm_array_data live, so its tabs are the entries added just above.
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // 将ViewPager，和TableLayout绑定在一起
        tablayout_tl.setupWithViewPager(viewpage_vp);

        //默认导航选择
        if (getIntent().hasExtra("default_postion")) {
            String postion = getIntent().getStringExtra("default_postion");
            // The extra must be a decimal string; for example, "2" selects the third tab. A
            // non-numeric value makes Integer.valueOf throw, which the caller's catch logs.
            viewpage_vp.setCurrentItem(Integer.valueOf(postion));
        }
    }

    // 1、定义 MymmccAdapter 适配器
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
            Bundle arg = new Bundle();//添加数据
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position. The bean goes in as the Serializable "data_bean" argument that
            // zhidu_list_home_fragment reads back in onActivityCreated.
            arg.putSerializable("data_bean", mm_array_data.get(position));
            //new的时候带上数据
            Fragment cat = new zhidu_list_home_fragment();
            cat.setArguments(arg);
            return cat;
        }
        /**
         * Because this body is empty, fragments of pages that scroll out of range are not detached
         * and keep their views and loaded lists.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
