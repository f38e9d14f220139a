/*
 * Binds each PmEecivtListBean.DataBeanX.DataBean.ListBean row to item_pm_eecivt_list, showing the
 * project name and nine amount fields. HelperBindData fetches the row by position and maps a null
 * or empty name and null amounts to "". It then wires two click targets. Tapping the project name
 * opens PmEecivtDetailsActivity for that project id, using the displayed name as the page title.
 * tv_function2 opens PmPublicFormDetailsActivity with a one-item list.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmEecivtDetailsActivity;
import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmEecivtListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*核算解析-列表适配器*/
public class PmEecivtListAdapter<T> extends BaseAdapter<T> {

    public PmEecivtListAdapter(Context context) {
        super(context, R.layout.item_pm_eecivt_list);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // The item argument is not read. The row comes from getData(position) and is cast, so the
        // adapter must hold ListBean rows or binding throws ClassCastException.
        PmEecivtListBean.DataBeanX.DataBean.ListBean listBean = (PmEecivtListBean.DataBeanX.DataBean.ListBean) getData(position);
        String projectName = listBean.getProjectName();
        // The amounts are Object values shown via toString, with null mapped to "". For example, a
        // contract amount held as Double 1000.0 displays as "1000.0".
        Object contractAmount = listBean.getContractAmount();
        Object settlementAmount = listBean.getSettlementAmount();
        Object budgetTarget = listBean.getBudgetTarget();
        Object actualTarget = listBean.getActualTarget();
        Object compareWithBudget = listBean.getCompareWithBudget();
        Object returnedAmount = listBean.getReturnedAmount();
        Object paymentAmount = listBean.getPaymentAmount();
        Object outsourcingProjectCost = listBean.getOutsourcingProjectCost();
        Object managementCost = listBean.getManagementCost();

        // TextUtils.isEmpty covers null and "", so only a null name actually changes here.
        if (TextUtils.isEmpty(projectName)){
            projectName ="";
        }
        // projectName is reassigned above, so it is not effectively final and cannot be captured
        // by the listener. This copy can, and it carries the same text into the details screen's
        // title.
        String finalProjectName = projectName;
        viewHolder.setText(R.id.tv_projectName, finalProjectName).
                setText(R.id.tv_contractAmount,contractAmount==null?"":contractAmount.toString()).
                setText(R.id.tv_settlementAmount,settlementAmount==null?"":settlementAmount.toString()).
                setText(R.id.tv_budgetTarget,budgetTarget==null?"":budgetTarget.toString()).
                setText(R.id.tv_actualTarget,actualTarget==null?"":actualTarget.toString()).
                setText(R.id.tv_compareWithBudget,compareWithBudget==null?"":compareWithBudget.toString()).
                setText(R.id.tv_returnedAmount,returnedAmount==null?"":returnedAmount.toString()).
                setText(R.id.tv_paymentAmount,paymentAmount==null?"":paymentAmount.toString()).
                setText(R.id.tv_outsourcingProjectCost,outsourcingProjectCost==null?"":outsourcingProjectCost.toString()).
              setText(R.id.tv_managementCost,managementCost==null?"":managementCost.toString());
        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // Only the project name text opens the details screen.
        viewHolder.setOnClickListener(R.id.tv_projectName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context, PmEecivtDetailsActivity.class);
                // getProjectId returns an int. -1 shows a toast and returns before startActivity,
                // while any other value, including 0, is sent as "projectId".
                int projectId =listBean.getProjectId();
                if (projectId==-1){
                    ToastUtils.toast("相关信息不存在,无法操作");
                    return;
                }
                intent.putExtra("projectId",projectId);
                // The details screen receives the same name the row displays, or "" when the name
                // was null.
                intent.putExtra("pageTitle", finalProjectName);
                context.startActivity(intent);
            }
        });
        viewHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,PmPublicFormDetailsActivity.class);
                List<PmPublicFormdetailsItemBean> dataList =new ArrayList<>();
                dataList.add(new PmPublicFormdetailsItemBean("",""));
                // The list is cast to Serializable so the Serializable overload of putExtra is
                // used. It holds one PmPublicFormdetailsItemBean built from two empty strings.
                intent.putExtra("dataList",(Serializable) dataList);
                context.startActivity(intent);
            }
        });

    }

}
