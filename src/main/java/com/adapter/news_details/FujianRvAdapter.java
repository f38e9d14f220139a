/*
 * Shows a news item's attachments in a RecyclerView, one row per URL. Each row is labelled with
 * the matching entry of a parallel name array or, when that is missing or a placeholder, with a
 * name fetched from a server endpoint. A row click routes by URL suffix: videos and images open in
 * in-app viewers, .txt opens a share screen, and everything else is downloaded on a background
 * thread to external storage. The download thread reports through downloadFileHandler. For
 * office-type files, a finished download is then handed to an external office app, or the user is
 * offered its installation.
 */
package com.adapter.news_details;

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
import java.io.Closeable;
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

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 新闻详情附件数据源适配器
 */
public class FujianRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Attachment URLs; entry i pairs with attachmentNames[i], and a null array gives zero rows.
     */
    private String[] dataList;
    /**
     * Display names parallel to dataList; it may be null or shorter, since any failure reading an
     * entry falls back to the server lookup.
     */
    private String[] attachmentNames;
    private Context mContext;
    /**
     * Log tag shared by every step of the download path.
     */
    private String downloadFileLogKey = "newsDetailsDownloadFile";
    /**
     * Local path of the last finished download, written by the download thread and again by the
     * handler; the failure toasts in openFilePre read it.
     */
    private String downloadFileOkLoaclPath = "";
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that created the
     * adapter, so download results are shown there. what 0 means an exception during download.
     * what 1 means a finished file, with the path in obj and the start code in arg1. what 2 means
     * a URL or file name that gives no usable path.
     */
    private Handler downloadFileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0://下载异常
                    ToastUtils.toast("文件下载异常,请检查您的存储权限是否开启");
                    break;
                case 1://下载完成
                    downloadFileOkLoaclPath = (String) msg.obj;
                    // arg1 is the downloadFileCode captured when the download began: 0 opens the
                    // file in the external office app, and any other value only reports the saved
                    // path.
                    if(msg.arg1==0)//打开预览
                        openFilePre(downloadFileOkLoaclPath);
                    else//下载完成
                        ToastUtils.toast("文件下载成功,路径:"+downloadFileOkLoaclPath);
                    break;
                case 2://地址异常
                    ToastUtils.toast("文件地址异常,无法下载");
                    break;
            }
        }
    };
    /**
     * Both arrays are kept by reference, not copied.
     */
    public FujianRvAdapter(Context context, String[] myDataset,String[] attachmentNames) {
        this.dataList = myDataset;
        this.mContext = context;
        this.attachmentNames = attachmentNames;
    }
    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(mContext, R.layout.news_details_fujian_item, null);
        return new FujianRvAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.length;
    }

    private void initView(RecyclerView.ViewHolder holder, final int position) {
        FujianRvAdapter.MyHolder item = (FujianRvAdapter.MyHolder) holder;
        // The row's position is stored as the item view's tag on every bind.
        item.itemView.setTag(position);

        final String fujianUrl = dataList[position];
        // The label is tagged with its URL so that a file-name reply arriving after this holder
        // was rebound to another row can detect the mismatch and be dropped.
        item.tv_fujianName.setTag(fujianUrl);
        // Cleared first because holders are recycled; otherwise the previous row's name would show
        // until the lookup answered.
        item.tv_fujianName.setText("");
        // An empty URL leaves the label blank, and a click on that row does nothing.
        if (!TextUtils.isEmpty(fujianUrl)) {
            try {
                // A null names array or an out-of-range index also throws here. Like the
                // placeholder values "", "null" and "文件", it lands in the catch and triggers the
                // server lookup.
                String attachmentNamesStr = attachmentNames[position];
                //名称无效时改为从服务器获取文件名
                if (TextUtils.isEmpty(attachmentNamesStr))
                    throw new IllegalArgumentException();
                if (attachmentNamesStr.equals("null"))
                    throw new IllegalArgumentException();
                if (attachmentNamesStr.equals("文件"))
                    throw new IllegalArgumentException();
                item.tv_fujianName.setText(attachmentNamesStr);
            } catch (Exception err) {
                byFileNetPathGetFileName(fujianUrl, item.tv_fujianName);
            }
        }
        //设置单击事件
        item.fujiancccc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(fujianUrl)) return;
                // Reset on each click; only the office-document branch below sets it to 0, so
                // every other download only saves the file.
                downloadFileCode = 1;
                // Media types are matched with endsWith, so a URL with a query string after .mp4,
                // .jpg or .png falls through to the download branch.
                if (fujianUrl.endsWith(".mp4")) {
                    //视频
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("videoUrl", fujianUrl);
                    mContext.startActivity(intent);
                } else if (fujianUrl.endsWith(".jpg") || fujianUrl.endsWith(".png")) {
                    //图片
                    List<String> listTemp = new ArrayList<>();
                    listTemp.add(fujianUrl);
                    Intent imgs = new Intent(mContext, HomeImgBigImgsActivity.class);
                    // The image viewer receives a one-element list and the start position as the
                    // string "0".
                    imgs.putExtra("imgUrls", (ArrayList) listTemp);
                    imgs.putExtra("position", "0");
                    mContext.startActivity(imgs);
                } else if (fujianUrl.endsWith(".txt")) {
                    //txt
                    Intent share = new Intent(mContext, share_fujian.class);
                    share.putExtra("show_url", fujianUrl);
                    mContext.startActivity(share);
                } else {
                    // Office types are matched with contains, so for example a.pdf?v=2 still
                    // matches and gets code 0 (download, then open); that code is the only
                    // difference from the fallback call below.
                    if (fujianUrl.contains(".doc") || fujianUrl.contains(".docx") || fujianUrl.contains(".xls")
                            || fujianUrl.contains(".xlsx") || fujianUrl.contains(".pptx") || fujianUrl.contains(".pdf")) {
                        downloadFileCode = 0;
                        // The label's current text becomes the saved file's name. If the server
                        // lookup has not answered yet, the text is empty and the URL's last
                        // segment is used instead.
                        downloadPermissions(fujianUrl, item.tv_fujianName.getText().toString());
                        return;
                    }
                    downloadPermissions(fujianUrl, item.tv_fujianName.getText().toString());
                }
            }
        });
    }

    /**
     * Posts {"ufIpList": [netPath]} and expects data to be an object keyed by that same URL. A
     * missing data object or key throws JSONException, which is only printed, so the label stays
     * blank. A "null" value is shown as empty text, and request errors are only logged.
     */
    private void byFileNetPathGetFileName(final String netPath, final TextView textView) {
        Log.e("news_details_list", "byFileNetPathGetFileName.start");
        Map<String, Object> map = new HashMap<>();
        List<String> ufIpList = new ArrayList<>();
        ufIpList.add(netPath);
        map.put("ufIpList", ufIpList);
        okhttp3net.getInstance().postJson("api-f/file/getFileName", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("news_details_list", "byFileNetPathGetFileName.onSusscess.result=" + result);
                try {
                    JSONObject resultJson = new JSONObject(result);
                    JSONObject fileNames = resultJson.getJSONObject("data");
                    String fileName = fileNames.getString(netPath);
                    if (fileName.equals("null"))
                        fileName = "";
                    // Example: the holder showed URL A but was rebound to URL B before A's reply
                    // came back; its tag is now B, so A's name is dropped.
                    if (!netPath.equals(textView.getTag()))
                        return;
                    textView.setText(fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String meg) {
                Log.e("news_details_list", "byFileNetPathGetFileName.onError.meg=" + meg);
                print.all(meg);
            }
        });
    }

    /**
     * Forwards straight to downloadFromUrlPre with no further step.
     */
    private void downloadPermissions(String fujianNetUrl, String fujianName) {
        downloadFromUrlPre(fujianNetUrl, fujianName);
    }

    /**
     * Shows a start toast on the calling thread, then resolves the file name and downloads on a
     * new thread. Every failure is reported to downloadFileHandler rather than thrown: what 2 for
     * an unusable name, what 0 for any exception.
     */
    private void downloadFromUrlPre(final String fujianNetUrl, final String fujianName) {
        if (downloadFileCode == 0)
            ToastUtils.toast("文件正在打开,请勿执行其他操作");
        else
            ToastUtils.toast("文件开始下载,请勿执行其他操作");
        // Ends with a slash so that dirName + fileName, built at the end of downLoadFromUrl, forms
        // the full path.
        final String dirName = Environment.getExternalStorageDirectory().getPath() + "/";
        final int startCode = downloadFileCode;
        //创建线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A name that already contains a dot is used as is; otherwise the URL's last
                    // path segment supplies the extension. Name report with URL .../x/a.pdf gives
                    // report.pdf, and an empty name gives a.pdf. A URL with no slash or ending in
                    // one gives what 2, as does a segment with no dot, a leading dot or a trailing
                    // dot.
                    String fileName = fujianName;
                    if (!fujianName.contains(".")) {
                        int lastIndexOf = fujianNetUrl.lastIndexOf("/");
                        if (lastIndexOf != -1 && lastIndexOf != fujianNetUrl.length() - 1) {
                            fileName = fujianNetUrl.substring(lastIndexOf + 1);
                            if (fileName.contains(".")) {
                                if (fileName.lastIndexOf(".") != 0 && fileName.lastIndexOf(".") != fileName.length() - 1) {
                                    if (!fujianName.equals(""))
                                        fileName = fujianName + fileName.substring(fileName.lastIndexOf("."));//文件后缀
                                } else {//异常
                                    downloadFileHandler.sendEmptyMessage(2);
                                    return;
                                }
                            } else {//异常
                                downloadFileHandler.sendEmptyMessage(2);
                                return;
                            }
                        } else {//异常
                            downloadFileHandler.sendEmptyMessage(2);
                            return;
                        }
                    }
                    Log.e(downloadFileLogKey, "fileName=" + fileName);
                    downLoadFromUrl(fujianNetUrl, fileName, dirName, startCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadFileHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Runs on the download thread. It first rejects, with what 2, any file name whose canonical
     * path leaves dirName, such as one containing ../. It then reads the whole response into
     * memory, writes it to dirName/fileName and posts what 1 carrying the path and code.
     * Exceptions propagate to the caller's catch, which posts what 0.
     */
    private void downLoadFromUrl(String fujianNetUrl, String fileName, String dirName, int code) throws IOException {
        Log.e(downloadFileLogKey, "downLoadFromUrl.start");
        if (!isInsideDir(new File(dirName), new File(new File(dirName) + File.separator + fileName))) {
            downloadFileHandler.sendEmptyMessage(2);
            return;
        }
        URL url = new URL(fujianNetUrl);
        // The connect phase and each read are limited, to 3 seconds.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置超时间为3秒
        conn.setConnectTimeout(3 * 1000);
        conn.setReadTimeout(3 * 1000);
        //防止屏蔽程序抓取而返回403错误
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        //得到输入流
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = conn.getInputStream();
            //获取字节数组
            byte[] getData = readInputStream(inputStream);
            //文件保存位置
            File saveDir = new File(dirName);
            if (!saveDir.exists()) {
                // mkdir creates only the last directory level; here dirName is the external
                // storage root.
                saveDir.mkdir();
            }
            File file = new File(saveDir + File.separator + fileName);
            // An existing file of the same name is truncated and overwritten.
            fos = new FileOutputStream(file);
            fos.write(getData);
            fos.close();
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            closeQuietly(fos);
            closeQuietly(inputStream);
            conn.disconnect();
        }
        System.out.println("info:" + url + " download success");
        Log.e(downloadFileLogKey, "downLoadFromUrl.end");

        // The path and code also travel in the message, so a later download cannot change what
        // the handler reads for the toast or preview.
        downloadFileOkLoaclPath = dirName + fileName;
        downloadFileHandler.obtainMessage(1, code, 0, dirName + fileName).sendToTarget();
    }

    /**
     * Ignores a null argument and any IOException from close, so the finally block can run on
     * partly opened resources.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links. The trailing separator keeps a sibling such
     * as /sdcard2/x from passing as inside /sdcard.
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Reads to end of stream in 1024-byte chunks, so the whole file is held in memory before
     * anything is written, with one log line per chunk.
     */
    private byte[] readInputStream(InputStream inputStream) throws IOException {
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

    /**
     * Called on the handler's thread after a code-0 download. If the office app is installed it is
     * launched on the file, and a false return or an exception shows a toast with the saved path
     * instead. If the app is not installed, the install prompt appears.
     */
    private void openFilePre(String path) {
        final String wpsOnlinePreviewKeyName = "wpsOnlinePreview";
        if (isAvilibleWps()) {
            try {
                if (openFile(path)) {
                } else {
                    ToastUtils.toast("文件已下载到:" + downloadFileOkLoaclPath + ",文件无法打开预览,请查看您手机是否有安装wps软件");
                }
            } catch (Exception err) {
                ToastUtils.toast("文件已下载到:" + downloadFileOkLoaclPath + ",文件无法打开预览,请查看您手机是否有安装wps软件");
                Log.e(wpsOnlinePreviewKeyName, "openFilePre.e=" + err.toString());
            }
        } else {
            notAvilibleWpsExe();
        }
    }

    /**
     * Keys and values for the external office app's launch intent. openFile uses OPEN_MODE,
     * CLEAR_TRACE, SEND_CLOSE_BROAD and THIRD_PACKAGE with the NORMAL package and class names, and
     * the install check and prompt use PackageName.NORMAL.
     */
    class WpsModel {
        // 第三方应用的包名，用于对改应用合法性的验证
        public static final String THIRD_PACKAGE = "ThirdPackage";
        // 打开模式
        public static final String OPEN_MODE = "OpenMode";
        // 开启修订模式
        public static final String ENTER_REVISE_MODE = "EnterReviseMode";
        // 是否保存本地记录，不传或false则不保存，若要回到原进度，以下两个参数则必传
        public static final String SAVE_PATH = "SavePath";
        public static final String VIEW_PROGRESS = "ViewProgress";
        public static final String VIEW_SCALE = "ViewScale";
        public static final String VIEW_SCALE_X = "ViewScrollX";
        public static final String VIEW_SCALE_Y = "ViewScrollY";

        // 发送关闭广播
        public static final String SEND_CLOSE_BROAD = "SendCloseBroad";
        // 发送保存广播
        public static final String SEND_SAVE_BROAD = "SendSaveBroad";
        // 是否清除打开记录
        public static final String CLEAR_TRACE = "ClearTrace";
        // 是否清除KingSoftCache目录
        public static final String CLEAR_BUFFER = "ClearBuffer";
        // 是否清除对应打开文档
        public static final String CLEAR_FILE = "ClearFile";
        // 是否自动跳转到第3方应用
        public static final String AUTO_JUMP = "AutoJump";
        //是否传递用户名。
        public static final String USER_NAME = "UserName";
        //是否隐藏缓存文件
        public static final String CACHE_FILE_INVISIBLE = "CacheFileInvisible";
        //监听Home键按下
        public static final String HOMEKEY_DOWN = "HomeKeyDown";
        //监听返回键按下
        public static final String BACKKEY_DOWN = "BackKeyDown";

        public class OpenMode {
            // 只读模式
            public static final String READ_ONLY = "ReadOnly";
            // 只写模式
            public static final String SAVE_ONLY = "SaveOnly";
            // 普通编辑模式
            public static final String NORMAL = "Normal";
            // 夜间模式
            public static final String READ_MODE = "ReadMode";
        }

        public class PackageName {
            // WPS普通版包名
            public static final String NORMAL = "cn.wps.moffice_eng";
            // WPS国际版包名
            public static final String ENGLISH = "cn.wps.moffice_eng";
        }

        public class ClassName {
            // WPS普通版本类名
            public static final String NORMAL = "cn.wps.moffice.documentmanager.PreStartActivity2";
            // WPS企业版本类名
            public static final String ENTERPRISE = "cn.wps.moffice.documentmanager.PreStartActivity2";
            // WPS国际版本类名
            public static final String ENGLISH = "cn.wps.moffice.documentmanager.PreStartActivity2";
        }

        public class Reciver {
            public static final String ACTION_CLOSE = "cn.wps.moffice.file.close";
            public static final String ACTION_SAVE = "cn.wps.moffice.file.save";
            public static final String ACTION_BACK = "com.kingsoft.writer.back.key.down";
            public static final String ACTION_HOME = "com.kingsoft.writer.home.key.down";
        }
    }

    /**
     * Builds an explicit ACTION_VIEW intent for the office app's NORMAL package and class,
     * carrying the option bundle. It returns false if the file does not exist or the activity
     * cannot be found.
     */
    private boolean openFile(String file) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 设置打开模式
        bundle.putString(WpsModel.OPEN_MODE, WpsModel.OpenMode.NORMAL);
        // 最近要打开的文件在最近打开文档列表中消除
        bundle.putBoolean(WpsModel.CLEAR_TRACE, true);
        //关闭该应用，broadcast will receive "cn.wps.moffice.file.close" action
        bundle.putBoolean(WpsModel.SEND_CLOSE_BROAD, true);
        //使用第三方应用打开使用WPS，此项不设置或为空值，则由WPS用户指定默认方式。
        bundle.putString(WpsModel.THIRD_PACKAGE, AppUtils.getPackageName());
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Intent.ACTION_VIEW);

        intent.setClassName(WpsModel.PackageName.NORMAL, WpsModel.ClassName.NORMAL);
        File file1 = new File(file);
        if (!file1.exists()) {
            System.out.println("文件为空或者不存在");
            return false;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0适配
            uri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.zenbenia.cc_nn_3m4k.fileprovider", file1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file1);
        }
        intent.setData(uri);

        intent.putExtras(bundle);
        try {
            ActivityUtils.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            System.out.println("打开wps异常：" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared by all rows. Each download copies it when it starts, and the copy travels with the
     * finished message.
     */
    private int downloadFileCode = 0;

    /**
     * Casts the context to Activity, so the adapter must be built with an Activity context for
     * this prompt to show. Confirm opens the store page through a market: URI. If that throws, an
     * explicit browser activity is tried with a web page, and a missing browser is only printed.
     * Cancel just closes the dialog.
     */
    private void notAvilibleWpsExe() {
        new AlertDialog.Builder((Activity) mContext)
                .setTitle("您的手机上未安装wps软件,是否跳转安装?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            Uri uri = Uri.parse("market://details?id=" + WpsModel.PackageName.NORMAL);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.baidu.com/item?docid=27031686"));
                            browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            try {
                                mContext.startActivity(browserIntent);
                            } catch (ActivityNotFoundException notFound) {
                                notFound.printStackTrace();
                            }
                        }
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    /**
     * Scans every installed package for a case-insensitive match with PackageName.NORMAL.
     */
    private boolean isAvilibleWps() {
        PackageManager manager = mContext.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);

        for (int i = 0; i < installedPackages.size(); ++i) {
            PackageInfo packageInfo = installedPackages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(WpsModel.PackageName.NORMAL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * fujiancccc is the row's click target; tv_fujianName carries both the displayed name and the
     * URL tag checked by the name lookup.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fujianName;
        private final View fujiancccc;

        public MyHolder(View itemView) {
            super(itemView);
            fujiancccc = itemView.findViewById(R.id.fujiancccc);
            tv_fujianName = (TextView) itemView.findViewById(R.id.tv_fujianName);
        }
    }

}
