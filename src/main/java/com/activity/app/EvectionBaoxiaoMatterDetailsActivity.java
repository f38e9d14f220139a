/*
 * Shows one travel expense record, passed as the serializable "databean" extra, with its dates,
 * places, each cost category, the total and a remark in text views tv1 to tv13. initData reads the
 * title and the bean before initView fills the views, so the bean must be present: a missing extra
 * leaves it null and the first getter call fails. The header button opens another copy of this
 * screen with the same bean.
 */
package com.activity.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.app.EvectionBaoxiaoMatterListBean;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class EvectionBaoxiaoMatterDetailsActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;
    /**
     * Set once in initData from the intent; initView reads every displayed value from it.
     */
    private EvectionBaoxiaoMatterListBean.DataBean.ListBean databean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evection_baoxiaomatter_details);
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        databean = (EvectionBaoxiaoMatterListBean.DataBean.ListBean) getIntent().getSerializableExtra("databean");
    }

    private void initView() {
        // An absent title arrives as "" from initData, so this shows "出差报销事项" instead.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "出差报销事项" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean is passed on, not pageTitle, so the new screen shows the default
                // title.
                startActivity(new Intent(context, EvectionBaoxiaoMatterDetailsActivity.class).putExtra("databean", (java.io.Serializable) databean));
            }
        });

        String departureDateOf = databean.getDepartureDateOf();
        String departureSite = databean.getDepartureSite();
        String arrivalDateOf = databean.getArrivalDateOf();
        String arrivalSite = databean.getArrivalSite();
        // Appending "" turns each cost value into its string form for setText.
        String oilCost = databean.getOilCost() + "";
        String passCost = databean.getPassCost() + "";
        String maintainCost = databean.getMaintainCost() + "";
        String trafficCost = databean.getTrafficCost() + "";
        String hotelCost = databean.getHotelCost() + "";
        String serveCost = databean.getServeCost() + "";
        String otherCost = databean.getOtherCost() + "";
        String totalCost = databean.getTotalCost() + "";
        String remark = databean.getRemark();


        ((TextView) findViewById(R.id.tv1)).setText(departureDateOf);
        ((TextView) findViewById(R.id.tv2)).setText(departureSite);
        ((TextView) findViewById(R.id.tv3)).setText(arrivalDateOf);
        ((TextView) findViewById(R.id.tv4)).setText(arrivalSite);
        ((TextView) findViewById(R.id.tv5)).setText(oilCost);
        ((TextView) findViewById(R.id.tv6)).setText(passCost);
        ((TextView) findViewById(R.id.tv7)).setText(maintainCost);
        ((TextView) findViewById(R.id.tv8)).setText(trafficCost);
        ((TextView) findViewById(R.id.tv9)).setText(hotelCost);

        ((TextView) findViewById(R.id.tv10)).setText(serveCost);
        ((TextView) findViewById(R.id.tv11)).setText(otherCost);
        ((TextView) findViewById(R.id.tv12)).setText(totalCost);
        ((TextView) findViewById(R.id.tv13)).setText(remark);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
