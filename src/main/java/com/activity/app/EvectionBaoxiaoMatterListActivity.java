/*
 * Lists the travel expense items of one transaction, whose id arrives in the "transactionId"
 * extra. initView sets up a vertical RecyclerView and then calls getListData, which posts the id
 * to the server, parses the reply with Gson and attaches a new adapter holding the returned list.
 * Failures show a short toast instead and leave the list as it was.
 */
package com.activity.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.app.EvectionBaoxiaoMatterAdapter;
import com.base.myBaseActivity;
import com.rendador.app.EvectionBaoxiaoMatterListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

public class EvectionBaoxiaoMatterListActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;
    /**
     * Defaults to -1 when the extra is absent, and that value is still sent to the server.
     */
    private int transactionId;
    private RecyclerView rv;

    private EvectionBaoxiaoMatterAdapter adapter;
    /**
     * Null until a reply is parsed; a successful reply always leaves it non-null.
     */
    private List<EvectionBaoxiaoMatterListBean.DataBean.ListBean> listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaction_baoxiaomatter_list);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        transactionId = getIntent().getIntExtra("transactionId", -1);
    }

    private void initView() {

        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "出差报销事项" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras copies every extra of this intent, so the new screen requests the same
                // transaction and shows the same title.
                startActivity(new Intent(context, EvectionBaoxiaoMatterListActivity.class).putExtras(getIntent()));
            }
        });
        rv = findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(mLayoutManager);
        // The list is still null here, so this first adapter is built before any data arrives and
        // is replaced once the reply is parsed.
        adapter = new EvectionBaoxiaoMatterAdapter(context, listBeans);
        rv.setAdapter(adapter);
        getListData();
    }

    public void getListData() {
        HashMap<String, Object> mm_object = new HashMap<>();
        mm_object.put("transactionId", transactionId);
        // Sends a map holding only transactionId to the selectAll endpoint through the shared
        // okhttp3net instance.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/userTravelCharge/selectAll", mm_object, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data_str) {
                try {
                    EvectionBaoxiaoMatterListBean databean = new Gson().fromJson(data_str, EvectionBaoxiaoMatterListBean.class);
                    listBeans = databean.getData().getList();
                    // A reply without a list becomes an empty list, so the adapter always receives
                    // a non-null list.
                    if (listBeans==null){
                        listBeans=new ArrayList<>();
                    }
                    adapter = new EvectionBaoxiaoMatterAdapter(context, listBeans);
                    rv.setAdapter(adapter);

                } catch (Exception e) {
                    // Malformed JSON, or a reply with no data object, lands here.
                    ToastUtils.toast("请求异常");
                }
            }

            @Override
            public void onError(String data) {
                ToastUtils.toast("请求失败");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
