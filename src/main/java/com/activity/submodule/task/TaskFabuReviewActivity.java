/*
 * Collects a task review (text, up to nine grid pictures, up to three file attachments and one
 * video) and posts it for the task id from the launching intent. Each picture, file and video is
 * uploaded to api-f/file/moreuploads as soon as it is picked. Only the returned URL is kept, in
 * picList, fujianDataList or up_video_url. Submitting posts these with the text and the stored
 * real name to saveEvaluation; on success it fetches the task type forms, opens the review task
 * list and closes this page. Grid taps and removals arrive as event bus messages, and renames
 * return through onActivityResult.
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
import android.widget.TextView;

import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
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

/**
 * 任务评审发布
 */
public class TaskFabuReviewActivity extends myBaseActivity {

    /**
     * Request code for the ISNav image list; it equals request_list_code (both 0), so results from
     * Single are handled by the REQUEST_CODE_IMAGE branches in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;

    /**
     * Keeps the activity as a Context so anonymous callbacks, dialogs and Glide calls can use it
     * without qualifying this.
     */
    private Context context = this;
    private final String logkeyName = "TaskReleaseReviewAc";

    /**
     * Task being reviewed; stays -1 when the launching intent carries no "taskId", and is sent
     * unchanged as the request's taskId.
     */
    private int taskId;

    //==================================图片 多图选择==================================
    private ArrayList<tablayout_bean> picList = new ArrayList<tablayout_bean>();
    /**
     * Adapter over picList; every change to picList here is followed by notifyDataSetChanged so
     * the grid matches the list.
     */
    forUpPicAdapter picAdapter;
    /**
     * Set to true once the grid is full and the "add" slot has been dropped, so tap-to-add events
     * are ignored; cleared when a removal puts the "add" slot back.
     */
    Boolean not_up = false;
    /**
     * Maximum number of grid cells, counting the "add" slot; when nine pictures are present the
     * slot is removed.
     */
    int pic_num = 9;

    //==================================附件================================================
    private final int updateFujianNamePageRequestCode = 4869; //跳转修改附件名页面请求码
    /**
     * Uploaded attachments in display order; each holds the shown name, the network URL returned
     * by the upload and the local path. upload_file caps it at three, and its names and URLs feed
     * the submit request.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();//任务详情列表数据  -- 附件列表
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Index of the attachment whose rename page was opened; byFileNetUrlUpdateNetFileName reads it
     * when the page returns, and it stays -1 until the first rename click.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;// 跳转修改名称页面 标记item index

    //==================================视频 上传相关================================================
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Network URL of the uploaded video; empty until an upload succeeds, and sent as videoUrl only
     * when not empty.
     */
    String up_video_url ="";//视频链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_fabureview);

        // Reads the launching intent first; initView then builds the picture grid, the attachment
        // list and the reviewer name.
        initData();

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        myfunction.setView(context, R.id.show_title, "发布评审");
        register_event_bus();
        // Registers Glide as the image loader for ISNav before any ISNav album or camera page can
        // be opened from this screen.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        //图片九宫格 初始化
        GridView mm_glidview = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        mm_glidview.setAdapter(picAdapter);
        // Seeds the grid with the "add" slot; later pictures are inserted in front of it, so it
        // stays the last cell.
        init_data(new tablayout_bean("add"), false);

        //附件列表 rv初始化
        fujianListRvInit();

        //显示评审人
        String realName = SPUtils.get(context, "RealName", "").toString();
        ((TextView) findViewById(R.id.tv_reviewPerson)).setText(realName);
    }

    /**
     * 获取前页面的数据
     */
    private void initData() {
        // Falls back to -1 when the intent has no "taskId" extra.
        taskId = getIntent().getIntExtra("taskId", -1);
        Log.e(logkeyName, "initData.taskId=" + taskId);
    }

    /**
     * 点提交
     */
    public void mmfaqi_shenqing_x(View view) {
        // Submit button handler; all validation and the request happen in post_okhttp3_data_save.
        post_okhttp3_data_save();
    }

    /**
     * 提交数据
     */
    public void post_okhttp3_data_save() {
        // The saveEvaluation body holds annexUrl, content, pictureUrl, taskId, userName and, when
        // a video was uploaded, videoUrl.
        Map<String, Object> str = new HashMap<>();//请求参数

        //附件名称和网路路径, 以逗号分割
        try {
            String filNamesStr = "";
            String fileUrlsStr = "";
            // Each attachment name is validated before joining; the first invalid name toasts and
            // returns, so nothing is sent.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String name = fujianDataList.get(i).getName();
                String netUrl = fujianDataList.get(i).getNetUrl();

                //文件名中不能含有","号, 因为此处以逗好分割保存文件名数据
                if (name.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                //文件名中最多只能含有一个"."
                int count1 = 0;
                // Counts dots one character at a time: "report.pdf" gives 1 and passes, "a.b.pdf"
                // gives 2 and stops the submit.
                for (int j = 0; j < name.length(); j++) {
                    if (name.substring(j, j + 1).equals(".")) {
                        count1++;
                    }
                }
                if (count1 > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // Each name and URL gets a trailing comma; the check below drops the last one, so
                // URLs u1 and u2 become "u1,u2".
                filNamesStr += name + ",";
                fileUrlsStr += netUrl + ",";
            }
            if (!TextUtils.isEmpty(fileUrlsStr)) {
                filNamesStr = filNamesStr.substring(0, filNamesStr.length() - 1);
                fileUrlsStr = fileUrlsStr.substring(0, fileUrlsStr.length() - 1);
            }
            // annexUrl carries the comma-joined network URLs, or an empty string when there are no
            // attachments.
            str.put("annexUrl", fileUrlsStr);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //内容
        EditText content_ed = (EditText) findViewById(R.id.richText);
        // Content is sent as typed, including empty text.
        String content = content_ed.getText().toString();
        str.put("content", content);

        //图片链接
        try {
            List<String> pictureUrlList = new ArrayList<>();
            String picture_url = "";
            for (tablayout_bean i : picList) {
                // Skips the "add" placeholder so only uploaded picture URLs are collected.
                if (!i.getTitle().equals("add")) {
                    picture_url += i.getTitle() + ",";
                    pictureUrlList.add(i.getTitle());
                }
            }
            picture_url = picture_url.substring(0, picture_url.length() - 1);

            // pictureUrl is sent as a JSON array string built by Gson, such as ["u1","u2"], not as
            // the comma-joined picture_url.
            String pictureUrlListStr = new Gson().toJson(pictureUrlList);
            str.put("pictureUrl", pictureUrlListStr);
        } catch (Exception ex) {
            print.all(ex.getMessage());
        }


        //任务id
        str.put("taskId", taskId);


        /** 用户姓名 */
        Object realNameObj = SPUtils.get(context, "RealName", "");
        // The same stored "RealName" shown as reviewer on screen is sent as userName.
        String realName = realNameObj.toString();
        str.put("userName", realName);

        //视频链接
        if (!TextUtils.isEmpty(up_video_url)) {
            str.put("videoUrl", up_video_url);
        }

        okhttp3net.getInstance().postJson("api-t/taskEvaluation/saveEvaluation", str, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                // Parses the reply as return_bean; only ret 200 counts as success, and any other
                // ret shows the server's msg.
                return_bean save = new Gson().fromJson(result, return_bean.class);

                if (save.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");
                    // Waits two seconds so the success prompt is seen before moving on to the task
                    // list and finishing this page.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            taskReviewListJump();
                        }
                    }, 2000);

                } else {
                    mmdialog.showError(save.getMsg());
                }
            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);
                // Falls back to "error" when the network layer gives an empty message.
                mmdialog.showError(TextUtils.isEmpty(error_msg) ? "error" : error_msg);
            }
        });
    }


//=================================================================附件===================================================

    /**
     * 显示附件列表rv初始化
     */
    private void fujianListRvInit() {
        RecyclerView rv_fujian = (RecyclerView) this.findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);//在代码中禁用滚动
        rv_fujian.setLayoutManager(linearLayoutManager);

        //适配数据
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv_fujian.setAdapter(fujianRvAdapter);

        //修改附件名 点击
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position_ItemIndex) {
                // Passes the current name, empty if null, to the rename page; its result comes
                // back to onActivityResult under updateFujianNamePageRequestCode.
                String name = fujianDataList.get(position_ItemIndex).getName();
                String nameStr = TextUtils.isEmpty(name) ? "" : name;
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", nameStr);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // The result arrives later through onActivityResult, so this index is already set
                // when byFileNetUrlUpdateNetFileName reads it.
                jumpUpdateFujiannameUpdateItemIndex = position_ItemIndex;
            }
        });
    }

    /**
     * 成功修改文件名后回调 -- 上传名称 文件修改接口
     */
    public void byFileNetUrlUpdateNetFileName(final String name) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);
        // The attachment is identified to the server by its network URL, sent as ufIp and taken
        // from the item at the saved index.
        String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();

        List<Map<String, Object>> systemFileList = new ArrayList<>();
        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("fileName", name);
        fileMap.put("ufIp", netUrl);
        systemFileList.add(fileMap);

        Map<String, Object> param = new HashMap<>();
        // The body becomes {"systemFileList":[{"fileName":name,"ufIp":url}]}, a one-element list.
        param.put("systemFileList", systemFileList);

        // The loading prompt stays until the reply replaces it with a success or failure prompt.
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    // Reads only "ret": 200 shows success, renames the local item and returns; a
                    // non-200 ret, bad JSON or any other exception falls through to the failure
                    // prompt.
                    JSONObject json = new JSONObject(result);
                    int ret = json.getInt("ret");
                    if (ret == 200) {
                        mmdialog.showSuccess("修改成功");

                        try {
                            // The local name changes only after the server confirms, so the list
                            // shows the name the server holds.
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
                mmdialog.showError("修改失败");

            }

            @Override
            public void onError(String error_msg) {
                print.all(error_msg);

                String errorMsg = TextUtils.isEmpty(error_msg) ? "error" : error_msg;
                // Prefixes the error with the rename failure text; an empty message becomes
                // "error".
                mmdialog.showError("修改文件名称异常" + errorMsg);
            }
        });
    }

//=======================================================视频上传=====================================================

    public void upload_videooo(View view) {
        // Opens the gallery through PictureFileUtil; the chosen video returns to onActivityResult
        // under REQUEST_CODE_VEDIO.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);

    }

    /**
     * 上传视频到api-f/file/moreuploads
     *
     * @param video_path
     */
    public void up_loaddd_video(String video_path) {
        // Closes any open prompt at once, then shows "处理中..." 200 ms later while the upload is
        // already running.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);

        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * 上传视频
     *
     * @param video_path
     */
    public void upload_face_videooo(String video_path) {
        // Uploads the local video file; on ret 200 the first URL in data becomes up_video_url and
        // is also loaded into the upload_videooo image view as a preview.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", video_path, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                up_picc_bean bean = new Gson().fromJson(result, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    up_video_url = bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    ImageView shipin1 = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context)
                            .load(up_video_url)
                            .apply(myfunction.get_glide4_config_hu())
                            .into(shipin1);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Closing the loading prompt is delayed 500 ms after success.
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    // Failures go through showErrorLater with a delay: 500 ms for a non-200 reply
                    // here, 200 ms for a network error below.
                    showErrorLater("上传失败", 500);
                }
            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果：" + error_msg);
                showErrorLater(error_msg, 200);
            }
        });
    }


    /**
     * 上传文件
     *
     * @param view
     */
    public void upload_file(View view) {
        // At most three attachments: with three already listed the file chooser is not opened.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        // The chooser hands back a local path; the loading prompt shows and the upload starts from
        // that path.
        FileChooser filechooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filenamec) {
                //将文件上传
                String file_path = filenamec;

                mmdialog.showLoading("上传中..");
                upload_face_filec(file_path);
            }
        });

        filechooser.setBackIconRes(R.mipmap.cleftas);
        String str = "选择文件路径";
        filechooser.setTitle(str);
        //设置完成按钮字体
        filechooser.setDoneText("确定");
        //主题颜色
        filechooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        //选择类型 type_file 选择文件
        filechooser.setChooseType("type_file");
        //是否显示文件
        filechooser.showFile(true);
        filechooser.open();
    }

    /**
     * 上传文件结束后, 显示文件item(名称,图片等)在附件列表中
     */
    public void upload_face_filec(final String filec_url) {
        // Uploads one local file; on success adds an attachment row built from the returned URL
        // and the local file name.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filec_url, new okhttp3net.HttpCallBack() {
            /**
             * 上传成功
             * @param result
             */
            @Override
            public void onSusscess(String result) {
                up_picc_bean bean = new Gson().fromJson(result, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    //获取上传到网络的url
                    String fileUrl = bean.getData().get(0);
                    // An empty returned URL aborts without adding a row.
                    if (TextUtils.isEmpty(fileUrl)) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    //从上传的路径中截取文件名
                    int slash_index = filec_url.lastIndexOf("/");
                    String name = filec_url.substring(slash_index + 1);
                    // Names without any dot are rejected, so every listed attachment has an
                    // extension.
                    if (!name.contains(".")) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    int dot_index = name.lastIndexOf(".");
                    // Names ending in a dot, such as "notes.", are rejected too, because the
                    // extension would be empty.
                    if (dot_index == name.length() - 1) {
                        mmdialog.dismissImmediately();
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    //list 添加该附件名和url
                    NewFabuFujianListBean.DataBean fujianListBean = new NewFabuFujianListBean.DataBean();
                    fujianListBean.setName(name);
                    fujianListBean.setNetUrl(fileUrl);
                    fujianListBean.setLocalUrl(filec_url);
                    // Appended at the end of the list; the three-item cap is only checked before
                    // the chooser opens.
                    fujianDataList.add(fujianListBean);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + fileUrl);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String error_msg) {
                print.string("上传结果：" + error_msg);
                mmdialog.showError("请求超时");
            }
        });
    }


//========================================================多图选择===============================================================

    /**
     * 跳转相册多选界面重写onActivityResult获取图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The rename page reports success with result code 1 rather than RESULT_OK; the new name
        // is uploaded for the saved item, and the return keeps the other branches from running.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String name = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(name);
            return;
        }

        // For REQUEST_CODE_IMAGE the switch only logs picked paths; for REQUEST_CODE_VEDIO it
        // uploads the first selected video, and the exception from an empty selection is
        // swallowed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia lm : selectList1) {
                        String path = lm.getPath();
                        Log.e("---获取图片路径成功:", path);
                    }
                    break;
                case REQUEST_CODE_VEDIO:
                    // 视频选择
                    List<LocalMedia> video_selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia lm : video_selectList) {
                        String path = lm.getPath();
                        Log.e("---获取视频路径成功:", path);
                    }
                    try {
                        up_loaddd_video(video_selectList.get(0).getPath());

                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }

        // ISNav returns paths under the "result" extra, as a list from the image list page and as
        // one string from the camera page; only the first listed path is uploaded.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
            //照相回调
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }


    public void handle_picc(String show_pic_path) {
        // The loading prompt appears 400 ms later, while the upload starts immediately.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(show_pic_path);

    }

    public void upload_face(String shouji_shipin_url) {
        // Uploads one picture; on ret 200 the first returned URL, if not empty, is inserted at the
        // front of the grid, and the loading prompt closes after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", shouji_shipin_url, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {

                up_picc_bean bean = new Gson().fromJson(result, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String url = bean.getData().get(0);
                    print.string(url);
                    if (!url.isEmpty()) {
                        tablayout_bean item = new tablayout_bean(url);
                        init_data(item, false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(final String error_msg) {
                Log.e("-------", error_msg);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.showError(TextUtils.isEmpty(error_msg) ? "error" : error_msg);
                    }
                }, 400);
            }
        });
    }


    /**
     * type true appends and false inserts at index 0; every caller here passes false, so "add"
     * stays last. Past pic_num the item at index pic_num is dropped: eight pictures plus "add" and
     * one new picture make ten items, index 9 is "add", so it goes and not_up is set.
     */
    void init_data(tablayout_bean item, Boolean type) {
        if (type) {
            picList.add(item);
        } else {
            picList.add(0, item);
        }
        picAdapter.notifyDataSetChanged();
        int data_num = picList.size();
        if (data_num > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * 接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge event) {
        print.string(picList.get(event.getCode()).getTitle());

        print.string("接收普通：" + event.getCode() + "__" + event.getMessage());
        // "移除" removes the picture at the event's index; "增加" is a tap on a grid cell.
        if (event.getMessage().equals("移除")) {
            // event.getCode() is used as an index into picList, so it must be within 0..size-1
            // here and in the print above.
            picList.remove(event.getCode());
            // When a removal leaves at most eight items and no "add" slot exists, the slot is
            // appended again and adding is re-enabled; nine pictures minus one gives eight, plus
            // "add" makes nine.
            if (picList.size() <= pic_num - 1) {
                Boolean temp = true;
                for (tablayout_bean item : picList) {
                    if (item.getTitle().equals("add")) {
                        temp = false;
                    }
                }
                if (temp) {
                    not_up = false;
                    tablayout_bean add_item = new tablayout_bean("add");
                    picList.add(add_item);
                }
            }


            picAdapter.notifyDataSetChanged();

        } else if (event.getMessage().equals("增加")) {
            // A full grid ignores taps; otherwise only a tap on the last cell, where the "add"
            // slot sits, opens the album or camera choice.
            if (not_up) {
                return;
            }
            int postiontt_num = event.getCode();
            int data_num_total = picList.size();
            int last_num = data_num_total - 1;
            if (postiontt_num == last_num) {
                select_mm_piccc(null);
            }
        }
    }

    public void select_mm_piccc(View view) {
        // Shows a sheet with cancel, album (Single) and camera (Camera); the cancel button has no
        // listener.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel,
                new PromptButton("相册", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Single(null);

                    }
                }),
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Camera(null);
                    }
                }));
    }

    /**
     * 多选图片
     *
     * @param view
     */
    public void Multiselect(View view) {
        // Lets up to six images be chosen; results come back under REQUEST_CODE_IMAGE, where only
        // the first returned path is uploaded.
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    private static final int request_list_code = 0;
    /**
     * Camera results are matched on this value in onActivityResult and read as a single "result"
     * string.
     */
    private static final int request_camera_code = 1;

    /**
     * 单选图片
     *
     * @param view
     */
    public void Single(View view) {
        // Single selection without cropping; the pick returns under request_list_code.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * 拍照
     *
     * @param view
     */
    public void Camera(View view) {
        // Photos are taken without cropping and return under request_camera_code.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    /**
     * 评审跳转下一页
     */
    private void taskReviewListJump() {
        // Moving on after a saved review first fetches the form list.
        getTasktypeFormlistData();
    }

    //==============================================================================================

    /**
     * //获取二级表单列表及对应子表名称
     */
    public void getTasktypeFormlistData() {

        Map<String, Object> str = new HashMap<>();//请求参数

        // GET with no parameters; whatever the outcome, this page finishes.
        okhttp3net.getInstance().get("api-t/taskList/getTaskTypeForm", str, new okhttp3net.HttpCallBack() {

            @Override
            public void onSusscess(String result) {
                TaskReleasetypeListBean taskReleaseFormTypelistBean = new Gson().fromJson(result, TaskReleasetypeListBean.class);

                List<TaskReleasetypeListBean.DataBean> dataBeanList1 = taskReleaseFormTypelistBean.getData();
                // A missing data array becomes an empty list, so get(0) below throws into the
                // ignored catch and the page finishes without opening the list.
                if (dataBeanList1 == null) {
                    dataBeanList1 = new ArrayList<>();
                }

                try {
                    // Only the first form's name is passed on, as "formName", empty when null.
                    TaskReleasetypeListBean.DataBean bean = dataBeanList1.get(0);
                    String formName = bean.getFormName();
                    String formNameStr = TextUtils.isEmpty(formName) ? "" : formName;

                    Intent intent = new Intent(context, TaskReviewTaskListActivity.class);
                    intent.putExtra("formName", formNameStr);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
                finish();
            }

            @Override
            public void onError(String error_msg) {
                try {
                    // Substitutes placeholder text for an empty message before logging.
                    if (TextUtils.isEmpty(error_msg)) error_msg = "meg is null or nullstr";
                } catch (Exception ignored) {
                }

                print.all(error_msg);
                finish();
            }
        });
    }

//======================================================================================================================
}
