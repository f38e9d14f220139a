/*
 * Builds the task-publishing form: a picture grid of up to nine cells, an attachment list of up to
 * three files, one video, and text fields, all sent to api-t/taskList/releaseTask as one JSON
 * post. Pictures, attachments and the video are each uploaded to api-f/file/moreuploads first, and
 * the returned URL is kept in picList, fujianDataList or up_video_url. post_okhttp3_data_save
 * later reads those three stores. The grid keeps a placeholder entry titled "add" as its plus
 * cell. That cell is removed when the grid is full and restored by mmBusData after a removal.
 * Attachment renames go through a separate page and api-f/file/updateFileName, using the row index
 * saved when the page was opened.
 */
package com.activity.submodule.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class TaskReleaseActivity extends myBaseActivity {
    /**
     * Read by ReleaseCallback, which passes it to myfunction.yanchi_finish after a successful
     * publish.
     */
    Context context=this;
    forUpPicAdapter picAdapter;
    /**
     * Grid contents: uploaded picture URLs come first, and the "add" placeholder is last while the
     * grid is not full.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * True once the grid holds pic_num real pictures and the placeholder has been dropped; while
     * true, tapping a cell never opens the picker.
     */
    Boolean not_up=false;
    /**
     * Maximum number of grid entries, placeholder included.
     */
    int pic_num=9;
    /**
     * Shares the value 0 with request_list_code, so an album result also runs the
     * REQUEST_CODE_IMAGE case in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * Request code for the rename page; onActivityResult checks it before all other codes and
     * returns when the result code is 1.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Row of fujianDataList being renamed; stays -1 until a rename click records a position.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * Empty until a video upload succeeds; sent as videoUrl either way.
     */
    String up_video_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_release);
        myfunction.setView(context,R.id.show_title,"发布任务");

        // Needed for mmBusData to receive the grid's add and remove events.
        register_event_bus();

        // Gives the image picker a Glide-backed loader for its thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView picc_gridview = findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        picc_gridview.setAdapter(picAdapter);
        // Seeds the grid with the placeholder so the first cell is the plus cell.
        init_data(new tablayout_bean("add"),false);

        fujianListRvInit();

    }

    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }
    /**
     * Reads the form into params: title, body, richText, picUrls, attachmentName,
     * attachmentAddress, videoName and videoUrl, and publishes them.
     */
    public void post_okhttp3_data_save() {
        // Builds a flat string map; list values are joined into comma-separated strings, so commas
        // inside values would split them on the other side.
        Map<String, String> params = new HashMap<String, String>();
        EditText titleTxt = findViewById(R.id.title);
        params.put("title",titleTxt.getText().toString());
        EditText contentTxt = findViewById(R.id.body);
        params.put("body",contentTxt.getText().toString());
        EditText contentTxt_2 = findViewById(R.id.richText);
        params.put("richText",contentTxt_2.getText().toString());

        //图片管理
        try {
            String picc_urlsss = "";
            for(tablayout_bean pic_item:picList){
                if(!pic_item.getTitle().equals("add")) {
                    picc_urlsss = picc_urlsss + pic_item.getTitle() + ",";
                }
            }
            // Drops the trailing comma. With no pictures the string is empty, substring(0, -1)
            // throws, the catch logs it, and picUrls is left out of params.
            picc_urlsss = picc_urlsss.substring(0, picc_urlsss.length() - 1);
            params.put("picUrls",picc_urlsss);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //文件管理
        try {
            String fileNames = "";
            String fileUrls = "";
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();

                // Returning here leaves the whole method, so nothing is posted until the name is
                // fixed.
                if(name.contains(",")){
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                // Counts dots one character at a time: "a.b.pdf" gives temp 2 and is rejected,
                // while "a.pdf" gives 1 and passes.
                int startIndex = 0;
                String compareStr = ".";
                int temp = 0;
                while (startIndex < name.length()) {
                    if (name.substring(startIndex, ++startIndex).equals(compareStr)) {
                        temp++;
                    }
                }
                if (temp > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                fileNames = fileNames + name + ",";
                fileUrls = fileUrls + netUrl + ",";
            }
            // Trailing commas are stripped only when there is at least one attachment; with none,
            // both keys are sent as empty strings. Two files "a.pdf" and "b.doc" give
            // "a.pdf,b.doc".
            if (!TextUtils.isEmpty(fileUrls)) {
                fileNames = fileNames.substring(0, fileNames.length() - 1);
                fileUrls = fileUrls.substring(0, fileUrls.length() - 1);
            }
            params.put("attachmentName",fileNames);
            params.put("attachmentAddress",fileUrls);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        try {
            params.put("videoName", "视频文件");
            params.put("videoUrl",  up_video_url);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // The response goes to ReleaseCallback, which shows the result and finishes through
        // myfunction.yanchi_finish on ret 200.
        okhttp3net.getInstance().postJson("api-t/taskList/releaseTask", params, new ReleaseCallback(this));
    }

    /**
     * With not_up false, the item goes to index 0, so new pictures appear before older ones and
     * the placeholder stays last.
     */
    void init_data(tablayout_bean up_title,Boolean not_up){
        if(not_up){
            picList.add(up_title);
        }else{
            picList.add(0,up_title);
        }
        picAdapter.notifyDataSetChanged();
        // With 8 pictures plus the placeholder, a ninth upload makes 10 entries; index 9, the
        // placeholder, is removed and the grid is marked full.
        if(picList.size()>pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            this.not_up=true;
        }
    }

    /**
     * Handles grid cell events, where getCode is the cell position and getMessage is "移除" for
     * remove or "增加" for add; the title of that position is printed before the message is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge messageEvent) {
        print.string(picList.get(messageEvent.getCode()).getTitle());
        print.string("接收普通："+messageEvent.getCode()+"__"+messageEvent.getMessage());
        if(messageEvent.getMessage().equals("移除")){
            picList.remove(messageEvent.getCode());
            //如果中间位置移除，排除里面是不是有+，没有保存+
            if(picList.size()<=pic_num-1) {
                // Stays true only when no entry is titled "add", and in that case a placeholder is
                // appended at the end.
                Boolean it_has_add=true;
                for(tablayout_bean one_bean:picList){
                    if(one_bean.getTitle().equals("add")){
                        it_has_add=false;
                    }
                }
                if(it_has_add){
                    //添加
                    not_up=false;
                    tablayout_bean up_title_x=new tablayout_bean("add");
                    picList.add(up_title_x);
                }
            }
            picAdapter.notifyDataSetChanged();
        }else if(messageEvent.getMessage().equals("增加")){
            // When the grid is full, tapping any cell does nothing.
            if(not_up){
                //已达九宫格上限
            }else{
                //判断是否+
                int num=messageEvent.getCode();
                // Only a tap on the last cell, the placeholder, opens the picker; taps on picture
                // cells are ignored.
                if(num==picList.size()-1){
                    select_mm_piccc(null);
                }
            }
        }
    }

    /**
     * Shows a sheet with cancel, album (single pick) and camera options; both pick paths end in
     * handle_picc through onActivityResult.
     */
    public void select_mm_piccc(View v){
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));

        PromptButton phone_ce = new PromptButton("相册", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Single(null);
            }
        });

        PromptButton paizhao_ce = new PromptButton("拍照", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Camera(null);
            }
        });

        mmdialog.showAlertSheet("", true, cancel, phone_ce,paizhao_ce);
    }


    /**
     * 多图选取  限制最大数目为6
     */
    public void Multiselect(View v) {
        // Uses request_list_code, whose result branch takes only the first path, so only one of up
        // to 6 selections is uploaded.
        int maxNum = 6;
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(maxNum)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }
    /**
     * 单选
     */
    public void Single(View v) {
        boolean  multiSelect = false;// 多选/单选
        boolean  isNeedCrop = false;

        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(multiSelect)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(isNeedCrop)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    public void Camera(View v) {
        // 自由配置项
        boolean isNeedCrop = false;
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(isNeedCrop)
                .build();
        // The camera result returns one path under "result", read by the request_camera_code
        // branch.
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    /**
     * Runs three independent checks: the rename result first with an early return, then the
     * PictureSelector switch, then the image-picker branches. Codes 0 and 1 come from the image
     * picker, and 1111 comes from the video gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateFujianNamePageRequestCode) {
            if (resultCode == 1) {
                String name = data.getStringExtra("name");
                byFileNetUrlUpdateNetFileName(name);
                return;
            }
        }


        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    // 视频选择结果回调
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList1) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // An empty selection makes get(0) throw, and the empty catch then skips the
                    // upload without a message.
                    try {
                        String  video_path = selectList1.get(0).getPath();
                        up_loaddd_video(video_path);
                    } catch (Exception e) {
                    }
                    break;

            }
        }

        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String p : pathList) {}
            // Only the first selected path is uploaded, even when several were picked.
            String local_path=pathList.get(0);
            handle_picc(local_path);

        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    /**
     * Shows the delayed loading dialog, then uploads; upload_face adds the returned URL to the
     * grid.
     */
    public void handle_picc(String localPath){
        // The loading dialog appears 400 ms after the upload starts. The dismiss in upload_face
        // waits the same 400 ms after any response.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(localPath);
    }

    /**
     * On ret 200 the first URL in data goes to init_data; an empty URL or another ret leaves the
     * grid unchanged, and the dialog is still dismissed.
     */
    public void upload_face(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mmpicc = new Gson().fromJson(data, up_picc_bean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 400);
                if (mmpicc.getRet() == 200) {
                    String picc_url = mmpicc.getData().get(0);
                    print.string(picc_url);
                    if (picc_url.isEmpty()) {

                    } else {
                        tablayout_bean up_title_x=new tablayout_bean(picc_url);
                        init_data(up_title_x,false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                // Uses the same 400 ms as the delayed loading dialog, so the error appears after
                // that dialog has been shown.
                showErrorLater("请求超时", 400);
            }
        });
    }

    public void select_cat(View view){}

    public void upload_file(View v) {
        // Caps attachments at three; the count is fujianDataList, which grows only after a
        // successful upload.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }


        // The chooser shows the loading dialog on pick; upload_face_filec dismisses it 500 ms
        // after a response.
        FileChooser fc = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String file) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(file);
            }


        });
        fc.setBackIconRes(R.mipmap.cleftas);
        fc.setTitle("选择文件路径");
        fc.setDoneText("确定");
        fc.setThemeColor(R.color.colorAccent);
        fc.setChooseType("type_file");  // type_folder
        fc.showFile(true);
        fc.open();
    }

    /**
     * A ret other than 200 only dismisses the dialog; no row is added and no message is shown.
     */
    public void upload_face_filec(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            public void onSusscess(String data) {

                up_picc_bean mmpicc = new Gson().fromJson(data, up_picc_bean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 500);
                if (mmpicc.getRet() == 200) {

                    String filec_url = mmpicc.getData().get(0);
                    if (TextUtils.isEmpty(filec_url)) {
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }
                    //文件名
                    String fileLocalPath = file_path;
                    // Takes the text after the last slash: "/sdcard/docs/report.pdf" gives
                    // "report.pdf".
                    int index = fileLocalPath.lastIndexOf("/");
                    String fileNameStr = fileLocalPath.substring(index + 1, fileLocalPath.length());

                    // Needs an extension: "notes" has no dot and "notes." ends with one, so both
                    // are rejected after the server already stored the file.
                    if (!fileNameStr.contains(".")) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }
                    if (fileNameStr.lastIndexOf(".") == fileNameStr.length() - 1) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // The row keeps the server URL for publishing and renaming and the local path
                    // for display; it is shared with fujianRvAdapter, so adding to the list and
                    // notifying refreshes the view.
                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(fileNameStr);
                    dataBean.setNetUrl(filec_url);
                    dataBean.setLocalUrl(fileLocalPath);
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url="+filec_url);
                }
            }

            public void onError(String error) {
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }

    //附件上传结果展示RV
    private void fujianListRvInit() {
        // The layout manager has scrolling turned off, so the list scrolls with the page rather
        // than inside itself.
        RecyclerView fujianRv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        fujianRv.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        fujianRv.setAdapter(fujianRvAdapter);
        fujianRvAdapter.setItemUpdateNameClickListener(
                new FujianRvAdapter.OnItemUpdateNameClickListener() {
                    @Override
                    public void onUpdateNameItemClick(int position) {

                        String name = fujianDataList.get(position).getName();
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        }
                        Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                        intent.putExtra("name", name);
                        startActivityForResult(intent, updateFujianNamePageRequestCode);
                        // Saved after starting the rename page; byFileNetUrlUpdateNetFileName
                        // reads it when the result arrives.
                        jumpUpdateFujiannameUpdateItemIndex = position;
                    }

                });
    }

    /**
     * Renames on the server by URL, then locally at the same saved index only when ret is 200.
     */
    public void byFileNetUrlUpdateNetFileName(String newName) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newName);
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        List<HashMap<String, String>> systemFileList = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fileName", newName);
        hashMap.put("ufIp", netUrl);
        systemFileList.add(hashMap);

        // The body is {"systemFileList":[{"fileName": newName, "ufIp": netUrl}]}, a list holding
        // only this file.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("systemFileList", systemFileList);

        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", dataMap, new okhttp3net.HttpCallBack() {
            public void onSusscess(String data) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + data);
                try {
                    boolean updateNameSuccess=false;
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                        updateNameSuccess=true;
                    } else {
                        mmdialog.showError("修改失败");
                    }
                    try {
                        //修改成功，则刷新界面
                        if (updateNameSuccess) {
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newName);
                            fujianRvAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mmdialog.showError("修改失败");

                } catch (Exception e) {
                    mmdialog.showError("修改失败");
                }
            }

            public void onError(String error) {
                print.all(error);
                // An empty error becomes "error", so the message is "修改文件名称异常error" rather than a
                // bare prefix.
                if (TextUtils.isEmpty(error)) {
                    error = "error";
                }
                mmdialog.showError("修改文件名称异常" + error);
            }
        });
    }



    public void upload_videooo(View v) {
        // The result returns with REQUEST_CODE_VEDIO, and its first path goes to up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    public void up_loaddd_video(String allpath) {
        // Clears any open dialog, then shows the loading dialog 200 ms later while the upload
        // starts right away.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);

        print.string("video_path="+allpath);
        upload_face_videooo(allpath);
    }

    /**
     * On ret 200 the first URL replaces up_video_url and is shown in the upload_videooo image; on
     * error the message appears after the same 200 ms delay used by up_loaddd_video.
     */
    public void upload_face_videooo(String path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mmpicc = new Gson().fromJson(data, up_picc_bean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 500);
                if (mmpicc.getRet() == 200) {

                    up_video_url = mmpicc.getData().get(0);
                    print.string("up_video_url="+up_video_url);
                    ImageView iv_video=findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(iv_video);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                showErrorLater(error, 200);

            }
        });
    }


}
