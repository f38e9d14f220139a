/*
 * Lets the user approve or reject one material plan that arrives as the serializable "databean"
 * extra, then saves the choice. Tapping either option row sets adoptState and swaps the check
 * icons and text colours; the confirm button runs submit, which checks the choice, the plan's
 * department and its id before posting to api-mg/materialPlan/save. A reply with ret 200 shows a
 * success toast and closes the screen; any other reply or an error only shows a message, and the
 * screen stays open.
 */
package com.activity.submodule.produce_management;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.return_bean;
import com.rendador.submodule.produce_management.PmMaterialplanListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rennevia.okhttp3net.okhttp3net;

public class PmMaterialplanApprovalActivity extends Activity implements View.OnClickListener {

    /**
     * The plan row from the launching screen; submit copies its department, apply time, name and
     * id into the request.
     */
    private PmMaterialplanListBean.DataBean.ListBean databean = null;
    /**
     * -1 means no option has been picked yet; 0 and 1 stand for the two option rows.
     */
    private int adoptState = -1;
    private ImageView iv_adopt_check;
    private ImageView iv_adoptno_check;
    private TextView tv_adopt;
    private TextView tv_adoptno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_pm_materialplan_approval);
        initData();
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        iv_adopt_check = (ImageView) findViewById(R.id.iv_adopt_check);
        iv_adoptno_check = (ImageView) findViewById(R.id.iv_adoptno_check);
        tv_adopt = (TextView) findViewById(R.id.tv_adopt);
        tv_adoptno = (TextView) findViewById(R.id.tv_adoptno);
        findViewById(R.id.ll_adopt).setOnClickListener(this);
        findViewById(R.id.ll_adoptno).setOnClickListener(this);
    }

    private void initData() {
        databean = (PmMaterialplanListBean.DataBean.ListBean) getIntent().getSerializableExtra("databean");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The chosen row gets the checked icon and blue text and the other gets the unchecked
            // icon and grey text, so only one option looks selected at a time.
            case R.id.ll_adopt:
                adoptState = 0;
                iv_adopt_check.setImageResource(R.mipmap.pm_materialplan_approval_check);
                iv_adoptno_check.setImageResource(R.mipmap.pm_materialplan_approval_checkno);
                tv_adopt.setTextColor(Color.parseColor("#299EE3"));
                tv_adoptno.setTextColor(Color.parseColor("#444444"));
                break;
            case R.id.ll_adoptno:
                adoptState = 1;
                iv_adopt_check.setImageResource(R.mipmap.pm_materialplan_approval_checkno);
                iv_adoptno_check.setImageResource(R.mipmap.pm_materialplan_approval_check);
                tv_adopt.setTextColor(Color.parseColor("#444444"));
                tv_adoptno.setTextColor(Color.parseColor("#299EE3"));
                break;
            // Closes the screen without sending anything.
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                submit();
                break;
        }
    }

    private void submit() {
        // Confirming before picking an option only shows a toast.
        if(adoptState == -1){
            ToastUtils.toast("您还没有选择审批状态");
            return;
        }
        Map<String,Object> param = new HashMap<>();
        String departmentName = databean.getDepartmentName();
        int departmentId = databean.getDepartmentId();
        // A department id of -1 or an empty department name counts as missing plan data and stops
        // before any request.
        if(departmentId == -1 || TextUtils.isEmpty(departmentName)){
            ToastUtils.toast("相关信息不存在无法审批");
            return;
        }
        String applyTime = databean.getApplyTime();
        String realName = databean.getRealName();
        param.put("departmentName",departmentName);
        param.put("departmentId",departmentId);
        param.put("applyTime",applyTime);
        param.put("realName",realName);
        // Option 0 is sent as state 2 and option 1 as state 3.
        param.put("state",adoptState == 0 ? 2: 3);
        int id = databean.getId();
        // The id is checked after the other entries are added; returning here discards the map
        // unsent.
        if(id == -1){
            ToastUtils.toast("相关信息不存在,无法审批");
            return;
        }
        param.put("id",id);
        param.put("money",null);
        // Logs the request body as JSON before sending.
        Log.e("PmMaterialplanApprovalA", "submit.param=" + new Gson().toJson(param));

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/materialPlan/save", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean map_data = new Gson().fromJson(data , return_bean.class);
                // Any ret other than 200 shows the server's message, or a fallback text when it is
                // empty, and keeps the screen open.
                if(map_data.getRet() != 200){
                    ToastUtils.toast(TextUtils.isEmpty(map_data.getMsg()) ? "请求异常" : map_data.getMsg() );
                }else{
                    ToastUtils.toast("提交成功");
                    // A zero delay still posts finish to a later pass of the main loop, so it runs
                    // after this callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 0*1);
                }
            }

            @Override
            public void onError(String data) {
                // Shows the error text, or a fallback when it is empty; the screen stays open, so
                // confirm can be pressed again.
                ToastUtils.toast(TextUtils.isEmpty(data) ? "请求失败" : data);
            }
        });
    }
}
