/*
 * Fills one row of a department purchase budget table with four categories: work clothing, safety
 * helmet, other and total. Each category has a quantity and a cost for the first and the second
 * half-year, and the row ends with an overall total and a budget total. Half-year values are read
 * from two nested beans, and a missing bean leaves all eight of its values null. Costs are turned
 * into text and, when they parse as numbers, reformatted without thousands separators. Quantities
 * are shown as whole numbers.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmLieListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.NumberFormat;

public class PmLieListAdapter<T> extends BaseAdapter<T> {
    /**
     * Rows inflate item_pm_lie_list and expect PmLieListBean.DataBean.ListBean items, which the
     * bind casts to.
     */
    public PmLieListAdapter(Context mContext) {
        super(mContext, R.layout.item_pm_lie_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int viewType, T data) {
        PmLieListBean.DataBean.ListBean listBean = (PmLieListBean.DataBean.ListBean) getData(viewType);
        String departmentName = listBean.getDepartmentName();//部门名称
        // Amounts arrive as untyped Objects, so all display goes through objectToString and the
        // numeric reformatting below rather than through arithmetic.
        Object totalMoney = listBean.getTotalMoney();//总计金额
        Object totalBudgetMoney = listBean.getTotalBudgetMoney();//预算总金额

        // The half-year values start as null so that a missing half-year bean shows as blank cells
        // rather than zeros.
        Object clothingNum1 = null;//工服采购第一半年数量
        Object clothingMoney1 = null;//工服采购第一半年费用
        Object safetyHatNum1 = null;//安全帽第一半年数量
        Object safetyHatMoney1 = null;//安全帽第一半年费用
        Object otherNum1 = null;//其他第一半年数量
        Object otherMoney1 = null;//其他第一半年费用
        Object totalNum1 = null;//总计第一半年数量
        Object totalMoney1 = null;//总计第一半年费用

        PmLieListBean.DataBean.ListBean.FirstFalfYearBean firstFalfYear = listBean.getFirstFalfYear();//工服采购第一半年费用bean
        if(firstFalfYear!=null){
            clothingNum1 = listBean.getFirstFalfYear().getClothingNum();//工服采购第一半年数量
            clothingMoney1 = listBean.getFirstFalfYear().getClothingMoney();//工服采购第一半年费用
            safetyHatNum1 = listBean.getFirstFalfYear().getSafetyHatNum();//安全帽第一半年数量
            safetyHatMoney1 = listBean.getFirstFalfYear().getSafetyHatMoney();//安全帽第一半年费用
            otherNum1 = listBean.getFirstFalfYear().getOtherNum();//其他第一半年数量
            otherMoney1 = listBean.getFirstFalfYear().getOtherMoney();//其他第一半年费用
            totalNum1 = listBean.getFirstFalfYear().getTotalNumber();//总计第一半年数量
            totalMoney1 = listBean.getFirstFalfYear().getTotalMoney();//总计第一半年费用
        }

        Object clothingNum2 = null;//工服采购第二半年数量
        Object clothingMoney2 = null;//工服采购第二半年费用
        Object safetyHatNum2 = null;//安全帽第二半年数量
        Object safetyHatMoney2 = null;//安全帽第二半年费用
        Object otherNum2 = null;//其他第二半年数量
        Object otherMoney2 = null;//其他第二半年费用
        Object totalNum2 = null;//总计第二半年数量
        Object totalMoney2 = null;//总计第二半年费用

        // Same rule as the first half-year: a null bean leaves all eight second-half values null.
        if(listBean.getSecondHalfYear()!=null){
            clothingNum2 = listBean.getSecondHalfYear().getClothingNum();//工服采购第二半年数量
            clothingMoney2 = listBean.getSecondHalfYear().getClothingMoney();//工服采购第二半年费用
            safetyHatNum2 = listBean.getSecondHalfYear().getSafetyHatNum();//安全帽第二半年数量
            safetyHatMoney2 = listBean.getSecondHalfYear().getSafetyHatMoney();//安全帽第二半年费用
            otherNum2 = listBean.getSecondHalfYear().getOtherNum();//其他第二半年数量
            otherMoney2 = listBean.getSecondHalfYear().getOtherMoney();//其他第二半年费用
            totalNum2 = listBean.getSecondHalfYear().getTotalNumber();//总计第二半年数量
            totalMoney2 = listBean.getSecondHalfYear().getTotalMoney();//总计第二半年费用
        }

        if(TextUtils.isEmpty(departmentName)){
            departmentName = "";
        }

        // null becomes "" here; that empty string then fails Double.valueOf below and stays blank.
        String clothingMoney1_String = objectToString(clothingMoney1);//工服采购第一半年费用
        String safetyHatMoney1_String = objectToString(safetyHatMoney1);//安全帽第一半年费用
        String otherMoney1_String = objectToString(otherMoney1);//其他第一半年费用
        String totalMoney1_String = objectToString(totalMoney1);//总计第一半年费用

        String clothingMoney2_String = objectToString(clothingMoney2);//工服采购第二半年费用
        String safetyHatMoney2_String = objectToString(safetyHatMoney2);//安全帽第二半年费用
        String otherMoney2_String = objectToString(otherMoney2);//其他第二半年费用
        String totalMoney2_String = objectToString(totalMoney2);//总计第二半年费用

        String totalMoney_String = objectToString(totalMoney);//总计金额
        String totalBudgetMoney_String = objectToString(totalBudgetMoney);//预算总金额

        // One default-locale NumberFormat with grouping off serves all ten amounts. It keeps at
        // most three fraction digits, so 1234.5 shows as "1234.5" rather than "1,234.5", "2.50" as
        // "2.5" and "1.0E7" as "10000000".
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);//是否以逗号隔开
        // Each conversion has its own try, so an unparsable value keeps its raw text without
        // stopping the others.
        try{clothingMoney1_String = instance.format(Double.valueOf(clothingMoney1_String));}catch (Exception e){}
        try{safetyHatMoney1_String = instance.format(Double.valueOf(safetyHatMoney1_String));}catch (Exception e){}
        try{otherMoney1_String = instance.format(Double.valueOf(otherMoney1_String));}catch (Exception e){}
        try{totalMoney1_String = instance.format(Double.valueOf(totalMoney1_String));}catch (Exception e){}

        try{clothingMoney2_String = instance.format(Double.valueOf(clothingMoney2_String));}catch (Exception e){}
        try{safetyHatMoney2_String = instance.format(Double.valueOf(safetyHatMoney2_String));}catch (Exception e){}
        try{otherMoney2_String = instance.format(Double.valueOf(otherMoney2_String));}catch (Exception e){}
        try{totalMoney2_String = instance.format(Double.valueOf(totalMoney2_String));}catch (Exception e){}

        try{totalMoney_String = instance.format(Double.valueOf(totalMoney_String));}catch (Exception e){}
        try{totalBudgetMoney_String = instance.format(Double.valueOf(totalBudgetMoney_String));}catch (Exception e){}

        // Quantities go through the null check and then doubleObjectToIntString, so 3.0 shows as
        // "3", while costs use the strings prepared above. Cells tv_numPrice1 to 18 run through
        // the first half-year pairs, then the second half-year pairs, then the total and the
        // budget.
        helper.setText(R.id.tv_projectDepartment,departmentName)//部门名称
                .setText(R.id.tv_numPrice1,clothingNum1==null?"":doubleObjectToIntString(clothingNum1))//工服采购-第一半年-数量
                .setText(R.id.tv_numPrice2,clothingMoney1_String)//工服采购-第一半年-费用
                .setText(R.id.tv_numPrice3,safetyHatNum1==null?"":doubleObjectToIntString(safetyHatNum1))//安全帽第一半年数量
                .setText(R.id.tv_numPrice4,safetyHatMoney1_String)//安全帽-第一半年-费用
                .setText(R.id.tv_numPrice5,otherNum1==null?"":doubleObjectToIntString(otherNum1))//其它-第一半年-数量
                .setText(R.id.tv_numPrice6,otherMoney1_String)//其它-第一半年-费用
                .setText(R.id.tv_numPrice7,totalNum1==null?"":doubleObjectToIntString(totalNum1))//合计-第一半年-数量
                .setText(R.id.tv_numPrice8,totalMoney1_String)//合计-第一半年-费用
                .setText(R.id.tv_numPrice9,clothingNum2==null?"":doubleObjectToIntString(clothingNum2))//工服采购-第二半年-数量
                .setText(R.id.tv_numPrice10,clothingMoney2_String)//工服采购-第二半年-费用
                .setText(R.id.tv_numPrice11,safetyHatNum2==null?"":doubleObjectToIntString(safetyHatNum2))//安全帽-第二半年-数量
                .setText(R.id.tv_numPrice12,safetyHatMoney2_String)//安全帽-第二半年-费用
                .setText(R.id.tv_numPrice13,otherNum2==null?"":doubleObjectToIntString(otherNum2))//其他-第二半年-数量
                .setText(R.id.tv_numPrice14,otherMoney2_String)//其他-第二半年-费用
                .setText(R.id.tv_numPrice15,totalNum2==null?"":doubleObjectToIntString(totalNum2))//合计-第二半年-数量
                .setText(R.id.tv_numPrice16,totalMoney2_String)//合计-第二半年-费用
                .setText(R.id.tv_numPrice17,totalMoney_String)//总计金额
                .setText(R.id.tv_numPrice18,totalBudgetMoney_String)//预算总金额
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

            }
        });
    }

    /**
     * 将Object类型的转为String,如果为null则返回空
     */
    private String objectToString(Object content) {
        // Returns content.toString() for any non-null value, so a number such as 12.0 gives
        // "12.0", and returns "" for null.
        String result = "";
        if(content!=null){
            result  = content.toString();
        }

        return result;
    }

    /**
     * 将double值的Object转为整数String
     */
    private String doubleObjectToIntString(Object content) {
        // content must be non-null and its text must parse as a double, or NumberFormatException
        // propagates; the callers check for null first.
        double v = Double.valueOf(content.toString());
        // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; values beyond the int
        // range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        int v1 = (int) v;
        return v1+"";
    }
}
