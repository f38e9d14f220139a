/*
 * Inbox list screen that builds three tab beans, rotates them so 全部 comes last, and shows each one
 * as a MailInboxListFragment page in a ViewPager linked to a TabLayout. An optional
 * default_postion extra picks the starting page. The search action opens
 * MailSearchConditionActivity. When that screen returns result code 1, this activity starts a
 * fresh copy of itself with the returned tab, sender and time-range extras and then finishes, so
 * the new instance selects its tab from its own intent. The 功能 header button opens
 * TemplateActivity.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.TemplateActivity;
import com.base.myBaseActivity;
import com.rendador.mmTablayout_bean;
import com.quarevex.oa_home.mail.MailInboxListFragment;
import com.zenbenia.cc_nn_3m4k.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

//收件箱list
public class MailInboxListActivity extends myBaseActivity {
    /**
     * The activity itself, used as the context for intents and for myfunction.setView.
     */
    private Context context=this;
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Backs both the adapter's page count and titles and each fragment's argument, so its order is
     * the tab order.
     */
    private ArrayList<mmTablayout_bean> mm_array_data=new ArrayList<>();
    /**
     * Matched in onActivityResult so that only results from the search screen trigger a restart.
     */
    private final int searchConditionPageRequestCode=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_inboxlist);
        initData();
        initView();
    }
    private void initData(){
    }
    private void initView(){
        myfunction.setView(context, R.id.show_title,"收件箱");
        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TemplateActivity.class));
            }
        });
        getTabDataList();
    }
    /**
     * The titles are fixed in this order, and each title's index here becomes that bean's number
     * before tablayoutCreate rotates the list.
     */
    public void getTabDataList(){
        List<String> mm_list_data=new ArrayList<>();
        mm_list_data.add("全部");
        mm_list_data.add("未读邮件");
        mm_list_data.add("已读邮件");
        tablayoutCreate(mm_list_data);
    }
    /**
     * Appends to the shared mm_array_data field, so it must run once per instance; a second call
     * would add three more beans.
     */
    private void tablayoutCreate(List<String> mm_list_data) {
        int i = 0;
        for (String mli : mm_list_data) {
            // Each bean pairs a title with its index as a string, e.g. 未读邮件 with "1".
            mm_array_data.add(new mmTablayout_bean(mli, "" + i));
            i++;
        }
        /**
         * 調整數據順序：第一項移到末尾
         */
        mm_array_data.add(mm_array_data.get(0));
        // After the append, removing index 0 leaves 未读邮件 ("1"), 已读邮件 ("2"), 全部 ("0"), so a page
        // position no longer equals the bean's number.
        mm_array_data.remove(0);
        print.object(mm_array_data);
        tablayout_tl = findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // The tab layout builds its tabs from this adapter's page titles and follows page swipes.
        tablayout_tl.setupWithViewPager(viewpage_vp);
        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // The extra is a position in the rotated list, so "0" opens 未读邮件 and "2" opens 全部;
            // Integer.valueOf throws on a null or non-numeric string.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
        }
    }
    public void searchClick(View view){
        Intent intent =new Intent(context,MailSearchConditionActivity.class);
        // pageCaller 1 tells the search screen which page started it.
        intent.putExtra("pageCaller",1);
        startActivityForResult(intent,searchConditionPageRequestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is the search screen's confirm signal; any other code leaves the
        // current list as it is.
        if (requestCode==searchConditionPageRequestCode&&resultCode==1){
            Intent mIntent=new Intent(context,MailInboxListActivity.class);
            mIntent.putExtra("default_postion",data.getStringExtra("default_postion"));
            mIntent.putExtra("senderName",data.getStringExtra("senderName"));
            mIntent.putExtra("timeRange",data.getIntExtra("timeRange",0));
            startActivity(mIntent);
            // Finishing this instance leaves only the restarted one, which applies default_postion
            // in tablayoutCreate.
            finish();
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
            Bundle mBundle = new Bundle();
            // The bean is passed under "data_bean" and is cast to Serializable, which throws if
            // the bean type does not implement it.
            mBundle.putSerializable("data_bean", (Serializable) mm_array_data.get(position));
            Fragment f = new MailInboxListFragment();
            f.setArguments(mBundle);

            return f;
        }
        /**
         * The super call is not made, so fragments of pages that scroll out of range are not
         * removed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
