/*
 * Binds one settlement record per row: year, month, invoice date, sixteen money figures and a
 * remark. A zero year or month, and null or empty text fields, display as blank. Money values are
 * shown as their raw toString text without number formatting. The second function button opens the
 * shared form-details screen with a single empty row.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmLoisrListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PmLoisrListAdapter<T> extends BaseAdapter<T> {
    /**
     * Rows inflate item_pm_loisr_list and expect PmLoisrListBean.DataBean.ListBean items, which
     * the bind casts to.
     */
    public PmLoisrListAdapter(Context mContext) {
        super(mContext, R.layout.item_pm_loisr_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int viewType, T data) {
        PmLoisrListBean.DataBean.ListBean listBean = (PmLoisrListBean.DataBean.ListBean) getData(viewType);
        // Year and month are ints, so 0 means no value and is shown as blank; month 3 shows "3",
        // and month 0 shows "".
        int year = listBean.getYear();//年份
        int month = listBean.getMonth();//月份
        String invoiceDate = listBean.getInvoiceDate();//开票日期
        // Money fields arrive as Objects and are displayed through objectToString, so 1500.0 shows
        // as "1500.0" and null as blank; unlike PmLieListAdapter, nothing is reformatted.
        Object shouldSettleMoney = listBean.getShouldSettleMoney();//应结算金额
        Object checkSettleMoney = listBean.getCheckSettleMoney();//核实金额
        Object autoSettleMoney = listBean.getAutoSettleMoney();//已结算
        Object predictInvoice = listBean.getPredictInvoice();//预开票
        Object assessProduction = listBean.getAssessProduction();//生产考核
        Object assessSafety = listBean.getAssessSafety();//安全考核
        Object awardProduction = listBean.getAwardProduction();//生产奖励
        Object awardSafety = listBean.getAwardSafety();//安全奖励
        Object performanceQuality = listBean.getPerformanceQuality();//绩效与质量
        Object awardOtherPeople = listBean.getAwardOtherPeople();//他人奖励
        Object assessOtherPeople = listBean.getAssessOtherPeople();//他人考核
        Object taxAudit = listBean.getTaxAudit();//税务审计
        Object otherCharge = listBean.getOtherCharge();//其他费用
        Object settleDifference = listBean.getSettleDifference();//结算差额
        Object trueReceipt = listBean.getTrueReceipt();//真实收款
        Object noReceipt = listBean.getNoReceipt();//未收款
        String remark = listBean.getRemark();//备注

        if(TextUtils.isEmpty(invoiceDate)){
            invoiceDate = "";
        }
        if(TextUtils.isEmpty(remark)){
            remark = "";
        }

        // The project department name and the description are always set to "", which also clears
        // whatever text a recycled row held before.
        helper.setText(R.id.tv_nameOfProjectDepartment,"")//项目部名称
                .setText(R.id.tv_year,year==0?"":year+"")//年份
                .setText(R.id.tv_month,month==0?"":month+"")//月份
                .setText(R.id.tv_billingDate,invoiceDate)//开票日期
                .setText(R.id.tv_money1,objectToString(shouldSettleMoney))//应结算金额
                .setText(R.id.tv_money2,objectToString(checkSettleMoney))//核实金额
                .setText(R.id.tv_money3,objectToString(autoSettleMoney))//已结算
                .setText(R.id.tv_money4,objectToString(predictInvoice))//预开票
                .setText(R.id.tv_money5,objectToString(assessProduction))//生产考核
                .setText(R.id.tv_money6,objectToString(assessSafety))//安全考核
                .setText(R.id.tv_money7,objectToString(awardProduction))//生产奖励
                .setText(R.id.tv_money8,objectToString(awardSafety))//安全奖励
                .setText(R.id.tv_money9,objectToString(performanceQuality))//绩效与质量
                .setText(R.id.tv_money10,objectToString(awardOtherPeople))//他人奖励
                .setText(R.id.tv_money11,objectToString(assessOtherPeople))//他人考核
                .setText(R.id.tv_money12,objectToString(taxAudit))//税务审计
                .setText(R.id.tv_money13,objectToString(otherCharge))//其他费用
                .setText(R.id.tv_money14,objectToString(settleDifference))//结算差额
                .setText(R.id.tv_money15,objectToString(trueReceipt))//真实收款
                .setText(R.id.tv_description,"")//说明
                .setText(R.id.tv_money16,objectToString(noReceipt))//未收款
                .setText(R.id.tv_remarks,remark)//备注
        ;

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

        helper.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives one row of two empty strings and no pageTitle extra.
                Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                List<PmPublicFormdetailsItemBean> dataList = new ArrayList<PmPublicFormdetailsItemBean>();
                dataList.add(new PmPublicFormdetailsItemBean("", ""));
                intent.putExtra("dataList", (Serializable) dataList);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 将Object类型的转为String,如果为null则返回空
     */
    private String objectToString(Object content) {
        // null gives ""; any other value gives its toString text.
        String result = "";
        if(content!=null){
            result  = content.toString();
        }

        return result;
    }


}
