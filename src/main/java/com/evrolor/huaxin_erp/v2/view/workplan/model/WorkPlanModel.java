/*
 * Serves the work plan screens. Each method builds a Gson JsonObject request body from its
 * arguments, or passes an entity unchanged, then calls the matching endpoint on the WorkPlanApi
 * returned by fitApi and returns the resulting Observable. Every call subscribes on the RxJava io
 * scheduler and delivers on the Android main thread, so observers can update views without
 * switching threads themselves. Each method asks fitApi for the API on its own, and no fields are
 * shared between calls.
 */
package com.evrolor.huaxin_erp.v2.view.workplan.model;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.api.WorkPlanApi;
import com.evrolor.huaxin_erp.v2.base.BaseModel;
import com.evrolor.huaxin_erp.v2.entity.MonthPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TypeEntity;
import com.evrolor.huaxin_erp.v2.entity.WeekPlanDetailEntity;
import com.evrolor.huaxin_erp.v2.entity.WorkPlanEntity;
import com.evrolor.huaxin_erp.v2.model.IWorkPlanModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WorkPlanModel extends BaseModel implements IWorkPlanModel{

    @Override
    public Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>> waitMeAgreeList(int handleResult,String handleId,String siteId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("handleId", handleId);
        // The constant 6 is sent under the key workflowType here, while myApplyList sends the same
        // 6 under workflowId, so the two bodies are not interchangeable.
        jsonObject.addProperty("workflowType", 6);
        jsonObject.addProperty("handleResult",handleResult);
        jsonObject.addProperty("siteId",siteId);
        // subscribeOn runs the request on the io scheduler once something subscribes, and
        // observeOn hands both results and errors back to the main thread. Every method in this
        // class repeats the pair, so callers need not add them.
        return fitApi(WorkPlanApi.class).getExamineWorkPlanList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<WorkPlanEntity>>> myApplyList(int status,String UserId,String siteId) {
        // The UserId parameter goes out under the lowercase key userId, and status is sent as a
        // JSON number. A null UserId or siteId becomes a JSON null rather than a missing key,
        // because Gson's addProperty stores null as JsonNull.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",UserId);
        jsonObject.addProperty("workflowId",6);
        jsonObject.addProperty("status",status);
        jsonObject.addProperty("siteId",siteId);
        return fitApi(WorkPlanApi.class).getApplyWorkPlanList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>> monthList(String siteId, String theDate) {
        // The month and week list requests send only siteId and theDate, with no paging keys, and
        // forward theDate exactly as it was given.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId",siteId);
        jsonObject.addProperty("theDate",theDate);
        return fitApi(WorkPlanApi.class).getMonthPlanList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>> weekPlanList(String siteId, String theDate) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId",siteId);
        jsonObject.addProperty("theDate",theDate);
        return fitApi(WorkPlanApi.class).getWeekPlanList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>> getWorkPlanType(int transactionId, int workflowId, String siteId) {
        // getWorkPlanType and getWeekWorkPlanDetailList build identical bodies (transactionId,
        // workflowId and siteId) and share a return type, but they call getPlanDetailList and
        // getWeekPlanDetailList respectively.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transactionId",transactionId);
        jsonObject.addProperty("workflowId",workflowId);
        jsonObject.addProperty("siteId",siteId);
        return fitApi(WorkPlanApi.class).getPlanDetailList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<TypeEntity<WeekPlanDetailEntity>>> getWeekWorkPlanDetailList(int transactionId, int workflowId, String siteId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transactionId",transactionId);
        jsonObject.addProperty("workflowId",workflowId);
        jsonObject.addProperty("siteId",siteId);
        return fitApi(WorkPlanApi.class).getWeekPlanDetailList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<TypeEntity<MonthPlanDetailEntity>>> getMonthWorkPlanDetailList(int transactionId, int workflowId, String siteId, String theDate) {
        // The month detail request adds theDate to the three keys that the week detail request
        // uses.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transactionId",transactionId);
        jsonObject.addProperty("workflowId",workflowId);
        jsonObject.addProperty("siteId",siteId);
        jsonObject.addProperty("theDate",theDate);
        return fitApi(WorkPlanApi.class).getMonthPlanDetailList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<Object>> updateWeekPlanDetail(WeekPlanDetailEntity entity) {
        // Updates send the entity itself as the request instead of a hand-built JsonObject, so the
        // entity's fields make up what is sent.
        return fitApi(WorkPlanApi.class).updateWeekPlanDetail(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<Object>> updateMonthPlanDetail(MonthPlanDetailEntity entity) {
        return fitApi(WorkPlanApi.class).updateMonthPlanDetail(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<WeekPlanDetailEntity>>> weekWaitMeHelp(String siteId, String theDate) {
        WorkPlanApi api = fitApi(WorkPlanApi.class);
        JsonObject jsonObject = new JsonObject();
        // Unlike monthWaitMeHelp below, this week request carries no userId and no paging keys.
        jsonObject.addProperty("siteId",siteId);
        jsonObject.addProperty("theDate",theDate);
        return api.weekWaitMeHelp(jsonObject)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<MonthPlanDetailEntity>>> monthWaitMeHelp(String userId, String siteId, String theDate, int page, int pageSize) {
        WorkPlanApi api = fitApi(WorkPlanApi.class);
        JsonObject jsonObject = new JsonObject();
        // Adds userId and paging. page and pageSize are passed through unchecked, so page 1 with
        // pageSize 20 goes out as exactly those numbers, and a zero or negative value is sent as
        // it is.
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("siteId",siteId);
        jsonObject.addProperty("page",page);
        jsonObject.addProperty("theDate",theDate);
        jsonObject.addProperty("pageSize",pageSize);
        return api.monthWaitMeHelp(jsonObject)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<JsonObject>> getPlanProcess(int id) {
        WorkPlanApi api = fitApi(WorkPlanApi.class);
        JsonObject jsonObject = new JsonObject();
        // Only the numeric id is sent, and the reply is kept as a raw JsonObject, the same item
        // type that PlanProcessAdapter lists.
        jsonObject.addProperty("id",id);
        return api.getPlanProcess(jsonObject)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
