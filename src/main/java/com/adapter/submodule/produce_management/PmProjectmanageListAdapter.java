/*
 * Binds project rows. HelperBindData looks up each row's bean by position, makes every text field
 * null-safe, reformats four money totals without digit grouping, fills the row's TextViews and
 * attaches four click actions. The two function buttons open PmContractAddActivity with the row
 * id, or PmProjectAddActivity with the id plus a label-to-value map for editing. A project-name
 * click either goes to a SeeDetailsClickListener or opens PmPublicFormDetailsActivity with a fixed
 * list of label/value pairs. The constructor flags decide whether the buttons show and who handles
 * that click, and the listener is read at click time, so it can be set after binding.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.submodule.produce_management.PmContractAddActivity;
import com.activity.submodule.produce_management.PmProjectAddActivity;
import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmProjectmanageListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PmProjectmanageListAdapter<T> extends BaseAdapter<T> {
    /**
     * When true, both function buttons are hidden on every bind; otherwise both are shown.
     */
    private boolean isHideFunction;
    /**
     * When true, a project-name click goes to seeDetailsClickListener instead of opening the
     * built-in details screen.
     */
    private boolean isSeeDetailsExternalHandle;

    /**
     * Receives the bind-time position of the row whose project name was clicked.
     */
    public interface SeeDetailsClickListener {
        public void seeDetailsClick(int position);
    }

    /**
     * Optional; if it is null while external handling is on, project-name clicks do nothing.
     */
    private SeeDetailsClickListener seeDetailsClickListener;

    public void setSeeDetailsClickListener(SeeDetailsClickListener seeDetailsClickListener) {
        this.seeDetailsClickListener = seeDetailsClickListener;
    }

    public PmProjectmanageListAdapter(Context context, boolean isHideFunction, boolean isSeeDetailsExternalHandle) {
        super(context, R.layout.item_pm_projectmanage);
        this.isHideFunction = isHideFunction;
        this.isSeeDetailsExternalHandle = isSeeDetailsExternalHandle;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The bean is fetched by position and cast, so the list must hold
        // PmProjectmanageListBean.DataBean.ListBean objects; the item parameter is not used.
        PmProjectmanageListBean.DataBean.ListBean listBean = (PmProjectmanageListBean.DataBean.ListBean) getData(position);
        String projectName = listBean.getName();
        String department = listBean.getDepartmentName();
        String projectType = listBean.getType();
        String projectMoney = listBean.getProjectMoney();
        String receivablesMoney = listBean.getReceivablesMoney();
        // Each of the four totals starts as the getter's toString, or as "" when the getter
        // returns null. totalCollectionSettlement and receivablesMoney both come from
        // getReceivablesMoney, and only the former is reformatted below.
        String totalCollection = listBean.getReceivablesPrice() == null ? "" : listBean.getReceivablesPrice().toString();
        String totalCollectionSettlement = listBean.getReceivablesMoney() == null ? "" : listBean.getReceivablesMoney().toString();
        String totalPayment = listBean.getPayPrice() == null ? "" : listBean.getPayPrice().toString();
        String totalPaymentAmount = listBean.getPayMoney() == null ? "" : listBean.getPayMoney().toString();
        String customerName = listBean.getCustomer();
        String projectManager = listBean.getProjectManager();
        String projectState = listBean.getState();
        String entryTime = listBean.getCreateDate();
        String startTime = listBean.getStartTime();
        String endTime = listBean.getEntTime();
        String annex = listBean.getRemarksUrl();
        String remarks = listBean.getRemarks();//备注
        // TextUtils.isEmpty also catches null, so each field ends up as its text or "".
        if (TextUtils.isEmpty(projectName)) {
            projectName = "";
        }
        if (TextUtils.isEmpty(department)) {
            department = "";
        }
        if (TextUtils.isEmpty(projectType)) {
            projectType = "";
        }
        if (TextUtils.isEmpty(projectMoney)) {
            projectMoney = "";
        }
        if (TextUtils.isEmpty(receivablesMoney)) {
            receivablesMoney = "";
        }
        if (TextUtils.isEmpty(totalCollection)) {
            totalCollection = "";
        }
        if (TextUtils.isEmpty(totalCollectionSettlement)) {
            totalCollectionSettlement = "";
        }
        if (TextUtils.isEmpty(totalPayment)) {
            totalPayment = "";
        }
        if (TextUtils.isEmpty(totalPaymentAmount)) {
            totalPaymentAmount = "";
        }
        // NumberFormat follows the default locale, with grouping turned off, so 1234567.5 prints
        // as "1234567.5" rather than "1,234,567.5". Its default limit of three fraction digits
        // rounds "2.34567" to "2.346", and "1.0E7" becomes "10000000".
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        // Text that Double.valueOf cannot parse, including the "" used for null, throws; the
        // exception is caught and the original string is left unchanged.
        try {//出现非Double类型数据时，捕获异常
            totalCollection = format.format(Double.valueOf(totalCollection));
        } catch (Exception e) {
        }
        try {//出现非Double类型数据时，捕获异常
            totalCollectionSettlement = format.format(Double.valueOf(totalCollectionSettlement));
        } catch (Exception e) {
        }
        try {//出现非Double类型数据时，捕获异常
            totalPayment = format.format(Double.valueOf(totalPayment));
        } catch (Exception e) {
        }
        try {//出现非Double类型数据时，捕获异常
            totalPaymentAmount = format.format(Double.valueOf(totalPaymentAmount));
        } catch (Exception e) {
        }
        // These copies take the formatted values, so the listeners below pass on the same text the
        // row displays.
        String finalTotalCollection = totalCollection;
        String finalTotalPayment = totalPayment;
        String finalTotalPaymentAmount = totalPaymentAmount;
        if (TextUtils.isEmpty(customerName)) {
            customerName = "";
        }
        if (TextUtils.isEmpty(projectManager)) {
            projectManager = "";
        }
        if (TextUtils.isEmpty(projectState)) {
            projectState = "";
        }
        if (TextUtils.isEmpty(entryTime)) {
            entryTime = "";
        }
        if (TextUtils.isEmpty(startTime)) {
            startTime = "";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "";
        }
        if (TextUtils.isEmpty(annex)) {
            annex = "";
        }
        if (TextUtils.isEmpty(remarks)) {
            remarks = "";
        }
        helper.setText(R.id.tv_projectName, projectName)
                .setText(R.id.tv_department, department)
                .setText(R.id.tv_projectType, projectType)
                .setText(R.id.tv_projectMoney, projectMoney)
                .setText(R.id.tv_collectionSettlement, receivablesMoney)
                .setText(R.id.tv_totalCollection, totalCollection)
                .setText(R.id.tv_totalCollectionSettlement, totalCollectionSettlement)
                .setText(R.id.tv_totalPayment, totalPayment)
                .setText(R.id.tv_totalPaymentAmount, totalPaymentAmount)
                .setText(R.id.tv_customerName, customerName)
                .setText(R.id.tv_projectManager, projectManager)
                .setText(R.id.tv_projectState, projectState)
                .setText(R.id.tv_entryTime, entryTime)
                .setText(R.id.tv_startTime, startTime)
                .setText(R.id.tv_endTime, endTime)
                .setText(R.id.tv_annex, annex)
                .setText(R.id.tv_remarks, remarks);
        // Effectively final copies of the null-safe start and end times, which the edit click uses
        // as map values.
        String finalStartTime = startTime;
        String finalEndTime = endTime;
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        helper.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmContractAddActivity.class);
                int id = listBean.getId();
                // An id of -1 stops navigation with a toast; otherwise only the id is passed to
                // the contract screen.
                if (id == -1) {
                    ToastUtils.toast("修改信息不存在,无法修改项目");
                    return;
                }
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });

        // The listeners capture these copies because the originals were reassigned by the empty
        // checks and cannot be captured; each holds the null-safe text as bound.
        String newRemarks = remarks;
        String newRemarksUrl = annex;
        String newStartTime = startTime;
        String newEndTime = endTime;
        String newCustomerName = customerName;
        String newProjectManager = projectManager;
        String newProjectName = projectName;
        String newDepartment = department;
        String newProjectMoney = projectMoney;
        String newReceivablesMoney = receivablesMoney;
        String newProjectType = projectType;
        String newProjectState = projectState;
        helper.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PmProjectAddActivity.class);
                int id = listBean.getId();
                if (id == -1) {
                    ToastUtils.toast("修改信息不存在,无法修改项目");
                    return;
                }
                // Both the id and the department id must differ from -1; either failure shows the
                // same toast.
                int departmentId = listBean.getDepartmentId();
                if (departmentId == -1) {
                    ToastUtils.toast("修改信息不存在,无法修改项目");
                    return;
                }
                intent.putExtra("id", id);
                // The map uses the same labels as the details list, plus 所属部门Id carrying the
                // department id as text, e.g. 7 becomes "7". HashMap is Serializable, which lets
                // it travel as an intent extra.
                HashMap<String, String> values = new HashMap<>();
                values.put("项目名称", newProjectName);
                values.put("所属部门", newDepartment);
                values.put("项目类型", newProjectType);
                values.put("客户名称", newCustomerName);
                values.put("项目经理", newProjectManager);
                values.put("项目金额", newProjectMoney);
                // 收款结算 gets the raw receivables text, while 收款总额 and the two payment keys get the
                // formatted totals.
                values.put("收款结算", newReceivablesMoney);
                values.put("收款总额", finalTotalCollection);
                values.put("付款结算总额", finalTotalPaymentAmount);
                values.put("付款总额", finalTotalPayment);
                values.put("起始时间", finalStartTime);
                values.put("终止时间", finalEndTime);
                values.put("项目状态", newProjectState);
                values.put("备注", newRemarks);
                values.put("附件", newRemarksUrl);
                values.put("所属部门Id", departmentId + "");
                intent.putExtra("values", values);
                intent.putExtra("pageTitle", "修改项目");
                context.startActivity(intent);
            }
        });


        // This listener is set on the view directly rather than through the holder, and it reports
        // the position given at bind time.
        helper.getView(R.id.tv_projectName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With external handling on, the click only reports the position to the listener
                // and never opens the built-in screen.
                if (isSeeDetailsExternalHandle) {
                    if (seeDetailsClickListener == null) {
                        return;
                    }
                    seeDetailsClickListener.seeDetailsClick(position);
                    return;
                }
                Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                // Fifteen label/value pairs are added in this fixed order, which is the order the
                // details screen receives them in.
                ArrayList<PmPublicFormdetailsItemBean> dataList = new ArrayList<>();
                dataList.add(new PmPublicFormdetailsItemBean("项目名称", newProjectName));
                dataList.add(new PmPublicFormdetailsItemBean("所属部门", newDepartment));
                dataList.add(new PmPublicFormdetailsItemBean("项目类型", newProjectType));
                dataList.add(new PmPublicFormdetailsItemBean("客户名称", newCustomerName));
                dataList.add(new PmPublicFormdetailsItemBean("项目经理", newProjectManager));
                dataList.add(new PmPublicFormdetailsItemBean("项目金额", newProjectMoney));
                dataList.add(new PmPublicFormdetailsItemBean("收款结算", newReceivablesMoney));
                dataList.add(new PmPublicFormdetailsItemBean("收款总额", finalTotalCollection));
                dataList.add(new PmPublicFormdetailsItemBean("付款结算总额", finalTotalPaymentAmount));
                dataList.add(new PmPublicFormdetailsItemBean("付款总额", finalTotalPayment));
                dataList.add(new PmPublicFormdetailsItemBean("起始时间", newStartTime));
                dataList.add(new PmPublicFormdetailsItemBean("终止时间", newEndTime));
                dataList.add(new PmPublicFormdetailsItemBean("项目状态", newProjectState));
                dataList.add(new PmPublicFormdetailsItemBean("备注", newRemarks));
                dataList.add(new PmPublicFormdetailsItemBean("附件", newRemarksUrl));
                intent.putExtra("dataList", dataList);
                intent.putExtra("pageTitle", "查看项目");
                context.startActivity(intent);
            }
        });

        TextView tvFujian = (TextView) helper.getView(R.id.tv_annex);//附件textview
        // The annex TextView, the null-safe annex string, mContext and the row position are handed
        // to formItemContentIsFujianHandle; this runs after setText, so anything it changes on
        // that view is not overwritten by the bind above.
        TaskListFujianListActivity.formItemContentIsFujianHandle(tvFujian, annex, mContext, position);

        // This runs last and sets both buttons in either branch, so recycled rows never keep a
        // stale visibility.
        if (isHideFunction) {//隐藏修改按钮
            helper.getView(R.id.tv_function1).setVisibility(View.GONE);
            helper.getView(R.id.tv_function2).setVisibility(View.GONE);
        } else {//显示修改按钮
            helper.getView(R.id.tv_function1).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_function2).setVisibility(View.VISIBLE);
        }

    }

}
