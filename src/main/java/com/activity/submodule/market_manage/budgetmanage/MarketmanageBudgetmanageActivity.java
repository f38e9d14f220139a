/*
 * Shows the budget-management menu and opens one of two list screens from it. The title comes from
 * the "pageTitle" extra, with a fixed default when that extra is missing. The first row opens the
 * budget index list straight away. The second row first asks the server for a workflow's id by its
 * name, and only opens the revision-tracking list once the response carries data. That id goes to
 * the list screen as a String extra.
 */
package com.activity.submodule.market_manage.budgetmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.market_manage.budgetmanage.index.MarketmanageBudgetIndexListActivity;
import com.activity.submodule.market_manage.budgetmanage.track_revisions.MarketmanageTrackRevisionsListActivity;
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

public class MarketmanageBudgetmanageActivity extends myBaseActivity implements View.OnClickListener {


    /**
     * 上下文
     */
    private Context context = this;
    /**
     * 标题
     */
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks views up by id; initData
        // runs first so the title is known when it is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage_budgetmanage);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");
        // A missing extra becomes "", so the isEmpty check in initView falls back to the default
        // title.
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "预算管理" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new instance of this same screen with no extras, so that instance shows
                // the default title.
                Intent intent = new Intent(context, MarketmanageBudgetmanageActivity.class);
                startActivity(intent);
            }
        });

        // Both menu rows are handled by this activity's onClick below.
        findViewById(R.id.ll_function1).setOnClickListener(this);
        findViewById(R.id.ll_function2).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the first row sets doFlag and an intent; the second row navigates from its own
        // network callback, so nothing is started here for it.
        boolean doFlag = false;
        Intent intent = null;

        switch (viewId) {
            case R.id.ll_function1:
                doFlag = true;
                intent = new Intent(context, MarketmanageBudgetIndexListActivity.class);
                break;
            case R.id.ll_function2:
                trackRevisionsListJump();
                break;
            default:
                break;
        }

        if (doFlag && intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 跳转预算修定跟踪审批列表，通过请求接口获取工作流id
     */
    private void trackRevisionsListJump() {

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("name", "修订预算指标审批");    //工作流名字（请传入‘修订预算指标审批’）
        // The workflow id is not known locally, so it is looked up by name first. Navigation
        // happens only inside the success callback.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflow/selectByName", requestParams,
                new okhttp3net.HttpCallBack() {

                    @Override
                    public void onSusscess(String megStr) {
                        MarketmanageWorkflownameGetIdBean bean = new Gson().fromJson(megStr, MarketmanageWorkflownameGetIdBean.class);
                        MarketmanageWorkflownameGetIdBean.DataBean data = bean.getData();
                        // A response without a data object shows a toast and stays on this screen.
                        if (data == null) {
                            ToastUtils.toast("工作流信息获取失败");
                            return;
                        }

                        int workflowId = data.getId();
                        Intent trListIntet = new Intent(context, MarketmanageTrackRevisionsListActivity.class);
                        // The id is sent as a String, e.g. 42 becomes "42".
                        trListIntet.putExtra("workflowId", workflowId + "");
                        context.startActivity(trListIntet);
                        Log.e("MmBudgetmanageA", "trackRevisionsListJump.workflowId=" + workflowId);
                    }

                    @Override
                    public void onError(String errorInfoStr) {
                        // Empty error text is swapped for a fixed marker so the log line is never
                        // blank.
                        print.all(TextUtils.isEmpty(errorInfoStr) ? "MmBudgetmanageA.trackRevisionsListJump.megNullOrNullstr" : errorInfoStr);
                        ToastUtils.toast("工作流信息获取失败");
                    }
                }
        );
    }
}
