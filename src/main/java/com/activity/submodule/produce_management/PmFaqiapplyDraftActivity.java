/*
 * Drafts and submits a workflow application whose form fields come from the server, with up to
 * nine pictures, one file attachment and one video. After the form definition is fetched by
 * formID, its visible fields are shown in a recycler list, and single-choice and manager fields
 * are filled with their first option. Pickers, selection screens and EventBus events all write a
 * field's chosen value back through user_select_commonttccc, which also rebuilds the list. On
 * submit, post_okhttp3_data_saveeee turns every field into a name-to-value map, joins the uploaded
 * URLs into the annex string and posts the whole draft. Most server calls go through okhttp3net,
 * and their callbacks touch views and shared fields, so they are expected to run on the main
 * thread.
 */
package com.activity.submodule.produce_management;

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

import com.activity.MoneyInputActivity;
import com.activity.SelectActivity;
import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.produce_management.PmFaqiapplyDraftFormAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.submodule.market_manage.MarketmanageTrFaqiDivisionmanagerListBean;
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class PmFaqiapplyDraftActivity extends myBaseActivity {

    /**
     * Context used for views, dialogs, intents and SharedPreferences reads; always this activity.
     */
    private Context context = PmFaqiapplyDraftActivity.this;

    /**
     * Server URL of the single file picked through upload_file; submit appends it to annex after
     * the pictures when it is not empty.
     */
    String filec_url = "";
    /**
     * Picture grid items; each title is an uploaded URL, except the literal "add" placeholder tile
     * that opens the picker. New pictures go in at index 0, so the "add" tile stays last.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    forUpPicAdapter picAdapter;
    /**
     * True once the grid holds pic_num pictures and the "add" tile has been dropped; while true,
     * "增加" events are ignored.
     */
    Boolean not_up = false;
    /**
     * Largest grid size, "add" tile included; init_data trims the list back to this count.
     */
    int pic_num = 9;


    /**
     * Request code for the single-shot camera screen; its result is one path in the "result"
     * string extra.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Request code for the album list screen; its result is a "result" string list, of which only
     * the first path is used.
     */
    private static final int REQUEST_LIST_CODE = 0;


    /**
     * Same value as REQUEST_LIST_CODE, so a RESULT_OK answer for request 0 is read by both the
     * PictureSelector branch and the album-list branch in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * Request code for the gallery opened by upload_videooo; the first selected media path is
     * uploaded as the draft video.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Map from the launching intent, handed as-is to the form adapter each time the list is built.
     */
    private HashMap<String, String> customDataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initData and initView, because initView looks up views by
        // id.
        setContentView(R.layout.activity_pm_faqiapply_draft);

        initData();
        initView();
    }


    /**
     * Reads the launch extras. initView's form request needs formID, so this must run first. name
     * and formName fall back to "" when missing, and id falls back to 0.
     */
    private void initData() {

        formID = getIntent().getStringExtra("formID");

        print.string("formID=" + formID);

        // Unchecked cast; the extra must have been stored as a HashMap<String, String> or this
        // line throws ClassCastException.
        customDataMap = (HashMap<String, String>) getIntent().getSerializableExtra("customDataMap");

        name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) name = "";
        id = getIntent().getIntExtra("id", 0);

        formName = getIntent().getStringExtra("formName");
        if (TextUtils.isEmpty(formName)) formName = "";


    }


    /**
     * Shown to the server as formName when the draft is submitted.
     */
    private String formName;
    /**
     * Sent as workflowId, turned into a string, on submit.
     */
    private int id;
    /**
     * Joined as "<RealName>-<name>" to build caseName on submit.
     */
    private String name;
    /**
     * Id of the form definition. It is the query id for selectByIdWeb and is sent as fromDataId on
     * submit.
     */
    String formID;

    /**
     * Sets the title, registers for EventBus so the mmBusData handlers receive events, starts the
     * form request, sets up the image loader and seeds the picture grid with one "add" tile.
     */
    private void initView() {


        myfunction.setView(context, R.id.show_title, "拟稿");

        // Registration has to come before any screen is opened, or the selections they post would
        // be missed.
        register_event_bus();
        // Asynchronous; the form list and its default values appear only when the response
        // arrives.
        post_okhttp3_data_get_h5_form();


        // 初始化图片加载器
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {

                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView pic_grid = findViewById(R.id.up_picc);

        picAdapter = new forUpPicAdapter(picList, context);
        pic_grid.setAdapter(picAdapter);

        // The grid starts with only the "add" placeholder, so an empty draft shows a single
        // tappable tile.
        tablayout_bean oneData = new tablayout_bean("add");
        init_data(oneData, false);


    }

    /**
     * Opens a file chooser. The chosen path hides the upload button, shows the path in tv_msg,
     * shows a loading dialog and uploads the file. The resulting URL lands in filec_url; a second
     * pick overwrites it.
     */
    public void upload_file(View view) {

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String fileInfo) {


                findViewById(R.id.upload_file).setVisibility(View.GONE);

                TextView file_name = findViewById(R.id.tv_msg);

                file_name.setText(fileInfo);


                mmdialog.showLoading("上传中..");

                upload_face_filec(fileInfo);


            }
        });


        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        // Files only, not folders; the listener receives the full path string of the chosen file.
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();


    }

    /**
     * Uploads one file to the shared moreuploads endpoint and keeps the first returned URL as the
     * draft attachment. On ret 200 the loading dialog closes after 500 ms; a network error shows a
     * timeout message instead.
     */
    public void upload_face_filec(String filec) {


        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filec, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                Gson gson = new Gson();
                up_picc_bean up_result_data = gson.fromJson(res, up_picc_bean.class);


                if (up_result_data.getRet() == 200) {


                    // Only the first URL of the returned list is kept; an empty data list throws
                    // here inside the callback.
                    filec_url = up_result_data.getData().get(0);

                    print.string("filec_url=" + filec_url);


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mmdialog.dismissImmediately();

                        }
                    }, 500);


                }


            }

            @Override
            public void onError(String res) {

                print.string("上传结果：" + res);


                mmdialog.showError("请求超时");


            }
        });


    }


    /**
     * Adds one tile to the grid. isAdd true appends, false inserts at the front. When the list
     * grows past pic_num, the item at index pic_num, which is the trailing "add" tile, is removed
     * and not_up is set. Example: 8 pictures plus "add" make 9; a ninth picture inserted at 0
     * gives 10 > 9, so index 9 ("add") is dropped and the grid holds exactly 9 pictures.
     */
    void init_data(tablayout_bean oneData, Boolean isAdd) {

        if (isAdd) {

            picList.add(oneData);
        } else {

            picList.add(0, oneData);
        }

        picAdapter.notifyDataSetChanged();

        int temmp_num = picList.size();

        if (temmp_num > pic_num) {


            // Removing by index pic_num drops the last element only because pictures are always
            // inserted at the front.
            picList.remove(pic_num);

            picAdapter.notifyDataSetChanged();

            not_up = true;
        }

    }


    /**
     * Tile events from the picture grid. event.getCode() is a grid position and getMessage() is
     * "移除" (remove) or "增加" (add). EventBus picks this overload by the bus_bean_for_jiugongge
     * parameter type and calls it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge event) {


        print.string(picList.get(event.getCode()).getTitle());



        print.string("接收普通：" + event.getCode() + "__" + event.getMessage());


        if (event.getMessage().equals("移除")) {

            // Removes the tapped tile. The "add" tile comes back only when the list has room (at
            // most pic_num - 1 items) and no "add" tile is already present, which stops
            // duplicates.
            picList.remove(event.getCode());

            if (picList.size() <= pic_num - 1) {


                Boolean isa = true;
                for (tablayout_bean pic_item : picList) {

                    if (pic_item.getTitle().equals("add")) {

                        isa = false;
                    }
                }

                if (isa) {

                    not_up = false;

                    tablayout_bean add_item = new tablayout_bean("add");
                    // Appended at the end, so it takes the last grid position, the one the "增加"
                    // branch checks.
                    picList.add(add_item);
                }
            }

            picAdapter.notifyDataSetChanged();
        } else if (event.getMessage().equals("增加")) {


            // The grid is full, so no "add" tile exists to react to.
            if (not_up) return;


            int item_code = event.getCode();

            int max_code = picList.size() - 1;


            // Only a tap on the last tile opens the chooser; with room left that tile is always
            // "add". Example: two pictures plus "add" give max_code 2, so only code 2 opens the
            // sheet.
            if (item_code == max_code) {

                select_mm_piccc(null);
            }
        }

    }


    /**
     * Shows an action sheet with cancel, album and camera. Album goes through Single and camera
     * through Camera, and both end in onActivityResult and then handle_picc.
     */
    public void select_mm_piccc(View view) {


        PromptButton cancel = new PromptButton("取消", null);

        cancel.setTextColor(Color.parseColor("#cccccc"));


        mmdialog.showAlertSheet("", true,

                cancel,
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
                })

        );


    }

    /**
     * Opens the ISNav album in single-select mode without cropping. The result returns under
     * REQUEST_LIST_CODE.
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();


        ISNav.getInstance().toListActivity(PmFaqiapplyDraftActivity.this, config, REQUEST_LIST_CODE);
    }

    /**
     * Opens the ISNav camera without cropping. The photo path returns under REQUEST_CAMERA_CODE.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(PmFaqiapplyDraftActivity.this, config, REQUEST_CAMERA_CODE);
    }


    /**
     * Request code for the manager picker, and also the only resultCode that onActivityResult
     * accepts from SelectActivity for both manager and person-in-charge picks.
     */
    private final int divisionManagerChoicePageRequestCode = 4869;
    /**
     * Request code for the person-in-charge picker; it shares the manager's result code and row
     * index field.
     */
    private final int personinchargeChoicePageRequestCode = 4870;


    /**
     * Dispatches every screen result. Manager or person picks are matched by name and written to
     * the stored form row. Video picks are uploaded. Album or camera pictures go to handle_picc.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // SelectActivity returns the chosen display name in "str". The id is found by the first
        // list entry whose real name matches, so with duplicate names the first one wins. With no
        // match the id stays -1 and is written as "-1".
        if (requestCode == divisionManagerChoicePageRequestCode && resultCode == divisionManagerChoicePageRequestCode) {

            String rawData = data.getStringExtra("str");
            int divisionManagerId = -1;
            for (int i = 0; i < divisionmanagerListData.size(); i++) {
                if (TextUtils.equals(divisionmanagerListData.get(i).getRealName(), rawData)) {
                    divisionManagerId = divisionmanagerListData.get(i).getId();
                    break;
                }
            }
            // divisionmanagerChoiceJumpFormChoiceItemIndex was set when the picker was opened and
            // says which form row gets the value.
            user_select_commonttccc(divisionmanagerChoiceJumpFormChoiceItemIndex, rawData, "" + divisionManagerId);
            return;
        }
        // Person-in-charge picks are matched against personinchargeListData but written through
        // the same row index and user_select_commonttccc path as manager picks.
        if (requestCode == personinchargeChoicePageRequestCode && resultCode == divisionManagerChoicePageRequestCode) {

            String rawData = data.getStringExtra("str");
            int personinchargeId = -1;
            for (int i = 0; i < personinchargeListData.size(); i++) {
                if (TextUtils.equals(personinchargeListData.get(i).getRealName(), rawData)) {
                    personinchargeId = personinchargeListData.get(i).getId();
                    break;
                }
            }

            user_select_commonttccc(divisionmanagerChoiceJumpFormChoiceItemIndex, rawData, "" + personinchargeId);
            return;
        }


        // 拍摄：返回图片或者视频地址
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            if (requestCode == REQUEST_CODE_IMAGE) {
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.e("---获取图片路径成功:", media.getPath());
                }
            }
            if (requestCode == REQUEST_CODE_VEDIO) {
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.e("---获取视频路径成功:", media.getPath());
                }

                // Takes only the first selected video. An empty selection throws here and the
                // exception is dropped, so nothing is uploaded.
                try {
                    String videoAbsPath = selectList.get(0).getPath();

                    up_loaddd_video(videoAbsPath);

                } catch (Exception e) {

                }

            }
        }


        // 选择相册或拍照：返回图片地址
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {

            // The album screen returns a list even in single-select mode; only element 0 is
            // uploaded.
            List<String> pathList = data.getStringArrayListExtra("result");


            for (String path : pathList) {
            }


            handle_picc(pathList.get(0));

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera screen returns one path as a plain string extra.
            String path = data.getStringExtra("result");


            handle_picc(path);


        }
    }


    /**
     * Schedules the loading dialog 400 ms ahead and starts the upload at once. The success and
     * error paths in upload_face also wait 400 ms, so they act after the dialog has appeared.
     */
    public void handle_picc(String path) {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                mmdialog.showLoading("上传中...");
            }
        }, 400);


        upload_face(path);

    }

    /**
     * Uploads one picture. On ret 200 the loading dialog closes after 400 ms and the first
     * returned URL, when not empty, goes to the front of the grid through init_data. On any other
     * ret a delayed "上传失败" error is shown.
     */
    public void upload_face(String filec) {


        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filec, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                Gson gson = new Gson();
                up_picc_bean up_result_data = gson.fromJson(res, up_picc_bean.class);


                if (up_result_data.getRet() == 200) {


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mmdialog.dismissImmediately();
                        }
                    }, 400);


                    String filec_kkk = up_result_data.getData().get(0);

                    print.string(filec_kkk);

                    if (!filec_kkk.isEmpty()) {

                        // The tile title holds the URL itself; submit later reads titles back into
                        // annex.
                        tablayout_bean oneData = new tablayout_bean(filec_kkk);
                        init_data(oneData, false);

                    }
                } else {
                    showErrorLater("上传失败", 400);
                }


            }

            @Override
            public void onError(String res) {

                Log.e("-------", res);
                // After the loading dialog that handle_picc shows 400 ms after the upload starts.
                showErrorLater("请求超时", 400);
            }
        });


    }

    /**
     * Opens the media gallery through PictureFileUtil; the choice returns to onActivityResult
     * under REQUEST_CODE_VEDIO.
     */
    public void upload_videooo(View view) {


        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }


    /**
     * Server URL of the uploaded video; submit appends it to annex after pictures and file.
     */
    String up_video_url = "";


    /**
     * Closes any open dialog, schedules a "处理中" loading dialog 200 ms later and uploads the video
     * right away. The error path waits the same 200 ms, so it appears after the dialog.
     */
    public void up_loaddd_video(String video_path) {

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


    /**
     * Uploads the video. On ret 200 it stores the first URL in up_video_url, loads that URL into
     * the upload_videooo image view through Glide with the shared myfunction config, and closes
     * the loading dialog after 500 ms. On a network error it shows the raw response text as a
     * delayed error.
     */
    public void upload_face_videooo(String video_path) {

        okhttp3net.getInstance().post_face("api-f/file/moreuploads", video_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                Gson gson = new Gson();
                up_picc_bean up_result_data = gson.fromJson(res, up_picc_bean.class);


                if (up_result_data.getRet() == 200) {


                    up_video_url = up_result_data.getData().get(0);
                    print.string("up_video_url=" + up_video_url);


                    ImageView show_pic = findViewById(R.id.upload_videooo);


                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(show_pic);


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mmdialog.dismissImmediately();

                        }
                    }, 500);

                }


            }

            @Override
            public void onError(String res) {
                print.string("上传结果：" + res);
                showErrorLater(res, 200);
            }
        });


    }


    /**
     * Fetches the form definition for formID and turns it into the editable list. Only items with
     * isShow == 0 are kept. Every item gets its starting user_input and user_select from
     * default_values, or "" when there is none. The list is then built and default picks start for
     * single-choice (inputMode "5") and manager (inputMode "18") fields. A null data payload or
     * any exception stops the setup quietly.
     */
    public void post_okhttp3_data_get_h5_form() {


        HashMap<String, Object> two = new HashMap<>();


        two.put("id", formID);

        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb", two, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                get_h5_form_beannn get_data = new Gson().fromJson(res, get_h5_form_beannn.class);


                try {

                    if (get_data.getData() == null) return;


                    // The only default is the field named "负责人", which is preset to the current
                    // user's RealName from SharedPreferences. Every other field starts empty.
                    HashMap<String, String> default_values = new HashMap<>();

                    default_values.put("负责人", SPUtils.get(context, "RealName", "").toString());

                    mmlistdata222 = get_data.getData().getCustomList();



                        // Items are filtered and preset in one pass. Hidden items are preset too
                        // but left out of the final list.
                        List<get_h5_form_beannn.DataBean.CustomListBean> finalMmlistdata = new ArrayList<>();
                        for(get_h5_form_beannn.DataBean.CustomListBean temp : mmlistdata222){

                            if(temp.getIsShow() == 0){
                                finalMmlistdata.add(temp);
                            }

                            try {
                                String key = temp.getName();

                                String value = default_values.get(key);

                                if (TextUtils.isEmpty(value)) value = "";

                                temp.setUser_input(value);
                                temp.setUser_select(value);

                            } catch (Exception e) {
                                print.all(e.getMessage());

                            }


                        }
                        mmlistdata222 = finalMmlistdata;



                    // The list must exist before the two default passes below, because they write
                    // values through the adapter's list by position.
                    mmdataccmm_code_formmm_bean222();

                    // Fires one dictionary request per single-choice field; each answer arrives
                    // later and fills that field's first option.
                    formSimpleCheckDefaultCheckFirsts();

                    // Requests manager or person lists for inputMode "18" fields in default mode,
                    // so the first entry is preselected and no picker opens.
                    formDivisionManagerSimpleCheckDefaultCheckFirsts();


                } catch (Exception e) {

                    print.all(e.getMessage());
                }


            }

            @Override
            public void onError(String res) {
                print.all(res);
                mmdialog.showError("服务器异常");
            }
        });

    }



    /**
     * Adapter of the form list. It is replaced on each rebuild, so read it afresh rather than
     * keeping a reference.
     */
    BaseAdapter mAdapter_attr222;
    /**
     * Visible form items in display order. Positions in this list are the row indexes used by
     * every selection handler.
     */
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;






    /**
     * Builds a new PmFaqiapplyDraftFormAdapter over mmlistdata222 and attaches it to the recycler.
     * Pull refresh and load-more are turned off, and nested scrolling is disabled so the list
     * scrolls with the page. It is called again after each value change to redraw every row.
     */
    public void mmdataccmm_code_formmm_bean222() {
        final XRecyclerView mmrec_attr = findViewById(R.id.mm_recyclerview_mmccX02);

        mmrec_attr.setNestedScrollingEnabled(false);

        mmrec_attr.setFocusable(false);


        mmrec_attr.setLayoutManager(new LinearLayoutManager(context));

        //关闭下拉刷新
        mmrec_attr.setPullRefreshEnabled(false);


        //设置是否可以加载更多
        mmrec_attr.setLoadingMoreEnabled(false);


        mAdapter_attr222 = new PmFaqiapplyDraftFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>(context, customDataMap);
        mmrec_attr.setAdapter(mAdapter_attr222);
        mAdapter_attr222.setListAll(mmlistdata222);
    }

    /**
     * Stores typed text as user_input of the item at index in the adapter's list. Any failure,
     * such as an index out of range, is dropped and nothing is saved.
     */
    public void saveEditData222(int index, String save_data) {

        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> listAll = mAdapter_attr222.getList();
            get_h5_form_beannn.DataBean.CustomListBean mmTemp = listAll.get(index);

            mmTemp.setUser_input(save_data);
        } catch (Exception e) {

        }
    }


    //弹窗选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean oneData) {



        String inputModel = oneData.getInputMode();


        if (inputModel.equals("4")) {
            //多选
            select_duoxuan(null,oneData);
        } else if (inputModel.equals("5")) {
            //单选
            select_duoxuan(null,oneData);
        } else if (inputModel.equals("12")) {
            //日期
            select_riqi(null, oneData);
        } else if (inputModel.equals("13")) {
            //时间
            select_shijiann(null,oneData);
        } else if (inputModel.equals("9")) {
            // Each selection screen gets from_sq and the row position. Results that come back as
            // cckk_beannncc events carry that position, so they are written to the same row.
            Intent intent_span = new Intent(context, manger_list.class);
            intent_span.putExtra("from_sq", "from_sq");
            intent_span.putExtra("mPosition", oneData.getPosition());
            startActivity(intent_span);
        } else if (inputModel.equals("7") || inputModel.equals("11")) {
            Intent intent_span = new Intent(context, daiban_select_qianzhang.class);
            intent_span.putExtra("from_sq", "from_sq");
            intent_span.putExtra("mPosition", oneData.getPosition());
            startActivity(intent_span);
        } else if (inputModel.equals("6")) {
            //人员
            Intent intent_span = new Intent(context, select_user_online.class);
            intent_span.putExtra("from_sq", "from_sq");
            intent_span.putExtra("mPosition", oneData.getPosition());
            startActivity(intent_span);
        } else if (inputModel.equals("3")) {
            //选择附件
            new AlertDialog.Builder(context).setTitle("系统提示：").setMessage("附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            upload_file_for_listccc(oneData);

                        }
                    }).setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Clearing empties both the chosen value and its id. The rebuild and
                            // notify then show the row as empty.
                            List<get_h5_form_beannn.DataBean.CustomListBean> listAll = mAdapter_attr222.getList();
                            get_h5_form_beannn.DataBean.CustomListBean mmTemp = listAll.get(oneData.getPosition());

                            mmTemp.setUser_select("");

                            mmTemp.setUser_select_id("");

                            mmdataccmm_code_formmm_bean222();

                            mAdapter_attr222.notifyDataSetChanged();


                        }
                    }).create().show();

        } else if (inputModel.equals("16")) {
            Intent intent_span = new Intent(context, che_zhnayong.class);
            intent_span.putExtra("from_sq", "from_sq");
            intent_span.putExtra("mPosition", oneData.getPosition());
            startActivity(intent_span);


        } else if (inputModel.equals("17")) {

            Intent intent_span = new Intent(context, zhanyong_qingkuang.class);
            intent_span.putExtra("from_sq", "from_sq");
            intent_span.putExtra("mPosition", oneData.getPosition());
            startActivity(intent_span);


        } else if (inputModel.equals("18")) {
            //选择"部门经理"，名称为"负责人"时改为选择负责人
            //已取得的列表会被复用，不再重复请求
            divisionManagerCheck(oneData.getPosition(), false, oneData.getName());
        } else if (inputModel.equals("4869")) {
            //金额
            Intent mmmIntent = new Intent(context, MoneyInputActivity.class);
            // Type 1 asks the money screen for whole amounts only (flag 1); every other type
            // allows decimals (flag 0).
            mmmIntent.putExtra("isMoneyInteger", oneData.getType() == 1?1:0);
            startActivity(mmmIntent);
            // The listener is set through a static method after startActivity, and its answer goes
            // to this row with an empty id. Since the listener sits on the class, the last row
            // that registered one receives the input.
            MoneyInputActivity.setMoneyInputOkListener(new MoneyInputActivity.MoneyInputOkListener() {
                @Override
                public void moneyInputOk(String moneyData) {
                    user_select_commonttccc(oneData.getPosition(), moneyData, "");
                }
            });
        }


    }

    /**
     * Same chooser setup as upload_file, but the uploaded URL is merged into this form row's
     * attachment list instead of filec_url.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean form_item) {


        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String fileInfo) {


                mmdialog.showLoading("上传中..");

                upload_face_filec222(fileInfo, form_item);


            }
        });


        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();


    }


    /**
     * Uploads one file for an attachment row and stores the row's attachments as a JSON array
     * string. The new URL is wrapped as a one-item array and added to any array already in
     * user_select. Example: old value ["a"] and new URL b give ["a","b"]. An old value that is not
     * a JSON array, such as an empty string, fails to parse and counts as no prior files.
     */
    public void upload_face_filec222(String filec, get_h5_form_beannn.DataBean.CustomListBean form_item) {


        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filec, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                Gson gson = new Gson();
                up_picc_bean up_result_data = gson.fromJson(res, up_picc_bean.class);


                if (up_result_data.getRet() == 200) {


                    List<String> data = up_result_data.getData();


                    String fileeFFF = data.get(0);

                    // Normalises a null first URL to an empty string, so the wrapping below is
                    // skipped and nothing new is added.
                    if (TextUtils.isEmpty(fileeFFF)) fileeFFF = "";


                    if (!TextUtils.isEmpty(fileeFFF)) {

                        List<String> maxxxx_list = new ArrayList<>();

                        maxxxx_list.add(fileeFFF);

                        fileeFFF = new Gson().toJson(maxxxx_list);
                    }


                    print.string("文件ID.........." + "文件ID");


                    List<get_h5_form_beannn.DataBean.CustomListBean> listAll = mAdapter_attr222.getList();
                    get_h5_form_beannn.DataBean.CustomListBean mmtemo = listAll.get(form_item.getPosition());

                    String mm_old = mmtemo.getUser_select();


                    // 合并已有附件与新上传的附件
                    List<String> max_list = new ArrayList<>();

                    try {
                        JSONArray mmJSONArray = new JSONArray(mm_old);
                        for (int i = 0; i < mmJSONArray.length(); i++) {
                            Object data_item = mmJSONArray.opt(i);
                            max_list.add(data_item.toString());
                        }
                    } catch (Exception e) {

                    }


                    try {
                        JSONArray mmJSONArray = new JSONArray(fileeFFF);
                        for (int i = 0; i < mmJSONArray.length(); i++) {
                            Object data_item = mmJSONArray.opt(i);
                            max_list.add(data_item.toString());
                        }

                    } catch (Exception e) {

                    }


                    // When both old and new are empty, fileeFFF stays as is and the row value
                    // becomes that string.
                    if (max_list.size() > 0) {

                        Gson gson2 = new Gson();

                        String max_main = gson2.toJson(max_list);

                        fileeFFF = max_main;


                    }


                    user_select_commonttccc(form_item.getPosition(), fileeFFF, "");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mmdialog.dismissImmediately();

                        }
                    }, 500);


                }


            }

            @Override
            public void onError(String res) {

                print.string("上传结果：" + res);


                mmdialog.showError("请求超时");


            }
        });


    }


    /**
     * Opens the choice screen for single- and multi-choice rows and passes the whole item as
     * "data_bean". The choice returns as a cckk_beannncc event.
     */
    public void select_duoxuan(View view,get_h5_form_beannn.DataBean.CustomListBean oneData) {


        print.object(oneData);
        oneData.getName().equals("紧急程度");


        Intent mmmIntent = new Intent(context, duoxuan_duoxuan.class);
        mmmIntent.putExtra("data_bean", oneData);
        startActivity(mmmIntent);


    }


    /**
     * Receives a choice from the selection screens. It writes the chosen title and id to the row
     * at getPosition(), and drops any exception, such as an invalid position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc oneData) {

        print.all(oneData);
        try {

            print.string("选择后..........");
            user_select_commonttccc(oneData.getPosition(), oneData.getAtitle(), oneData.getAid());
        } catch (Exception e) {

        }


    }

    /**
     * The single write path for picked values. It sets user_select and user_select_id on row
     * mm_code, mirrors an amount into its uppercase fields, then rebuilds the list. An invalid
     * mm_code throws, and callers either catch that or let it surface.
     */
    public void user_select_commonttccc(int mm_code, String mm_select, String mm_select_id) {


        List<get_h5_form_beannn.DataBean.CustomListBean> listAll = mAdapter_attr222.getList();

        get_h5_form_beannn.DataBean.CustomListBean mmTemp = listAll.get(mm_code);


        mmTemp.setUser_select(mm_select);

        mmTemp.setUser_select_id(mm_select_id);


        // Writing a "金额小写" row recomputes the Chinese uppercase amount and copies it into the
        // user_input of every row named "金额大写" or "报销总计大写". Example: 1005.3 becomes 壹仟零伍圆叁角.
        if (mmTemp.getName().equals("金额小写")) {

            String da_jine = digitUppercase(mm_select);


            for (int i = 0; i < listAll.size(); i++) {
                get_h5_form_beannn.DataBean.CustomListBean mmTemp2 = listAll.get(i);

                String title222 = mmTemp2.getName();
                if (TextUtils.isEmpty(title222)) title222 = "";

                if (title222.equals("金额大写") || title222.equals("报销总计大写")) {

                    mmTemp2.setUser_input(da_jine);

                }


            }


        }



        mmdataccmm_code_formmm_bean222();

        mAdapter_attr222.notifyDataSetChanged();
    }


    /**
     * Date-time picker with all six columns (year through second). The picked value is written to
     * the row as "yyyy-MM-dd HH:mm:ss" with an empty id.
     */
    public void select_shijiann(View view,get_h5_form_beannn.DataBean.CustomListBean oneData) {

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formatChartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

                print.string("选择后..........时间");

                user_select_commonttccc(oneData.getPosition(),formatChartTime,"");

            }
        });

        boolean[] type = new boolean[]{true, true, true, true, true, true};
        pickerBuilder.setType(type);
        pickerBuilder.isDialog(false);
        pickerBuilder.build().show();

    }


    /**
     * Date-only picker (year, month, day). The picked value is written as "yyyy-MM-dd" with an
     * empty id.
     */
    public void select_riqi(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String formatChartTime = new SimpleDateFormat("yyyy-MM-dd").format(date);

                print.string("选择后..........日期");

                user_select_commonttccc(oneData.getPosition(),formatChartTime,"");

            }
        });

        boolean[] type = new boolean[]{true, true, true, false, false, false};
        pickerBuilder.setType(type);
        pickerBuilder.isDialog(false);
        pickerBuilder.build().show();

    }


    /**
     * Plain string events; only the switch-tapped message triggers a rebuild of the form list, so
     * every row redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String event) {
        print.string("接收普通：" + event);


        if (event.equals("点击了switch按钮")) {

            mmdataccmm_code_formmm_bean222();
        }

    }


    /**
     * Makes the submit button unclickable for 5 seconds, so repeated taps within that window do
     * not send duplicate drafts, then starts the submission.
     */
    public void faqi_shenqing(View view) {

        ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(true);
            }
        }, 5000);


        post_okhttp3_data_saveeee();
    }

    /**
     * Builds the submission. customData maps each field name to its value, annex joins all
     * uploaded URLs, and the request is posted as JSON. The draft is sent only if
     * TaskRelease2Activity.getformfieldsPageapplyIfMustCheck accepts the list; when it returns
     * false nothing is sent.
     */
    public void post_okhttp3_data_saveeee() {


        HashMap<String, Object> customData = new HashMap<>();

        // An exception on any row ends the field loop there. Rows already added stay in
        // customData, and the submission goes on.
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> listAm = mAdapter_attr222.getList();


            for (get_h5_form_beannn.DataBean.CustomListBean form_item : listAm) {


                String inputMode = form_item.getInputMode();


                // Picker-type modes send user_select. Every other mode sends the typed user_input.
                if (
                        inputMode.equals("16")
                                ||
                                inputMode.equals("17") ||

                                inputMode.equals("3") ||
                                inputMode.equals("4") ||
                                inputMode.equals("5") ||
                                inputMode.equals("12") ||
                                inputMode.equals("13") ||
                                inputMode.equals("9") ||
                                inputMode.equals("7") ||
                                inputMode.equals("11") ||
                                inputMode.equals("6") ||
                                inputMode.equals("18") ||
                                inputMode.equals("4869")

                ) {

                    // A non-empty id is prefixed with "@". Example: id 37 and value 财务部 send
                    // "37@财务部"; an empty id sends only the value.
                    String preId = "";
                    try {
                        if (!form_item.getUser_select_id().isEmpty()) {
                            preId = form_item.getUser_select_id() + "@";
                        }
                    } catch (Exception e) {

                    }

                    if (form_item.getName().equals("金额小写")) {


                        int mmType = form_item.getType();

                        String user_ischeec = "";


                        if (!TextUtils.isEmpty(preId)) {

                            user_ischeec = preId + form_item.getUser_select();
                        } else {

                            user_ischeec = form_item.getUser_select();
                        }


                        // Types 1 and 3 leave the field out of customData when empty; other types
                        // send it even when empty.
                        if (mmType == 1 || mmType ==3) {

                            if (!TextUtils.isEmpty(user_ischeec)) {

                                customData.put(form_item.getName(), user_ischeec);
                            }
                        } else {

                            customData.put(form_item.getName(), user_ischeec);
                        }


                    } else {


                        String select_value;

                        if (!TextUtils.isEmpty(preId)) {

                            select_value = preId + form_item.getUser_select();
                        } else {

                            select_value = form_item.getUser_select();
                        }


                        customData.put(form_item.getName(), select_value);
                    }

                } else {

                    // Typed fields fall back to the item's defaultValue when nothing was entered.
                    String ddkk_name = form_item.getUser_input();

                    if (ddkk_name == null || ddkk_name.isEmpty()) {

                        ddkk_name = form_item.getDefaultValue();
                    }


                    int mm_type = form_item.getType();
                    if (mm_type == 1 || mm_type == 3) {
                        if (!TextUtils.isEmpty(ddkk_name)) {

                            customData.put(form_item.getName(), ddkk_name);
                        }
                    } else {

                        customData.put(form_item.getName(), ddkk_name);
                    }


                }


                // Switch rows (inputMode "14") first pass the typed-field branch above, and this
                // overwrites their value with "1" for on and "0" for off.
                if (form_item.getInputMode().equals("14")) {

                    boolean mmswitch_state = form_item.isSwitch_state();

                    if (mmswitch_state) {

                        customData.put(form_item.getName(), "1");

                    } else {

                        customData.put(form_item.getName(), "0");
                    }
                }


            }
        } catch (Exception e) {
            print.all(e.getMessage());


        }


        print.all(customData);


        HashMap<String, Object> param = new HashMap<>();

        String mmUserName = SPUtils.get(context, "RealName", "").toString();

        // caseName is the current user's RealName, a dash, and the name extra.
        param.put("caseName", mmUserName + "-" + name);
        param.put("fromDataId", formID);
        param.put("pcFormText", "");
        param.put("userName", mmUserName);
        param.put("workflowId", id + "");
        param.put("formName", formName);
        param.put("status", 0);
        param.put("customData", customData);

        param.put("userTravelChargeList", new ArrayList<>());


        // annex lists picture URLs in grid order, newest first, with the "add" tile skipped, then
        // the file URL, then the video URL, all joined by commas. Example: grid [u2, u1, add],
        // file f and no video give "u2,u1,f".
        try {
            String mmPreUrls = "";
            for (tablayout_bean tablayout_bean : picList) {


                if (tablayout_bean.getTitle().equals("add")) continue;


                String pic_url = tablayout_bean.getTitle();
                if (TextUtils.isEmpty(pic_url)) pic_url = "";

                mmPreUrls += pic_url + ",";
            }


            if (!TextUtils.isEmpty(mmPreUrls)) {

                // Drops the trailing comma left by the loop.
                mmPreUrls = mmPreUrls.substring(0, mmPreUrls.length() - 1);
            }

            if (!TextUtils.isEmpty(filec_url)) {

                mmPreUrls = mmPreUrls + (TextUtils.isEmpty(mmPreUrls) ? "" : ",") + filec_url + "";



            }


            if (!TextUtils.isEmpty(up_video_url)) {

                mmPreUrls = mmPreUrls + (TextUtils.isEmpty(mmPreUrls) ? "" : ",") + up_video_url + "";


            }


            param.put("annex", mmPreUrls);

        } catch (Exception mmex) {


            print.all(mmex.getMessage());
        }


        if (!TaskRelease2Activity.getformfieldsPageapplyIfMustCheck(mAdapter_attr222.getList())) return;


        // ret 200 shows success and hands the context to myfunction.yanchi_finish. Any other ret
        // shows the server's msg, or a generic check-your-input message when msg is empty.
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/create", param, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {


                return_bean statuss = new Gson().fromJson(res, return_bean.class);


                if (statuss.getRet() == 200) {

                    mmdialog.showSuccess("提交成功");

                    myfunction.yanchi_finish(context);

                } else {
                    String temp_msg = statuss.getMsg();

                    if (TextUtils.isEmpty(temp_msg)) {

                        temp_msg = "请检查输入的信息";
                    }


                    mmdialog.showError(temp_msg);

                }


            }

            @Override
            public void onError(String res) {
                print.all(res);
                mmdialog.showError("服务器异常");
            }
        });


    }

    /**
     * Form row that the open manager or person picker answers for. It is set each time a picker
     * opens and read back in onActivityResult.
     */
    private int divisionmanagerChoiceJumpFormChoiceItemIndex;

    /**
     * Starts one default-choice request for each single-choice (inputMode "5") field by its index
     * in mmlistdata222. Does nothing before the form has loaded.
     */
    private void formSimpleCheckDefaultCheckFirsts() {
        if (mmlistdata222 == null) {
            return;
        }

        for (int i = 0; i < mmlistdata222.size(); i++) {
            if (mmlistdata222.get(i).getInputMode().equals("5")) {
                formSimpleCheckDefaultCheckFirst(i);
            }
        }
    }

    /**
     * Looks up the dictionary category named after the field and preselects its first entry's name
     * with an empty id. A field named "所属专业" is looked up under "专业名称". An empty result leaves the
     * field untouched, and errors are only logged.
     */
    private void formSimpleCheckDefaultCheckFirst(final int categoryIndex) {
        HashMap<String, Object> requestJsonParamObj = new HashMap<>();

        String category = mmlistdata222.get(categoryIndex).getName();
        requestJsonParamObj.put("dictCategory", category.equals("所属专业") ? "专业名称" : category);

        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", requestJsonParamObj, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {
                List<get_cattt_bean.DataBean> dataList = new Gson().fromJson(res, get_cattt_bean.class).getData();
                if (dataList == null) {
                    return;
                }


                if (dataList.size() == 0) {
                    return;
                }

                String defaultOptionValue = dataList.get(0).getName();
                if (TextUtils.isEmpty(defaultOptionValue)) defaultOptionValue = "";
                user_select_commonttccc(categoryIndex, defaultOptionValue, "");
            }

            @Override
            public void onError(String res) {

                String megIsNullOrNullStr = "PmFaqiapplyDraftA.simpleCheckDefaultCheckFirst.megIsNullOrNullStr";
                res = TextUtils.isEmpty(res) ? megIsNullOrNullStr : res;

                print.all(res);
            }

        });
    }

    /**
     * Runs divisionManagerCheck in default mode for every inputMode "18" field, so the first
     * manager or person in charge is preselected without opening a picker.
     */
    private void formDivisionManagerSimpleCheckDefaultCheckFirsts() {
        if (mmlistdata222 == null) {
            return;
        }

        for (int i = 0; i < mmlistdata222.size(); i++) {
            if (mmlistdata222.get(i).getInputMode().equals("18")) {
                divisionManagerCheck(i, true, mmlistdata222.get(i).getName());
            }
        }
    }

    /**
     * Cached manager list. null means not fetched yet; after a fetch it is never null, since an
     * empty answer is stored as an empty list.
     */
    List<MarketmanageTrFaqiDivisionmanagerListBean.DataBean> divisionmanagerListData = null;
    /**
     * Cached person-in-charge list, with the same null-means-not-fetched rule as
     * divisionmanagerListData.
     */
    List<MarketmanageTrFaqiDivisionmanagerListBean.DataBean> personinchargeListData = null;

    /**
     * Picks a value for an inputMode "18" row. A row named "负责人" is handed to personinchargeCheck.
     * Otherwise a cached manager list opens SelectActivity at once. Without a cache, managers (job
     * 部门经理) are fetched and stored. Default mode then preselects the first entry, or does nothing
     * when the list is empty, while interactive mode opens the picker.
     */
    private void divisionManagerCheck(final int categoryIndex, final boolean isFormDivisionManagerSimpleCheckDefaultCheckFirsts, String categoryStr) {
        if (!TextUtils.isEmpty(categoryStr)) {
            if (categoryStr.equals("负责人")) {
                personinchargeCheck(categoryIndex, isFormDivisionManagerSimpleCheckDefaultCheckFirsts);
                return;
            }
        }

        if (divisionmanagerListData != null) {
            Intent k = new Intent(context, SelectActivity.class);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < divisionmanagerListData.size(); i++) {
                String str = divisionmanagerListData.get(i).getRealName();
                if (TextUtils.isEmpty(str)) str = "";
                list.add(str);
            }

            // SelectActivity gets the names and the result code as a string; onActivityResult
            // accepts only that result code.
            k.putExtra("strlist", list);
            k.putExtra("resultCode", "" + divisionManagerChoicePageRequestCode);
            startActivityForResult(k, divisionManagerChoicePageRequestCode);

            // Set after the picker starts but before any result can arrive, since results are
            // delivered later on the main thread.
            divisionmanagerChoiceJumpFormChoiceItemIndex = categoryIndex;
            return;
        }

        HashMap<String, Object> req = new HashMap<>();
        req.put("job", "部门经理");

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/multiuser-anon/selectOnlyUserInf", req, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String res) {
                try {
                    MarketmanageTrFaqiDivisionmanagerListBean r = new Gson().fromJson(res, MarketmanageTrFaqiDivisionmanagerListBean.class);
                    // The list is cached before any branch, so later taps, including taps after a
                    // default-mode fetch, reuse it without another request.
                    divisionmanagerListData = r.getData();

                    if (divisionmanagerListData == null) {
                        divisionmanagerListData = new ArrayList<>();
                    }

                    if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts && divisionmanagerListData.size() > 0) {
                        // 默认选中第一项
                        String defaultOptionValue = divisionmanagerListData.get(0).getRealName();
                        if (TextUtils.isEmpty(defaultOptionValue)) defaultOptionValue = "";
                        user_select_commonttccc(categoryIndex, defaultOptionValue, "" + divisionmanagerListData.get(0).getId());
                        return;
                    }

                    if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                        return;
                    }

                    Intent k = new Intent(context, SelectActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < divisionmanagerListData.size(); i++) {
                        String str = divisionmanagerListData.get(i).getRealName();
                        if (TextUtils.isEmpty(str)) str = "";
                        list.add(str);
                    }

                    k.putExtra("strlist", list);
                    k.putExtra("resultCode", "" + divisionManagerChoicePageRequestCode);
                    startActivityForResult(k, divisionManagerChoicePageRequestCode);

                    divisionmanagerChoiceJumpFormChoiceItemIndex = categoryIndex;
                } catch (Exception e) {
                    // In default mode, parse errors and request failures stay silent; only
                    // interactive taps show a toast.
                    if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                        return;
                    }

                    ToastUtils.toast("数据解析异常");
                }
            }

            @Override
            public void onError(String res) {

                String megIsNullOrNullStr = "PmFaqiapplyDraftA.simpleDivisionManagerCheckDefaultCheckFirst.megIsNullOrNullStr";
                res = TextUtils.isEmpty(res) ? megIsNullOrNullStr : res;

                print.all(res);


                if (!isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                    ToastUtils.toast("请求异常");
                }
            }

        });
    }


    /**
     * Same flow as divisionManagerCheck but for people in charge, fetched by siteId with a direct
     * OkHttp call. The Handler is created on the calling main thread, and the OkHttp callbacks,
     * which do not run on it, post their work through it, so UI and field updates happen on the
     * main thread.
     */
    private void personinchargeCheck(final int categoryIndex, final boolean isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {

        if (personinchargeListData != null) {
            Intent k = new Intent(context, SelectActivity.class);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < personinchargeListData.size(); i++) {
                String str = personinchargeListData.get(i).getRealName();
                if (TextUtils.isEmpty(str)) str = "";
                list.add(str);
            }
            k.putExtra("strlist", list);
            k.putExtra("resultCode", "" + divisionManagerChoicePageRequestCode);
            startActivityForResult(k, personinchargeChoicePageRequestCode);

            divisionmanagerChoiceJumpFormChoiceItemIndex = categoryIndex;
            return;
        }

        final Handler handler = new Handler();
        OkHttpClient okHttpClient = new OkHttpClient();
        HashMap<String, Object> requestJsonParamObj = new HashMap<>();
        // The stored "siteid" must parse as an integer; otherwise Integer.valueOf throws here and
        // no request is made.
        requestJsonParamObj.put("siteId", "" + Integer.valueOf(SPUtils.get(context, "siteid", "").toString()));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestJsonParamObj));
        okHttpClient.newCall(new Request.Builder()
                .post(requestBody)
                .url(rennevia.okhttp3net.ConstantUtil.local("http://203.0.113.10:8080/api-m/multiuser-anon/selectOnlyUserInf"))
                .build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("pmFaqiapplyDraftA", "personinchargeCheck.onFailure");

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                                    ToastUtils.toast("请求异常");
                                }
                            }
                        }, 0);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read on the callback thread before posting, since only
                            // the resulting string is passed to the main thread.
                            final String result = response.body().string();
                            Log.e("pmFaqiapplyDraftA", "personinchargeCheck.onResponse.ok");
                            // 回到主线程处理结果
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        MarketmanageTrFaqiDivisionmanagerListBean r = new Gson().fromJson(result, MarketmanageTrFaqiDivisionmanagerListBean.class);
                                        // Cached, with null turned into an empty list, so later
                                        // calls skip the request.
                                        personinchargeListData = r.getData();

                                        if (personinchargeListData == null) {
                                            personinchargeListData = new ArrayList<>();
                                        }

                                        if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts && personinchargeListData.size() > 0) {
                                            // 默认选中第一项
                                            String defaultOptionValue = personinchargeListData.get(0).getRealName();
                                            if (TextUtils.isEmpty(defaultOptionValue)) defaultOptionValue = "";
                                            user_select_commonttccc(categoryIndex, defaultOptionValue, "" + personinchargeListData.get(0).getId());
                                            return;
                                        }

                                        if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                                            return;
                                        }

                                        Intent k = new Intent(context, SelectActivity.class);
                                        ArrayList<String> list = new ArrayList<>();
                                        for (int i = 0; i < personinchargeListData.size(); i++) {
                                            String str = personinchargeListData.get(i).getRealName();
                                            if (TextUtils.isEmpty(str)) str = "";
                                            list.add(str);
                                        }
                                        k.putExtra("strlist", list);
                                        k.putExtra("resultCode", "" + divisionManagerChoicePageRequestCode);
                                        // Opened with the person-in-charge request code but the
                                        // manager result code, which is the pair onActivityResult
                                        // checks for person picks.
                                        startActivityForResult(k, personinchargeChoicePageRequestCode);

                                        divisionmanagerChoiceJumpFormChoiceItemIndex = categoryIndex;

                                    } catch (Exception e) {

                                        Log.e("pmFaqiapplyDraftA", "personinchargeCheck.onResponse.dataErr");

                                        if (isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                                            return;
                                        }

                                        ToastUtils.toast("数据解析异常");
                                    }
                                }
                            }, 0);
                        } else {
                            Log.e("pmFaqiapplyDraftA", "personinchargeCheck.onResponse.err");
                            // A non-success response is closed and the posted runnable does
                            // nothing, so neither mode shows a message.
                            response.close();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, 0);
                        }
                    }
                });
    }

    // 金额小写转中文大写
    private String digitUppercase(String n) {
        try {
            if (n.length() == 0) {
                return "";
            }
            // Any string that parses to zero, such as "0.00", gives 零圆整.
            if (Double.parseDouble(n) == 0) {
                return "零圆整";
            }
            String[] fraction = {"角", "分"};
            String[] digit = {
                    "零", "壹", "贰", "叁", "肆",
                    "伍", "陆", "柒", "捌", "玖"
            };
            String[][] unit = {
                    {"圆", "万", "亿"},
                    {"", "拾", "佰", "仟"}
            };
            String s = "";

            String[] n_strSplite = n.split("\\.");

            // Only the whole part drives the loop. The cast clamps values above Integer.MAX_VALUE,
            // and a negative number skips the loop entirely.
            int rawNum = (int) Math.floor(Double.parseDouble(n));
            // Each pass takes the lowest four digits as a group and prefixes it to s with the
            // group unit. At most three passes run, because unit[0] has three entries.
            for (int i = 0; i < unit[0].length && rawNum > 0; ++i) {
                String zero_bit = "零";
                String tempNum = "";
                // A later group that is all zero adds only 零 and divides out the group. Example:
                // 100000 gives 圆零 first, then 壹拾万圆零零整, which the cleanup below turns into 壹拾万圆整.
                if (rawNum % 10000 == 0 && i != 0) {
                    rawNum /= 10000;

                    tempNum = zero_bit + s;
                } else {
                    // Builds the group from its lowest digit upward. Example: 1005 becomes 壹仟零佰零拾伍
                    // before cleanup.
                    for (int j = 0; j < unit[1].length && rawNum > 0; ++j) {
                        tempNum = digit[rawNum % 10] + unit[1][j] + tempNum;
                        rawNum = rawNum / 10;
                    }

                    // Collapses runs of zero-plus-unit to one 零, so 壹仟零佰零拾伍 becomes 壹仟零伍. An empty
                    // group becomes 零, and a doubled 零 becomes one.
                    tempNum = tempNum.replaceAll("(零.)+", "零");
                    tempNum = tempNum.replaceAll("^$", "零");
                    tempNum = tempNum.replaceAll("(零零)+", "零");

                    tempNum = tempNum + unit[0][i] + s;
                }

                // Moves a 零 that sits before this group's unit, or before the previous group's
                // unit, to after it. Example: 零圆 becomes 圆零.
                tempNum = tempNum.replace("" + zero_bit + unit[0][i], unit[0][i] + zero_bit);
                if (i > 0) {
                    tempNum = tempNum.replace("" + zero_bit + unit[0][i - 1], unit[0][i - 1] + zero_bit);
                }

                s = tempNum;

            }
            String fraction_text = "";
            if (n_strSplite.length > 1) {

                String decimal_digits = n_strSplite[1];

                // Reads at most two decimal digits; extra digits are ignored without rounding.
                int length = (fraction.length < decimal_digits.length() ? fraction.length : decimal_digits.length());
                for (int i = 0; i < length; ++i) {
                    int start_index = i;
                    int end_index = i + 1;

                    int s22 = Integer.parseInt(decimal_digits.substring(start_index, end_index));

                    // Zero decimal digits add nothing. A 零 goes in before 分 only when 角 was zero
                    // and a whole part exists. Example: 12.05 gives 壹拾贰圆零伍分.
                    if (s22 == 0) {
                        fraction_text += "";
                    } else {
                        if (s.length() > 0 && fraction_text.length() == 0 && i > 0) {
                            fraction_text += "零";
                        }

                        fraction_text = fraction_text + digit[s22] + fraction[i];
                    }

                }

            }


            // With no 角 or 分 the text ends in 整. Doubled zeros are then merged, and a 零 right
            // before 整 is removed.
            s = s + (fraction_text.length() == 0 ? "整" : fraction_text);

            s = s.replaceAll("(零零)+", "零");

            if ((s + "").contains("零整")) {

                s = s.replace("零整", "整");
            }


            return s;
        } catch (Exception e) {

            // Any parsing or index failure is logged, and an empty string is returned, which
            // leaves the uppercase fields blank.
            Log.e("faqi_shenqing", "digitUppercase.e=" + e.toString());

            return "";

        }
    }


}
