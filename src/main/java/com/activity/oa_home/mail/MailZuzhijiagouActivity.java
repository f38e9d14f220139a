/*
 * Hosts an internal contact picker for mail: a TabLayout over a ViewPager whose pages are
 * MailZuzhijiagouFragment instances, one per tab, built here from a single hard-coded tab. The
 * chosen people are held in the SharedPreferences file "hx_erp" as a chosen flag plus id and name
 * strings. choosePersonDataReturnPrePage hands the ids and names back to the caller with result
 * code 1, while closing or pressing back discards them. Each of these three exits clears the keys
 * when the flag is set and then finishes.
 */
package com.activity.oa_home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.quarevex.oa_home.mail.MailZuzhijiagouFragment;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class MailZuzhijiagouActivity extends myBaseActivity {

    private Context context = this;
    /**
     * Tab data. Its size is the pager's page count, and each entry is passed to its page as the
     * "data_bean" argument.
     */
    private ArrayList<mmTablayout_bean> mm_array_data = new ArrayList<>();

    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    /**
     * Public, so code outside this class can reach the "全选" and "确定" title-bar buttons; no
     * listener is set on them here.
     */
    public TextView tv_all_choose;
    public TextView tv_sure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_zuzhijiagou);
        initData();
        initView();

    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,"内部通讯录");
        tv_all_choose = (TextView)findViewById(R.id.guanliii);
        tv_all_choose.setText("全选");

        tv_sure = (TextView)findViewById(R.id.tv_function2);
        tv_sure.setText("确定");


        getTabDataList();

    }

    public void getTabDataList() {
        List<String> mm_temp_data = new ArrayList<>();
        mm_temp_data.add("标签1");
        tablayoutCreate(mm_temp_data);
    }

    private void tablayoutCreate(List<String> mm_temp_data) {
        for (String one_temp : mm_temp_data) {
            // Each title gets an empty second value.
            mm_array_data.add(new mmTablayout_bean(one_temp, ""));
        }
        print.object(mm_array_data);
        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);

        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);

        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        tablayout_tl.setupWithViewPager(viewpage_vp);

        // default_postion is a string extra parsed with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException.
        if (getIntent().hasExtra("default_postion")) {
            String mmpostion = getIntent().getStringExtra("default_postion");
            viewpage_vp.setCurrentItem(Integer.valueOf(mmpostion));
        }
    }

    @Override
    public void OnClickCloseMe(View v) {
        // A non-empty flag means something was chosen. All three keys are then cleared, so a later
        // visit starts with no selection.
        String mmstr_data = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");//不为空说明有选中标记
        if(!TextUtils.isEmpty(mmstr_data)) {
            SpUtil.spSave(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", "");
        }


        finish();
    }

    @Override
    public void onBackPressed() {
        String mmstr_data = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");//不为空说明有选中标记
        if(!TextUtils.isEmpty(mmstr_data)) {
            SpUtil.spSave(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", "");
        }
        finish();
    }

    public void choosePersonDataReturnPrePage() {
        String mmstr_data = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");//不为空说明有选中标记
        if(!TextUtils.isEmpty(mmstr_data)) {
            String get_ids = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
            String get_names = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
            get_ids = TextUtils.isEmpty(get_ids) ? "" : get_ids;
            get_names = TextUtils.isEmpty(get_names) ? "" : get_names;
            Intent data = new Intent();
            data.putExtra("ids", get_ids);
            data.putExtra("names", get_names);
            Log.e("MailZuzhijiagouF", "setResult1" + "ids=" + get_ids + " names=" + get_names);
            // Uses result code 1 rather than RESULT_OK (-1), so the caller must check for 1.
            setResult(1, data);

            // Cleared after the values are copied into the intent, so the next opening starts
            // empty.
            SpUtil.spSave(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", "");
            SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", "");
        }

        // Finishes even when nothing was chosen; no result is set in that case, so the caller gets
        // the default cancelled result.
        finish();
    }

    private void initData() {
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
            Bundle agrs = new Bundle();
            // The cast requires mmTablayout_bean to implement Serializable; otherwise it throws
            // ClassCastException.
            agrs.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment fragment = new MailZuzhijiagouFragment();
            fragment.setArguments(agrs);
            return fragment;
        }

        /**
         * Overridden without calling super, so pages that leave the pager are not detached and
         * their fragments stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }


    }
}
