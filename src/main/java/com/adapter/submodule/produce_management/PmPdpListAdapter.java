/*
 * Binds report rows. HelperBindData looks up each row's bean by position, turns missing text into
 * empty strings, turns the numeric audit state into a label and decides whether tv_function1 is
 * shown. That decision compares the row's audit state and department id with the post and
 * department id read through SpUtil from the "hx_erp" store, so one row can display differently
 * depending on those stored values. Clicking the department name opens PmPublicFormDetailsActivity
 * with a one-entry placeholder list.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmPdpListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class PmPdpListAdapter<T> extends BaseAdapter<T> {

    public PmPdpListAdapter(Context context) {
        super(context, R.layout.item_pm_pdp_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The bean is fetched by position and cast, so the list must hold
        // PmPdpListBean.DataBean.ListBean objects or a ClassCastException is thrown; the item
        // parameter is not used.
        PmPdpListBean.DataBean.ListBean listBean = (PmPdpListBean.DataBean.ListBean) getData(position);
        String departmentName = listBean.getDepartmentName();
        String reportNo = listBean.getReportNo();
        int auditState = listBean.getAuditState();
        String functionState = listBean.getRunState();
        String sparePlanValue = listBean.getSpareState();
        String createTime = listBean.getCreateTime();
        // TextUtils.isEmpty also catches null, so every null text field is shown as an empty
        // string.
        if (TextUtils.isEmpty(departmentName)) {
            departmentName = "";
        }
        if (TextUtils.isEmpty(reportNo)) {
            reportNo = "";
        }
        if (TextUtils.isEmpty(functionState)) {
            functionState = "";
        }
        if (TextUtils.isEmpty(sparePlanValue)) {
            sparePlanValue = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        // Audit states 1, 2 and 3 map to the pending, approved and rejected labels; any other
        // value, including 0, leaves the label empty.
        String strAuditState = "";
        if (auditState == 1) {
            strAuditState = "待审批";
        } else if (auditState == 2) {
            strAuditState = "审批通过";
        } else if (auditState == 3) {
            strAuditState = "审批拒绝";
        }
        // Both settings fall back to "" when absent, so a missing post never matches the label
        // below, and a missing department id fails the isEmpty test.
        String post = SpUtil.spGet(context, "hx_erp", "post", "");
        String phoneDepartmentId = SpUtil.spGet(context, "hx_erp", "departmentId", "");
        // The int department id is compared as text, e.g. 12 becomes "12" and matches only a
        // stored value of exactly "12"; a stored "012" would not match.
        String dataDepartmentId = listBean.getDepartmentId() + "";
        // All four conditions must hold: the audit is pending, the stored post equals the
        // project-manager label, the stored department id is non-empty, and that id equals the
        // row's.
        boolean isOk = auditState == 1 && post.equals("项目经理") && !TextUtils.isEmpty(phoneDepartmentId) && dataDepartmentId.equals(phoneDepartmentId);
        // Visibility is set in both branches because a recycled row view may still carry the state
        // of the item it showed before.
        if (isOk) {
            helper.getView(R.id.tv_function1).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_function1).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_departmentName, departmentName)
                .setText(R.id.tv_productionDailyNo, reportNo)
                .setText(R.id.tv_approvalState, strAuditState)
                .setText(R.id.tv_functionState, functionState)
                .setText(R.id.tv_spare, sparePlanValue)
                .setText(R.id.tv_createTime, createTime);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        helper.setOnClickListener(R.id.tv_departmentName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                ArrayList<PmPublicFormdetailsItemBean> dataList = new ArrayList<>();
                dataList.add(new PmPublicFormdetailsItemBean("", ""));
                intent.putExtra("dataList", dataList);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Parses the object's text as a double and truncates it toward zero, e.g. "12.7" gives "12"
     * and "-3.9" gives "-3". Values beyond int range saturate, so "1e10" gives "2147483647". A
     * null obj throws NullPointerException, and non-numeric text throws NumberFormatException.
     */
    private String doubleObjectToIntString(Object obj) {
        String strVal = obj.toString();
        Double val = Double.valueOf(strVal);
        int intValue = (int) val.doubleValue();
        String intVal = intValue + "";
        return intVal;
    }

}
