/*
 * Retrofit service for safety records: each of the eight calls posts a Gson JsonObject body built
 * by the caller and returns an RxJava Observable that sends the request only when subscribed.
 * Seven calls are paged queries whose results come wrapped as ResponseBody around
 * PageResponseBody, while getDepartments returns a plain list of DepartmentEntity. No path has a
 * leading slash, so Retrofit resolves each one relative to the base URL's path.
 */
package com.evrolor.huaxin_erp.v2.api;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.CheckProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.DepartmentEntity;
import com.evrolor.huaxin_erp.v2.entity.DevProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.EmergencyEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TrainEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.NoticeEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeLogEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.StranderdDetailEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The request JsonObject is sent as it is, so its paging and filter field names must match what
 * each endpoint expects, and nothing here checks them. A reply that does not fit the declared type
 * fails only when Gson parses it, and the failure reaches the subscriber as onError.
 */
public interface SafeManagerApi {

    /**
     * 获取运维项目违章记录数据
     */
    @POST("api-safety/opsIllegalRecords/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<DevProjectEntity>>>
    getOpsProjectList(@Body JsonObject requestBody);


    /**
     * 获取等检项目数据
     */
    @POST("api-safety/levelCheckProject/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<CheckProjectEntity>>>
    getCheckProjectList(@Body JsonObject requestBody);


    /**
     * 获取部门
     */
    @POST("api-m/erpDepartmentInfo/selectByCondition/")
    io.reactivex.Observable<ResponseBody<List<DepartmentEntity>>>
    getDepartments(@Body JsonObject requestBody);


    /**
     * 获取入场培训数据
     */
    @POST("api-safety/opsEmployeeEntry/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<TrainEntity>>>
    getTrainList(@Body JsonObject requestBody);


    /**
     * 获取应急演练数据
     */
    @POST("api-safety/opsEmergencyDrill/selectAllByPagingApp/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<EmergencyEntity>>>
    getEmergencyDrillList(@Body JsonObject requestBody);


    /**
     * 获取安责列表
     */
    @POST("api-safety/opsSafetyOfficerLog/selectAllByApp/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<SafeLogEntity>>>
    getDepartmentSafeLog(@Body JsonObject requestBody);


    /**
     * 获取安全标准
     */
    @POST("api-safety/securityNorm/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<StranderdDetailEntity>>>
    getSafeStandardList(@Body JsonObject requestBody);


    /**
     * 获取安全通知
     */
    @POST("api-safety/securityAnnunciate/selectAllByPaging/")
    io.reactivex.Observable<ResponseBody<PageResponseBody<NoticeEntity>>>
    getSafeNoticeList(@Body JsonObject requestBody);

}
