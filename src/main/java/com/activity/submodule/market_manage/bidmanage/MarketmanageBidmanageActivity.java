/*
 * Hub screen for bid management: it sets the title from the "pageTitle" extra, or a fixed default,
 * and sends all seven function tiles to one click handler. Five tiles open their list screens at
 * once. The first two tiles first post a workflow name to the server's select-by-name endpoint.
 * Only when the reply carries data do they open their list screen, passing the returned id as the
 * string extra "workflowId". A reply without data, or a failed request, shows a toast and opens
 * nothing.
 */
package com.activity.submodule.market_manage.bidmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.bidarchives.MarketmanageBidarchivesListActivity;
import com.activity.submodule.market_manage.bidmanage.bidfile.MarketmanageBidfileListActivity;
import com.activity.submodule.market_manage.bidmanage.bidsummary.MarketmanageBidsummaryListActivity;
import com.activity.submodule.market_manage.bidmanage.buytenderingfile.MarketmanageBuytenderingfileListActivity;
import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewListActivity;
import com.activity.submodule.market_manage.bidmanage.sitesurvey.MarketmanageSitesurveyListActivity;
import com.activity.submodule.market_manage.bidmanage.tenderingfilereview.MarketmanageTenderingfilereviewListActivity;
import com.base.myBaseActivity;
import com.rendador.submodule.market_manage.MarketmanageWorkflownameGetIdBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MarketmanageBidmanageActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself, so the anonymous listeners and the HTTP callback can build
     * intents without qualifying this.
     */
    private Context context = this;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage_bidmanage);
        initData();
        initView();
    }

    private void initData() {
        // A missing or empty extra becomes "", and initView then shows the default title in its
        // place.
        pageTitle = getIntent().getStringExtra("pageTitle");
        if(TextUtils.isEmpty(pageTitle))
            pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,TextUtils.isEmpty(pageTitle) ? "投标管理" : pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header text view gets a fixed caption, and clicking it starts a new instance
                // of this same activity.
                startActivity(new Intent(context, MarketmanageBidmanageActivity.class));
            }
        });
        // All seven tiles share the onClick below, which branches on the view id.
        findViewById(R.id.ll_function1).setOnClickListener(this);
        findViewById(R.id.ll_function2).setOnClickListener(this);
        findViewById(R.id.ll_function3).setOnClickListener(this);
        findViewById(R.id.ll_function4).setOnClickListener(this);
        findViewById(R.id.ll_function5).setOnClickListener(this);
        findViewById(R.id.ll_function6).setOnClickListener(this);
        findViewById(R.id.ll_function7).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first two tiles leave intent null and start navigation through the asynchronous
        // lookup, so the final guard starts nothing for them here.
        boolean canRun = false;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_function1:
                //标前评审
                canRun = true;
                byWorkflownameGetId(0);
                break;
            case R.id.ll_function2:
                canRun = true;
                byWorkflownameGetId(1);
                break;
            case R.id.ll_function3:
                canRun = true;
                intent = new Intent(context,MarketmanageTenderingfilereviewListActivity.class);
                break;
            case R.id.ll_function4:
                canRun = true;
                intent = new Intent(context,MarketmanageSitesurveyListActivity.class);
                break;
            case R.id.ll_function5:
                canRun = true;
                intent = new Intent(context,MarketmanageBidfileListActivity.class);
                break;
            case R.id.ll_function6:
                canRun = true;
                intent = new Intent(context,MarketmanageBidarchivesListActivity.class);
                break;
            case R.id.ll_function7:
                canRun = true;
                intent = new Intent(context,MarketmanageBidsummaryListActivity.class);
                break;
        }
        if(canRun && intent != null) {
            startActivity(intent);
        }
    }

    /**
     * type picks the workflow name to send: 0 leads to the pre-bid review list and 1 to the
     * buy-tendering-file list. The same type is checked again in the callback to choose the screen
     * to open.
     */
    private void byWorkflownameGetId(final int type) {
        Map<String,Object> mm_param = new HashMap<>();
        if(type == 0) mm_param.put("name","标前评审");
        if(type == 1) mm_param.put("name","购买招标文件");
        //根据工作流名词获取工作流id
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectByName", mm_param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String jsonStr) {
                // Gson maps the reply onto the bean, and a null data object is treated as a failed
                // lookup.
                MarketmanageWorkflownameGetIdBean mm_data = new Gson().fromJson(jsonStr,MarketmanageWorkflownameGetIdBean.class);
                MarketmanageWorkflownameGetIdBean.DataBean mm_dataList = mm_data.getData();
                if(mm_dataList == null) {
                    ToastUtils.toast("工作流信息获取失败");
                } else {
                    int workflowId = mm_dataList.getId();
                    Intent intent = null;
                    if(type == 0) {
                        intent = new Intent(context,MarketmanagePrebidreviewListActivity.class);
                    } else if(type == 1) {
                        intent = new Intent(context,MarketmanageBuytenderingfileListActivity.class);
                    }
                    // Appending "" turns the int id into a String, so the receiving screen reads a
                    // string extra; for example, an id of 42 is passed as "42".
                    intent.putExtra("workflowId",workflowId + "");
                    // The activity is started through the saved context because this code runs
                    // inside the anonymous callback.
                    context.startActivity(intent);
                    Log.e("MarketmanageBidmanageA", "byWorkflownameGetId.workflowId=" + workflowId);
                }
            }

            @Override
            public void onError(String meg) {
                // An empty error message is logged as a fixed marker string, and the user then
                // gets the same toast as for a reply without data.
                print.all(TextUtils.isEmpty(meg) ? "MarketmanageBidmanageActivity.byWorkflownameGetId.megNullOrNullstr" : meg);
                ToastUtils.toast("工作流信息获取失败");
            }
        });
    }
}
