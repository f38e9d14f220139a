/*
 * Fills an XRecyclerView with twenty fixed ttc_duox_bean entries through ttc_duox_Adapter and logs
 * the checked ones on request. onCreate makes the status bar transparent and then calls
 * mmcc_data_list, which creates the adapter. get_select_data reads that adapter's list, so it
 * relies on the build having run. Entries start unchecked, and several share a name.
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
import com.lordavel.adapter.ttc_duox_Adapter;
import com.lordavel.data_bean.ttc_duox_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennevia.myTools.print;

public class ttc_duox extends myBaseActivity {

    private Context context = this;

    /**
     * Created by mmcc_data_list; get_select_data reads its list.
     */
    BaseAdapter mAdaptermmdataptercc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttc_duox);

        setStatusBar_chen_toumcc();


        mmcc_data_list();

    }

    /**
     * Logs the whole list, then each entry whose checkbox_state is true; if none is checked,
     * nothing follows the full list.
     */
    public void get_select_data(View v) {
        List<ttc_duox_bean> mylist = mAdaptermmdataptercc.getList();
        print.all(mylist);
        for (ttc_duox_bean item : mylist) {
            if (item.isCheckbox_state()) {
                print.all(item);
            }
        }


    }

    public void mmcc_data_list() {
        List<ttc_duox_bean> mylist = new ArrayList<>();
        // All twenty entries start unchecked with "1" as their second value.
        mylist.add(new ttc_duox_bean("我是测试分类1", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类2", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类3", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类4", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类5", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类6", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类7", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类8", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        // This and the next nine entries repeat the name above, so eleven rows look alike; each is
        // still its own object, so get_select_data logs every checked one separately.
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类9", "1", false));
        mylist.add(new ttc_duox_bean("我是测试分类0", "1", false));

        XRecyclerView mmlistview11;

        mmlistview11 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        mmlistview11.setNestedScrollingEnabled(false);
        mmlistview11.setFocusable(false);
        mmlistview11.setLayoutManager(new LinearLayoutManager(context));
        mmlistview11.setPullRefreshEnabled(false);
        mmlistview11.setLoadingMoreEnabled(false);

        mAdaptermmdataptercc = new ttc_duox_Adapter(context);
        mmlistview11.setAdapter(mAdaptermmdataptercc);
        // The raw cast succeeds because mylist is an ArrayList.
        mAdaptermmdataptercc.setListAll((ArrayList) mylist);


    }

    //让状态栏变透明
    protected void setStatusBar_chen_toumcc() {
        // setStatusBarColor needs API 21, so older versions keep the default bar; the layout flags
        // let content sit under the transparent bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
