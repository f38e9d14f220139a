/*
 * Retrofit service with one call: the RealNameFileEntity is serialized as the JSON body of a POST,
 * and the file-name result comes back as an untyped JsonObject inside ResponseBody.
 */
package com.evrolor.huaxin_erp.v2.api;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.RealNameFileEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileApi {

    /**
     * 获取文件真实名称
     *
     * @param realFileEntity
     */
    @POST("api-f/file/getFileName/")
    io.reactivex.Observable<ResponseBody<JsonObject>> getFileRealName(@Body RealNameFileEntity realFileEntity);

}
