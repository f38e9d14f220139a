/*
 * Shows a list of attachment URLs, and fills each row's label with a display name looked up from
 * the server. Tapping a row either opens a viewer screen or downloads the file. initView binds a
 * row and starts byFileNetPathGetFileName, whose callback writes the name only if the TextView's
 * tag still holds that URL. Video, image and text URLs start an in-app activity. Other URLs go
 * through downloadPermissions and downloadFromUrlPre to a background thread running
 * downLoadFromUrl, which reports through downloadFileHandler. The tap, the worker thread and the
 * handler share downloadFileCode and downloadFileOkLoaclPath, so whether the handler opens the
 * file or shows its path depends on the latest tap.
 */
package com.adapter.submodule.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.HomeImgBigImgsActivity;
import com.activity.VideoDetailsActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.share_fujian;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rennevia.okhttp3net.okhttp3net;

public class TaskListFujianRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, start activities and build the install dialog; notAvilibleWpsExe casts
     * it to Activity, so an Activity context is expected.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; a null list yields zero rows in getItemCount.
     */
    private ArrayList<String> dataList;
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TaskListFujianRvAdapter(Context context, ArrayList<String> resList) {
        dataList = resList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the root view's layout_width/height attributes are not
        // resolved against the RecyclerView.
        view = View.inflate(mContext, R.layout.item_tasklist_fujian_rv, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    private void initView(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);
        final String fujianUrl = dataList.get(position);
        // The URL is stored as the label's tag so the asynchronous name lookup can tell whether
        // this recycled view now shows a different row.
        myHolder.tv_fujianName.setTag(fujianUrl);
        if (!TextUtils.isEmpty(fujianUrl)) {
            byFileNetPathGetFileName(fujianUrl, myHolder.tv_fujianName);
        } else {
            // Clears text left over from the row this holder showed before.
            myHolder.tv_fujianName.setText("");
        }
        myHolder.tv_fujianName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on a non-empty URL first sets downloadFileCode to 1, which makes the
                // handler show the saved path; only the document branch below resets it to 0 so
                // the handler opens the file instead.
                if (TextUtils.isEmpty(fujianUrl)) {
                    return;
                } else {
                    downloadFileCode = 1;
                }
                // The suffix checks run in this order: ".mp4" goes to the video screen,
                // ".jpg"/".png" to the image viewer, ".txt" to share_fujian, then the document
                // extensions, then everything else.
                if (fujianUrl.endsWith(".mp4")) {
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("videoUrl", fujianUrl);
                    mContext.startActivity(intent);
                } else if (fujianUrl.endsWith(".jpg") || fujianUrl.endsWith(".png")) {
                    // The image viewer receives a list plus a start index; here that is a one-item
                    // list and the index "0", passed as a String.
                    List<String> imgs = new ArrayList<>();
                    imgs.add(fujianUrl);
                    Intent intent = new Intent(mContext, HomeImgBigImgsActivity.class);
                    intent.putExtra("imgUrls", (ArrayList<String>) imgs);
                    intent.putExtra("position", "0");
                    mContext.startActivity(intent);
                } else if (fujianUrl.endsWith(".txt")) {//可显示
                    Intent intent = new Intent(mContext, share_fujian.class);
                    intent.putExtra("show_url", fujianUrl);
                    mContext.startActivity(intent);
                } else if (fujianUrl.contains(".doc")||fujianUrl.contains(".docx")||fujianUrl.contains(".xls")||fujianUrl.contains(".xlsx")||fujianUrl.contains(".pptx")||fujianUrl.contains(".pdf")) {
                    downloadFileCode = 0;
                    // The label's current text is passed as the file name; it is still empty if
                    // the name lookup has not returned, and downloadFromUrlPre then derives the
                    // name from the URL.
                    downloadPermissions(fujianUrl, myHolder.tv_fujianName.getText().toString());
                }else{
                    // Here downloadFileCode stays 1, so after the download the handler only
                    // reports the saved path.
                    downloadPermissions(fujianUrl, myHolder.tv_fujianName.getText().toString());
                }
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tv_fujianName;

        public MyHolder(View view) {
            super(view);
            tv_fujianName = view.findViewById(R.id.tv_fujianName);
        }
    }

    /**
     * 基于okhttp3网络获取文件名称
     *
     * @param fileNetPath 完整的文件网络路径
     */
    private void byFileNetPathGetFileName(final String fileNetPath, final TextView putV) {
        // Derives a fallback name from the URL's last path segment first, then asks the server for
        // the display name and uses the fallback whenever the server gives nothing usable.
        String fileName = "";
        int splitIndex = fileNetPath.lastIndexOf("/");
        // Example: "/files/report.pdf" gives "report.pdf"; a URL with no slash or ending in "/"
        // gives ""; the segment is also dropped when it has no dot, starts with a dot
        // ("/files/.cfg") or ends with one ("/files/report.").
        if (splitIndex == -1 || splitIndex == fileNetPath.length() - 1) {
            fileName = "";
        } else {
            fileName = fileNetPath.substring(splitIndex + 1);
            if (!fileName.contains(".") || fileName.lastIndexOf(".") == 0 || fileName.lastIndexOf(".") == fileName.length() - 1) {
                fileName = "";
            }
        }
        final String finalDefaultfileName = fileName;
        Log.e("TaskListFujianRvAdapter", "byFileNetPathGetFileName.start");
        // The JSON body is an object whose "ufIpList" holds a one-element list containing this
        // URL.
        Map<String, Object> hashMap = new HashMap<>();
        List<String> listUrl = new ArrayList<>();
        listUrl.add(fileNetPath);
        hashMap.put("ufIpList", listUrl);
        okhttp3net.getInstance().postJson("api-f/file/getFileName", hashMap,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("TaskListFujianRvAdapter", "byFileNetPathGetFileName.onSusscess.result=" + result);
                        // Drops the reply if the TextView has been rebound to another URL since
                        // the request, so a late response cannot label the wrong row.
                        if (!fileNetPath.equals(putV.getTag())) {
                            return;
                        }
                        try {
                            String showUrl = "";
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects "data" to be an object keyed by the requested URL; a missing
                            // "data" or a missing key throws JSONException, and the catch shows
                            // the URL-derived name.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String getTypeUrl = fileNetPath;
                            showUrl = data.getString(getTypeUrl);
                            if (TextUtils.isEmpty(showUrl)) {
                                showUrl = "";
                            }
                            // A JSON null read through getString can come back as the text "null",
                            // so that text is treated like an empty name.
                            if (showUrl.equals("null")) {
                                showUrl = "";
                            }
                            if (TextUtils.isEmpty(showUrl)) {
                                putV.setText(finalDefaultfileName);
                            } else {
                                putV.setText(showUrl);
                            }
                        } catch (JSONException e) {
                            putV.setText(finalDefaultfileName);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String result) {
                        // The same stale-row check as on success, applied before the fallback name
                        // is shown.
                        if (!fileNetPath.equals(putV.getTag())) {
                            return;
                        }
                        putV.setText(finalDefaultfileName);
                        Log.e("TaskListFujianRvAdapter", "byFileNetPathGetFileName.onError.meg=" + result);
                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(int myPos);
    }

    private String downloadFileLogKey = "任务列表附加列表文件下载";
    private String downloadFileOkLoaclPath = "";
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so handleMessage
     * runs there even though the download thread posts the messages. what 0 means any download
     * exception, 1 means the file was saved, 2 means the URL gave no usable file name.
     */
    private Handler downloadFileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtils.toast("文件下载异常,请检查您的存储权限是否开启");
                    break;
                case 1:
                    // Reads downloadFileCode when the message is delivered: 0 hands the saved path
                    // to openFilePre, and any other value only toasts the path.
                    if (downloadFileCode == 0) {
                        openFilePre(downloadFileOkLoaclPath);
                    } else {
                        ToastUtils.toast("文件下载成功,路径:" + downloadFileOkLoaclPath);
                    }
                    break;
                case 2:
                    ToastUtils.toast("文件地址异常,无法下载");
                    break;
            }
        }
    };
    /**
     * 0 means open the file after download, 1 means only report its path; the row click listener
     * sets it before each download, and the handler reads it on success.
     */
    private int downloadFileCode = 0;

    /**
     * Passes both arguments straight to downloadFromUrlPre.
     */
    private void downloadPermissions(String fujianNetUrl, String fujianName) {
        downloadFromUrlPre(fujianNetUrl, fujianName);
    }

    private void downloadFromUrlPre(String fujianNetUrl, String fujianName) {
        if (downloadFileCode == 0) {
            ToastUtils.toast("文件正在打开,请勿执行其他操作");
        } else {
            ToastUtils.toast("文件开始下载,请勿执行其他操作");
        }
        // Files are saved at the root of external storage; the trailing "/" matters because
        // downloadFileOkLoaclPath is later built as savePath + fileName.
        String dir = Environment.getExternalStorageDirectory().getPath() + "/";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = fujianName;
                    // A name that already contains a dot is used as is. Otherwise the suffix comes
                    // from the URL: name "Minutes" with URL "/f/x9.docx" gives "Minutes.docx", an
                    // empty name gives "x9.docx", and a last segment with no usable suffix posts
                    // message 2 and stops.
                    if (!fujianName.contains(".")) {//文件名无后缀则补足后缀
                        int splitIndex = fujianNetUrl.lastIndexOf("/");
                        if (splitIndex == -1 || splitIndex == fujianNetUrl.length() - 1) {
                            downloadFileHandler.sendEmptyMessage(2);
                            return;
                        } else {
                            fileName = fujianNetUrl.substring(splitIndex + 1);
                        }
                        if (!fileName.contains(".") || fileName.lastIndexOf(".") == 0 || fileName.lastIndexOf(".") == fileName.length() - 1) {
                            downloadFileHandler.sendEmptyMessage(2);
                            return;
                        }
                        if (!fujianName.equals("")) {
                            fileName = fujianName + fileName.substring(fileName.lastIndexOf("."));
                        }
                    }
                    Log.e(downloadFileLogKey, "fileName=" + fileName);
                    // On success, downLoadFromUrl posts message 1 itself; any exception it throws,
                    // including the path check, lands in the catch below as message 0.
                    downLoadFromUrl(fujianNetUrl, fileName, dir);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadFileHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * 从网络Url中下载文件
     *
     * @param urlStr
     * @param fileName
     * @param savePath
     * @throws IOException
     */
    private void downLoadFromUrl(String urlStr, String fileName, String savePath)
            throws IOException {
        Log.e(downloadFileLogKey, "downLoadFromUrl.start");
        //文件保存位置
        File saveDir = new File(savePath);
        // The target is built from the directory and the name, and its canonical path must then
        // lie under the canonical directory, so a name such as "../x.pdf" throws IOException
        // before any network work.
        File file = new File(saveDir + File.separator + fileName);
        String saveDirPath = saveDir.getCanonicalPath();
        // The appended separator stops a sibling such as "/storage/x2/a.pdf" from passing as being
        // under "/storage/x".
        if (!saveDirPath.endsWith(File.separator)) {
            saveDirPath = saveDirPath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(saveDirPath)) {
            throw new IOException("invalid file name: " + fileName);
        }
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置超时间为3秒
        conn.setConnectTimeout(3 * 1000);
        conn.setReadTimeout(3 * 1000);
        conn.setRequestProperty("User-Agent",
                "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        //得到输入流
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = conn.getInputStream();
            //获取字节数组
            byte[] getData = readInputStream(inputStream);
            if (!saveDir.exists()) {
                // mkdir creates only the last directory level, not missing parents.
                saveDir.mkdir();
            }
            fos = new FileOutputStream(file);
            fos.write(getData);
        } finally {
            // The nested finally blocks close the output, then the input, then disconnect, so each
            // step still runs if an earlier close throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        }
        System.out.println("info:" + url + " download success");
        Log.e(downloadFileLogKey, "downLoadFromUrl.end");
        // Set before message 1 is posted because the handler reads it to open or report the file.
        downloadFileOkLoaclPath = savePath + fileName;
        downloadFileHandler.sendEmptyMessage(1);
    }

    /**
     * 从输入流中获取字节数组
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    private byte[] readInputStream(InputStream inputStream) throws IOException {
        // Reads 1024-byte chunks until read returns -1 and collects them in memory, logging one
        // line per chunk.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
            Log.e(downloadFileLogKey, "readInputStream.while");
        }
        bos.close();
        return bos.toByteArray();
    }

    private void openFilePre(String filePath) {
        // If the office app's package is not installed, the install dialog is offered and nothing
        // is opened. A false result or any exception from openFile shows the saved path with a
        // hint that preview failed.
        if (!isAvilibleWps()) {
            notAvilibleWpsExe();
            return;
        }
        try {
            if (!openFile(filePath)) {
                ToastUtils.toast("文件已下载到:" + downloadFileOkLoaclPath + ",文件无法打开预览,请查看您手机是否有安装wps软件");
            }
        } catch (Exception e) {
            ToastUtils.toast("文件已下载到:" + downloadFileOkLoaclPath + ",文件无法打开预览,请查看您手机是否有安装wps软件");
            Log.e("wpsOnlinePreview", "openFilePre.e=" + e.toString());
        }
    }

    private final String wpsOnlinePreviewKeyName = "wpsOnlinePreview";

    /**
     * 打开本地文件
     */
    private boolean openFile(String filePath) {
        // Builds an explicit ACTION_VIEW intent for the package and activity named in WpsModel,
        // with extras for normal open mode, a close broadcast, this app's package name and
        // clearing the trace.
        Intent open = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(WpsModel.OPEN_MODE, WpsModel.OpenMode.NORMAL);
        bundle.putBoolean(WpsModel.SEND_CLOSE_BROAD, true);
        bundle.putString(WpsModel.THIRD_PACKAGE, AppUtils.getPackageName());
        bundle.putBoolean(WpsModel.CLEAR_TRACE, true);
        // NEW_TASK allows the activity to start even when the context is not an Activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.setAction(Intent.ACTION_VIEW);
        open.setClassName(WpsModel.PackageName.NORMAL, WpsModel.ClassName.NORMAL);
        File file = new File(filePath);
        if (!file.exists()) {
            System.out.println("文件为空或者不存在");
            return false;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.zenbenia.cc_nn_3m4k.fileprovider", file);
            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {//android7.0以下开启
            uri = Uri.fromFile(new File(filePath));
        }
        open.setData(uri);
        open.putExtras(bundle);
        try {
            ActivityUtils.startActivity(open);
            return true;
        } catch (ActivityNotFoundException e) {
            System.out.println("打开wps异常：" + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the extra keys, mode values and component names for the intent built in openFile;
     * isAvilibleWps and openFile read the NORMAL package name.
     */
    class WpsModel {
        public static final String OPEN_MODE = "OpenMode";
        public static final String CLEAR_BUFFER = "ClearBuffer";
        public static final String CLEAR_FILE = "ClearFile";
        public static final String SAVE_PATH = "SavePath";
        public static final String USER_NAME = "UserName";
        public static final String CACHE_FILE_INVISIBLE = "CacheFileInvisible";

        public class OpenMode {
            public static final String NORMAL = "Normal";// 正常模式
            public static final String READ_ONLY = "ReadOnly";// 只读模式
            public static final String READ_MODE = "ReadMode";// 阅读模式
            public static final String SAVE_ONLY = "SaveOnly";
        }

        public static final String SEND_CLOSE_BROAD = "SendCloseBroad";
        public static final String SEND_SAVE_BROAD = "SendSaveBroad";
        public static final String THIRD_PACKAGE = "ThirdPackage";
        public static final String ENTER_REVISE_MODE = "EnterReviseMode";
        public static final String VIEW_SCALE = "ViewScale";
        public static final String VIEW_SCALE_X = "ViewScrollX";
        public static final String VIEW_SCALE_Y = "ViewScrollY";
        public static final String VIEW_PROGRESS = "ViewProgress";
        public static final String BACKKEY_DOWN = "BackKeyDown";
        public static final String HOMEKEY_DOWN = "HomeKeyDown";
        public static final String AUTO_JUMP = "AutoJump";
        public static final String CLEAR_TRACE = "ClearTrace";

        public class ClassName {
            public static final String NORMAL = "cn.wps.moffice.documentmanager.PreStartActivity2";
            public static final String ENTERPRISE = "cn.wps.moffice.documentmanager.PreStartActivity2";

            public static final String ENGLISH = "cn.wps.moffice.documentmanager.PreStartActivity2";
        }

        public class PackageName {
            public static final String NORMAL = "cn.wps.moffice_eng";

            public static final String ENGLISH = "cn.wps.moffice_eng";
        }

        public class Reciver {
            public static final String ACTION_SAVE = "cn.wps.moffice.file.save";
            public static final String ACTION_BACK = "com.kingsoft.writer.back.key.down";
            public static final String ACTION_HOME = "com.kingsoft.writer.home.key.down";
            public static final String ACTION_CLOSE = "cn.wps.moffice.file.close";
        }
    }

    /**
     * Scans every installed package for one whose name equals WpsModel.PackageName.NORMAL,
     * ignoring case.
     */
    private boolean isAvilibleWps() {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(WpsModel.PackageName.NORMAL)) {
                return true;
            }
        }
        return false;
    }

    private void notAvilibleWpsExe() {
        // The cast needs the adapter to have been built with an Activity context; any other
        // context throws ClassCastException here.
        new AlertDialog.Builder((Activity) mContext)
                .setTitle("您的手机上未安装wps软件,是否跳转安装?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + WpsModel.PackageName.NORMAL);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (Exception e) {//没有应用市场，通过浏览器跳转下载
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.baidu.com/item?docid=27031686"));
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    // Empty listener; tapping the button still dismisses the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }


}
