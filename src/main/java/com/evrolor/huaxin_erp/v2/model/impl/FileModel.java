/*
 * Requests real file names for a site. siteId and fileIds are wrapped in a RealNameFileEntity and
 * sent through the FileApi call from fitApi. The response data stays a raw JsonObject for the
 * caller to unpack.
 */
package com.evrolor.huaxin_erp.v2.model.impl;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.api.FileApi;
import com.evrolor.huaxin_erp.v2.base.BaseModel;
import com.evrolor.huaxin_erp.v2.entity.RealNameFileEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.model.IFileModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FileModel extends BaseModel implements IFileModel {
    @Override
    public Observable<ResponseBody<JsonObject>> getRealName(String siteId, List<String> fileIds) {
        var entity = new RealNameFileEntity(siteId, fileIds);
        // Work runs on the io scheduler and delivery happens on the Android main thread, as in
        // DictModel.
        return fitApi(FileApi.class).getFileRealName(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
