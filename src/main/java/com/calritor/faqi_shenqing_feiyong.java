/*
 * Collects one expense line from the form inputs and submits it as an expense application tied to
 * a workflow. onCreate stores workflowId and formName from the intent extras. When the submit
 * control is tapped, faqi_shenqing_x reads every input, wraps the line in a one-element list
 * together with the user's real name and the stored ids, and posts it. A ret of 200 shows a
 * success dialog and closes the screen through myfunction.yanchi_finish. Any other code shows the
 * server's message.
 */
package com.calritor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class faqi_shenqing_feiyong extends myBaseActivity {
    private Context context = this;
    /**
     * Replaced in onCreate by the intent extra; if that extra is absent, getStringExtra gives null
     * and null is sent.
     */
    String workflowId = "";
    String formName = "";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqi_shenqing_feiyong);
        myfunction.setView(context, R.id.show_title, "费用申请");

        workflowId = getIntent().getStringExtra("workflowId");
        print.string("workflowId=" + workflowId);
        formName = getIntent().getStringExtra("formName");
        print.string("formName=" + formName);
    }

    /**
     * Every value is sent as the raw text in its view, with no check or conversion, so amount and
     * unitPrice reach the server as strings that may be empty.
     */
    public void faqi_shenqing_x(View v) {
        Map<String, Object> aamap = new HashMap<>();
//        企业ID
        aamap.put("siteId", SPUtils.get(context, "siteid", "").toString());
//        品名
        aamap.put("itemName", ((TextView) findViewById(R.id.itemName)).getText().toString());
//        规格型号
        aamap.put("specification", ((TextView) findViewById(R.id.specification)).getText().toString());
//        单位
        aamap.put("unit", ((TextView) findViewById(R.id.unit)).getText().toString());
//        数量
        aamap.put("amount", ((TextView) findViewById(R.id.amount)).getText().toString());
//        单价
        aamap.put("unitPrice", ((TextView) findViewById(R.id.unitPrice)).getText().toString());
//        用途
        aamap.put("purpose", ((TextView) findViewById(R.id.purpose)).getText().toString());
//        签字
        aamap.put("signature", ((TextView) findViewById(R.id.signature)).getText().toString());
//        备注
        aamap.put("remarks", ((TextView) findViewById(R.id.remarks)).getText().toString());

        // The request takes a list of items, but this screen always sends exactly one.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(aamap);

        // Read from SPUtils under "RealName", with "" as the default when nothing is stored.
        String realname = SPUtils.get(context, "RealName", "").toString();
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("realName", realname);
        map.put("workflowId", workflowId);
        map.put("formName", formName);
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/officeExpensesApply", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String responese) {
                // A response Gson cannot map to return_bean throws here and is only logged, so the
                // user sees no dialog.
                try {
                    return_bean data_bean = new Gson().fromJson(responese, return_bean.class);
                    // Only ret 200 counts as success and closes the screen; any other value keeps
                    // the form open with the server message.
                    if (data_bean.getRet() == 200) {
                        mmdialog.showSuccess("提交成功");
                        myfunction.yanchi_finish(context);
                    } else {
                        mmdialog.showError(data_bean.getMsg());
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

}
