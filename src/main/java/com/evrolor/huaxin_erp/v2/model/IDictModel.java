/*
 * Declares one RxJava Observable call returning DictEntity lists in a ResponseBody for key and val
 * strings.
 */
package com.evrolor.huaxin_erp.v2.model;

import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;

import io.reactivex.Observable;

import java.util.List;

public interface IDictModel {

    Observable<ResponseBody<List<DictEntity>>> getDictTypes(String key, String val);

}
