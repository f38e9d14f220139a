/*
 * Shows in a vertical RecyclerView a list of detail rows that the caller passes in the starting
 * Intent. initData reads the optional pageTitle and the list stored under listBeans; initView
 * binds that list to PmEecivtDetails2Adapter. Nothing is fetched here, so the screen shows only
 * what the Intent carries.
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

import com.adapter.submodule.produce_management.PmEecivtDetails2Adapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmEecivtDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;

/**
 * 生产经营_出差报销事项详情
 */
public class PmEecivtDetails2Activity extends myBaseActivity implements View.OnClickListener {

    private Context context = PmEecivtDetails2Activity.this;
    private String pageTitle;

    private List<PmEecivtDetailsBean.DataBean.SonListBean> listBeans;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_eecivt_details2);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {pageTitle = "";}

        // The raw cast checks nothing about the element type: a stored value that is not a List
        // throws ClassCastException. A missing extra yields null, which becomes an empty list so
        // the adapter is never given null.
        listBeans = (List)getIntent().getSerializableExtra("listBeans");
        if (listBeans == null) {listBeans = new ArrayList<>();}
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "出差报销事项详情" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens another copy of this screen with every extra copied from the current
                // Intent, so it shows the same title and rows.
                startActivity(new Intent(context, PmEecivtDetails2Activity.class).putExtras(getIntent()));
            }
        });

        rv = findViewById(R.id.rv);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rv.setLayoutManager(lm);
        adapter = new PmEecivtDetails2Adapter(context, listBeans);
        rv.setAdapter(adapter);

    }

    private PmEecivtDetails2Adapter adapter;

    /**
     * Does nothing; the only click action set in initView is the guanliii listener.
     */
    @Override
    public void onClick(View v) {}
}
