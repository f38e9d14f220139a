/*
 * Binds monthly plan rows of gongzuo_yue_jihua_bean.DataBean.ListBean with date, approval state,
 * department, responsible person and importance level. Tapping a row opens gg_zhou_jihua with the
 * month's id as monthlyWorkId. Tapping fq_yue posts that id with the stored real name to the
 * monthly plan approval path and reports the reply through mmdialog.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.gongzuo_yue_jihua_bean;
import com.calritor.gg_zhou_jihua;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gongzuo_yue_jihua_Adapter<T> extends BaseAdapter<T> {
    public gongzuo_yue_jihua_Adapter(Context context) {

        super(context, R.layout.activity_gongzuo_yue_jihua_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        // Every item must be a ListBean, or this cast throws ClassCastException.
        final gongzuo_yue_jihua_bean.DataBean.ListBean oneData = (gongzuo_yue_jihua_bean.DataBean.ListBean) getData(position);
        // Starts as "--" and keeps that value only if reading the approval status throws; status 2
        // gives "审批通过", anything else "未审批".
        String status = "--";
        try {
            if(oneData.getApprovalStatus()==2){
                status = "审批通过";
            }else {
                status = "未审批";
            }
        }catch (Exception e){
            print.all(e.getMessage());
        }
        holder .setText(R.id.theDate, oneData.getTheDate())
                .setText(R.id.showstring, status)
                .setText(R.id.responsibleDepartmentName, oneData.getResponsibleDepartmentName())
                .setText(R.id.responsibleName, oneData.getResponsibleName())
                .setText(R.id.importantLevel, oneData.getImportantLevel());


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //前往周计划
                Intent intent = new Intent(context, gg_zhou_jihua.class);
                // The weekly plan screen gets this entry's id under "monthlyWorkId".
                intent.putExtra("monthlyWorkId", oneData.getId());
                context.startActivity(intent);

            }
        });

        holder.setOnClickListener(R.id.fq_yue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                post_okhttp3_data_regc(oneData.getId());

            }
        });


    }


    /**
     * Wraps the single id in a list, so id "12" becomes monthlyPlanIds ["12"], and adds realName
     * to form the JSON body.
     */
    public void post_okhttp3_data_regc(String post_id) {
        final List<String> idList = new ArrayList<>();
        idList.add(post_id);

        // Uses the name saved under "RealName", or "" when none is stored.
        final String RealName = SPUtils.get(context, "RealName", "").toString();
        final Map<String, Object> post_data = new HashMap<>();
        post_data.put("realName", RealName);
        post_data.put("monthlyPlanIds", idList);

        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/monthlyPlanApproval", post_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                try {
                    final return_bean bean = new Gson().fromJson(response, return_bean.class);
                    // Ret 200 shows "已提交"; otherwise the server's msg is shown as an error. An
                    // unparsable or null reply throws into the catch and is only logged.
                    if (bean.getRet() == 200) {
                        mmdialog.showSuccess("已提交");
                    } else {
                        mmdialog.showError(bean.getMsg());
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                // Network failures are logged without any message to the user.
                print.all(error);
            }
        });
    }

}
