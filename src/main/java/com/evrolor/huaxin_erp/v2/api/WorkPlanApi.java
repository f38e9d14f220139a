/*
 * Retrofit service for work plans. It has paged list queries for weekly and monthly plans, plans
 * awaiting review, submitted applications and plans needing the user's help, plus detail, process
 * and save calls. Queries take a Gson JsonObject body, while saves serialize a whole
 * WeekPlanDetailEntity or MonthPlanDetailEntity and read back only the ResponseBody envelope,
 * typed as Object. The first four paths lack a leading slash and resolve against the base URL's
 * path; the rest start with "/" and resolve from the host root, so the two groups differ whenever
 * the base URL has a path.
 */
package com.evrolor.huaxin_erp.v2.api;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TypeEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getWeekPlanDetailList, getMonthPlanDetailList and getPlanDetailList all post to the same
 * selectByTransactionId path; only the declared type differs, so Gson maps the same reply into
 * WeekPlanDetailEntity or MonthPlanDetailEntity as the caller chooses. getPlanProcess leaves its
 * reply as a raw JsonObject.
 */
public interface WorkPlanApi {


    /**
     * 获取所有周计划
     */
    @POST("api-m/weekWorkPlan/selectWeekWorkPlanByUser/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>>
    getWeekPlanList(@Body JsonObject requestBody);

    /**
     * 获取所有月计划
     */
    @POST("api-m/monthlyWorkPlan/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>>
    getMonthPlanList(@Body JsonObject requestBody);

    /**
     * 获取审核列表数据
     */
    @POST("api-m/userTransactionNode/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>>
    getExamineWorkPlanList(@Body JsonObject requestBody);


    /**
     * 获取申请列表数据
     */
    @POST("api-m/userTransactionInstance/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>>
    getApplyWorkPlanList(@Body JsonObject requestBody);


    /**
     * 获取周计划详情
     *
     * @param jsonObject
     */
    @POST("/api-m/monthlyWorkPlan/selectByTransactionId/")
    io.reactivex.Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>>
    getWeekPlanDetailList(@Body JsonObject jsonObject);


    /**
     * 获取月计划详情
     *
     * @param jsonObject
     */
    @POST("/api-m/monthlyWorkPlan/selectByTransactionId/")
    io.reactivex.Observable<ResponseBody<TypeEntity<MonthPlanDetailEntity>>>
    getMonthPlanDetailList(@Body JsonObject jsonObject);

    /**
     * 获取计划流程
     *
     * @param transactionId
     */
    @POST("/api-m/userTransactionInstance/selectByPrimaryKey/")
    io.reactivex.Observable<ResponseBody<JsonObject>>
    getPlanProcess(@Body JsonObject transactionId);


    /**
     * 获取计划
     *
     * @param jsonObject
     */
    @POST("/api-m/monthlyWorkPlan/selectByTransactionId/")
    io.reactivex.Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>>
    getPlanDetailList(@Body JsonObject jsonObject);


    /**
     * 保存周工作计划详情
     *
     * @param weekPlanDeleteEntity
     */
    @POST("/api-m/weekWorkPlan/save/")
    io.reactivex.Observable<ResponseBody<Object>>
    updateWeekPlanDetail(@Body WeekPlanDetailEntity weekPlanDeleteEntity);

    /**
     * 保存月工作计划详情
     *
     * @param monthPlanDetailEntity
     */
    @POST("/api-m/monthlyWorkPlan/save/")
    io.reactivex.Observable<ResponseBody<Object>>
    updateMonthPlanDetail(@Body MonthPlanDetailEntity monthPlanDetailEntity);


    /***
     * 获取本周待我帮助工作计划列表
     */
    @POST("/api-m/weekWorkPlan/needMyHelp/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>>
    weekWaitMeHelp(@Body JsonObject jsonObject);


    /***
     * 获取本月待我帮助工作计划列表
     */
    @POST("/api-m/monthlyWorkPlan/needMyHelp/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>>
    monthWaitMeHelp(@Body JsonObject jsonObject);

}
