/*
 * Shows the sub-departments of one department and ends the chain when there are none. onCreate
 * reads the parent's id and name from intent extras into fields. post_okhttp3_data_bumen sends the
 * id as superDepartmentId, parses the reply with Gson and fills a bumennnn_2_Adapter with the
 * children. When the reply holds no children, the parent itself is posted on the default EventBus
 * as a name_id_beannn and the activity closes, so its subscribers receive the parent as the chosen
 * department.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.adapter.bumennnn_2_Adapter;
import com.news.data_bean.bumen_data_bean;
import com.news.data_bean.name_id_beannn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class select_bumen_2 extends myBaseActivity {
    private Context context = this;


    /**
     * Replaced in onCreate by the "id" extra. If the intent lacks that extra, getStringExtra
     * returns null and null is sent as superDepartmentId.
     */
    String id="";
    /**
     * Read only when the reply has no children, to label the department that is posted back.
     */
    String name="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bumen_2);
        myfunction.setView(context, R.id.show_title, "选择部门");

        id = getIntent().getStringExtra("id");
        print.string("id="+id);
        name= getIntent().getStringExtra("name");
        print.string("name="+name);

        post_okhttp3_data_bumen();
    }







    public void post_okhttp3_data_bumen(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("superDepartmentId",id);
        okhttp3net
                .getInstance()
                .postJson("api-m/erpDepartmentInfo/selectByCondition",params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        bumen_data_bean bean = new Gson().fromJson(data, bumen_data_bean.class);

                        // 没有下级部门时，直接返回当前部门
                        if (bean.getData().size()<=0){
                            EventBus.getDefault().post(new name_id_beannn(id,name));
                            // Closes the screen without building the list; the return keeps the
                            // empty reply away from the adapter code below.
                            finish();
                            return;
                        }


                        // The list view is set up only for a non-empty reply, and with refresh and
                        // load-more off it is filled exactly once.
                        XRecyclerView mRecyclerView = (XRecyclerView)findViewById(R.id.mm_recyclerview_mmcc);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setFocusable(false);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.setPullRefreshEnabled(false);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        BaseAdapter mAdapter = new bumennnn_2_Adapter(context);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setListAll(bean.getData());
                    }
                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }
                });

    }





}
