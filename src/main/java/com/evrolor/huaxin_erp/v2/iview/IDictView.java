/*
 * Callback contract with one method receiving a list of DictEntity objects.
 */
package com.evrolor.huaxin_erp.v2.iview;

import com.evrolor.huaxin_erp.v2.entity.DictEntity;

import java.util.List;

public interface IDictView {

    void bindDict(List<DictEntity> dicts);

}
