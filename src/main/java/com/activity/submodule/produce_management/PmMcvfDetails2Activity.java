/*
 * Shows a list of fee detail items passed in by the caller, without any network request of its
 * own. initData reads the title and the serialized list from the intent, and initView binds that
 * list to PmMcvfDetails2Adapter in a RecyclerView. The header button opens another instance of
 * this screen with the same extras.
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

import com.adapter.submodule.produce_management.PmMcvfDetails2Adapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMcvfDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;

import rennevia.myConfig.myfunction;

/**
 * @功能: 费用详细列表页面
 */

public class PmMcvfDetails2Activity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;

    private RecyclerView rv;
    private PmMcvfDetails2Adapter adapter;
    /**
     * Rows handed to the adapter. A missing extra is replaced by an empty list, so the adapter
     * receives a list even when no extra was sent.
     */
    private ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean> listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_mcvf_details2);

        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        // Unchecked cast of the Serializable extra; PmMcvfDetailsActivity puts an ArrayList of
        // these items under the key listBeans.
        listBeans = (ArrayList<PmMcvfDetailsBean.DataBean.DetailsListBean>) getIntent().getSerializableExtra("listBeans");
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
    }


    /**
     * @initView: 初始化页面（设置头部，初始化列表） <br/>
     */
    private void initView() {
        //调用全局的set_title函数,设置头部,一个展示的,一个是功能名称
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "费用详细" : pageTitle);

        //头部多功能模块
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras(getIntent()) copies every extra of this intent, so the new screen gets
                // the same title and the same list.
                startActivity(new Intent(context, PmMcvfDetails2Activity.class).putExtras(getIntent()));
            }

        });

        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        adapter = new PmMcvfDetails2Adapter(context, listBeans);
        rv.setAdapter(adapter);
    }

    /**
     * @功能: 全局控件监听函数（控件 或者 控件的自增控件）<br/>
     */
    @Override
    public void onClick(View v) {

    }

}
