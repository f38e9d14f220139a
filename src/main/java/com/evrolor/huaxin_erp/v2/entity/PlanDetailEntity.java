/*
 * Marker interface with no methods; MonthPlanDetailEntity implements it.
 */
package com.evrolor.huaxin_erp.v2.entity;

public interface PlanDetailEntity {
}
