/*
 * Declares the safety-management data calls, each returning an RxJava Observable that emits a
 * ResponseBody. Seven of the eight calls are paged: they take pageNum and pageSize and wrap
 * results in PageResponseBody, while getDepartments returns a plain List.
 */
package com.evrolor.huaxin_erp.v2.model;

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

import io.reactivex.Observable;

import java.util.List;

public interface ISafeManagerModel {

    /**
     * The only call filtered by both a start and end time and a type string.
     */
    Observable<ResponseBody<PageResponseBody<NoticeEntity>>> getSafeNoticeList(String startTime, String endTime, String type, int pageNum, int pageSize);

    Observable<ResponseBody<PageResponseBody<StranderdDetailEntity>>> getSafeStandardList(String type, int pageNum, int pageSize);

    /**
     * Filters by gid and a single startTime, with no end bound, as getTrainList also does.
     */
    Observable<ResponseBody<PageResponseBody<EmergencyEntity>>> getEmergencyDrillList(String gid, String startTime, int pageNum, int pageSize);

    /**
     * Filters by gid alone plus paging, with the same shape as getOpsProjectList.
     */
    Observable<ResponseBody<PageResponseBody<CheckProjectEntity>>> getCheckProjectList(String gid, int pageNum, int pageSize);

    /**
     * Takes no gid: results are narrowed only by a time range and paging.
     */
    Observable<ResponseBody<PageResponseBody<SafeLogEntity>>> getDepartmentSafeLog(String startTime, String endTime, int pageNum, int pageSize);

    Observable<ResponseBody<PageResponseBody<DevProjectEntity>>> getOpsProjectList(String gid, int pageNum, int pageSize);

    Observable<ResponseBody<PageResponseBody<TrainEntity>>> getTrainList(String gid, String startTime, int pageNum, int pageSize);

    /**
     * Takes an int type where the other calls take page arguments, and returns the whole list
     * unpaged.
     */
    Observable<ResponseBody<List<DepartmentEntity>>> getDepartments(String gid, int type);

}
