/*
 * Checks for a newer app version and offers its download in a dialog. init stores one Builder that
 * every check shares, and check does nothing until init has run. check sends a GET to the
 * configured address and reads the body on OkHttp's worker thread. It then posts to the main
 * thread, where the Builder's UpdateModel parses the body and offer decides whether to show the
 * dialog. offer is static and can be called with version data from elsewhere. It compares version
 * codes, honours a code the user chose to ignore (stored in the "auto_update" preferences), and
 * keeps at most one dialog on screen through a static field. destroy cancels pending requests and
 * drops the dialog and context.
 */
package com.SoldaFen.VersionUpdate.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.SoldaFen.VersionUpdate.autoupdateproject.UpdateModel;
import com.rendador.app_version_bean;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rennevia.myConfig.myfunction;

/**
 * Update check: asks the configured address for the newest version and, when it is newer than
 * the installed one, offers the download.
 */
public class CretinAutoUpdateUtils {

    /**
     * Shared by every instance and read at check time; null until init.
     */
    private static Builder config;
    private static CretinAutoUpdateUtils instance;
    /**
     * Static, so each new offer can dismiss whatever dialog an earlier offer left showing.
     */
    private static AlertDialog dialog;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper because OkHttp callbacks run off the main thread, while the dialog
     * has to be built on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static void init(Builder builder) {
        config = builder;
    }

    public static synchronized CretinAutoUpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CretinAutoUpdateUtils();
        }
        // The context is replaced on every call, so it is the latest caller's context that a later
        // check uses.
        instance.context = context;
        return instance;
    }

    public void check() {
        if (config == null) {
            return;
        }
        // Captured now so that a later getInstance or destroy does not change which context
        // receives the dialog.
        final Context from = context;
        client.newCall(new Request.Builder().get().url(config.baseUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("check failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the worker thread, before posting, so the main
                // thread never blocks on the network.
                final String body = response.body().string();
                handler.post(() -> {
                    try {
                        // A malformed body, or a null data object that causes a
                        // NullPointerException when its getters are called, falls into the catch
                        // below and is only logged.
                        app_version_bean.DataBean version = config.transition.transition(body);
                        offer(from, version.getServerAppVersionCode(), version.getServerAppVersionName(),
                                version.getUpdateLog(), version.getDownUrl(), version.getMustUpdateVersioncodes(),
                                config.ignoreThisVersion, config.iconRes);
                    } catch (Exception e) {
                        log("bad answer: " + e);
                    }
                });
            }
        });
    }

    /**
     * Shows the update dialog when serverCode is newer than the installed version and was not
     * ignored. Forced (no way out) when the installed version is listed in mustUpdateCodes.
     * Returns whether it was shown.
     */
    public static boolean offer(final Context context, final int serverCode, String name, String log, final String downUrl,
                                String mustUpdateCodes, boolean canIgnore, int icon) {
        // The installed version code, taken from myfunction.packageCode.
        final int localCode = myfunction.packageCode(context);
        // Example: server 12 with local 12 returns false; server 13 with 13 stored as ignored also
        // returns false. The context has to be an Activity, or the cast throws ClassCastException.
        if (serverCode <= localCode || serverCode == ignoredCode(context) || ((Activity) context).isFinishing()) {
            return false;
        }
        // mustUpdateCodes is a comma list matched exactly. With "10,11" and local 11 the update is
        // forced; " 11", with a space, would not match. A null list is never forced.
        boolean forced = mustUpdateCodes != null && Arrays.asList(mustUpdateCodes.split(",")).contains(String.valueOf(localCode));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本 " + name).setMessage(log)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
            if (canIgnore) {
                // commit writes synchronously, so once the user ignores a version, a later offer
                // of the same serverCode returns false at the check above.
                builder.setNeutralButton("忽略此版本", (d, which) -> context.getSharedPreferences("auto_update", Context.MODE_PRIVATE)
                        .edit().putInt("ignored", serverCode).commit());
            }
        }
        if (icon != 0) {
            builder.setIcon(icon);
        }
        // Keeps only one update dialog visible at a time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.show();
        // Replacing the button's listener after show() stops the positive button from dismissing
        // the dialog. Together with setCancelable(false), a forced update stays on screen after
        // the download link is opened.
        if (forced) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))));
        }
        return true;
    }

    private static int ignoredCode(Context context) {
        // -1 is returned when no version has been ignored.
        return context.getSharedPreferences("auto_update", Context.MODE_PRIVATE).getInt("ignored", -1);
    }

    public void destroy() {
        // Cancels any check still in flight, so its callback will not post a new offer.
        client.dispatcher().cancelAll();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        context = null;
    }

    private static void log(String text) {
        // Logging depends on both init having run and showLog being set.
        if (config != null && config.showLog) {
            Log.e("CretinAutoUpdateUtils", text);
        }
    }

    /** The update check's settings: the address asked, how its answer is read, and the dialog. */
    public static class Builder {
        private String baseUrl;
        private boolean ignoreThisVersion;
        private int iconRes;
        private boolean showLog;
        private UpdateModel transition;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setIgnoreThisVersion(boolean ignoreThisVersion) {
            this.ignoreThisVersion = ignoreThisVersion;
            return this;
        }

        /** One dialog style here. */
        public Builder setShowType(int showType) {
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /** The address is always asked with GET here. */
        public Builder setRequestMethod(int requestMethod) {
            return this;
        }

        public Builder setTransition(UpdateModel transition) {
            this.transition = transition;
            return this;
        }

        /**
         * Returns the same object, and init keeps this reference, so setters called on it
         * afterwards change the live settings.
         */
        public Builder build() {
            return this;
        }
    }
}
