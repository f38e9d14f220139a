/*
 * Shows a read-only list of form entries that the previous screen passes in through the Intent.
 * onCreate reads the title and the serialized entries first, then builds a RecyclerView whose
 * layout manager has scrolling turned off and hands the entries to the form adapter.
 */
package com.activity.submodule.market_manage.bidmanage.prebidreview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.market_manage.MarketmanagePrebidreviewDetailsFormAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.my_view.NoScrollLinearLayoutManager;

public class MarketmanagePrebidreviewDetailsActivity extends myBaseActivity implements View.OnClickListener {
    private Context context = this;
    private String pageTitle;
    //由上一页传入的表单数据
    private List<MarketmanagePrebidreviewListFormBean> formBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_prebidreview_details);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
        // The extra must be an ArrayList or this cast throws ClassCastException; if "dataList" is
        // absent, formBeans becomes null and the adapter is built with null.
        formBeans = (ArrayList<MarketmanagePrebidreviewListFormBean>) getIntent().getSerializableExtra("dataList");
    }

    private void initView() {
        // Falls back to the built-in title when the Intent carried none.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "标前审批" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        createFormListUi();
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

    /**
     * 创建表单列表的UI
     */
    private void createFormListUi() {
        RecyclerView recyclerView = findViewById(R.id.rv);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        // Scrolling is switched off on the layout manager, so the list itself does not scroll.
        noScrollLinearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(noScrollLinearLayoutManager);
        recyclerView.setAdapter(new MarketmanagePrebidreviewDetailsFormAdapter(context, formBeans));
    }

}
