/*
 * Builds a comment from rich text, up to nine uploaded pictures, up to three file attachments and
 * one video, then posts it with the bidId and reviewId taken from the launching intent. Each
 * picture, file or video is uploaded to the file service as soon as it is picked, and only the
 * returned URL is kept. Pictures come back through onActivityResult, then handle_picc and
 * upload_face, and are inserted into picList, where init_data and the event-bus handler mmBusData
 * manage a trailing "add" tile. Attachments go through upload_file and upload_face_filec into
 * fujianDataList, and each can be renamed on the server through a separate activity.
 * post_okhttp3_data_save reads these shared lists and up_video_url at submit time, so only uploads
 * that have already finished are sent.
 */
package com.activity.submodule.market_manage.bidmanage.tenderingfilereview;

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
import java.util.Iterator;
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

public class MarketmanageTfrFabucommentActivity extends myBaseActivity
        implements View.OnClickListener {
    /**
     * Request code 0 is shared with REQUEST_CODE_IMAGE, so a gallery result reaches both the
     * switch and the later path-list branch in onActivityResult.
     */
    private static final int request_list_code = 0;
    /**
     * Camera request code; its result carries a single path in the "result" string extra.
     */
    private static final int request_camera_code = 1;
    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * Request code for the video gallery; a RESULT_OK result starts the video upload.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;

    private String pageTitle;
    private int bidId;//标段id
    private int reviewId;//审查部分项id

    private Context context = this;
    private final String logKeyName = "MmTfrFabucommentA";
    private TextView tv_content;
    forUpPicAdapter picAdapter;
    /**
     * Grid tiles: each title is either an uploaded picture URL or the literal "add", which marks
     * the picker tile and is skipped at submit.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * True once the grid holds pic_num pictures and the "add" tile has been dropped; while true,
     * taps on the last tile open no picker.
     */
    Boolean not_up = false;
    /**
     * Maximum number of tiles kept in picList, the "add" tile included.
     */
    int pic_num = 9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_tfr_fabucomment);

        // initData must run first because initView reads pageTitle for the header.
        initData();
        initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // Both ids default to -1 when the extra is absent and are sent unchanged on submit.
        bidId = getIntent().getIntExtra("bidId", -1);
        reviewId = getIntent().getIntExtra("reviewId", -1);
    }

    private void initView() {
        // Falls back to a fixed title when the intent supplies none or an empty one.
        myfunction.setView(this, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "\u53d1\u5e03\u8bc4\u8bba" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Registers this activity so mmBusData receives the grid's add and remove events.
        register_event_bus();

        // The picker library needs an image loader before toListActivity or toCameraActivity is
        // called, so Glide is installed here.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView gridView_for_up = (GridView) findViewById(R.id.up_picc);

        // The adapter must exist before init_data, which notifies it after changing picList.
        picAdapter = new forUpPicAdapter(picList, this);
        gridView_for_up.setAdapter(picAdapter);
        // Seeds the grid with the "add" tile; later uploads are inserted at index 0, which keeps
        // this tile last.
        init_data(new tablayout_bean("add"), false);

        fujianListRvInit();
        tv_content = (TextView) findViewById(R.id.richText);

    }

    public void mmfaqi_shenqing_x(View view) {
        // Delegates straight to the submit request; there is no check on the text or on pending
        // uploads.
        post_okhttp3_data_save();

    }

    /**
     * Builds attachmentUrl as one comma-joined string in a fixed order: attachment URLs first,
     * then picture URLs, then the video URL. Example: two files and one picture give "f1,f2,p1",
     * and a video makes it "f1,f2,p1,v".
     */
    public void post_okhttp3_data_save() {

        Map<String, Object> mmMap = new HashMap<>();

        String attachmentUrl = "";
        String mm_fujian_names = "";

        try {
            for (int index = 0; index < fujianDataList.size(); index++) {
                String fileName = fujianDataList.get(index).getName();
                String fileUrl = fujianDataList.get(index).getNetUrl();

                // Commas separate entries in attachmentUrl, so a name containing one stops the
                // submit with a toast.
                if (fileName.contains(",")) {
                    ToastUtils.toast("\u9644\u4ef6\u540d\u4e2d\u4e0d\u80fd\u542b\u6709\",\"\u53f7");
                    return;
                }
                // only one dot (the extension separator) is allowed in a name
                int dotCount = 0;
                for (int i = 0; i < fileName.length(); i++) {
                    String s = fileName.substring(i, i + 1);
                    if (s.equals("."))
                        dotCount++;
                }
                if (dotCount > 1) {
                    ToastUtils.toast("\u9644\u4ef6\u540d\u79f0\u4e2d\u4e0d\u80fd\u542b\u6709\".\"\u7b26");
                    return;
                }
                mm_fujian_names += fileName + ",";
                attachmentUrl += fileUrl + ",";
            }
            // Drops the trailing comma added after the last entry; it is skipped when there were
            // no attachments.
            if (!TextUtils.isEmpty(attachmentUrl)) {
                mm_fujian_names = mm_fujian_names.substring(0, mm_fujian_names.length() - 1);
                attachmentUrl = attachmentUrl.substring(0, attachmentUrl.length() - 1);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
            // If any attachment is null or lacks a name, the loop throws here and all attachment
            // URLs are discarded.
            attachmentUrl = "";
        }


        try {
            String mm_img_214 = "";
            tablayout_bean temp_tb_bbb;
            for (Iterator mmIteratorBbb = picList.iterator();
                 mmIteratorBbb.hasNext(); ) {
                temp_tb_bbb = (tablayout_bean) mmIteratorBbb.next();
                if (temp_tb_bbb.getTitle().equals("add"))
                    continue;
                mm_img_214 += temp_tb_bbb.getTitle() + ",";
            }


            // With no picture tiles the string is empty, so this substring throws and the catch
            // leaves attachmentUrl as built from the attachments alone.
            mm_img_214 = mm_img_214.substring(0, mm_img_214.length() - 1);
            if (!TextUtils.isEmpty(attachmentUrl)) {
                attachmentUrl += "," + mm_img_214;
            } else {
                attachmentUrl = mm_img_214;
            }
        } catch (Exception quesVideoExc) {
            print.all(quesVideoExc.getMessage());
        }
        try {
            // up_video_url is empty until a video upload succeeds, so with no video nothing is
            // appended.
            if (TextUtils.isEmpty(attachmentUrl)) {
                attachmentUrl = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                attachmentUrl += "," + up_video_url;
            }
        } catch (Exception quesVideoExc) {
            print.all(quesVideoExc.getMessage());
        }


        mmMap.put("attachmentUrl", attachmentUrl);
        mmMap.put("bidId", bidId);
        // Parses the stored user id as an integer; it is read from preferences at submit time, not
        // when the screen opens.
        mmMap.put("issuerId", Integer.valueOf(SPUtils.get(this.context, "userid", "").toString()));
        mmMap.put("issuerName", SPUtils.get(this.context, "RealName", "").toString());
        mmMap.put("reviewId", reviewId);
        mmMap.put("richText", tv_content.getText().toString());


        Log.e(logKeyName, "submit.param=" + new Gson().toJson(mmMap));

        // The save call goes to the path-style endpoint without the automatic user id, which is
        // why issuerId is set in the map above.
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBiddingFileReviewComment/save", mmMap,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        return_bean returnBean
                                = new Gson().fromJson(data, return_bean.class);
                        // A ret of 200 means saved: a success dialog is shown and
                        // myfunction.yanchi_finish is called; any other ret shows the server's
                        // msg.
                        if (returnBean.getRet() == 200) {
                            mmdialog.showSuccess("\u53d1\u5e03\u6210\u529f");
                            myfunction.yanchi_finish(context);
                        } else {
                            mmdialog.showError(returnBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        print.all(errorMsg);
                        // Replaces an empty error text so the dialog never shows a blank message.
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "error";
                        }
                        mmdialog.showError(errorMsg);
                    }
                });

    }

    /**
     * isSelect true appends the item and false inserts it at index 0. Uploads use false, so new
     * pictures go in front and the "add" tile stays at the end.
     */
    void init_data(tablayout_bean picItem, Boolean isSelect) {
        if (isSelect) {
            picList.add(picItem);
        } else {
            picList.add(0, picItem);
        }
        picAdapter.notifyDataSetChanged();
        // once the limit is exceeded the "add" entry is dropped
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Runs on the main thread because it changes picList and the adapter; getCode() is a tile
     * index in picList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmbn) {
        // Reads the tile at getCode() before checking the message, so the index has to be valid
        // for both branches.
        print.string(picList.get(mmbn.getCode()).getTitle());
        print.string("\u63a5\u6536\u666e\u901a\uff1a" + mmbn.getCode() + "__" + mmbn.getMessage());
        // The first branch removes the tile at getCode(). If the grid then has at most pic_num - 1
        // tiles and no "add" tile, one is appended at the end and not_up is cleared. Example: nine
        // pictures minus one leaves eight, so "add" returns as the ninth tile.
        if (mmbn.getMessage().equals("\u79fb\u9664")) {
            picList.remove(mmbn.getCode());
            boolean hasClose = true;
            if (picList.size() <= pic_num - 1) {
                for (tablayout_bean picItem : picList) {
                    if (picItem.getTitle().equals("add"))
                        hasClose = false;
                }
                if (hasClose) {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();

        } else if (mmbn.getMessage().equals("\u589e\u52a0")) {
            // While the grid is full there is no "add" tile, so tap events are ignored.
            if (not_up) {
                return;
            }
            // Only a tap on the last index, where the "add" tile sits, opens the picker; taps on
            // picture tiles do nothing here.
            if (mmbn.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }

    }

    /**
     * Shows an action sheet with a cancel button and two choices: one opens the single-image
     * gallery (Single) and the other opens the camera (Camera).
     */
    public void select_mm_piccc(View view) {
        PromptButton cancel = new PromptButton("\u53d6\u6d88", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        PromptButton selectphoto = new PromptButton("\u76f8\u518c", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Single(null);
            }
        });
        PromptButton takephoto = new PromptButton("\u62cd\u7167", new PromptButtonListener() {

            @Override
            public void onClick(PromptButton button) {
                Camera(null);

            }
        });
        mmdialog.showAlertSheet("", true, cancel, selectphoto, takephoto);

    }

    /**
     * Multi-select gallery limited to six images; results come back under REQUEST_CODE_IMAGE.
     */
    public void Multiselect(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }


    /**
     * Single-image gallery without cropping; onActivityResult uploads the first path from the
     * "result" list.
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    /**
     * Camera capture without cropping; the photo path returns as a single string extra.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);

        // The rename screen signals success with result code 1 rather than RESULT_OK, so this
        // check comes before the RESULT_OK switch.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String newFujianName = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(newFujianName);

        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_IMAGE:
                        // For request code 0 this only logs the paths; the upload is started by
                        // the path-list branch further down.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.e("---\u83b7\u53d6\u56fe\u7247\u8def\u5f84\u6210\u529f:", media.getPath());
                        }
                        break;
                    case REQUEST_CODE_VEDIO:
                        List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectListVideo) {
                            Log.e("---\u83b7\u53d6\u89c6\u9891\u8def\u5f84\u6210\u529f:", media.getPath());
                        }
                        // Only the first selected video is uploaded; an empty list or a failure
                        // reading it is swallowed, and no upload starts.
                        try {
                            LocalMedia videoMedia = selectListVideo.get(0);
                            up_loaddd_video(videoMedia.getPath());
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }



        // Uses only the first path in the list, matching the single-select gallery.
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            String p = pathList.get(0);

            handle_picc(p);

        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {

            String p = data.getStringExtra("result");
            handle_picc(p);
        }
    }

    /**
     * The loading dialog appears 400 ms later while the upload starts at once, so a very fast
     * reply can be handled before the dialog is shown.
     */
    public void handle_picc(String p) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("\u4e0a\u4f20\u4e2d...");

            }
        }, 400);
        upload_face(p);
    }

    /**
     * Uploads one picture and, on ret 200, inserts the first returned URL at the front of the grid
     * via init_data; an empty URL adds no tile.
     */
    public void upload_face(String p) {
        okhttp3net.getInstance().post_face(
                "api-f/file/moreuploads", p,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        up_picc_bean mm_up = new Gson().fromJson(data, up_picc_bean.class);
                        if (mm_up.getRet() == 200) {
                            // Delayed so it runs after the loading dialog that handle_picc
                            // schedules at 400 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 400);
                            String picUrl = mm_up.getData().get(0);
                            print.string(picUrl);
                            if (!picUrl.isEmpty()) {
                                tablayout_bean picItem = new tablayout_bean(picUrl);
                                init_data(picItem, false);
                            }
                        } else {
                            // Non-200 replies add no tile and pass the failure text with a 400 ms
                            // delay to showErrorLater.
                            showErrorLater("上传失败", 400);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.e("-------", errorMsg);
                        // Transport errors only close the dialog and show no message.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mmdialog.dismissImmediately();
                            }
                        }, 400);

                    }
                }
        );
    }

    public void upload_file(View view) {
        // The three-attachment limit is checked before the chooser opens, so it counts only
        // uploads that have already finished.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("\u4e0a\u4f20\u9644\u4ef6\u4e0a\u9650");
            return;
        }
        FileChooser fileChooser = new FileChooser((Activity) this.context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String choosenFile) {

                // The loading dialog stays up until upload_face_filec gets a reply.
                mmdialog.showLoading("\u4e0a\u4f20\u4e2d..");

                upload_face_filec(choosenFile);

            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("\u9009\u62e9\u6587\u4ef6\u8def\u5f84");
        fileChooser.setDoneText("\u786e\u5b9a");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }

    /**
     * Uploads a chosen file and, on success, appends it to fujianDataList with its display name,
     * server URL and local path.
     */
    public void upload_face_filec(String filec_path) {
        okhttp3net.getInstance().post_face(
                "api-f/file/moreuploads", filec_path,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        up_picc_bean up_filec = new Gson().fromJson(data, up_picc_bean.class);
                        // The dialog is closed before the result is checked, so a non-200 reply
                        // ends silently.
                        mmdialog.dismissImmediately();
                        if (up_filec.getRet() == 200) {
                            String filec_url = up_filec.getData().get(0);
                            if (TextUtils.isEmpty(filec_url)) {
                                ToastUtils.toast("\u4e0a\u4f20\u5f02\u5e38\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                                return;
                            }

                            String nameeeee;
                            // The display name is everything after the last slash:
                            // "/sdcard/doc/report.pdf" gives "report.pdf".
                            int index = filec_path.lastIndexOf("/");
                            nameeeee = filec_path.substring(index + 1);
                            // the file name needs an extension
                            if (!nameeeee.contains(".")) {
                                ToastUtils.toast("\u4e0a\u4f20\u6587\u4ef6\u5f02\u5e38");
                                return;
                            }
                            // A dot in last position, as in "report.", means there is no
                            // extension, so the file is refused even though it has already been
                            // uploaded.
                            if (nameeeee.lastIndexOf(".") == (nameeeee.length() - 1)) {
                                ToastUtils.toast("\u4e0a\u4f20\u6587\u4ef6\u5f02\u5e38");
                                return;
                            }
                            NewFabuFujianListBean.DataBean tmp =
                                    new NewFabuFujianListBean.DataBean();
                            tmp.setName(nameeeee);
                            tmp.setNetUrl(filec_url);
                            tmp.setLocalUrl(filec_path);
                            fujianDataList.add(tmp);
                            fujianRvAdapter.notifyDataSetChanged();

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
                    public void onError(String errorMsg) {
                        print.string("\u4e0a\u4f20\u7ed3\u679c\uff1a" + errorMsg);
                        mmdialog.showError("\u8bf7\u6c42\u8d85\u65f6");
                    }
                }
        );


    }

    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;

    /**
     * Scrolling is turned off, so the attachment list does not scroll on its own.
     */
    private void fujianListRvInit() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager nslm = new NoScrollLinearLayoutManager(context);
        nslm.setScrollEnabled(false);
        rv.setLayoutManager(nslm);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);

        // Remembers the tapped position so byFileNetUrlUpdateNetFileName knows which attachment to
        // rename when the rename screen returns.
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int pos) {
                String oldName = fujianDataList.get(pos).getName();
                // Sends an empty string rather than null when the attachment has no name.
                if (TextUtils.isEmpty(oldName)) {
                    oldName = "";
                }

                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", oldName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                jumpUpdateFujiannameUpdateItemIndex = pos;
            }
        });
    }

    /**
     * Request code matched in onActivityResult for the rename screen.
     */
    private final int updateFujianNamePageRequestCode = 4869;
    /**
     * Starts at -1 and is set only by the rename click; byFileNetUrlUpdateNetFileName needs it to
     * be a valid index.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    /**
     * Asks the server to rename the stored file, identified by its URL, and changes the local name
     * only after a ret of 200.
     */
    public void byFileNetUrlUpdateNetFileName(String newFujianName) {
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newFujianName);

        String netFileUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        // The body is {"systemFileList":[{"fileName":name,"ufIp":url}]}, a list with exactly one
        // entry for the selected attachment.
        List<Map<String, String>> paramList = new ArrayList<>();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("fileName", newFujianName);
        paramMap.put("ufIp", netFileUrl);
        paramList.add(paramMap);

        Map<String, Object> fin = new HashMap<>();
        fin.put("systemFileList", paramList);

        mmdialog.showLoading("\u540d\u79f0\u4fee\u6539\u540e,\u8bf7\u52ff\u6267\u884c\u5176\u4ed6\u64cd\u4f5c");

        okhttp3net.getInstance().postJson("api-f/file/updateFileName", fin, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + data);

                try {
                    // Any reply that is not valid JSON or not ret 200 falls through to the failure
                    // dialog below; the early return skips it only on success.
                    if (new JSONObject(data).getInt("ret") == 200) {
                        mmdialog.showSuccess("\u4fee\u6539\u6210\u529f");
                        try {
                            // If the list changed and the index no longer exists, the server keeps
                            // the new name but the local list is left as it was.
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex)
                                    .setName(newFujianName);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception jumpItemExc) {
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception exc) {
                }
                mmdialog.showError("\u4fee\u6539\u5931\u8d25");

            }

            @Override
            public void onError(String errorMsg) {
                print.all(errorMsg);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "error";
                }
                mmdialog.showError("\u4fee\u6539\u6587\u4ef6\u540d\u79f0\u5f02\u5e38" + errorMsg);
            }
        });

    }

    /**
     * Opens the media gallery with REQUEST_CODE_VEDIO; onActivityResult passes the first pick to
     * up_loaddd_video.
     */
    public void upload_videooo(View view) {
        PictureFileUtil.openGalleryAudio((Activity) this.context, REQUEST_CODE_VEDIO);

    }

    public void up_loaddd_video(String video_path) {
        // Closes any open dialog first, then shows a new loading dialog 200 ms later while the
        // upload starts at once.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("\u5904\u7406\u4e2d...");

            }
        }, 200);

        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * On ret 200 it stores the first returned URL in up_video_url, which post_okhttp3_data_save
     * reads, and loads it into the upload_videooo image view as a preview.
     */
    public void upload_face_videooo(String video_path) {
        okhttp3net.getInstance().post_face(
                "api-f/file/moreuploads", video_path,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String data) {
                        up_picc_bean up_video = new Gson().fromJson(data, up_picc_bean.class);
                        if (up_video.getRet() == 200) {
                            up_video_url = up_video.getData().get(0);
                            print.string("up_video_url=" + up_video_url);
                            ImageView img_video = (ImageView) findViewById(R.id.upload_videooo);
                            Glide.with(context).load(up_video_url).
                                    apply(myfunction.get_glide4_config_hu()).into(
                                    img_video);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 500);
                        } else {
                            // A non-200 reply only closes the dialog and leaves any earlier video
                            // URL in place.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        print.string("\u4e0a\u4f20\u7ed3\u679c\uff1a" + errorMsg);
                        // Passes the error text with a 200 ms delay to showErrorLater.
                        showErrorLater(errorMsg, 200);
                    }
                }
        );
    }

    /**
     * Holds the uploaded video URL; a later successful upload replaces it, so only one video is
     * ever submitted.
     */
    String up_video_url = "";


    @Override
    public void onClick(View view) {
        view.getId();
    }
}
