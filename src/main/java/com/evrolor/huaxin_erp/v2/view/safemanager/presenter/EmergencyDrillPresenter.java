/*
 * Fills the department picker of the emergency drill screen. It loads the site's departments of
 * the given type through SafeManagerModel and hands the view two parallel String arrays, ids first
 * and names second. A leading "-1"/"全部" pair stands for no department filter. Does not extend
 * BasePresenter, so no paging is involved.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.entity.DepartmentEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.IEmergencyDrillView;
import com.evrolor.huaxin_erp.v2.model.ISafeManagerModel;
import com.evrolor.huaxin_erp.v2.presenter.IEmergencyDrillPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EmergencyDrillPresenter implements IEmergencyDrillPresenter {
    private IEmergencyDrillView mView;
    private ISafeManagerModel mModel;

    public EmergencyDrillPresenter(IEmergencyDrillView view) {
        this.mView = view;
        this.mModel = new SafeManagerModel();
    }

    @Override
    public void getDepartments(String siteId, int departmentType) {
        mModel.getDepartments(siteId, departmentType).subscribe(new Consumer<ResponseBody<List<DepartmentEntity>>>() {
            @Override
            public void accept(ResponseBody<List<DepartmentEntity>> listResponseBody) throws Exception {
                // If getData() is null, the for loop throws, and RxJava routes that exception to
                // the empty error consumer.
                List<DepartmentEntity> datas = listResponseBody.getData();
                List<String> d = new ArrayList<>();
                List<String> d_id = new ArrayList<>();

                for (DepartmentEntity entity : datas) {
                    d.add(entity.getDepartmentName());
                    // getId() + "" turns the id into the String form that getEmergencyDrillList
                    // later compares with "-1".
                    d_id.add(entity.getId() + "");
                }

                // Both lists get their extra entry at index 0 after the loop, so position i names
                // the same department in both arrays. For example, departments 7 "A" and 9 "B"
                // become ids ["-1","7","9"] and names ["全部","A","B"].
                d.add(0, "全部");
                d_id.add(0, "-1");

                mView.bindDepartments(d_id.toArray(new String[d_id.size()]), d.toArray(new String[d.size()]));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // When the request fails, the picker stays empty.
            }
        });
    }
}
