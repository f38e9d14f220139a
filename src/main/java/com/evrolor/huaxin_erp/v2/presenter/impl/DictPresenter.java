/*
 * Passes dictionary requests from the view to DictModel and hands the returned list back through
 * IDictView.bindDict. Failures are only printed.
 */
package com.evrolor.huaxin_erp.v2.presenter.impl;

import com.evrolor.huaxin_erp.v2.entity.DictEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.IDictView;
import com.evrolor.huaxin_erp.v2.model.IDictModel;
import com.evrolor.huaxin_erp.v2.model.impl.DictModel;
import com.evrolor.huaxin_erp.v2.presenter.IDictPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DictPresenter implements IDictPresenter {
    /**
     * The presenter creates its own DictModel here rather than receiving one.
     */
    private IDictModel mModel = new DictModel();
    private IDictView mView;

    public DictPresenter(IDictView view){
        mView = view;
    }


    @Override
    public void getSafeNoticeTypes(String siteId, String dictCategory) {
        mModel.getDictTypes(siteId, dictCategory)
                .subscribe(new Consumer<ResponseBody<List<DictEntity>>>() {
                    @Override
                    public void accept(ResponseBody<List<DictEntity>> entity) throws Exception {
                        // getData is passed on without a null or empty check, so bindDict has to
                        // cope with both.
                        var list = entity.getData();
                        mView.bindDict(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No view callback runs on failure, so the view keeps whatever it showed
                        // before.
                        throwable.printStackTrace();
                    }
                });
    }
}
