/*
 * Declares one Observable call taking a file id plus an id list, yielding a JsonObject response.
 */
package com.evrolor.huaxin_erp.v2.model;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;

import io.reactivex.Observable;

import java.util.List;

public interface IFileModel {

    Observable<ResponseBody<JsonObject>> getRealName(String fileId, List<String> fileIds);

}
