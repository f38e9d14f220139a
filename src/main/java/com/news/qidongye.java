/*
 * Shows guide pictures as tabbed pages and keeps copies of them on external storage for the next
 * launch. getGuideDataList first builds pages from the comma-separated paths saved under
 * "localGuideImgs" and shows them at once, then always fetches the picture list from the server.
 * When the fetch succeeds, the saved record is cleared and the old paths are kept for deletion in
 * onDestroy. Pages come from the network URLs only if there were no local copies. Each non-empty
 * URL is downloaded on a background thread once the permission checks pass, and each finished
 * download appends its path to the record.
 */
package com.news;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.base.myBaseActivity;
import com.rendador.GuideListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.mmmqidongtu_beanc;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;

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
import java.util.Random;
import java.util.UUID;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class qidongye extends myBaseActivity {

    private Context context = this;

    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Page list behind the adapter; each entry carries its index as id and an image path or URL,
     * which the page fragment reads back through getTitle.
     */
    private ArrayList<mmmqidongtu_beanc> mm_array_data = new ArrayList<>();
    /**
     * Picture URLs from the last fetch in server order, empty ones included; the download thread
     * skips the empty ones.
     */
    private List<String> netImgUrlList = new ArrayList<>();
    /**
     * Local paths that were saved before the last successful fetch; they are deleted in onDestroy.
     */
    private String oldGuidePics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qidongye222);
        setStatusBar_chen_cm(2);

        getGuideDataList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletion waits until now because pages built from these files may still decode them.
        // Example: "a.jpg,b.jpg" deletes both files.
        if (!TextUtils.isEmpty(oldGuidePics)) {
            for (String p : oldGuidePics.split(",")) {
                new File(p).delete();
            }
        }
    }


    //查询引导页图片
    public void getGuideDataList() {

        String savePics;

        // Stores "1" as the site id when none is saved yet.
        if (TextUtils.isEmpty(SPUtils.get(context, "siteid", "").toString())) {
            SPUtils.put(context, "siteid", "1");
        }

        // Cleared first so that a repeated call does not append to the old pages.
        mm_array_data.clear();

        Log.e("qidongye", "***");

        savePics = SpUtil.spGet(context, "hx_erp", "localGuideImgs", "");

        //如果保存了本地引导页图
        if (!TextUtils.isEmpty(savePics)) {

            // Example: "p0.jpg,p1.jpg" gives two pages with ids 0 and 1.
            String[] picPaths = savePics.split(",");


            for (int i = 0; i < picPaths.length; i++) {
                mm_array_data.add(new mmmqidongtu_beanc(i, picPaths[i]));
            }

            Log.e("qidongye", "getGuideDataList.if");
            // Local copies are shown right away; the fetch below still runs but adds no pages.
            get_mm_cat_data();
        }

        Map<String, Object> params = new HashMap<>();

        okhttp3net.getInstance().getGuide("api-c/appGuidePicture/selectAll", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                Log.e("qidongye", "****");

                //清空本地引导图片记录
                SpUtil.spSave(context, "hx_erp", "localGuideImgs", "");
                // savePics is captured here, so the files that were shown from the old record are
                // the ones deleted later.
                oldGuidePics = savePics;

                GuideListBean guideListBean;
                List<GuideListBean.DataBean> xinwen_list_cccc;

                Gson gson = new Gson();
                guideListBean = gson.fromJson(data, GuideListBean.class);
                xinwen_list_cccc = guideListBean.getData();

                if (xinwen_list_cccc == null) {
                    xinwen_list_cccc = new ArrayList<>();
                }

                for (int i = 0; i < xinwen_list_cccc.size(); i++) {
                    // A missing picUrl becomes "", which still produces a page but is skipped by
                    // the download.
                    String url = "";
                    String cc = xinwen_list_cccc.get(i).getPicUrl();
                    if (!TextUtils.isEmpty(cc)) {
                        url = cc;
                    }

                    //将所有图 下载 保存
                    netImgUrlList.add(url);

                    if (TextUtils.isEmpty(savePics))
                        mm_array_data.add(new mmmqidongtu_beanc(i, url));   //如果有保存的图片就不添加 网络图的
                }

                // With no local copies, the network URLs become the pages at this point.
                if (TextUtils.isEmpty(savePics))
                    get_mm_cat_data();

                //保存网图
                if (netImgUrlList.size() > 0)
                    saveNetImgPre();

            }

            @Override
            public void onError(String data) {
                print.all(data);
            }
        });
    }


    //保存网图
    private void saveNetImgPre() {
        // Below Android 6.0 there are no runtime permissions, so both checks go straight through
        // to the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1; when it is granted, onRequestPermissionsResult continues to the
                // read check.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else
                saveNetImgPre2();
        else
            saveNetImgPre2();
    }

    private void saveNetImgPre2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 2; when it is granted, the download starts.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            } else
                saveNetImgPre3();
        else
            saveNetImgPre3();
    }

    private void saveNetImgPre3() {

        // Downloads run one after another on a single background thread, so each append to the
        // saved record reads the value left by the one before.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < netImgUrlList.size(); i++) {

                    String url = netImgUrlList.get(i);

                    if (!TextUtils.isEmpty(url))
                        saveNetImg(url);
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A denial, or an empty result from a cancelled request, stops the chain, and nothing
            // is downloaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveNetImgPre2();
            }

        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveNetImgPre3();
            }
        }

    }


    //保存
    private void saveNetImg(String url) {

        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/huaxin_erp_guide";

        // Nothing is saved unless external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            HttpURLConnection con = null;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            File file = null;
            try {

                String uuid = UUID.randomUUID().toString();
                // The file name joins savePath, a random UUID and a random int, so repeated
                // launches do not reuse a name.
                String random = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));

                file = new File(savePath + uuid + random + ".jpg");
                fileOutputStream = new FileOutputStream(file);
                URL url_c = new URL(url);
                con = (HttpURLConnection) url_c.openConnection();
                con.setDoInput(true);
                con.connect();
                inputStream = con.getInputStream();
                // The image is decoded and re-encoded as JPEG at quality 100 rather than copied
                // byte for byte; if the stream does not decode, bitmap is null, compress throws,
                // and the catch removes the partial file.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                String oldSaveLocalImg = SpUtil.spGet(context, "hx_erp", "localGuideImgs", "");
                String newSavePaths;

                //做个衔接
                if (TextUtils.isEmpty(oldSaveLocalImg))
                    newSavePaths = savePath + uuid + random + ".jpg";
                else
                    newSavePaths = oldSaveLocalImg + "," + savePath + uuid + random + ".jpg";

                // Example: a record of "x.jpg" plus a new file y.jpg becomes "x.jpg,y.jpg".
                SpUtil.spSave(context, "hx_erp", "localGuideImgs", newSavePaths);

            } catch (Exception e) {

                Log.e("qidongye", "saveNetImg.e=" + e.toString());

                e.printStackTrace();
                // On any failure the output stream is closed and the partial file is deleted, so
                // the record never lists it.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (file != null) {
                    file.delete();
                }
            } finally {
                // Runs on success and on failure, releasing the download stream and the
                // connection.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (con != null) {
                    con.disconnect();
                }
            }
        }


    }


    void get_mm_cat_data() {

        print.object(mm_array_data);

        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);

        // A new adapter is set on each call, and the tabs take their titles from getPageTitle.
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        // 将两个控件关联起来
        tablayout_tl.setupWithViewPager(viewpage_vp);


        if (getIntent().hasExtra("default_postion")) {
            String default_postion = getIntent().getStringExtra("default_postion");
            // default_postion is a string extra parsed with Integer.valueOf, so a non-numeric
            // value throws.
            viewpage_vp.setCurrentItem(Integer.valueOf(default_postion));
        }

    }

    public void post_okhttp3_data_ydt() {
    }


    /**
     * Builds one page fragment for each entry of mm_array_data and passes it the entry and the
     * page count.
     */
    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();
        }    //viewpage  item 数量

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(mm_array_data.get(position).getTitle());   //viewpage  item title
        }

        @Override
        public Fragment getItem(int position) {

            Bundle icicleBundle = new Bundle();
            icicleBundle.putSerializable("data_bean", mm_array_data.get(position));
            // The fragment compares its entry's id with this count to tell whether it is the last
            // page.
            icicleBundle.putInt("data_size", mm_array_data.size());
            qidongye_fragment fragment = new qidongye_fragment();
            fragment.setArguments(icicleBundle);

            return fragment;
        }

        /**
         * Leaves the page's fragment in place rather than calling super.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面
        }

    }
}
