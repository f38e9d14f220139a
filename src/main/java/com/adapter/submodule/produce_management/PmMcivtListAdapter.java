/*
 * Binds a row showing a project's name, year, headcount, twelve monthly budget and actual pairs,
 * totals and remarks. Each null value is shown as "". Year and headcount go through
 * doubleObjectToIntString, so 2020.0 shows as "2020". The other numbers are shown with toString
 * unchanged. The expanded or collapsed state of the monthly panel is kept on the bean, so it
 * survives view recycling: bind reads the flag to set the label and the panel's visibility, and
 * the toggle click flips the flag and updates the same holder in place. The details action opens a
 * shared form-details screen and passes a one-item list.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.produce_management.PmPublicFormDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.produce_management.PmMcivtListBean;
import com.rendador.submodule.produce_management.PmPublicFormdetailsItemBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

/**
 * 生产管理—>列表
 */
public class PmMcivtListAdapter<T> extends BaseAdapter<T> {

    public PmMcivtListAdapter(Context c) {
        super(c, R.layout.item_pm_mcivt_list);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, int position, T data) {
        // The item comes from getData(position), and the list must hold this ListBean type or the
        // cast fails.
        final PmMcivtListBean.DataBeanX.DataBean.ListBean listBean = (PmMcivtListBean.DataBeanX.DataBean.ListBean) getData(position);

        String projectName = listBean.getProjectName();//项目名称
        Object years = listBean.getYears();//年
        Object personNumber = listBean.getPersonNumber();//人数
        Object budgetJanuary = listBean.getBudgetJanuary();//预计1月
        Object actualJanuary = listBean.getActualJanuary();//实际1月
        Object budgetFebruary = listBean.getBudgetFebruary();//预计2月
        Object actualFebruary = listBean.getActualFebruary();//实际2月
        Object budgetMarch = listBean.getBudgetMarch();//预计3月
        Object actualMarch = listBean.getActualMarch();//实际3月
        Object budgetApril = listBean.getBudgetApril();//预计4月
        Object actualApril = listBean.getActualApril();//实际4月
        Object budgetMay = listBean.getBudgetMay();//预计5月
        Object actualMay = listBean.getActualMay();//实际5月
        Object budgetJune = listBean.getBudgetJune();//预计6月
        Object actualJune = listBean.getActualJune();//实际6月
        Object budgetJuly = listBean.getBudgetJuly();//预计7月
        Object actualJuly = listBean.getActualJuly();//实际7月
        Object budgetAugust = listBean.getBudgetAugust();//预计8月
        Object actualAugust = listBean.getActualAugust();//实际8月
        Object budgetSeptember = listBean.getBudgetSeptember();//预计9月
        Object actualSeptember = listBean.getActualSeptember();//实际9月
        Object budgetOctober = listBean.getBudgetOctober();//预计10月
        Object actualOctober = listBean.getActualOctober();//实际10月
        Object budgetNovember = listBean.getBudgetNovember();//预计11月
        Object actualNovember = listBean.getActualNovember();//实际11月
        Object budgetDecember = listBean.getBudgetDecember();//预计12月
        Object actualDecember = listBean.getActualDecember();//实际12月
        Object totalBudget = listBean.getTotalBudget();//合计预计
        Object totalActual = listBean.getTotalActual();//实际合计
        Object remarks = listBean.getRemarks();//备注
        // This flag is only the value at bind time. The toggle listener reads the bean again, so
        // repeated clicks never act on a stale copy.
        final boolean openMonthlyBudgetReality = listBean.isOpenMonthlyBudgetReality();

        // The null checks come first because doubleObjectToIntString calls toString on its
        // argument and would throw on null. Monthly amounts are not rounded: a Double 1500.0 shows
        // as "1500.0", while year 2021.0 shows as "2021". The label reads "点击收缩" when the panel is
        // open and "点击展开" when it is closed.
        viewHolder.setText(R.id.tv_projectName, TextUtils.isEmpty(projectName) ? "" : projectName)
                .setText(R.id.tv_years, years == null ? "" : doubleObjectToIntString(years))
                .setText(R.id.tv_personNumber, personNumber == null ? "" : doubleObjectToIntString(personNumber))
                .setText(R.id.tv_budgetJanuary, budgetJanuary == null ? "" : budgetJanuary.toString())
                .setText(R.id.tv_actualJanuary, actualJanuary == null ? "" : actualJanuary.toString())
                .setText(R.id.tv_budgetFebruary, budgetFebruary == null ? "" : budgetFebruary.toString())
                .setText(R.id.tv_actualFebruary, actualFebruary == null ? "" : actualFebruary.toString())
                .setText(R.id.tv_budgetMarch, budgetMarch == null ? "" : budgetMarch.toString())
                .setText(R.id.tv_actualMarch, actualMarch == null ? "" : actualMarch.toString())
                .setText(R.id.tv_budgetApril, budgetApril == null ? "" : budgetApril.toString())
                .setText(R.id.tv_actualApril, actualApril == null ? "" : actualApril.toString())
                .setText(R.id.tv_budgetMay, budgetMay == null ? "" : budgetMay.toString())
                .setText(R.id.tv_actualMay, actualMay == null ? "" : actualMay.toString())
                .setText(R.id.tv_budgetJune, budgetJune == null ? "" : budgetJune.toString())
                .setText(R.id.tv_actualJune, actualJune == null ? "" : actualJune.toString())
                .setText(R.id.tv_budgetJuly, budgetJuly == null ? "" : budgetJuly.toString())
                .setText(R.id.tv_actualJuly, actualJuly == null ? "" : actualJuly.toString())
                .setText(R.id.tv_budgetAugust, budgetAugust == null ? "" : budgetAugust.toString())
                .setText(R.id.tv_actualAugust, actualAugust == null ? "" : actualAugust.toString())
                .setText(R.id.tv_budgetSeptember, budgetSeptember == null ? "" : budgetSeptember.toString())
                .setText(R.id.tv_actualSeptember, actualSeptember == null ? "" : actualSeptember.toString())
                .setText(R.id.tv_budgetOctober, budgetOctober == null ? "" : budgetOctober.toString())
                .setText(R.id.tv_actualOctober, actualOctober == null ? "" : actualOctober.toString())
                .setText(R.id.tv_budgetNovember, budgetNovember == null ? "" : budgetNovember.toString())
                .setText(R.id.tv_actualNovember, actualNovember == null ? "" : actualNovember.toString())
                .setText(R.id.tv_budgetDecember, budgetDecember == null ? "" : budgetDecember.toString())
                .setText(R.id.tv_actualDecember, actualDecember == null ? "" : actualDecember.toString())
                .setText(R.id.tv_totalBudget, totalBudget == null ? "" : totalBudget.toString())
                .setText(R.id.tv_totalActual, totalActual == null ? "" : totalActual.toString())
                .setText(R.id.tv_remarks, remarks == null ? "" : remarks.toString())
                .setText(R.id.tv_monthlyBudgetReality, openMonthlyBudgetReality ? "点击收缩" : "点击展开")
        ;

        // The row and the first action are given listeners that do nothing when clicked.
        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        viewHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is sent through the ArrayList overload of putExtra, which is
                // Serializable, so PmPublicFormdetailsItemBean must be serializable too. The
                // single item holds two empty strings.
                Intent intent = new Intent(context, PmPublicFormDetailsActivity.class);
                ArrayList<PmPublicFormdetailsItemBean> dataList = new ArrayList<>();
                dataList.add(new PmPublicFormdetailsItemBean("", ""));

                intent.putExtra("dataList", dataList);
                context.startActivity(intent);
            }
        });

        // Visibility is set on every bind because holders are reused. This brings each row's panel
        // back in line with its own bean's flag.
        viewHolder.getView(R.id.ll_monthlyBudgetReality_expand).setVisibility(openMonthlyBudgetReality ? View.VISIBLE : View.GONE);

        //展开/收缩月度预计与实际
        viewHolder.getView(R.id.tv_monthlyBudgetReality).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the bean before the views change, so a later rebind after
                // scrolling shows the same state. The label and panel are updated directly on this
                // holder, with no adapter notify call.
                boolean open = !listBean.isOpenMonthlyBudgetReality();
                listBean.setOpenMonthlyBudgetReality(open);
                viewHolder.setText(R.id.tv_monthlyBudgetReality, open ? "点击收缩" : "点击展开");
                viewHolder.getView(R.id.ll_monthlyBudgetReality_expand).setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Same conversion as in the material plan adapter: the text is parsed as a double and cut
     * toward zero, so "12.0" becomes "12" and "7.8" becomes "7". Non-numeric text throws
     * NumberFormatException.
     */
    private String doubleObjectToIntString(Object object) {
        return (int) Double.valueOf(object.toString()).doubleValue() + "";
    }
}
