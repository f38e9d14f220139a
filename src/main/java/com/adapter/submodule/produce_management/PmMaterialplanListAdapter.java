/*
 * Binds one row of the material plan list. Each bind reads department, apply time, applicant and a
 * numeric state from the row's bean, turns the state into a status label, and shows the approve
 * action only for an in-progress plan whose approver id matches the user id kept in SPUtils. Three
 * action views each open a different screen. Edit and approve pass the whole bean under
 * "databean". Details passes the id plus the text fields after empty values were replaced with "".
 * The constructor only hands the row layout to BaseAdapter, so all per-row work happens in
 * HelperBindData.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmMaterialplanAddActivity;
import com.activity.submodule.produce_management.PmMaterialplanApprovalActivity;
import com.activity.submodule.produce_management.PmMaterialplanDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmMaterialplanListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 生产管理—>材料计划—→列表
 */
public class PmMaterialplanListAdapter<T> extends BaseAdapter<T> {

    public PmMaterialplanListAdapter(Context c) {
        super(c, R.layout.item_pm_materialplan_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T data) {
        // The row comes from getData(position), not from the data parameter, so every item in the
        // adapter's list has to be a ListBean or this cast throws ClassCastException.
        final PmMaterialplanListBean.DataBean.ListBean listBean = (PmMaterialplanListBean.DataBean.ListBean) getData(position);

        String department = listBean.getDepartmentName();
        String applicationTime = listBean.getApplyTime();
        String applicant = listBean.getRealName();
        // Any state other than 1, 2 or 3 falls to the default branch and leaves status as "", so
        // tv_status shows blank.
        String status = "";
        int stateInt = listBean.getState();//状态（1:进行中,2:已通过,3:已拒绝）
        switch (stateInt) {
            case 1:
                status = "进行中";
                break;
            case 2:
                status = "已通过";
                break;
            case 3:
                status = "已拒绝";
                break;
            default:
                break;
        }
        // Null or empty values become "" so that setText and the details intent extras never
        // receive null.
        department = TextUtils.isEmpty(department) ? "" : department;
        applicationTime = TextUtils.isEmpty(applicationTime) ? "" : applicationTime;
        applicant = TextUtils.isEmpty(applicant) ? "" : applicant;

        String userid = SPUtils.get(context, "userid", "").toString();//当前用户ID
        // The approver id is converted through doubleObjectToIntString, so a value held as 12.0
        // becomes "12" and can equal a stored user id of "12". A null approver id becomes "",
        // which also equals the "" default when no user id is stored.
        String approverId = listBean.getApproverId() == null ? "" : doubleObjectToIntString(listBean.getApproverId());//当前要审核人ID
        // Both branches set the visibility because row views are recycled. Without the GONE
        // branch, a row could keep the approve button left over from an earlier row.
        if (stateInt == 1 && approverId.equals(userid)) {
            viewHolder.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_function2).setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.tv_department, department)
                .setText(R.id.tv_applicationTime, applicationTime)
                .setText(R.id.tv_applicant, applicant)
                .setText(R.id.tv_status, status);

        // The variables above were reassigned, so final copies are needed before the anonymous
        // details listener can capture them.
        final String finalDepartment = department;
        final String finalApplicationTime = applicationTime;
        final String finalApplicant = applicant;
        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //修改
        viewHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing reuses the add screen and changes only its title through "pageTitle".
                // The bean goes in as an intent extra, so it has to be Serializable or Parcelable.
                Intent intent = new Intent(context, PmMaterialplanAddActivity.class);
                intent.putExtra("databean", listBean);
                intent.putExtra("pageTitle", "修改材料计划");
                context.startActivity(intent);
            }
        });

        //审核
        viewHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmMaterialplanApprovalActivity.class);
                intent.putExtra("databean", listBean);
                context.startActivity(intent);
            }
        });
        //详情
        viewHolder.setOnClickListener(R.id.tv_function3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 means there is no record to open, so a toast is shown and no details
                // screen starts.
                int id = listBean.getId();
                if (id == -1 ) {
                    ToastUtils.toast("相关信息不存在,无法编辑详情");
                } else {
                    String approverName = listBean.getApproverName();
                    approverName = TextUtils.isEmpty(approverName) ? "" : approverName;
                    Intent intent = new Intent(context, PmMaterialplanDetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("department", finalDepartment);
                    intent.putExtra("applicationTime", finalApplicationTime);
                    intent.putExtra("applicant", finalApplicant);
                    intent.putExtra("approverName", approverName);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Parses the value's text as a double and then casts to int, which cuts toward zero: "3.9"
     * gives "3" and "-2.7" gives "-2". Text that is not numeric throws NumberFormatException, and
     * a null argument throws NullPointerException, which is why callers check for null first.
     */
    private String doubleObjectToIntString(Object object) {
        return (int) Double.valueOf(object.toString()).doubleValue() + "";
    }
}
