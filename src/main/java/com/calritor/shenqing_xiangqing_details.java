/*
 * Shows one application and its form values, and hands the approval nodes to the timeline screen.
 * onCreate fetches the application by id. On success it fills the header fields and starts two
 * more requests in turn: first the form's rows by form name, then the saved values, after which
 * show_fields draws one line per row. The fetched record is kept in details, which the later
 * requests and the "审批流程" button both read; until the first request succeeds, the button does
 * nothing. open_liucheng replaces the stored node table with the record's node tree before it
 * starts the timeline.
 */
package com.calritor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.base.mmApplication;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.data_bean.shenqing_liucheng_beann;
import com.google.gson.Gson;
import com.welrelio.jiedian_data_bean;
import com.zenbenia.cc_nn_3m4k.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * One of the user's applications (extra "id"): its name, applicant, time and state, and the
 * form's fields as filled in. "审批流程" stores the approval nodes locally and opens the timeline.
 */
public class shenqing_xiangqing_details extends myBaseActivity {
    private Context context = this;
    String id;
    /**
     * Null until the first request succeeds with data; the form requests and open_liucheng all
     * depend on it.
     */
    shenqing_liucheng_beann.DataBean details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenqing_xiangqing);
        String pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing or empty pageTitle extra falls back to the default title.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "申请详情" : pageTitle);
        // Stored as is, even when the extra is missing, and sent as the lookup parameter.
        id = getIntent().getStringExtra("id");
        TextView guanliii = findViewById(R.id.guanliii);
        guanliii.setText("审批流程");
        guanliii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_liucheng();
            }
        });
        // The first link of the request chain; everything else on the screen waits for its answer.
        post_okhttp3_data_details();
    }

    public void post_okhttp3_data_details() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        okhttp3net.getInstance().get("api-m/userTransactionInstance/selectByPrimaryKey", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                details = new Gson().fromJson(result, shenqing_liucheng_beann.class).getData();
                // A reply without data stops the chain here, leaving the screen blank and the flow
                // button inert.
                if (details == null) {
                    return;
                }
                // The status indexes this array: 0 in progress, 1 rejected, 2 done, 3 draft. Any
                // value outside 0 to 3, such as 5 or -1, shows "--" instead of throwing.
                String[] states = {"进行中", "审批拒绝", "已完成", "草稿"};
                ((TextView) findViewById(R.id.caseName)).setText(details.getCaseName());
                ((TextView) findViewById(R.id.userName)).setText(details.getUserName());
                ((TextView) findViewById(R.id.timee)).setText(details.getCreateTime());
                ((TextView) findViewById(R.id.mmtypeee)).setText(details.getStatus() >= 0 && details.getStatus() < 4 ? states[details.getStatus()] : "--");
                // Started only after details is set, because the next request needs its form name.
                post_okhttp3_data_formmmm();
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }
        });
    }

    /** The form's rows (by form name), then the values saved for this application. */
    public void post_okhttp3_data_formmmm() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("formName", details.getFormName());
        okhttp3net.getInstance().postJson("api-ct/formCreateRecord/selectByCondition", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                // Declared final so the inner callback can use it once the second reply arrives.
                final mmform_data_beann form = new Gson().fromJson(result, mmform_data_beann.class);
                HashMap<String, Object> param = new HashMap<>();
                param.put("formName", details.getFormName());
                // Both parameters come from details: the form name and this application's
                // fromDataId are sent together.
                param.put("fromDataId", details.getFromDataId());
                okhttp3net.getInstance().postJson("api-m/userTransactionInstance/getFormData", param, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        // Runs only after both replies have arrived, so rows and values are paired
                        // here.
                        show_fields(form, result);
                    }

                    @Override
                    public void onError(String msg) {
                        print.all(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }
        });
    }

    /** One "name：value" line per form row; picked values "id@text" show their text. */
    void show_fields(mmform_data_beann form, String result) {
        LinearLayout fields = findViewById(R.id.form_fields);
        // Cleared first, so a repeated call replaces the lines instead of adding to them.
        fields.removeAllViews();
        try {
            // The saved values are read as a JSON object keyed by row name; a reply without a data
            // object throws and is caught below, leaving the area empty.
            JSONObject values = new JSONObject(result).getJSONObject("data");
            // Only the first matching form is used; a null or empty data list throws into the
            // catch before any line is added.
            for (mmform_data_beann.DataBean.CustomListBean row : form.getData().get(0).getCustomList()) {
                // A row with no saved value shows an empty value rather than being skipped.
                String value = values.optString(row.getName(), "");
                TextView line = new TextView(context);
                // Everything up to the first "@" is dropped, so "12@Sales" shows "Sales". A value
                // without "@" gives indexOf -1, so substring(0) keeps it whole.
                line.setText(row.getName() + "：" + value.substring(value.indexOf("@") + 1));
                fields.addView(line);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /** Stores the node tree (children under their parent's nodeId, the first node under 0) and opens the timeline. */
    public void open_liucheng() {
        // With no fetched record or no root node there is nothing to store, so the tap is ignored.
        if (details == null || details.getUserTransactionNode() == null) {
            return;
        }
        // The table is emptied first, so nodes from a previously viewed application do not mix
        // into this tree.
        mmApplication.getDaoInstant().getJiedian_data_beanDao().deleteAll();
        shenqing_liucheng_beann.DataBean.UserTransactionNodeBean root = details.getUserTransactionNode();
        // The fifth argument is the parent id. The root gets 0, and store_nodes puts the parent's
        // nodeId in the same position for every other node.
        jiedian_data_bean node = new jiedian_data_bean(root.getId(), root.getTransactionId(), root.getNodeId(), root.getHandleResult(), 0,
                root.getRemarks(), root.getHandleId(), root.getHandleUserName(), root.getNodeName(), root.getFollowStepName(),
                root.getAssignCheckId(), root.getAssignCheckName(), root.getOpinionView(), 0, null, null, null, root.getCheckTime());
        mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(node);
        // The root's children are stored under the root's nodeId; the recursion covers all levels
        // before the next screen starts.
        store_nodes(root.getUserNodeList(), root.getNodeId());
        // The timeline gets the id and header text as extras; the nodes themselves travel only
        // through the table just written.
        Intent intent = new Intent(context, shenpi_liucheng.class);
        intent.putExtra("id", id);
        intent.putExtra("mc_name", details.getCaseName());
        intent.putExtra("mc_time", details.getCreateTime());
        intent.putExtra("mc_user", details.getUserName());
        startActivity(intent);
    }

    /**
     * Walks the tree depth first: each node is stored with parent as its parent id, then its
     * children are stored under its own nodeId. A null list ends a branch, and null entries are
     * skipped. With insertOrReplace, a node whose key is already stored overwrites the earlier row
     * instead of failing.
     */
    void store_nodes(List<shenqing_liucheng_beann.UserNodeList> list, int parent) {
        if (list == null) {
            return;
        }
        for (shenqing_liucheng_beann.UserNodeList n : list) {
            if (n == null) {
                continue;
            }
            // String.valueOf turns a number into its digits and a null object into the text
            // "null", so those columns never hold null.
            jiedian_data_bean node = new jiedian_data_bean(n.getId(), n.getTransactionId(), n.getNodeId(), n.getHandleResult(), parent,
                    n.getRemarks(), String.valueOf(n.getHandleId()), String.valueOf(n.getHandleUserName()), n.getNodeName(),
                    String.valueOf(n.getFollowStepName()), String.valueOf(n.getAssignCheckId()), n.getAssignCheckName(),
                    String.valueOf(n.getOpinionView()), 0, null, null, null, n.getCheckTime());
            mmApplication.getDaoInstant().getJiedian_data_beanDao().insertOrReplace(node);
            store_nodes(n.getUserNodeList(), n.getNodeId());
        }
    }
}
