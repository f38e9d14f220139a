/*
 * Shows a web page in an X5 web view, taking its address from the launching intent's "url" extra.
 * It closes itself when the page navigates to certain scheme URLs, and which URLs count depends on
 * the "caller" extra. It also answers the page's file-upload requests with an image picker. A file
 * chooser request stores the page's callback in mUploadCallbackAboveL, checks the storage read
 * permission and then launches a content picker. Both the permission result and the picker result
 * end by handing that callback either an image URI or null. Only one upload callback is held at a
 * time, so a new request overwrites the stored one.
 */
package com.calritor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.mmlogin;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xuexiang.xutil.tip.ToastUtils;
import com.ycbjie.webviewlib.X5WebUtils;
import com.ycbjie.webviewlib.X5WebView;

import java.io.File;

public class TencentWebX5Activity extends myBaseActivity{

    X5WebView webView;

    String url;

    /**
     * Holds the page's pending upload callback from onShowFileChooser until the permission denial
     * or the picker result completes it with onReceiveValue.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Request code that ties the picker launched in imgChoose to the matching branch in
     * onActivityResult.
     */
    private final int imgChoosePageRequestCode = 4869;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as a missing extras bundle, is only logged. The
        // activity stays open with whatever was set up before the failure.
        try{
            setContentView(R.layout.activity_web_x5);

            //初始化 X5 内核
            X5WebUtils.init(getApplicationContext());

            webView = (X5WebView) findViewById(R.id.web_view);

            //获取要显示的网址
            url = getIntent().getExtras().getString("url");
            //加载url
            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    Log.e("TencentWebX5Activity", "WebViewClient.onPageStarted.s=" + s);

                }

                @Override
                public void onPageFinished(WebView webView, final String s) {
                    super.onPageFinished(webView, s);

                    Log.e("TencentWebX5Activity", "WebViewClient.onPageFinished.s=" + s);
                    // When the caller extra is absent it defaults to 0, which matches neither
                    // branch, so no finished page closes the activity.
                    final int caller = getIntent().getIntExtra("caller", 0);
                    if (caller == 1) {

                        if (s.equals("hxerp://backtoys")) {

                            finish();

                        }
                    } else if (caller == 2) {

                        if (s.equals("http://portal.example/#/")) {

                            finish();

                        }

                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                    Log.e("TencentWebX5Activity", "WebViewClient.shouldOverrideUrlLoading.s=" + s);
                    final int caller = getIntent().getIntExtra("caller", 0);
                    if (caller == 1) {

                        if (s.equals("hxerp://backtoys")) {

                            finish();
                            return true;
                        }
                    } else if (caller == 2) {

                        if (s.equals("hxerp://backtoys")) {
                            finish();
                            return true;
                        }

                    }

                    if (s.equals("hxerp://exitapp")) {
                        Intent intent = new Intent(TencentWebX5Activity.this, mmlogin.class);
                        startActivity(intent);
                    }
                    return super.shouldOverrideUrlLoading(webView, s);
                }

            });

            // Installs the chrome client that handles file inputs on the page. It must run after
            // webView is assigned, because it dereferences that field.
            webviewFileChooseListen();

        }catch (Exception e) {
            Log.e("TencentWebX5Activity", "onCreate.Exception.e=" + e.toString());
        }

    }

    private void webviewFileChooseListen() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to a later onReceiveValue call on the stored callback,
                // which the permission and picker paths eventually make.
                mUploadCallbackAboveL = filePathCallback;
                permission_readStorage();
                //监听网页的文件上传事件
                return true;
            }
        });
    }

    private void permission_readStorage() {
        //读取存储权限,没有的话就去获取，有的话就打开选择图片界面
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            imgChoose();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0x001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 0x001) {
            // An empty grantResults array matches neither branch, so in that case nothing is
            // passed to the callback here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imgChoose();
            } else if (grantResults.length > 0) {
                ToastUtils.toast("您拒绝了写入内存的权限,需要时你可以自行开启,选择图片打开失败");

                // Passing null reports the upload as cancelled to the web view.
                mUploadCallbackAboveL.onReceiveValue(null);

            }

        }
    }

    private void imgChoose() {
        //选择图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, imgChoosePageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 回调处理
         */

        if (requestCode == imgChoosePageRequestCode) {//选择图片结果

            if (resultCode == Activity.RESULT_OK && data != null) {

                Uri uri = data.getData();
                // Queries the returned content URI for its MediaStore DATA column to get a
                // filesystem path. A provider that lacks that column, or returns no row, leaves
                // imgPath null.
                String[] img = {MediaStore.Images.Media.DATA};
                String imgPath = null;
                Cursor cursor = getContentResolver().query(uri, img, null, null, null);
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndex(img[0]);
                        if (index >= 0 && cursor.moveToFirst()) {
                            imgPath = cursor.getString(index);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // A null or empty path is reported with a toast and then treated as a
                // cancellation.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.toast("图片资料不存在,请重新选择");

                    mUploadCallbackAboveL.onReceiveValue(null);
                } else {

                    Uri imgFileUri;
                    // From API 24 a file URI handed out must come from a FileProvider, so the path
                    // is wrapped with the app's provider authority. Older versions use a plain
                    // file URI.
                    if (Build.VERSION.SDK_INT >= 24) { //>android 7.0
                        imgFileUri = FileProvider.getUriForFile(getApplicationContext(), "com.zenbenia.cc_nn_3m4k.fileprovider", new File(imgPath));
                    } else {
                        imgFileUri = Uri.fromFile(new File(imgPath));
                    }
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imgFileUri});

                }

            } else {
                // A cancelled picker, or a result with no data, also completes the upload with
                // null.
                mUploadCallbackAboveL.onReceiveValue(null);

            }
        }
    }
}
