/*
 * Binds expense-summary rows to a list. HelperBindData looks up each row's bean by position and
 * shows its department, month, unit, creator and dates. It also wires click handlers that open
 * detail screens. A click on the department name passes the row id and a built page title to
 * PmMcvfDetailsActivity, while the tv_function2 click opens PmPublicFormDetailsActivity with a
 * single placeholder entry.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmMcvfDetailsActivity;
import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmMcvfListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class PmMcvfListAdapter<T> extends BaseAdapter<T> {

    public PmMcvfListAdapter(Context context) {
        super(context, R.layout.item_pm_mcvf_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The row is fetched again by position and cast, so the adapter's list must hold
        // PmMcvfListBean.DataBean.ListBean objects; any other type throws ClassCastException here,
        // and the item parameter is not used.
        PmMcvfListBean.DataBean.ListBean listBean = (PmMcvfListBean.DataBean.ListBean) getData(position);
        String departmentName = listBean.getDepartmentName();
        int months = listBean.getMonths();
        // The int month becomes text by concatenation, e.g. 3 gives "3"; it needs no empty check
        // because an int is never null.
        String month = months + "";
        String unitName = listBean.getUnitName();
        String createrName = listBean.getCreaterName();
        String reimbursementDate = listBean.getReimbursementDate();
        String createTime = listBean.getCreateTime();
        // TextUtils.isEmpty is true for null as well as for "", so these checks turn every null
        // field into an empty string before it reaches setText.
        if (TextUtils.isEmpty(departmentName)) {
            departmentName = "";
        }
        if (TextUtils.isEmpty(unitName)) {
            unitName = "";
        }
        if (TextUtils.isEmpty(createrName)) {
            createrName = "";
        }
        if (TextUtils.isEmpty(reimbursementDate)) {
            reimbursementDate = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        helper.setText(R.id.tv_departmentName, departmentName)
                .setText(R.id.tv_month, month)
                .setText(R.id.tv_companyName, unitName)
                .setText(R.id.tv_reimburser, createrName)
                .setText(R.id.tv_reimbursementDate, reimbursementDate)
                .setText(R.id.tv_dateOfInitiation, createTime);
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A separate variable is needed because departmentName was reassigned above and so cannot
        // be captured by the anonymous listener; this copy holds the already null-safe value.
        String newDepartmentName = departmentName;
        helper.setOnClickListener(R.id.tv_departmentName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmMcvfDetailsActivity.class);
                int id = listBean.getId();
                // An id of -1 stops navigation with a toast instead of opening the details screen.
                if (id == -1) {
                    ToastUtils.toast("相关信息存在无法查看详情");
                    return;
                }
                intent.putExtra("id", id);
                int years = listBean.getYears();
                int months = listBean.getMonths();
                // The title joins the department name, the year number, 年, the month number, 月 and
                // a fixed suffix; year and month are read from the bean at click time, not from
                // the bound text.
                intent.putExtra("pageTitle", newDepartmentName + years + "年" + months + "月费用报销汇总表");
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                ArrayList<PmPublicFormdetailsItemBean> dataList = new ArrayList<>();
                // The details screen always receives a one-entry list whose label and value are
                // both empty strings.
                dataList.add(new PmPublicFormdetailsItemBean("", ""));
                intent.putExtra("dataList", dataList);
                context.startActivity(intent);
            }
        });
    }
}
