/*
 * Retrofit service whose single call posts a Gson JsonObject as the request body to the dictionary
 * query and emits the ResponseBody-wrapped DictEntity list through an RxJava Observable.
 */
package com.evrolor.huaxin_erp.v2.api;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DictApi {

    /**
     * 根据条件查询字典类型list
     *
     * @param requestBody
     */
    @POST("api-m/erpDictInfo/selectByCondition/")
    io.reactivex.Observable<ResponseBody<List<DictEntity>>>
    getDictTypes(@Body JsonObject requestBody);

}
