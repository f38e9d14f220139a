package com.SoldaFen;

import android.content.Context;

import com.SoldaFen.VersionUpdate.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;

import rennevia.okhttp3net.okhttp3net;

/**
 * Update check on SoftUpdateEntity's address: a newer version on the server brings the update
 * dialog.
 */
public class SoftCretinAutoUpdateUtils {

    private static SoftCretinAutoUpdateUtils instance;
    private static int iconRes;
    private Context context;
    private boolean tipNoUpdate;

    /** Sets up the check before any check() runs: the dialog shows the app's icon. */
    public static void setIniCtrlData(Context context) {
        iconRes = context.getApplicationInfo().icon;
    }

    /** tipNoUpdate: say so when the installed version is already the newest. */
    public static synchronized SoftCretinAutoUpdateUtils getInstance(Context context, boolean tipNoUpdate) {
        if (instance == null) {
            instance = new SoftCretinAutoUpdateUtils();
        }
        instance.context = context;
        instance.tipNoUpdate = tipNoUpdate;
        return instance;
    }

    public void check() {
        final Context from = context;
        final boolean tip = tipNoUpdate;
        okhttp3net.getInstance().get_noToken(SoftUpdateEntity.json_string_for_app_update, new HashMap<String, Object>(), new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                try {
                    SoftUpdateEntity entity = new SoftUpdateEntity(data);
                    boolean shown = CretinAutoUpdateUtils.offer(from, entity.server_app_version_code, entity.server_app_version_name,
                            entity.updateLog, entity.downurl, entity.must_update_versioncodes, false, iconRes);
                    if (!shown && tip) {
                        ToastUtils.toast("已是最新版本");
                    }
                } catch (Exception e) {
                    ToastUtils.toast("检查更新失败");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.toast("检查更新失败");
            }
        });
    }
}
