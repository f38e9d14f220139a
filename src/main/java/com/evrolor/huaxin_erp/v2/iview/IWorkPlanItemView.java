/*
 * Callback contract with one method receiving a list of WorkPlanEntity objects.
 */
package com.evrolor.huaxin_erp.v2.iview;

import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;

import java.util.List;

public interface IWorkPlanItemView {


    void bindData(List<WorkPlanEntity> res);

}
