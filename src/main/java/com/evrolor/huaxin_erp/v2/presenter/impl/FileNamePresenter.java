/*
 * Turns the JsonObject returned for a file name request into a list of RealFileEntity pairs, one
 * per property, and passes that list to IFileView.bindRealFileEntity. Errors, including those
 * thrown while converting, are only printed.
 */
package com.evrolor.huaxin_erp.v2.presenter.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrolor.huaxin_erp.v2.entity.RealFileEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.IFileView;
import com.evrolor.huaxin_erp.v2.model.IFileModel;
import com.evrolor.huaxin_erp.v2.model.impl.FileModel;
import com.evrolor.huaxin_erp.v2.presenter.IFileNamePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileNamePresenter implements IFileNamePresenter {
    private IFileModel mModel = new FileModel();
    private IFileView mFileView;

    public FileNamePresenter(IFileView fileView) {
        mFileView = fileView;
    }

    @Override
    public void getRealName(String siteId, List<String> fileIds) {
        mModel.getRealName(siteId, fileIds)
                .subscribe(new Consumer<ResponseBody<JsonObject>>() {
                    @Override
                    public void accept(ResponseBody<JsonObject> jsonObjectResponseBody) throws Exception {
                        // Gson's JsonObject keeps properties in insertion order, so the list
                        // follows the order of the response. An empty object yields an empty list,
                        // which is still passed to the view.
                        Iterator<Map.Entry<String, JsonElement>> itr = jsonObjectResponseBody.getData().entrySet().iterator();
                        ArrayList<RealFileEntity> entityList = new ArrayList<>();
                        while (itr.hasNext()) {
                            Map.Entry<String, JsonElement> entry = itr.next();
                            // Each property becomes one entity with its key unchanged. For
                            // example, {"f1":"a.pdf","f2":{"n":1}} gives ("f1", "a.pdf") followed
                            // by ("f2", "{\"n\":1}").
                            String key = entry.getKey();
                            JsonElement value = entry.getValue();
                            // A primitive value is read as its plain text, so "a.pdf" arrives
                            // without the quote characters; other elements are written as JSON text.
                            entityList.add(new RealFileEntity(key, value.isJsonPrimitive() ? value.getAsString() : value.toString()));
                        }
                        mFileView.bindRealFileEntity(entityList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // RxJava sends exceptions thrown by the success consumer here, such as a
                        // NullPointerException when the data is null. In that case the view gets
                        // no callback.
                        throwable.printStackTrace();
                    }
                });
    }
}
