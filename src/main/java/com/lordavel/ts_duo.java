/*
 * Lists ten fixed ts_duo_bean entries, all starting unchecked, through ts_duo_Adapter, and logs
 * the checked ones when asked. onCreate first makes the status bar transparent and then calls
 * mmcc_data_list, which creates the adapter. get_select_data works on that adapter's list, so it
 * needs the build to have run.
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
import com.lordavel.adapter.ts_duo_Adapter;
import com.lordavel.data_bean.ts_duo_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennevia.myTools.print;

public class ts_duo extends myBaseActivity {

    private Context context = this;

    /**
     * Created in mmcc_data_list; get_select_data reads its list.
     */
    BaseAdapter mAdaptermmdataptercc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_duo);

        setStatusBar_chen_toumcc();


        mmcc_data_list();

    }

    /**
     * Prints the full list, then every entry with checkbox_state true; if nothing is checked, only
     * the full list is printed.
     */
    public void get_select_data(View v) {
        List<ts_duo_bean> mylist = mAdaptermmdataptercc.getList();
        print.all(mylist);
        for (ts_duo_bean item : mylist) {
            if (item.isCheckbox_state()) {
                print.all(item);
            }
        }


    }

    public void mmcc_data_list() {
        List<ts_duo_bean> mylist = new ArrayList<>();
        // Every entry begins unchecked and shares the second value "1".
        mylist.add(new ts_duo_bean("我是测试分类1", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类2", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类3", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类4", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类5", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类6", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类7", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类8", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类9", "1", false));
        mylist.add(new ts_duo_bean("我是测试分类0", "1", false));

        XRecyclerView mmlistview11;

        mmlistview11 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        mmlistview11.setNestedScrollingEnabled(false);
        mmlistview11.setFocusable(false);
        mmlistview11.setLayoutManager(new LinearLayoutManager(context));
        mmlistview11.setPullRefreshEnabled(false);
        mmlistview11.setLoadingMoreEnabled(false);

        mAdaptermmdataptercc = new ts_duo_Adapter(context);
        mmlistview11.setAdapter(mAdaptermmdataptercc);
        // The raw ArrayList cast cannot fail because mylist was built as one.
        mAdaptermmdataptercc.setListAll((ArrayList) mylist);


    }

    //让状态栏变透明
    protected void setStatusBar_chen_toumcc() {
        // The colour call needs API 21 or later; below that the default bar stays, and the flags
        // let the layout draw beneath the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
