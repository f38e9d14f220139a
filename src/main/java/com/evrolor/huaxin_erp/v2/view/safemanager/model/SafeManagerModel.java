/*
 * Builds the JSON request bodies for the safety-management list queries and sends each one through
 * the SafeManagerApi service that the inherited fitApi supplies. Every method takes the same path:
 * it fills a Gson JsonObject with siteId and, for paged queries, page and pageSize. It then adds
 * any optional filters, calls the matching API method, runs the request on the RxJava IO scheduler
 * and delivers the result on the Android main thread. A department or type id of "-1" means no
 * filter, and "-1" is the id the department presenters put first in their pickers.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.model;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.api.SafeManagerApi;
import com.evrolor.huaxin_erp.v2.base.BaseModel;
import com.evrolor.huaxin_erp.v2.entity.CheckProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.DepartmentEntity;
import com.evrolor.huaxin_erp.v2.entity.DevProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.EmergencyEntity;
import com.evrolor.huaxin_erp.v2.entity.PageResponseBody;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.entity.TrainEntity;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.NoticeEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.SafeLogEntity;
import com.evrolor.huaxin_erp.v2.view.safemanager.entity.StranderdDetailEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Declares no fields, so each presenter that creates its own instance shares no request state with
 * the others through this class.
 */
public class SafeManagerModel extends BaseModel implements ISafeManagerModel {
    /**
     * Sends the site and paging values, plus the name text and an optional notice type. The name
     * is always added, while the type is added only when a real type is chosen.
     */
    @Override
    public Observable<ResponseBody<PageResponseBody<NoticeEntity>>> getSafeNoticeList(String annunciateName, String annunciateTypeId, String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        // annunciateTypeId must not be null, because equals is called on it. For example, "-1"
        // leaves the annunciateTypeId key out so every type is matched, while "3" is sent as
        // "annunciateTypeId":"3".
        if (!annunciateTypeId.equals("-1")) {
            jsonObject.addProperty("annunciateTypeId", annunciateTypeId);
        }
        // Added on every call whatever its content, so an empty search box still goes to the
        // server as the name value.
        jsonObject.addProperty("annunciateName", annunciateName);
        // subscribeOn moves the network call onto the IO scheduler, and observeOn hands results
        // and errors to the Android main thread. This lets presenter callbacks update views
        // directly.
        return fitApi(SafeManagerApi.class).getSafeNoticeList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has no filters beyond the site, so each page of standards for siteId is requested in full.
     */
    @Override
    public Observable<ResponseBody<PageResponseBody<StranderdDetailEntity>>> getSafeStandardList(String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        return fitApi(SafeManagerApi.class).getSafeStandardList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Not paged: the whole department list for the site and departmentType comes back in one List,
     * which the department presenters turn into picker arrays.
     */
    @Override
    public Observable<ResponseBody<List<DepartmentEntity>>> getDepartments(String siteId, int departmentType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("departmentType", departmentType);
        return fitApi(SafeManagerApi.class).getDepartments(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<SafeLogEntity>>> getDepartmentSafeLog(String siteId, String departmentId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        // The "-1" id is the first department-picker entry. Leaving departmentId out then requests
        // logs for every department of the site instead of a department whose id is "-1".
        if (!departmentId.equals("-1")) {
            jsonObject.addProperty("departmentId", departmentId);
        }
        return fitApi(SafeManagerApi.class).getDepartmentSafeLog(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same site-and-page body as getCheckProjectList and differs only in the API method
     * it calls.
     */
    @Override
    public Observable<ResponseBody<PageResponseBody<DevProjectEntity>>> getOpsProjectList(String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        return fitApi(SafeManagerApi.class).getOpsProjectList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<CheckProjectEntity>>> getCheckProjectList(String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        return fitApi(SafeManagerApi.class).getCheckProjectList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * departmentId is tested before the other keys are set, and it must not be null. With "-1" the
     * body holds only siteId, page and pageSize.
     */
    @Override
    public Observable<ResponseBody<PageResponseBody<EmergencyEntity>>> getEmergencyDrillList(String departmentId, String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        if (!departmentId.equals("-1")) {
            jsonObject.addProperty("departmentId", departmentId);
        }
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        return fitApi(SafeManagerApi.class).getEmergencyDrillList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody<PageResponseBody<TrainEntity>>> getTrainList(String nameOrId, String siteId, int page, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pageSize", pageSize);
        // nameOrId is sent unchanged on every call, even when empty, so the server decides how an
        // empty search is matched.
        jsonObject.addProperty("nameOrId", nameOrId);
        return fitApi(SafeManagerApi.class).getTrainList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
