/*
 * Sets up XUtil and the version-update helper in onCreate. It stores itself and one GreenDao
 * session in static fields, which other classes read back through the two static getters.
 */
package com.base;

import android.app.Application;

import com.GreenDao.mmcc_ddcc.DaoMaster;
import com.SoldaFen.SoftUpdateEntity;
import com.SoldaFen.VersionUpdate.VersionUpdateUtil;
import com.GreenDao.mmcc_ddcc.DaoSession;
import com.xuexiang.xutil.XUtil;
import com.zenbenia.cc_nn_3m4k.R;

/**
 * The application: sets up the local database and what the libraries need.
 */
public class mmApplication extends Application {

    private static mmApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XUtil.init(this);
        VersionUpdateUtil.getInstance().init(R.mipmap.ic_launcher, SoftUpdateEntity.json_string_for_app_update);
        // The session runs on a writable mmcc_ddcc.db. getDaoInstant returns null until this line
        // has run.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "mmcc_ddcc.db").getWritableDb()).newSession();
    }

    public static mmApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
