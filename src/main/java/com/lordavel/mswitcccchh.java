/*
 * Shows a fixed list of 22 switch items in a static list, plus a standalone switch whose changes
 * are only logged. mmcc_data_list fills mmdatalist and calls setAdapter_listdata, which creates a
 * fresh adapter, stores it in mAdaptermmdataptercc and hands it the list; every other method reads
 * the adapter through that field, so they work only after onCreate has run. get_select_data logs
 * the items whose switch state is on, and saveEditData writes an edit box's text into the item at
 * a given position.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.adapter.mswitcccchh_Adapter;
import com.lordavel.data_bean.mswitcccchh_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rennevia.myTools.print;

public class mswitcccchh extends myBaseActivity {

    private Context context = this;
    /**
     * Backing data for the list; cleared and refilled by mmcc_data_list.
     */
    ArrayList<mswitcccchh_bean> mmdatalist = new ArrayList<mswitcccchh_bean>();
    BaseAdapter mAdaptermmdataptercc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mswitcccchh);
        Switch mswitch = findViewById(R.id.mmwitch1111);
        mswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    print.string("已选中");
                } else {
                    print.string("未选.....");
                }
            }
        });
        mmcc_data_list();
    }

    public void mmnotifyccc(View view) {
        // Redraws all rows from the adapter's list, so changes made to the items, such as values
        // stored by saveEditData, show up.
        mAdaptermmdataptercc.notifyDataSetChanged();
        print.string("notifyDataSetChanged...........");
    }

    public void get_select_data(View view) {
        // The unchecked cast relies on the adapter holding mswitcccchh_bean items, as set up by
        // setAdapter_listdata.
        List<mswitcccchh_bean> listadapter = (List<mswitcccchh_bean>) mAdaptermmdataptercc.getList();
        for (mswitcccchh_bean item : listadapter) {
            if (item.isSwitch_state()) {
                print.all(item);
            }
        }
    }


    public void mmcc_data_list() {
        // Clearing first keeps a second call from doubling the 22 entries.
        mmdatalist.clear();
        mmdatalist.add(new mswitcccchh_bean("工作审批1", "1", true));
        mmdatalist.add(new mswitcccchh_bean("文件管理2", "2", false));
        mmdatalist.add(new mswitcccchh_bean("待办事项3", "3", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请4", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请5", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请6", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请4", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请5", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请6", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请", "", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请7", "7", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请8", "8", false));
        mmdatalist.add(new mswitcccchh_bean("事务申请9", "9", true));
        setAdapter_listdata();
    }

    /*
     * adapter开始使用..............
     * */
    public void setAdapter_listdata(){
        XRecyclerView allcontentpager = findViewById(R.id.mm_recyclerview_mmcc);
        // Together these settings leave a static list with no refresh or paging gestures that
        // scrolls with its container.
        allcontentpager.setNestedScrollingEnabled(false);/*关闭嵌套滚动*/
        allcontentpager.setFocusable(false);/*不获取焦点*/
        allcontentpager.setLayoutManager(new LinearLayoutManager(context));
        allcontentpager.setPullRefreshEnabled(false);/*设置下拉刷新*/
        allcontentpager.setLoadingMoreEnabled(false);/*设置上拉加载更多*/
        mAdaptermmdataptercc = new mswitcccchh_Adapter(context);
        allcontentpager.setAdapter(mAdaptermmdataptercc);
        mAdaptermmdataptercc.setListAll(mmdatalist);
    }

    /*
     * 重新设置adapter并刷新列表
     * */
    public void click_checkboxxx_okk_notok() {
        print.string("走了这里..........222");
        // Rebuilds the adapter from mmdatalist, replacing the field, before asking it to redraw.
        setAdapter_listdata();
        mAdaptermmdataptercc.notifyDataSetChanged();
    }

    /*
     * 保存数据到list
     * Position = 编辑框所属item的position
     * value = 编辑框输入得值
     * */
    public void saveEditData(int Position, String value) {
        // Any exception from the lookup or cast is swallowed and the value is dropped; the log
        // line below still runs.
        try {
            ((mswitcccchh_bean) mAdaptermmdataptercc.getList().get(Position)).setValue(value);
        } catch (Exception e) {

        }
        print.string(Position + "_______" + value);
    }

}
