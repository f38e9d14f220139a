/*
 * Shows ten fixed ts_danxuan_bean entries, all starting unchecked, in an XRecyclerView through
 * ts_danxuan_Adapter, and logs the checked ones on request. onCreate makes the status bar
 * transparent, then builds the list, which is where the adapter is assigned. get_select_data reads
 * the adapter's list back, so it works only after that build.
 */
package com.lordavel;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.adapter.ts_danxuan_Adapter;
import com.lordavel.data_bean.ts_danxuan_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennevia.myTools.print;

public class ts_danxuan extends myBaseActivity {
    private Context context = this;

    /**
     * Assigned in mmcc_data_list; get_select_data reads its list.
     */
    BaseAdapter mAdaptermmdataptercc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_danxuan);

        setStatusBar_chen_toumcc();


        mmcc_data_list();

    }

    /**
     * Logs the whole list, then each entry whose checkbox_state is true; with none checked, only
     * the whole list appears.
     */
    public void get_select_data(View v) {
        List<ts_danxuan_bean> mylist = mAdaptermmdataptercc.getList();
        print.all(mylist);
        for (ts_danxuan_bean item : mylist) {
            if (item.isCheckbox_state()) {
                print.all(item);
            }
        }


    }

    public void mmcc_data_list() {
        List<ts_danxuan_bean> mylist = new ArrayList<>();
        // Each entry starts unchecked and has "1" as its second value.
        mylist.add(new ts_danxuan_bean("我是测试分类1", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类2", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类3", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类4", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类5", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类6", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类7", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类8", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类9", "1", false));
        mylist.add(new ts_danxuan_bean("我是测试分类0", "1", false));

        XRecyclerView mmlistview11;

        mmlistview11 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        mmlistview11.setNestedScrollingEnabled(false);
        mmlistview11.setFocusable(false);
        mmlistview11.setLayoutManager(new LinearLayoutManager(context));
        mmlistview11.setPullRefreshEnabled(false);
        mmlistview11.setLoadingMoreEnabled(false);

        mAdaptermmdataptercc = new ts_danxuan_Adapter(context);
        mmlistview11.setAdapter(mAdaptermmdataptercc);
        // The raw cast holds because mylist was created as an ArrayList.
        mAdaptermmdataptercc.setListAll((ArrayList) mylist);


    }

    //让状态栏变透明
    protected void setStatusBar_chen_toumcc() {
        // setStatusBarColor exists only from API 21, so older versions keep the default bar; the
        // two layout flags let content extend under the transparent bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
