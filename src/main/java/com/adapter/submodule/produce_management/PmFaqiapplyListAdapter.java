/*
 * Binds each workflow entry into a row showing its name and category, and wires two buttons per
 * row. The draft button checks the entry's form id and configuration id. It then opens
 * PmFaqiapplyDraftActivity with those ids, the form name and a map of prefilled fields built from
 * the current time and the stored real name. The approval-process button posts the configuration
 * id to the workflow-node endpoint, turns the returned nodes into alternating step and arrow rows,
 * and opens PmPublicFormDetailsActivity with them. Both paths report failures with a toast instead
 * of opening a screen.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.produce_management.PmFaqiapplyDraftActivity;
import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmFaqiapplyListApListBean;
import com.rendador.submodule.produce_management.PmFaqiapplyListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class PmFaqiapplyListAdapter<T> extends BaseAdapter<T> {
    /**
     * Every row inflates item_pm_faqiapply_list, and the adapter's items must be
     * PmFaqiapplyListBean.DataBean.ListBean objects, because the bind casts to that type.
     */
    public PmFaqiapplyListAdapter(Context mContext) {
        super(mContext, R.layout.item_pm_faqiapply_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int viewType, T data) {
        // Fetches the row's bean through getData with the index passed as viewType and casts it;
        // any other bean type in the list would throw ClassCastException here.
        final PmFaqiapplyListBean.DataBean.ListBean listBean = (PmFaqiapplyListBean.DataBean.ListBean) getData(viewType);
        String name = listBean.getName();//工作流名称
        String category = listBean.getCategory();//类型

        // A null or empty name or category becomes "" so the views never receive null, and the
        // draft screen gets "" rather than null as its name extra.
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        if(TextUtils.isEmpty(category)){
            category = "";
        }

        helper.setText(R.id.tv_workflowName,name)//工作流名称
                .setText(R.id.tv_type,category)//类型
        ;

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A copy is needed because name is reassigned above, and an anonymous listener may only
        // capture effectively final locals.
        final String finalName = name;
        helper.setOnClickListener(R.id.tv_draft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read from the bound bean when the button is tapped, not when the row
                // is bound.
                int formId = listBean.getFormId();//表单id
                int id = listBean.getId();//流程配置id
                String formName = listBean.getFormName();//表单名称

                // -1 in either id is treated as missing: the user gets a toast and no screen
                // opens.
                if(formId==-1){
                    ToastUtils.toast("相关信息获取失败,无法进行拟稿");
                    return;
                }

                if(id==-1){
                    ToastUtils.toast("相关信息获取失败,无法进行拟稿");
                    return;
                }

                Intent intent = new Intent(context, PmFaqiapplyDraftActivity.class);
                // The form id travels as a String (12 becomes "12") while the configuration id
                // below goes as an int, so the receiving screen must read each with the matching
                // getter.
                intent.putExtra("formID",""+formId);
                // Prefilled form values keyed by field label: the start time from
                // getCurrentTimeFormatTime and the applicant from the stored RealName preference,
                // read with a "" default.
                Map<String,String> customDataMap = new HashMap<String,String>();
                customDataMap.put("发起时间",getCurrentTimeFormatTime());
                customDataMap.put("申请人",SPUtils.get(context,"RealName","").toString());
                // HashMap implements Serializable, so the cast selects the Serializable overload
                // of putExtra.
                intent.putExtra("customDataMap",(Serializable)customDataMap);
                intent.putExtra("name",finalName);
                intent.putExtra("id",id);
                intent.putExtra("formName",formName);

                mContext.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.tv_seeApprovalProcess, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = listBean.getId();//流程配置id

                if(id==-1){
                    ToastUtils.toast("相关信息不存在,无法查看审批流程");
                    return;
                }

                seeApprovalProcess(id);
            }
        });
    }

    /**
     * 查看审批流程
     */
    private void seeApprovalProcess(int workflowId) {
        // The request body carries only workflowId; the response is handled asynchronously in the
        // callback below.
        Map<String,Object> map = new HashMap<>();
        map.put("workflowId",workflowId);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/customWorkflowNode/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String str) {
                try {
                    // Any exception while parsing or building the rows, including one from a null
                    // bean, lands in the catch below, which logs and toasts instead of opening the
                    // screen.
                    PmFaqiapplyListApListBean bean = new Gson().fromJson(str, PmFaqiapplyListApListBean.class);
                    List<PmFaqiapplyListApListBean.DataBean> dataList = bean.getData();
                    // A missing data array is treated as empty, which still opens the screen, with
                    // no rows.
                    if(dataList==null){
                        dataList = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                    List<PmPublicFormdetailsItemBean> dataList1 = new ArrayList<PmPublicFormdetailsItemBean>();
                    int size = dataList.size();
                    // Walks the nodes from last to first and adds an arrow row after every step
                    // except the last one added; for nodes [A, B, C] the list becomes C, arrow, B,
                    // arrow, A.
                    for(int i=size-1;i>-1;i--){
                        PmFaqiapplyListApListBean.DataBean dataBean = dataList.get(i);//流程节点bean

                        String stepName = dataBean.getStepName();//节点名称

                        if(TextUtils.isEmpty(stepName)){
                            stepName = "";
                        }

                        dataList1.add(new PmPublicFormdetailsItemBean("", stepName));
                        if(i>0){
                            dataList1.add(new PmPublicFormdetailsItemBean("", "   ↓下一步", "#299EE3"));
                        }
                    }

                    // The whole ArrayList passes as one Serializable extra, so the item beans must
                    // be serializable as well.
                    intent.putExtra("dataList", (Serializable) dataList1);
                    intent.putExtra("pageTitle","查看评审流程");
                    context.startActivity(intent);
                }catch (Exception e){
                    Log.e("PmFaqiapplyListAdapter","seeApprovalProcess.onSusscess.e="+e.toString());
                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String msg) {
                // On request failure the message goes to the print helper and the user sees a
                // generic toast.
                print.all(msg);
                ToastUtils.toast("请求数据失败");
            }
        });
    }

    /**
     * 获取当前时间yyyy-MM-dd HH:mm:ss
     */
    private String getCurrentTimeFormatTime() {
        //格式化 日期格式yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current moment with the yyyy-MM-dd HH:mm:ss pattern in the device's default
        // time zone and locale, giving a 19-character string.
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(new Date().getTime());
        String currentTimeFormatTime = sdf1.format(ca.getTime());
        return "" + currentTimeFormatTime;
    }
}
