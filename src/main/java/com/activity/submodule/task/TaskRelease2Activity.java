package com.activity.submodule.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.task.TaskRelease2FormAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.submodule.task.TaskOfferworkflowListBean;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.garrovo.che_zhnayong;
import com.renratix.daiban_select_qianzhang;
import com.dorlelia.zhanyong_qingkuang;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.get_h5_form_beannn;
import com.calritor.data_bean.up_picc_bean;
import com.calritor.duoxuan_duoxuan;
import com.calritor.select_user_online;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhouyou.recyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Screen state lives in fields that are read and written by the HTTP callbacks, the EventBus
 * subscribers (all declared with ThreadMode.MAIN) and onActivityResult.
 */
public class TaskRelease2Activity extends myBaseActivity {
    private Context context = this;

    /**
     * Holds whichever adapter the latest call to mmdataccmm_code_formmm_bean222 created; its
     * getList() is the form data that edits, selections, validation and submit all go through.
     */
    BaseAdapter mAdapter_attr222;
    forUpPicAdapter picAdapter;

    /**
     * Shares the value 0 with REQUEST_LIST_CODE, so a RESULT_OK result for code 0 passes through
     * the PictureSelector case as well as the image-list branch in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * Single and Camera pass the literals 0 and 1, which match these two codes.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    //原始表单字段数据
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;

    String formID;
    String formName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData has to run before initView, because initView starts the form request that sends
        // formID.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_release2);
        initData();
        initView();
    }

    private void initData() {
        // getStringExtra yields null when the launching intent has no such extra, and that null is
        // what goes into the form query.
        formID = getIntent().getStringExtra("formID");
        print.string("formID=" + formID);
        // formName is sent later as tableName in the submit request.
        formName = getIntent().getStringExtra("formName");
        print.string("formName=" + formName);
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, "发起任务");
        register_event_bus();

        tv_specifyTheResponseProcess = findViewById(R.id.tv_specifyTheResponseProcess);
        // Passing type 1 opens the workflow picker, and loads the workflow list first when it is
        // not cached yet.
        tv_specifyTheResponseProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                byOfferWorkflowlistGetWorkflowId(1);
            }
        });

        // Runs asynchronously; the form list appears only after the response is parsed.
        post_okhttp3_data_get_h5_form();

        // The image selector needs a loader before Single or Camera opens it, so Glide is
        // registered here, ahead of any tap that can reach those screens.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        GridView up_picc = (GridView) findViewById(R.id.up_picc);

        // The adapter shows picList directly, so every change to picList is followed by
        // notifyDataSetChanged.
        picAdapter = new forUpPicAdapter(picList, context);
        up_picc.setAdapter(picAdapter);
        // The title "add" marks the placeholder tile; mmBusData and the submit code both recognise
        // it by that title.
        tablayout_bean dataaddd = new tablayout_bean("add");
        init_data(dataaddd, false);

        // Type 0 selects the last workflow silently instead of opening the picker, so a new form
        // starts with a workflow already chosen.
        byOfferWorkflowlistGetWorkflowId(0);
    }

    public void upload_file(View view) {


        // Picks the single attachment for the page: the upload button is hidden, the chosen path
        // is shown in tv_msg, and the upload starts at once.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filepah) {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_msg)).setText(filepah);
                mmdialog.showLoading("上传中..");
                upload_face_filec(filepah);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");// 可选择 type_file 和 type_folder
        fileChooser.showFile(true);
        fileChooser.open();
    }

    /**
     * URL of the page attachment, sent as attachmentAddress; it stays empty until an upload
     * succeeds, and each later upload replaces it, so only one attachment is kept.
     */
    String filec_url = "";

    public void upload_face_filec(String filePath) {
        // 请求 URL 地址
        String request_url = "api-f/file/moreuploads";

        // The upload reply is parsed as up_picc_bean; on ret 200 only the first URL in data is
        // used.
        okhttp3net.getInstance().post_face(request_url, filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    // 文件上传成功
                    filec_url = up_result_data.getData().get(0);
                    print.string("filec_url=" + filec_url);
                    // The loading dialog is closed after a 500 ms delay rather than at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else {
                    // On a non-200 reply the upload button is shown again so another file can be
                    // chosen.
                    findViewById(R.id.upload_file).setVisibility(View.VISIBLE);
                    mmdialog.showError("附件上传失败");
                }
            }

            @Override
            public void onError(String result) {
                // 显示上传结果
                print.string("上传结果：" + result);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * Grid tiles: uploaded picture URLs plus at most one "add" placeholder, held to pic_num
     * entries.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();

    // 填加文件数据
    void init_data(tablayout_bean dataa, Boolean down) {
        // With down false the tile goes to index 0, so new pictures appear first and the add tile
        // stays last; for example 8 pictures plus add make 9 tiles, a new upload makes 10, and
        // removing index 9 drops the add tile and leaves 9 pictures.
        if (down) {
            picList.add(dataa);
        } else {
            picList.add(0, dataa);
        }
        picAdapter.notifyDataSetChanged();


        // Once the cap is hit, not_up blocks further add events until a removal puts the add tile
        // back.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    // 处理文件删除
    Boolean not_up = false;
    /**
     * Largest number of tiles in the grid, the add tile included.
     */
    int pic_num = 9;

    /**
     * Handles tile events from the grid: a removal message deletes the tile at mc.getCode(), and
     * an add message opens the picture source sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mc) {
        // mc.getCode() must be a valid index into picList, because it is read here before any
        // removal.
        print.string(picList.get(mc.getCode()).getTitle());
        print.string("接收普通：" + mc.getCode() + "__" + mc.getMessage());

        if (mc.getMessage().equals("移除")) {
            // 移除一项
            picList.remove(mc.getCode());

            // After a removal the grid has room again; if no add tile is left (the grid had been
            // full), one is appended and not_up is cleared, e.g. 9 pictures minus one leaves 8,
            // and the add tile brings it back to 9.
            if (picList.size() <= pic_num - 1) {
                Boolean ifadd = true;
                for (tablayout_bean pic_item : picList) {
                    if (pic_item.getTitle().equals("add")) {
                        ifadd = false;
                    }
                }
                if (ifadd) {
                    not_up = false;
                    tablayout_bean dataaddd = new tablayout_bean("add");
                    picList.add(dataaddd);
                }


            }
            // 数据更新到gridview
            picAdapter.notifyDataSetChanged();
        } else if (mc.getMessage().equals("增加")) {
            // While the grid is full the add event is ignored.
            if (not_up) {
                return;
            }
            // Only the last tile, where the add placeholder sits, opens the picker.
            if (mc.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }

        }

    }

    public void select_mm_piccc(View view) {
        // Action sheet with cancel, album (Single) and camera (Camera); the choice leads to
        // onActivityResult with code 0 or 1.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel, new PromptButton("相册", new PromptButtonListener() {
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
                })

        );

    }

    /**
     * 启动到单选图片界面
     *
     * @param view
     */
    public void Single(View view) {
        // Single choice without cropping, so the result list holds one path; request code 0 routes
        // it to the REQUEST_LIST_CODE branch.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5")) // 状态栏颜色
                .needCrop(false) // 是否启动图片裁剪功能
                .build();

        ISNav.getInstance().toListActivity(this, config, 0);


    }

    /**
     * 启动到拍照界面
     *
     * @param view
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false) // 是否启动图片裁剪功能
                .build();
        // Request code 1 routes the photo to the REQUEST_CAMERA_CODE branch.
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The workflow picker result is handled first and returns, so it never reaches the media
        // branches below.
        super.onActivityResult(requestCode, resultCode, data);

        // 点击指定响应流程
        if (requestCode == jumpWorkflowChoosePageRequestCode) {
            // Result code 1 clears the choice back to -1, which makes submit refuse until a
            // workflow is picked again.
            if (resultCode == 1) {
                // 重置
                workflowId = -1;
                tv_specifyTheResponseProcess.setText("");
                Log.e("TaskRelease2Ac", "workflowId改变=" + workflowId);
            } else if (resultCode == 2) {
                // 修改 workflowId
                String workflowName = data.getStringExtra("text");
                // -1 is the fallback when the picker returns no id, and it is treated as a failed
                // choice.
                int workflowId2 = data.getIntExtra("id", -1);
                if (workflowId2 == -1) {
                    ToastUtils.toast("选择失败请重新选择");
                } else {
                    workflowId = workflowId2;
                    tv_specifyTheResponseProcess.setText(workflowName);
                    Log.e("TaskRelease2Ac", "workflowId改变=" + workflowId);
                }
            }
            return;
        }


        //相册、视频
        if (resultCode == RESULT_OK) {
            // Results from the PictureSelector gallery: the image case only logs paths, and the
            // video case uploads the first path.
            switch (requestCode) {

                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> imagesSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : imagesSelectList) {
                        //图片的本地地址
                        String path = media.getPath();
                        Log.e("---获取图片路径成功:", path);
                    }
                    break;
                case REQUEST_CODE_VEDIO:

                    List<LocalMedia> videoSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : videoSelectList) {
                        //视频的本地地址
                        String path = media.getPath();
                        Log.e("---获取视频路径成功:", path);

                    }
                    // An empty selection makes get(0) throw; the catch swallows it, so nothing is
                    // uploaded.
                    try {
                        up_loaddd_video(videoSelectList.get(0).getPath());
                    } catch (Exception e) {

                    }

                    break;
            }
        }


        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {

            }

            // Only the first path is uploaded, matching the single-choice configuration in Single.
            handle_picc(pathList.get(0));

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {

            String path = data.getStringExtra("result");

            // The camera screen returns one path under the "result" extra.
            handle_picc(path);
        }

    }

    public void handle_picc(String meg) {
        // The loading dialog appears 400 ms after the upload starts; the success path dismisses it
        // 400 ms after the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");

            }
        }, 400);
        upload_face(meg);
    }

    // 上传文件
    public void upload_face(String filePath) {
        // 请求 URL 地址
        String request_url = "api-f/file/moreuploads";

        // On ret 200 the returned URL becomes a new tile at the front of the grid through
        // init_data; failures go through showErrorLater.
        okhttp3net.getInstance().post_face(request_url, filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    // 图片上传成功
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    // This local variable shadows the field of the same name, so picture uploads
                    // never change the page attachment address.
                    String filec_url = up_result_data.getData().get(0);
                    print.string(filec_url);
                    // An empty URL adds no tile.
                    if (!filec_url.isEmpty()) {

                        // 显示
                        tablayout_bean dataaddd = new tablayout_bean(filec_url);
                        init_data(dataaddd, false);


                    }

                } else {
                    showErrorLater("上传失败", 400);
                }

            }

            @Override
            public void onError(String result) {
                Log.e("-------", result);
                showErrorLater("请求超时", 400);
            }
        });
    }

    public void upload_videooo(View view) {
        // Opens the gallery with REQUEST_CODE_VEDIO; the chosen video comes back through
        // onActivityResult into up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);

    }


    public void up_loaddd_video(String video_path) {
        // Any open dialog is closed first, and the processing dialog appears 200 ms later while
        // the upload has already started.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");

            }
        }, 200);
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    public void upload_face_videooo(String filePath) {
        // 请求 URL 地址
        String request_url = "api-f/file/moreuploads";

        // On ret 200 the URL is stored in up_video_url, which submit sends as videoUrl, and it is
        // loaded into the upload_videooo image view.
        okhttp3net.getInstance().post_face(request_url, filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    // 视频上传成功
                    up_video_url = up_result_data.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    // 设置图片显示

                    ImageView image = findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(image);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else {
                    showErrorLater("上传失败", 500);
                }
            }

            @Override
            public void onError(String result) {
                // 显示上传结果
                print.string("上传结果：" + result);
                // The error text from the HTTP helper is shown as it is, 200 ms later.
                showErrorLater(result, 200);
            }
        });
    }

    /**
     * Empty until a video upload succeeds; each successful upload replaces it.
     */
    String up_video_url = "";

    public void post_okhttp3_data_get_h5_form() {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("id", formID);
        // Fetches the form definition by formID; a reply without data leaves the form empty and
        // skips the radio defaults.
        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb", parms, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                get_h5_form_beannn mmdata = new Gson().fromJson(result, get_h5_form_beannn.class);
                try {
                    if (mmdata.getData() == null) {
                        return;
                    }
                    //默认表单字段给值
                    HashMap<String, Object> fieldsMap = new HashMap<>();
                    // Fields named either of these two labels get the stored real name as their
                    // default; SPUtils returns "" when nothing is stored.
                    fieldsMap.put("申请人", SPUtils.get(context, "RealName", "").toString());
                    fieldsMap.put("姓名", SPUtils.get(context, "RealName", "").toString());

                    // 设置数据为本页
                    mmlistdata222 = mmdata.getData().getCustomList();
                    // 显示到列表
                    List<get_h5_form_beannn.DataBean.CustomListBean> f_list = new ArrayList<>();
                    // Defaults are applied to every field, hidden ones too, but only fields with
                    // isShow 0 go into f_list.
                    for (get_h5_form_beannn.DataBean.CustomListBean oneData : mmlistdata222) {
                        //只保留 isShow 为 0 的字段
                        if (oneData.getIsShow() != 0) {
                        } else {
                            f_list.add(oneData);
                        }
                        //表单默认值
                        try {
                            // Only String values are put into fieldsMap, so the cast holds; a
                            // field whose name is not a key gets null and keeps its own default.
                            String value = (String) fieldsMap.get(oneData.getName());
                            if (value != null) {
                                oneData.setDefaultValue(value);
                            }
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                    // The filtered list replaces the raw one before the adapter is built, so
                    // indexes into mmlistdata222 match the rows on screen.
                    mmlistdata222 = f_list;
                    mmdataccmm_code_formmm_bean222();
                    // Must run after the adapter exists, because the dictionary replies write
                    // through user_select_commonttccc into the adapter's list.
                    formSimpleCheckDefaultCheckFirsts();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


            }

            @Override
            public void onError(String result) {
                print.all(result);
                mmdialog.showError("服务器异常");

            }
        });
    }

    public void mmdataccmm_code_formmm_bean222() {
        // Each call builds a new adapter fed from mmlistdata222 and discards the old one;
        // selection changes call this to redraw the form.
        XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmccX02);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter_attr222 = new TaskRelease2FormAdapter(this);
        mRecyclerView.setAdapter(mAdapter_attr222);

        mAdapter_attr222.setListAll(mmlistdata222);
    }


    // 处理输入框
    public void saveEditData222(int po, String va) {
        // Stores typed text on the item at po in the adapter's list; a bad index or an adapter
        // that does not exist yet throws, and the text is dropped without notice.
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata1 = mAdapter_attr222.getList();
            mmlistdata1.get(po).setUser_input(va);

        } catch (Exception e) {

        }

    }

    // 接收所有响应点击事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean mc) {

        // Input mode picks the handler: 4 and 5 open the option picker, 12 a date picker, 13 a
        // date-time picker, 9, 7/11, 6, 16 and 17 open selector screens, 3 opens the attachment
        // dialog, and any other mode does nothing.
        String type = mc.getInputMode();

        if (type.equals("4")) {
            select_duoxuan(null, mc);
        } else if (type.equals("5")) {
            //单选
            select_duoxuan(null, mc);

        } else if (type.equals("12")) {
            //选择日期
            select_riqi(null, mc);
        } else if (type.equals("13")) {
            //选择时间
            select_shijiann(null, mc);
        } else if (type.equals("9")) {

            Intent intent = new Intent(context, manger_list.class);
            intent.putExtra("from_sq", "from_sq");

            // Each selector screen gets the row position, so whatever it sends back can be written
            // to the right field.
            intent.putExtra("mPosition", mc.getPosition());
            startActivity(intent);

        } else if (type.equals("7") || type.equals("11")) {
            Intent intent = new Intent(context, daiban_select_qianzhang.class);
            intent.putExtra("from_sq", "from_sq");

            intent.putExtra("mPosition", mc.getPosition());
            startActivity(intent);

        } else if (type.equals("6")) {
            Intent intent = new Intent(context, select_user_online.class);
            intent.putExtra("from_sq", "from_sq");

            intent.putExtra("mPosition", mc.getPosition());
            startActivity(intent);


        } else if (type.equals("3")) {


            // Attachment dialog for a type 3 field: "选择" picks and uploads another file, which is
            // appended to the field's list, and "清除" empties it.
            new AlertDialog.Builder(context)
                    .setTitle("系统提示：")
                    .setMessage("附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            upload_file_for_listccc(mc);
                        }
                    })
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata1 = mAdapter_attr222.getList();
                            // Clearing sets both the shown value and the id to "" and then
                            // rebuilds the form.
                            mmlistdata1.get(mc.getPosition()).setUser_select("");
                            mmlistdata1.get(mc.getPosition()).setUser_select_id("");
                            mmdataccmm_code_formmm_bean222();
                            mAdapter_attr222.notifyDataSetChanged();
                        }
                    })
                    .create()
                    .show();
        } else if (type.equals("16")) {
            Intent intent = new Intent(context, che_zhnayong.class);
            intent.putExtra("from_sq", "from_sq");

            intent.putExtra("mPosition", mc.getPosition());
            startActivity(intent);

        } else if (type.equals("17")) {
            Intent intent = new Intent(context, zhanyong_qingkuang.class);
            intent.putExtra("from_sq", "from_sq");

            intent.putExtra("mPosition", mc.getPosition());
            startActivity(intent);


        }
    }

    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean oneData) {
        // Same chooser set-up as upload_file, but the upload result goes to this field instead of
        // the page attachment.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String filepah) {
                mmdialog.showLoading("上传中..");
                upload_face_filec222(filepah, oneData);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");// 可选择 type_file 和 type_folder
        fileChooser.showFile(true);
        fileChooser.open();
    }

    public void upload_face_filec222(String filePath, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        // 请求 URL 地址
        String request_url = "api-f/file/moreuploads";

        // Merges the new URL into the field's existing JSON array of URLs, e.g. an old value ["a"]
        // plus a new upload "b" stores ["a","b"].
        okhttp3net.getInstance().post_face(request_url, filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    // 文件上传成功
                    String filec_url = up_result_data.getData().get(0);
                    // An empty URL stays "", and the JSONArray parse of "" below throws, so only
                    // the old entries are kept.
                    if (TextUtils.isEmpty(filec_url)) {
                        filec_url = "";
                    }
                    if (!TextUtils.isEmpty(filec_url)) {

                        List<String> url_list = new ArrayList<>();
                        url_list.add(filec_url);
                        filec_url = new Gson().toJson(url_list);

                    }


                    print.string("文件ID..........文件ID");

                    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata1 = mAdapter_attr222.getList();
                    String old_value = mmlistdata1.get(oneData.getPosition()).getUser_select();
                    // 合并已有的附件与新上传的附件
                    List<String> old_list = new ArrayList<>();
                    try {
                        // A stored value that is not a JSON array (for example empty) throws and
                        // is ignored, leaving old_list empty.
                        JSONArray url_array = new JSONArray(old_value);
                        for (int j = 0; j < url_array.length(); j++) {
                            old_list.add(url_array.opt(j).toString());
                        }
                    } catch (Exception e) {

                    }
                    try {
                        JSONArray url_array = new JSONArray(filec_url);
                        for (int j = 0; j < url_array.length(); j++) {
                            old_list.add(url_array.opt(j).toString());
                        }
                    } catch (Exception e) {

                    }
                    // With neither old nor new entries filec_url stays "", so the field is cleared
                    // rather than set to "[]".
                    if (old_list.size() > 0) {
                        filec_url = new Gson().toJson(old_list);
                    }

                    // Attachments carry no id, so the empty id adds no prefix on submit.
                    user_select_commonttccc(oneData.getPosition(), filec_url, "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String result) {
                // 显示上传结果
                print.string("上传结果：" + result);
                mmdialog.showError("请求超时");
            }
        });
    }

    // 多选
    public void select_duoxuan(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        // Serves both mode 4 and mode 5; the whole field bean goes to the picker as an extra, so
        // the picker sees its options and position.
        print.object(oneData);
        if (oneData.getName().equals("紧急程度")) {

        }

        // The picker's choice comes back as a cckk_beannncc event handled below.
        Intent intent = new Intent(context, duoxuan_duoxuan.class);
        intent.putExtra("data_bean", oneData);
        startActivity(intent);

    }

    /*
    * --------多选列表响应--------
    * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc mc) {
        // Writes the picked title and id into the row at mc.getPosition(); any exception, such as
        // a position outside the list, is swallowed and the pick is lost.
        print.all(mc);

        try {
            print.string("选择后..........");
            user_select_commonttccc(mc.getPosition(), mc.getAtitle(), mc.getAid());


        } catch (Exception e) {


        }

    }

    public void user_select_commonttccc(int po, String va, String id) {
        // The id and the text are stored apart; validation and submit join them as id@text when
        // the id is not empty.
        List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata1 = mAdapter_attr222.getList();
        mmlistdata1.get(po).setUser_select(va);
        mmlistdata1.get(po).setUser_select_id(id);
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }

    //时间
    public void select_shijiann(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {

        // All six fields are shown (year through second) and the result is formatted as yyyy-MM-dd
        // HH:mm:ss.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(date); // 格式化时间

                print.string("选择后..........时间");
                user_select_commonttccc(oneData.getPosition(), dateString, "");

            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)
                .build();


        pvTime.show();
    }

    //日期
    public void select_riqi(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        // Only year, month and day are shown, and the result is formatted as yyyy-MM-dd.
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date); // 格式化时间

                print.string("选择后..........日期");
                user_select_commonttccc(oneData.getPosition(), dateString, "");

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
        pvTime.show();

    }


    //字符串传值
    /*
     * --------string 响应--------
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String mc) {

        // Only the exact switch message triggers a rebuild of the form; other strings are just
        // logged.
        print.string("接收普通：" + mc);


        if (mc.equals("点击了switch按钮")) {

            mmdataccmm_code_formmm_bean222();

        }
    }

    //校验必填项是否都已填写
    public static boolean getformfieldsPageapplyIfMustCheck(List<get_h5_form_beannn.DataBean.CustomListBean> mmlist) {
        // A null list is treated as empty, so it passes. The loop stops at the first required
        // field (ifMust 1) whose value is empty, toasts its label, and returns false.
        if (mmlist == null) {
            mmlist = new ArrayList<>();
        }

        for (int i = 0; i < mmlist.size(); i++) {
            String inputType = mmlist.get(i).getInputMode();
            String label = mmlist.get(i).getName();
            int ifShow222 = mmlist.get(i).getIfMust();//是否必填
            if (TextUtils.isEmpty(inputType)) {
                inputType = "";
            }
            if (TextUtils.isEmpty(label)) {
                label = "";
            }
            String vivalue = "";

            // Modes in this set are treated as selections; it is wider than the set used on
            // submit, because 18, 4869 and 4870 count as selections here but as text fields when
            // submitting.
            if (!inputType.equals("16") &&
                    !inputType.equals("17") &&
                    !inputType.equals("3") &&
                    !inputType.equals("4") &&
                    !inputType.equals("5") &&
                    !inputType.equals("12") &&
                    !inputType.equals("13") &&
                    !inputType.equals("9") &&
                    !inputType.equals("7") &&
                    !inputType.equals("11") &&
                    !inputType.equals("6") &&
                    !inputType.equals("18") &&
                    !inputType.equals("4869") &&
                    !inputType.equals("4870")
            ) {
                //普通输入框

                if (mmlist.get(i).getInputMode().equals("14")) {
                    //开关
                    vivalue = "";
                } else {
                    // Typed text wins, and the field default is used when nothing was typed.
                    vivalue = mmlist.get(i).getUser_input();
                    if (TextUtils.isEmpty(vivalue)) {
                        vivalue = mmlist.get(i).getDefaultValue();
                    }
                }

            } else {
                //选择列表项
                String id_prefix = "";
                // A non-empty select id is joined as id@value, e.g. id "12" and value "Ann" give
                // "12@Ann", so an id alone also counts as filled.
                if (!TextUtils.isEmpty(mmlist.get(i).getUser_select_id())) {
                    id_prefix = mmlist.get(i).getUser_select_id() + "@";
                }
                vivalue = mmlist.get(i).getUser_select();
                if (TextUtils.isEmpty(vivalue)) {
                    vivalue = "";
                }
                if (!TextUtils.isEmpty(id_prefix)) {
                    vivalue = id_prefix + vivalue;
                }

            }
            if (ifShow222 == 1) {
                if (TextUtils.isEmpty(vivalue)) {
                    ToastUtils.toast(TextUtils.isEmpty(label) ? "您有相关信息未填写" : (label + "信息未填写"));
                    return false;
                }
            }

        }
        return true;
    }

    /*
     * --------提交申请--------
     * */
    public void faqi_shenqing(View view) {

        // 禁用五秒
        ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(false);
        // The submit button stays disabled for five seconds against repeated taps, including when
        // submit returns early on a validation failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(true);

            }
        }, 5000);
        post_okhttp3_data_saveeee("0");
    }

    /**
     * Builds the field map keyed by field name; fields sharing a name overwrite earlier ones, and
     * an exception in the loop ends it while the request still goes out with the fields gathered
     * so far.
     */
    public void post_okhttp3_data_saveeee(String submitType) {
        HashMap<String, Object> old_data = new HashMap<>();
        try {


            List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata1 = mAdapter_attr222.getList();
            for (int i = 0; i < mmlistdata1.size(); i++) {
                get_h5_form_beannn.DataBean.CustomListBean one_bean = mmlistdata1.get(i);
                String inputType = one_bean.getInputMode();
                if (inputType.equals("16") ||
                        inputType.equals("17") ||
                        inputType.equals("3") ||
                        inputType.equals("4") ||
                        inputType.equals("5") ||
                        inputType.equals("12") ||
                        inputType.equals("13") ||
                        inputType.equals("9") ||
                        inputType.equals("7") ||
                        inputType.equals("11") ||
                        inputType.equals("6")

                ) {
                    //选择列表项
                    String id_prefix = "";
                    try {
                        // A null select id throws here and is caught, which leaves the value
                        // without an id prefix.
                        if (!one_bean.getUser_select_id().isEmpty()) {
                            id_prefix = one_bean.getUser_select_id() + "@";
                        }
                    } catch (Exception e) {

                    }
                    String vivalue = one_bean.getUser_select();
                    if (!TextUtils.isEmpty(id_prefix)) {
                        vivalue = id_prefix + vivalue;
                    }

                    old_data.put(one_bean.getName(), vivalue);

                } else {
                    //普通输入框
                    String value = one_bean.getUser_input();
                    // Typed text falls back to the field default, as in validation.
                    if (value == null || value.isEmpty()) {
                        value = one_bean.getDefaultValue();
                    }
                    //类型 1、3 的空值不提交
                    if ((one_bean.getType() != 1 && one_bean.getType() != 3) || !TextUtils.isEmpty(value)) {
                        // Fields whose type is 1 or 3 are left out when empty; every other field
                        // is sent even when empty or null.
                        old_data.put(one_bean.getName(), value);
                    }
                }


                //开关
                if (one_bean.getInputMode().equals("14")) {
                    // Mode 14 switches are written last and override whatever the branch above
                    // stored for them, as "1" or "0".
                    if (one_bean.isSwitch_state()) {
                        old_data.put(one_bean.getName(), "1");
                    } else {
                        old_data.put(one_bean.getName(), "0");
                    }
                }

            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        print.all(old_data);
        HashMap<String, Object> requem = new HashMap<>();
        //任务类型
        requem.put("tableName", formName);

        // The field map is nested under "map" next to the top-level keys.
        requem.put("map", old_data);

        String photoStr = "";
        print.all(picList);

        // Pictures are sent as a JSON array string of the uploaded URLs without the add tile, e.g.
        // ["u1","u2"], or "[]" when only the add tile is left.
        try {
            List<String> mmlist = new ArrayList<>();
            for (tablayout_bean oneData : picList) {
                if (!oneData.getTitle().equals("add")) {
                    mmlist.add(oneData.getTitle());
                }
            }
            photoStr = new Gson().toJson(mmlist);

        } catch (Exception e) {
            print.all(e.getMessage());
        }
        requem.put("picUrls", photoStr);
        requem.put("attachmentAddress", filec_url);
        requem.put("videoUrl", up_video_url);

        //指定哪个响应流程
        if (workflowId == -1) {
            // The workflow check runs before the required-field check, so a missing workflow is
            // reported first.
            ToastUtils.toast("您还没有选择指定响应流程");
            return;
        }
        requem.put("workflowId", workflowId);

        // 负责校验表单的必填项都存在
        if (!getformfieldsPageapplyIfMustCheck(mAdapter_attr222.getList())) {
            return;
        }


        // On ret 200 a success message is shown, and after 2 seconds the task-type list is fetched
        // to open the task list; any other ret shows an error and leaves the form as it is.
        okhttp3net.getInstance().postJson("api-t/taskList/releaseTask", requem, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean ret_bean = new Gson().fromJson(result, return_bean.class);
                // 解析操作
                if (ret_bean.getRet() == 200) {

                    mmdialog.showSuccess("提交成功");

                    myfunction.yanchi_finish(context);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            taskListJump(0);
                        }
                    }, 2000);
                } else {
                    mmdialog.showError("请检查输入的信息");

                }
            }

            @Override
            public void onError(String result) {
                print.all(result);
                mmdialog.showError("服务器异常或检查您输入的信息");
            }
        });
    }


    // 保存草稿

    public void save_caogaoxiang(View view) {
    }


    private TextView tv_specifyTheResponseProcess;// 指定响应流程
    /**
     * Request code that marks a result as coming from the workflow picker in onActivityResult.
     */
    private final int jumpWorkflowChoosePageRequestCode = 4869;// 跳转到响应流程定义列表选择器

    /**
     * Stays null until the first successful load; after that, picker opens reuse it without
     * another request.
     */
    private ArrayList<TaskOfferworkflowListBean.DataBean> taskOfferworkflowListBeans = null;// 任务分派的响应流程列表
    /**
     * -1 means no workflow is chosen, and submit refuses while it holds that value.
     */
    private int workflowId = -1;// 指定的响应流程id

    private void byOfferWorkflowlistGetWorkflowId(final int type) {// 获取响应流程
        // The cached list and the current id go to the picker so it can show the present choice.
        if (taskOfferworkflowListBeans != null) {// 已经加载过了，直接跳转选择器
            Intent intent = new Intent(context, TaskRelease2WorkflowActivity.class);
            intent.putExtra("dataList", taskOfferworkflowListBeans);
            intent.putExtra("userChooseWorkflowId", workflowId);
            startActivityForResult(intent, jumpWorkflowChoosePageRequestCode);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("category", "任务管理");
        map.put("isEffective", "1");
        // Asks for effective workflows of the task-management category.
        okhttp3net.getInstance().postJson("api-m/customWorkflow/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskRelease2Ac", "byOfferWorkflowlistGetWorkflowId.result=" + result);
                try {
                    TaskOfferworkflowListBean bean = new Gson().fromJson(result, TaskOfferworkflowListBean.class);
                    // Gson fills List fields with ArrayList by default, so the cast holds; any
                    // parse or cast failure lands in the catch below.
                    taskOfferworkflowListBeans = (ArrayList<TaskOfferworkflowListBean.DataBean>) bean.getData();
                    if (taskOfferworkflowListBeans == null) {
                        taskOfferworkflowListBeans = new ArrayList<>();
                    }

                    // Type 0 (page load) picks the last entry and sets both the label and
                    // workflowId; an empty list leaves workflowId at -1.
                    if (type == 0) {
                        // 自动指定最后一条
                        if (taskOfferworkflowListBeans.size() > 0) {
                            int index = taskOfferworkflowListBeans.size() - 1;// 最后一条

                            if (index >= 0) {
                                String name = taskOfferworkflowListBeans.get(index).getName();
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                tv_specifyTheResponseProcess.setText(name);
                                workflowId = taskOfferworkflowListBeans.get(index).getId();
                            }
                        }

                    } else {
                        // 跳转到选择器
                        Intent intent = new Intent(context, TaskRelease2WorkflowActivity.class);
                        intent.putExtra("dataList", taskOfferworkflowListBeans);
                        intent.putExtra("userChooseWorkflowId", workflowId);
                        startActivityForResult(intent, jumpWorkflowChoosePageRequestCode);
                    }

                } catch (Exception e) {
                    // Only a tap (type 1) reports a parse failure, while the silent load on start
                    // does not; a network error only logs, so a tap then shows nothing.
                    if (type == 1) {
                        ToastUtils.toast("数据解析异常");
                    }
                }
            }

            @Override
            public void onError(String result) {
                print.all(result);
            }
        });
    }

    private void taskListJump(int pageStatus) {
        // 取第一个任务类型表单后跳转到任务列表
        getTasktypeFormlistData(pageStatus);
    }

    /**
     * Loads the task-type forms and opens TaskListActivity with the first form's name and
     * pageStatus; an empty list makes get(0) throw, the catch swallows it, and no screen opens.
     */
    public void getTasktypeFormlistData(int pageStatus) {
        HashMap<String, Object> map = new HashMap<>();
        okhttp3net.getInstance().get("api-t/taskList/getTaskTypeForm", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                TaskReleasetypeListBean bean = new Gson().fromJson(result, TaskReleasetypeListBean.class);

                List<TaskReleasetypeListBean.DataBean> list = bean.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // 中转,跳转
                String formName = "";
                try {

                    formName = list.get(0).getFormName();
                    if (TextUtils.isEmpty(formName)) {
                        formName = "";
                    }

                    Intent intent = new Intent(context, TaskListActivity.class);
                    intent.putExtra("pageStatus", pageStatus);
                    intent.putExtra("formName", formName);
                    startActivity(intent);

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String result) {
                print.all(result);
            }
        });
    }

    private void formSimpleCheckDefaultCheckFirsts() {
        // Null before the form has loaded, and then nothing is preselected.
        if (mmlistdata222 == null) {
            return;
        }

        // 数据源
        for (int i = 0; i < mmlistdata222.size(); i++) {
            // Only mode 5 fields get a default; each one sends its own request, and the replies
            // may arrive in any order.
            String inputMode = mmlistdata222.get(i).getInputMode();
            // A field with a null input mode would throw here, which ends the loop for the fields
            // after it.
            if (!inputMode.equals("5")) {
                continue;
            }

            // 默认选中第一个
            formSimpleCheckDefaultCheckFirst(i);

        }

    }

    private void formSimpleCheckDefaultCheckFirst(final int index) {// 默认选中第一个

        // The field name is used as the dictionary category, and the index is captured so that the
        // reply writes into the same row.
        HashMap<String, Object> map = new HashMap<>();
        // 按字段名查询字典，取第一项
        map.put("dictCategory", mmlistdata222.get(index).getName());
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                get_cattt_bean itemBean = new Gson().fromJson(result, get_cattt_bean.class);

                List<get_cattt_bean.DataBean> sublist = itemBean.getData();
                // A reply with no entries leaves the field without a default.
                if (sublist == null) {
                    return;
                }
                if (sublist.size() == 0) {
                    return;
                }

                String value = sublist.get(0).getName();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                // The first dictionary entry's name becomes the selection with no id, so it is
                // submitted without an id prefix.
                user_select_commonttccc(index, value, "");

            }

            @Override
            public void onError(String result) {
                print.all(TextUtils.isEmpty(result) ? "TaskRelease2Activity.simpleCheckDefaultCheckFirst.megIsNullOrNullStr" : result);
            }
        });
    }

}
