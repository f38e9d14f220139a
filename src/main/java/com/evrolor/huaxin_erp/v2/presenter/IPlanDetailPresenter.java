/*
 * Declares separate update calls, one taking a month plan detail entity and one taking a week plan
 * detail entity.
 */
package com.evrolor.huaxin_erp.v2.presenter;

import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;

public interface IPlanDetailPresenter {


    void updateMonth(MonthPlanDetailEntity planDetailEntity);
    void updateWeek(WeekPlanDetailEntity planDetailEntity);
}
