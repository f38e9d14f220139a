/*
 * Callback contract receiving an ArrayList of RealFileEntity, a concrete list type.
 */
package com.evrolor.huaxin_erp.v2.iview;

import com.evrolor.huaxin_erp.v2.entity.RealFileEntity;

import java.util.ArrayList;

public interface IFileView {

    void bindRealFileEntity(ArrayList<RealFileEntity> fileEntities);

}
