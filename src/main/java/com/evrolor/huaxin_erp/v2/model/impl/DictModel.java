/*
 * Fetches dictionary entries for a site and category. Both values become properties of a Gson
 * JsonObject, which is sent as the request body through the DictApi call returned by fitApi.
 */
package com.evrolor.huaxin_erp.v2.model.impl;

import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.api.DictApi;
import com.evrolor.huaxin_erp.v2.base.BaseModel;
import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.model.IDictModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DictModel extends BaseModel implements IDictModel {
    @Override
    public Observable<ResponseBody<List<DictEntity>>> getDictTypes(String siteId, String dictCategory) {
        var jsonObject = new JsonObject();
        jsonObject.addProperty("siteId", siteId);
        jsonObject.addProperty("dictCategory", dictCategory);
        // Subscribing starts the request on an io scheduler thread, while results and errors reach
        // subscribers on the Android main thread, so callers may update views directly.
        return fitApi(DictApi.class).getDictTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
