/*
 * Shows a detail list for one project, using the title and project ID from the launching intent
 * and filling the list from one POST request. onCreate calls initData before initView because
 * initView needs the title, and initView ends by calling getListData. The response is parsed with
 * Gson and handed to a new adapter. Parse failures and request failures only show a toast, so the
 * list stays as it was.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.produce_management.PmEecivtDetailsAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmEecivtDetailsBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

public class PmEecivtDetailsActivity extends myBaseActivity implements View.OnClickListener {

    // 上下文
    private Context context = PmEecivtDetailsActivity.this;
    // 页面标题
    private String pageTitle;
    // 项目ID
    private int projectId;

    // 视图组件
    private RecyclerView rv;

    private List<PmEecivtDetailsBean.DataBean> listBeans;
    private PmEecivtDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_eecivt_details);
        initData();
        initView();
    }


    // 初始化数据函数
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
        // A missing extra gives -1, and -1 is still sent as projectId in the request.
        projectId = getIntent().getIntExtra("projectId", -1);
    }

    // 初始化视图
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "出差报销事项详情" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another copy of this same screen, copying every extra of the current
                // intent, so the new copy shows the same title and project.
                startActivity(new Intent(context, PmEecivtDetailsActivity.class).putExtras(getIntent()));
            }
        });

        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        getListData();
    }

    @Override
    public void onClick(View view) {
    }

    public void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        // The map holds only projectId; no paging or other filters are sent.
        params.put("projectId", projectId);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/checkProjectSummary/selectDetails", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    PmEecivtDetailsBean bean = new Gson().fromJson(result, PmEecivtDetailsBean.class);
                    listBeans = bean.getData();
                    // A response without a data list still gets an adapter, built on an empty list
                    // rather than null.
                    if (listBeans == null) listBeans = new ArrayList<>();

                    // Each successful response builds a fresh adapter and replaces whatever the
                    // RecyclerView showed before.
                    adapter = new PmEecivtDetailsAdapter(context, listBeans);
                    rv.setAdapter(adapter);
                } catch (Exception e) {
                    // Any exception in parsing or in reading the data lands here, for example a
                    // null bean when fromJson gets an empty string; the previous list stays on
                    // screen.
                    ToastUtils.toast("请求异常");
                }
            }

            @Override
            public void onError(String errortext) {
                ToastUtils.toast("请求失败");
            }
        });
    }
}
