/*
 * Fills the department picker of the safety log screen. It loads the site's departments of the
 * given type and hands the view parallel id and name arrays that start with a "-1"/"全部" pair
 * meaning all departments. The chosen id then feeds
 * SafePersonLogListPresenter.getDepartmentSafeLog.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.presenter;

import com.evrolor.huaxin_erp.v2.entity.DepartmentEntity;
import com.evrolor.huaxin_erp.v2.entity.ResponseBody;
import com.evrolor.huaxin_erp.v2.iview.ISafePersonLogView;
import com.evrolor.huaxin_erp.v2.presenter.ISafePersonLogPresenter;
import com.evrolor.huaxin_erp.v2.view.safemanager.model.SafeManagerModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SafePersonLogPresenter implements ISafePersonLogPresenter {
    private ISafePersonLogView mView;
    private SafeManagerModel mModel;

    public SafePersonLogPresenter(ISafePersonLogView view) {
        this.mView = view;

        mModel = new SafeManagerModel();
    }

    @Override
    public void getDepartments(String siteId, int departmentType) {
        mModel.getDepartments(siteId, departmentType).subscribe(new Consumer<ResponseBody<List<DepartmentEntity>>>() {
            @Override
            public void accept(ResponseBody<List<DepartmentEntity>> listResponseBody) throws Exception {
                // A null getData() makes the loop throw, and RxJava then sends the exception to
                // the error consumer, which only prints it.
                List<DepartmentEntity> datas = listResponseBody.getData();
                List<String> d = new ArrayList<>();
                List<String> d_id = new ArrayList<>();
                for (DepartmentEntity entity : datas) {
                    d.add(entity.getDepartmentName());
                    d_id.add(entity.getId() + "");
                }
                // The id is inserted before the name here, the reverse of EmergencyDrillPresenter.
                // Both go to index 0, so the arrays still line up: departments 7 "A" give ids
                // ["-1","7"] and names ["全部","A"].
                d_id.add(0, "-1");
                d.add(0, "全部");
                mView.bindDepartments(d_id.toArray(new String[d_id.size()]), d.toArray(new String[d.size()]));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the stack trace is printed, so bindDepartments is not called and the view
                // keeps whatever picker data it already had.
                throwable.printStackTrace();
            }
        });
    }
}
