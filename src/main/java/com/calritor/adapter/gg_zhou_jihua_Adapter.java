/*
 * Binds weekly plan entries of gg_zhou_jihua_bean.DataBean, showing approval state, week,
 * completion and department, and lets a user approve one entry from its row. Tapping the fq_zhou
 * view sends that entry's id, with the stored real name, as a JSON post to the weekly plan
 * approval path. The reply decides whether a success or an error message is shown through
 * mmdialog.
 */
package com.calritor.adapter;

import android.content.Context;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.gg_zhou_jihua_bean;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class gg_zhou_jihua_Adapter<T> extends BaseAdapter<T> {
    public gg_zhou_jihua_Adapter(Context context) {

        super(context, R.layout.activity_gg_zhou_jihua_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final T item) {
        final gg_zhou_jihua_bean.DataBean oneData = (gg_zhou_jihua_bean.DataBean) getData(position);
        // Status 2 reads as approved and any other value as not approved; if the getter throws,
        // the label stays "--".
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
        holder .setText(R.id.showstring, status)
                .setText(R.id.weekYear, oneData.getWeekYear())
                .setText(R.id.completed, oneData.getCompleted())
                .setText(R.id.departmentName, oneData.getDepartmentName());


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        holder.setOnClickListener(R.id.fq_zhou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                post_okhttp3_data_regc(oneData.getId());

            }
        });


    }


    /**
     * Builds a body with realName and weekWorkPlanIds, a list holding only the given id; for
     * example an id "7" gives weekWorkPlanIds ["7"].
     */
    public void post_okhttp3_data_regc(String post_id) {
        final List<String> idList = new ArrayList<>();
        idList.add(post_id);

        // Read from SPUtils under "RealName"; when nothing is stored, the default "" is sent.
        final String RealName = SPUtils.get(context, "RealName", "").toString();
        final Map<String, Object> post_data = new HashMap<>();
        post_data.put("realName", RealName);
        post_data.put("weekWorkPlanIds", idList);

        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/WeekWorkPlanApproval", post_data, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                try {
                    final return_bean bean = new Gson().fromJson(response, return_bean.class);
                    // Ret 200 shows "已提交" and any other ret shows the server's msg. A reply that
                    // Gson cannot parse, or that parses to null, throws here and is only logged.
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
                // A failed request is only logged; no message is shown.
                print.all(error);
            }
        });
    }

}
