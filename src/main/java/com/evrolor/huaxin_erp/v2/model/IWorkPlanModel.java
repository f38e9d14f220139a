/*
 * Declares the work-plan data calls, each returning an RxJava Observable of a ResponseBody. Week
 * calls yield WeekPlanDetailEntity payloads and month calls MonthPlanDetailEntity, either inside
 * TypeEntity or paged in PageResponseBody.
 */
package com.evrolor.huaxin_erp.v2.model;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TypeEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;

import io.reactivex.Observable;

public interface IWorkPlanModel {

    /**
     * Takes type before mode, the reverse of the next two calls; both are ints, so a swapped pair
     * still compiles.
     */
    Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>> getWorkPlanType(int type, int mode, String keyword);

    /**
     * Takes mode first and then type, unlike getWorkPlanType above.
     */
    Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>> getWeekWorkPlanDetailList(int mode, int type, String keyword);

    Observable<ResponseBody<TypeEntity<MonthPlanDetailEntity>>> getMonthWorkPlanDetailList(int mode, int type, String start, String end);

    Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>> myApplyList(int mode, String start, String end);

    Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>> waitMeAgreeList(int mode, String start, String end);

    Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>> weekPlanList(String start, String end);

    Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>> monthList(String start, String end);

    /**
     * Takes only a time range, whereas monthWaitMeHelp also takes a keyword and paging.
     */
    Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>> weekWaitMeHelp(String start, String end);

    /**
     * The only call here that accepts both a keyword and pageNum/pageSize.
     */
    Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>> monthWaitMeHelp(String start, String end, String keyword, int pageNum, int pageSize);

    /**
     * Returns a raw JsonObject, so the caller must parse the process data itself.
     */
    Observable<ResponseBody<JsonObject>> getPlanProcess(int id);

    /**
     * The payload is typed Object, so callers learn only the ResponseBody outcome, not an updated
     * entity.
     */
    Observable<ResponseBody<Object>> updateWeekPlanDetail(WeekPlanDetailEntity entity);

    Observable<ResponseBody<Object>> updateMonthPlanDetail(MonthPlanDetailEntity entity);

}
