/*
 * Callback contract receiving either week or month plan detail lists, each delivered together with
 * a type string.
 */
package com.evrolor.huaxin_erp.v2.iview;

import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;

import java.util.List;

public interface IWorkPlanDetailListView {

    void bindWeekData(List<WeekPlanDetailEntity> list, String type);

    void bindMonthData(List<MonthPlanDetailEntity> list, String type);

}
