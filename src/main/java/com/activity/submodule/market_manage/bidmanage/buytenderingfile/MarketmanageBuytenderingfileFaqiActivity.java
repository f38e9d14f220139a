/*
 * Starts a request to buy a tender file: reads the form id, workflow id, record id and preset
 * values from the launching Intent, downloads a form definition and shows it as a dynamic list of
 * rows, then posts the filled values to the server. Form rows send EventBus events back here, and
 * each input mode opens a picker, a selection screen or a file chooser whose result is written
 * into the row at its position before the list is rebuilt. A nine-slot picture grid, one video and
 * one separate file are uploaded on their own, and their returned ids are joined into the "annex"
 * field at submit time. Submission builds the custom field map from every row, runs the shared
 * required-field check, and finishes the screen after a success reply.
 */
package com.activity.submodule.market_manage.bidmanage.buytenderingfile;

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

import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.market_manage.MarketmanageBuytenderingfileFaqiFormAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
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

public class MarketmanageBuytenderingfileFaqiActivity extends myBaseActivity
{
    /**
     * Activity reference used for dialogs, pickers, Glide and Intents; several calls cast it back
     * to Activity.
     */
    private Context context = MarketmanageBuytenderingfileFaqiActivity.this;

    /**
     * Id returned by the last standalone file upload; each new upload replaces it, and an empty
     * value is left out of "annex".
     */
    String filec_url="";
    /*==============================================*/
    BaseAdapter mAdapter_attr222;
    /**
     * Visible form rows, filled by the form download after hidden rows are removed, and passed to
     * each new adapter.
     */
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_buytenderingfile_faqi);
        initData();
        initView();
    }
    public void mmdataccmm_code_formmm_bean222() // 动态大表单
    {
        // 1.配置
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmccX02);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        mAdapter_attr222 = new MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>(context);
        recyclerView.setAdapter(mAdapter_attr222); // 默认的点击事件
        mAdapter_attr222.setListAll(mmlistdata222);
    }
    /**
     * Stores typed text for the row at pos; an invalid position or an adapter of another type
     * throws inside the try and the text is dropped.
     */
    public void saveEditData222(int pos, String str) {
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> mmlist = ((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList();
            mmlist.get(pos).setUser_input(str);
        } catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean mmMedel) {
        String inputMode = mmMedel.getInputMode();
        if (inputMode.equals("4")) // 下拉多选
        {
            // Modes 4 and 5 both open the same multi-select screen, carrying the whole row bean.
            select_duoxuan(null,mmMedel);
        } else  if (inputMode.equals("5")) // 下拉单选
        {
            select_duoxuan(null,mmMedel);
        } else  if (inputMode.equals("12")) // 日期
        {
            select_riqi(null,mmMedel);
        } else  if (inputMode.equals("13")) // 时间
        {
            select_shijiann(null,mmMedel);
        } else  if (inputMode.equals("9")) // 经营权单选
        {
            Intent intent = new Intent(context,manger_list.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",mmMedel.getPosition());
            startActivity(intent);
        } else  if (inputMode.equals("7")||inputMode.equals("11")) // 待办谦章多选  workflowNumber 待办谦章单选11
        {
            Intent intent = new Intent(context,daiban_select_qianzhang.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",mmMedel.getPosition());
            startActivity(intent);
        } else  if (inputMode.equals("6")) // 用户
        {
            Intent intent = new Intent(context,select_user_online.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",mmMedel.getPosition());
            startActivity(intent);
        } else  if (inputMode.equals("3")) // 附件文件(多个)
        {
            // Attachment rows get a three-button dialog: cancel, choose a file to upload, or clear
            // the row's stored ids.
            new AlertDialog.Builder(context)
                    .setTitle("系统提示：")
                    .setMessage("附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            upload_file_for_listccc(mmMedel);
                        }
                    })
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Clearing blanks both the shown selection and its id, then rebuilds
                            // the form so the row shows empty.
                            List<get_h5_form_beannn.DataBean.CustomListBean> mmlist = ((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList();
                            mmlist.get(mmMedel.getPosition()).setUser_select("");
                            mmlist.get(mmMedel.getPosition()).setUser_select_id("");
                            mmdataccmm_code_formmm_bean222();
                            mAdapter_attr222.notifyDataSetChanged();
                        }
                    })
                    .create().show();

        } else  if (inputMode.equals("16")) // 使用本车
        {
            Intent intent = new Intent(context,che_zhnayong.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",mmMedel.getPosition());
            startActivity(intent);
        } else  if (inputMode.equals("17")) // 展会情况
        {
            Intent intent = new Intent(context,zhanyong_qingkuang.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",mmMedel.getPosition());
            startActivity(intent);
        }
    }
    /**
     * Opens a file chooser for an attachment row; the chosen path is uploaded and added to that
     * row's list.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean mmMedel) // 动态大表单-附件选择
    {
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener()
        {
            @Override
            public void onFileChoosen(String strFilePath)
            {
                mmdialog.showLoading("上传中..");
                upload_face_filec222(strFilePath,mmMedel);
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
    public void upload_face_filec222(String path, get_h5_form_beannn.DataBean.CustomListBean mmMedel)
    {
        // Uploads to the same endpoint used for pictures, video and the standalone file; the first
        // element of the returned data is taken as the new file id.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data)
            {
                up_picc_bean up_picc_bean = new Gson().fromJson(data, up_picc_bean.class);
                if (up_picc_bean.getRet()==200) {
                    List<String> dataList = up_picc_bean.getData();
                    String fileId = dataList.get(0);
                    // An empty id stays "" here; a non-empty id is wrapped as a one-element JSON
                    // array so it can be parsed like the stored list.
                    if (TextUtils.isEmpty(fileId)) fileId = "";
                    if (!TextUtils.isEmpty(fileId)) {
                        List<String> mmfileId = new ArrayList<>();
                        mmfileId.add(fileId);
                        String json = new Gson().toJson(mmfileId);
                        fileId = json;
                    }
                    print.string("文件ID.........."+"文件ID");
                    List<get_h5_form_beannn.DataBean.CustomListBean> mmlist = ((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList();
                    // The row's user_select holds the ids uploaded so far as a JSON array string.
                    String user_select = mmlist.get(mmMedel.getPosition()).getUser_select(); // JSONArray 数组
                    // String继续拼接
                    List<String> mmfileIdAllId = new ArrayList<>();
                    // A user_select that is empty or not a JSON array throws and is skipped, so
                    // only the new id is kept.
                    try {
                        JSONArray jsonArray_message = new JSONArray(user_select);
                        for (int ii = 0; ii < jsonArray_message.length(); ii++) {
                            Object ccObject = jsonArray_message.opt(ii);
                            mmfileIdAllId.add(ccObject.toString());
                        }
                    } catch (Exception e) {}
                    try {
                        JSONArray jsonArray_message = new JSONArray(fileId);
                        for (int ii = 0; ii < jsonArray_message.length(); ii++) {
                            Object ccObject = jsonArray_message.opt(ii);
                            mmfileIdAllId.add(ccObject.toString());
                        }
                    } catch (Exception e) {}
                    // Merges old and new ids, e.g. stored ["a"] plus new "b" gives ["a","b"]; if
                    // both lists are empty, fileId stays "" and the row is cleared.
                    if (mmfileIdAllId.size() > 0) {
                        String json = new Gson().toJson(mmfileIdAllId);
                        fileId = json;
                    }
                    // Writes the merged array into the row with an empty id, which the submit step
                    // then sends as the plain selection text.
                    user_select_commonttccc(mmMedel.getPosition(), fileId,"");

                    // The dialog is closed 500 ms after the field is updated when ret is 200. On
                    // other ret values an error is shown instead.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                    } // ret==200
                    else mmdialog.showError("上传失败");
                }
            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }
    /**
     * Passes the row bean to the selection screen; the chosen value is expected back through the
     * cckk_beannncc event.
     */
    public void select_duoxuan(View v, get_h5_form_beannn.DataBean.CustomListBean mmMedel) // 多选
    {
        print.object(mmMedel);
        if (mmMedel.getName().equals("紧急程度"))
        {

        }

        Intent intent = new Intent(context, duoxuan_duoxuan.class);
        intent.putExtra("data_bean",mmMedel);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc mmMedel) {
        print.all(mmMedel);
        try {
            print.string("选择后..........");
            user_select_commonttccc(mmMedel.getPosition(),mmMedel.getAtitle(),mmMedel.getAid());
        } catch (Exception e) {
        }
    }
    /**
     * Shared write-back for pickers, uploads and dictionary defaults: sets the shown text and its
     * id on one row, then rebuilds the form.
     */
    public void user_select_commonttccc(int select_po,String select_str,String user_select_id)
    {
        List<get_h5_form_beannn.DataBean.CustomListBean> mmlist = ((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList();
        // 增加数据
        mmlist.get(select_po).setUser_select(select_str);
        mmlist.get(select_po).setUser_select_id(user_select_id);
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }
    public void select_shijiann(View v,get_h5_form_beannn.DataBean.CustomListBean mmMedel) // 选择时间
    {
        // Date-time picker for mode 13; the value is stored as "yyyy-MM-dd HH:mm:ss" text with no
        // id.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat fdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String ttime = fdate.format(date);
                print.string("选择后..........时间");
                user_select_commonttccc(mmMedel.getPosition(),ttime,"");
            }
        });
        // 年月日时分秒 的显示与否，不设置则默认全部显示
        pickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        pickerBuilder.isDialog(false);
        pickerBuilder.build().show();
    }
    public void select_riqi(View v,get_h5_form_beannn.DataBean.CustomListBean mmMedel) // 选择日期
    {
        // Date-only picker for mode 12, stored as "yyyy-MM-dd"; the three time columns are hidden
        // below.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat fdate = new SimpleDateFormat("yyyy-MM-dd");
                String ttime = fdate.format(date);
                print.string("选择后..........日期");
                user_select_commonttccc(mmMedel.getPosition(),ttime,"");
            }
        });
        // 年月日时分秒 的显示与否，不设置则默认全部显示
        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pickerBuilder.isDialog(false);
        pickerBuilder.build().show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {
        print.string("接收普通："+message);
        if (message.equals("点击了switch按钮"))
        {
            mmdataccmm_code_formmm_bean222();
        }
    }
    /**
     * Blocks the submit button for 5 seconds to stop repeated taps while the request is sent.
     */
    public void faqi_shenqing(View view)
    {
        ((TextView)findViewById(R.id.faqi_shenqing)).setClickable(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                TextView submitButton = ((TextView)findViewById(R.id.faqi_shenqing));
                submitButton.setClickable(true);
            }
        }, 5000);
        post_okhttp3_data_saveeee();
    }
    /*==============================================*/
    public static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Record id from the Intent, -1 when absent; it is sent as marketingBidBefore.id.
     */
    private int id;
    /**
     * Preset values keyed by field name; they are copied into matching rows when the form loads.
     */
    private HashMap<String, String> formHashmap;
    String formID,workflowId;
    forUpPicAdapter picAdapter;
    /**
     * Picture grid data: uploaded ids as tile titles, plus one "add" tile while there is room.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Set when the grid holds pic_num pictures and the "add" tile was removed; it blocks new
     * picks.
     */
    Boolean not_up = false;
    int pic_num = 9; // 最多张图片
    /**
     * Id of the uploaded video, added to "annex" when not empty.
     */
    String up_video_url = "";
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Image and video picks arrive here with the codes used for the media picker.
        if(resultCode== Activity.RESULT_OK)
        {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE: // 资源选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO: // 视频
                    List<LocalMedia> selectList_video = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : selectList_video) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // Only the first selected video is uploaded; an empty selection throws inside
                    // the try and nothing is uploaded.
                    try {
                        String video_path = selectList_video.get(0).getPath();
                        up_loaddd_video(video_path);
                    } catch (Exception e) {}
                    break;
                default:
                    break;
            }

        }

        // Gallery result: only the first returned path is uploaded, one picture at a time.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && intent != null) {
            ArrayList<String> pathList = intent.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && intent != null) {
            String path = intent.getStringExtra("result");

            handle_picc(path);
        }
    }
    /**
     * Starts the upload at once; the loading prompt appears 400 ms later.
     */
    public void handle_picc(String strss)
    {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);

        upload_face(strss);
    }
    public void upload_face(String path) {

        // On success the returned id becomes a new picture tile; the dialog is dismissed 400 ms
        // later, and errors are also shown after 400 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean up_picc_bean = new Gson().fromJson(data, up_picc_bean.class);
                if (up_picc_bean.getRet()==200) {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mmdialog.dismissImmediately();
                            }
                        }, 400);

                    List<String> dataList = up_picc_bean.getData();
                    String picUrl = dataList.get(0);
                    print.string(picUrl);
                    // An empty id adds no tile.
                    if (!picUrl.isEmpty())
                    {
                        tablayout_bean picItem = new tablayout_bean(picUrl);
                        // Inserted at index 0 so the "add" tile stays last.
                        init_data(picItem,false);
                    }

                } else {
                    showErrorLater("上传失败", 400);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                showErrorLater("请求超时", 400);
            }
        });
    }
    /**
     * Request code for the video picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    public void upload_videooo(View view)
    {
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }
    /**
     * Closes any open dialog first, then shows the processing prompt after 200 ms while the upload
     * runs.
     */
    public void up_loaddd_video(String video_path)
    {
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path="+video_path);
        upload_face_videooo(video_path);
    }
    public void upload_face_videooo(String path) {

        // On success the first returned value is stored as up_video_url and loaded into the video
        // preview through Glide with a shared config.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean up_picc_bean = new Gson().fromJson(data, up_picc_bean.class);
                if (up_picc_bean.getRet()==200)
                {

                    List<String> mmdata = up_picc_bean.getData();
                    up_video_url = mmdata.get(0);
                    print.string("up_video_url="+up_video_url);
                    ImageView up_videooo = (ImageView)findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(up_videooo);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else {
                    showErrorLater("上传失败", 500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                // The raw error text is shown after 200 ms.
                showErrorLater(error, 200);
            }
        });
    }
    private void initView()
    {
        // Sets the screen title, registers for EventBus events, then starts the form download
        // before setting up the picture picker and grid.
        myfunction.setView(context,R.id.show_title,"发起购买招标文件");

        register_event_bus();
        post_okhttp3_data_get_h5_form();

        //【必须】 图片选择器初始化，参数为ImageLoader接口实现类
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView up_picc_recycler = (GridView) findViewById(R.id.up_picc);

        picAdapter = new forUpPicAdapter(picList,context);
        up_picc_recycler.setAdapter(picAdapter); // 适配器上面

        // The grid starts with only the "add" tile.
        tablayout_bean addTile = new tablayout_bean("add");
        init_data(addTile,false);
    }
    /**
     * Adds a picture tile at the end when add_end is true, otherwise at index 0, then trims the
     * list to pic_num entries.
     */
    void init_data(tablayout_bean tablayout_bean,Boolean add_end)
    {
        // The "add" tile sits at index 0 of the empty list, and each upload is then inserted at
        // index 0 with add_end=false, so the "add" tile always stays last. When the size passes
        // pic_num, index pic_num is that last "add" tile. For example, 9 photos plus "add" makes
        // 10 entries, so index 9 is removed and not_up blocks further picking.
        if (add_end) picList.add(tablayout_bean);
        else picList.add(0,tablayout_bean);
        picAdapter.notifyDataSetChanged();

        if (picList!=null&&picList.size()>pic_num) {
            picList.remove(pic_num); // 超过九张删掉add
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmMedel) {
        print.string(picList.get(mmMedel.getCode()).getTitle());
        print.string("接收普通：" + mmMedel.getCode() + "__" + mmMedel.getMessage());
        if (mmMedel.getMessage().equals("移除"))
        {
            // Removing a tile frees a slot; once the list has at most 8 entries and no "add" tile,
            // one is appended and not_up is cleared, e.g. 9 pictures minus one gives 8 plus "add".
            picList.remove(mmMedel.getCode()); // 移除
            if (picList.size()<=pic_num-1) // 等于8张图片
            {
                Boolean refrash_add = true;
                for (tablayout_bean mm_oneData :picList)
                {
                    if (mm_oneData.getTitle().equals("add")) // 有一个就跳过
                    {
                        refrash_add = false;
                    }
                }
                if (refrash_add) // 8张图片，又没有add
                {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();
        }
        else if (mmMedel.getMessage().equals("增加"))
        {
            // A full grid ignores taps; otherwise only a tap on the last index, the "add" tile,
            // opens the picker.
            if (not_up) return;

            if (mmMedel.getCode() == picList.size()-1) // 最后一个加号
            {
                select_mm_piccc(null);
            }

        }
    }
    /**
     * Bottom sheet with cancel, gallery and camera; the two actions start the pickers whose
     * results come back through onActivityResult.
     */
    public void select_mm_piccc(View view)
    {
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true,
                cancel,
                new PromptButton("相册", new PromptButtonListener()
                {
                    @Override
                    public void onClick(PromptButton button)
                    {
                        Single(null);
                    }
                }),
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button)
                    {
                        Camera(null);
                    }
                })
        );
    }
    public void Single(View view)
    {
        // Single-choice gallery without cropping, returning under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 设置状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false) // 是否裁剪
                .build();
        ISNav.getInstance().toListActivity(MarketmanageBuytenderingfileFaqiActivity.this, config, REQUEST_LIST_CODE);
    }
    public void Camera(View view)
    {
        /*
         * 自定义相机配置
         */
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false) // 默认true
                .build();
        ISNav.getInstance().toCameraActivity(MarketmanageBuytenderingfileFaqiActivity.this, config, REQUEST_CAMERA_CODE);
    }

    /*==============================================*/
    private void initData()
    {
        // Reads the launch extras; workflowId and id are sent back at submit, formID selects the
        // form to download.
        Intent intent=getIntent();
        formID =intent.getStringExtra("formID");
        print.string("formID="+ formID);
        workflowId =intent.getStringExtra("workflowId"); // 填写
        print.string("workflowId="+ workflowId);
        id =intent.getIntExtra("id",-1); // 填写
        print.string("id="+ id);
        formHashmap = (HashMap<String, String>)getIntent().getSerializableExtra("formHashmap");
        // An absent map becomes empty so the form prefill can copy from it without a null check.
        if(formHashmap == null ) formHashmap = new HashMap<>();
    }
    /**
     * Standalone file upload: hides the upload button, shows the chosen path, then uploads it.
     */
    public void upload_file(View view)
    {
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener()
        {
            @Override
            public void onFileChoosen(String strFilePath)
            {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.tv_msg)).setText(strFilePath);
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath);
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
    public void upload_face_filec(String path) {

        // On success only the first returned id is kept in filec_url; failures keep the previous
        // value.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean up_picc_bean = new Gson().fromJson(data, up_picc_bean.class);
                if (up_picc_bean.getRet()==200) {

                    List<String> dataList = up_picc_bean.getData();
                    filec_url = dataList.get(0);
                    print.string("filec_url="+filec_url);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);

                } else mmdialog.showError("上传失败");
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                mmdialog.showError("请求超时");
            }
        });
    }
    /*==============================================*/
    public void post_okhttp3_data_get_h5_form()
    {
        // Requests the form definition by formID.
        HashMap hashMap = new HashMap();
        hashMap.put("id", formID);

        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb", hashMap, new okhttp3net.HttpCallBack()
        {
            @Override
            public void onSusscess(String data)
            {
                get_h5_form_beannn get_h5_form_beannn = new Gson().fromJson(data, get_h5_form_beannn.class);
                try {
                    // A reply with no data leaves the form unshown.
                    if (get_h5_form_beannn.getData()==null) return;
                    HashMap<String,String> prefillValues = new HashMap<>();
                    // Preset values from the Intent, matched to rows by field name.
                    prefillValues.putAll(formHashmap); // 这个数据是传过来的，优先级最高  ,赋值
                    mmlistdata222 = get_h5_form_beannn.getData().getCustomList();
                    List<get_h5_form_beannn.DataBean.CustomListBean> shownRows = new ArrayList<>();
                    for (get_h5_form_beannn.DataBean.CustomListBean oneData :mmlistdata222)
                    {
                        // Only rows with isShow 0 are kept, but every row, hidden or not, gets its
                        // preset value first.
                        if (oneData.getIsShow()==0) shownRows.add(oneData);
                        // 表单预设有数据
                        try {
                            String prefillValue = prefillValues.get(oneData.getName());
                            // A missing or empty preset becomes "", so every row starts with
                            // non-null input and selection text.
                            if (prefillValue==null||prefillValue.isEmpty()) prefillValue = "";
                            // The preset is written to both user_input and user_select, so it
                            // shows for typed and selected rows alike.
                            oneData.setUser_input(prefillValue);
                            oneData.setUser_select(prefillValue);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                    mmlistdata222 = shownRows; // 去掉isshow = 1
                    mmdataccmm_code_formmm_bean222(); // 动态表单
                    // This runs after the prefill, so only mode 5 fields without a preset value
                    // take the first dictionary entry.
                    formSimpleCheckDefaultCheckFirsts();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
            }

            @Override
            public void onError(String error)
            {
                print.all(error);
                mmdialog.showError("服务器异常");
            }
        });
    }
    public void post_okhttp3_data_saveeee() // 数据提交
    {
        // Field map sent as customData, keyed by each row's name.
        HashMap hashMap = new HashMap();
        // 表单需要提交的数据
        try {
            List<get_h5_form_beannn.DataBean.CustomListBean> customList = ((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList();
            for (int ii=0;ii<customList.size();ii++)
            {
                get_h5_form_beannn.DataBean.CustomListBean one_data = customList.get(ii);
                String inputMode = one_data.getInputMode();
                // Selection-type modes send their chosen value, not typed text.
                if (inputMode.equals("16")||inputMode.equals("17")
                    ||inputMode.equals("3")
                        ||inputMode.equals("4") //下拉多选
                        ||inputMode.equals("5") //下拉单选
                        ||inputMode.equals("12") //日期
                        ||inputMode.equals("13") //时间
                        || inputMode.equals("9") //经营权单选
                        || inputMode.equals("7")//待办谦章多选
                        || inputMode.equals("11")//待办谦章单选
                        || inputMode.equals("6")//用户单选
                ) // 用户单选、等需要处理
                {
                    // Builds "id@text" when the row has an id, e.g. id "12" and text "A" give
                    // "12@A"; with no id, or a null id that throws, only the text is sent.
                    String finaltemp_id = "";
                    try {
                        if (!one_data.getUser_select_id().isEmpty())
                        {
                            finaltemp_id = one_data.getUser_select_id()+"@";
                        }
                    } catch (Exception e)
                    {
                    }
                    if (!TextUtils.isEmpty(finaltemp_id)) {
                        finaltemp_id = finaltemp_id+one_data.getUser_select(); // @符号分割
                    } else {
                        finaltemp_id = one_data.getUser_select();
                    }
                    hashMap.put(one_data.getName(),finaltemp_id);
                } else {
                    // Typed rows fall back to the default value when the input is null or empty.
                    String user_input = one_data.getUser_input(); // 用户输入值
                    if (user_input==null||user_input.isEmpty()) user_input = one_data.getDefaultValue(); // 输入值判null
                    int type = one_data.getType(); // 数据类型判null
                    // Types 1 and 3 are sent only when a value exists; other types are always
                    // sent, even when empty.
                    if ((type != 1 && type != 3) || !TextUtils.isEmpty(user_input)) hashMap.put(one_data.getName(),user_input);
                }
                // Switch rows take the typed path first and are then overwritten with "1" or "0"
                // from the switch state.
                if (one_data.getInputMode().equals("14")) //switch
                {
                    if (one_data.isSwitch_state()) hashMap.put(one_data.getName(),"1");
                    else hashMap.put(one_data.getName(),"0");
                }
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        print.all(hashMap);

        // Applicant name from stored preferences, "" when missing.
        String RealName = SPUtils.get(context, "RealName", "").toString(); // 申请人

        HashMap hashMap_parent = new HashMap();
        hashMap_parent.put("workflowId", workflowId);
        hashMap_parent.put("customData", hashMap);
        hashMap_parent.put("userName", RealName);

        print.all(picList);
        try {
            // Annex ids are picture tiles without the "add" tile, then the video id, then the file
            // id.
            List<String> AId = new ArrayList<>();
            for (tablayout_bean tablayout_bean :picList)
            {
                if (!tablayout_bean.getTitle().equals("add")) AId.add(tablayout_bean.getTitle());
            }
            if (!TextUtils.isEmpty(up_video_url)) AId.add(up_video_url); // 视频ID
            if (!TextUtils.isEmpty(filec_url)) AId.add(filec_url); // 文件ID

            new Gson().toJson(AId);
            String mm_strr = "";
            // Joins non-empty ids with commas and drops the trailing one, e.g. "a","b" gives
            // "a,b".
            for (int ii = 0;ii<AId.size();ii++) {
                if (!TextUtils.isEmpty(AId.get(ii))) mm_strr = mm_strr+AId.get(ii)+",";
            }
            if (!TextUtils.isEmpty(mm_strr)) mm_strr = mm_strr.substring(0,mm_strr.length()-1);
            hashMap_parent.put("annex", mm_strr);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        HashMap hashMap_parent_sss = new HashMap();
        hashMap_parent_sss.put("id", id);
        hashMap_parent.put("marketingBidBefore", hashMap_parent_sss);

        // 必填项校验
        if (mAdapter_attr222 == null) return;
        // When the required-field check fails, the method returns and the payload built above is
        // not sent.
        if (!TaskRelease2Activity.getformfieldsPageapplyIfMustCheck(((MarketmanageBuytenderingfileFaqiFormAdapter<get_h5_form_beannn.DataBean.CustomListBean>)mAdapter_attr222).getList())) return;

        okhttp3net.getInstance().postJson("api-ma/userTransactionInstance/initiateFileBuy", hashMap_parent, new okhttp3net.HttpCallBack()
        {
            @Override
            public void onSusscess(String data)
            {
                return_bean return_bean = new Gson().fromJson(data, return_bean.class);
                // Success shows a message and closes the screen after 2 seconds; any other ret
                // shows the server message, or a default hint when it is empty.
                if (return_bean.getRet()==200)
                {
                    mmdialog.showSuccess("提交成功");

                    myfunction.yanchi_finish(context);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);

                } else {
                    String message = return_bean.getMsg();
                    if(TextUtils.isEmpty(message))  message = "请检查输入的信息";
                    mmdialog.showError(message);
                }
            }

            @Override
            public void onError(String error)
            {
                print.all(error);
                mmdialog.showError("服务器异常或检查您输入的信息");
            }
        });
    }
    /**
     * Called after the rows are loaded and prefilled; each mode 5 row still without a selection
     * gets its own dictionary request.
     */
    private void formSimpleCheckDefaultCheckFirsts() {
        if (mmlistdata222==null) return;
        for (int ii=0; ii<mmlistdata222.size(); ii++) {
            if (mmlistdata222.get(ii).getInputMode().equals("5") && TextUtils.isEmpty(mmlistdata222.get(ii).getUser_select())) {
                formSimpleCheckDefaultCheckFirst(ii);
            }
        }
    }

    /**
     * Looks up the dictionary whose category equals the row's name and selects its first entry;
     * replies can arrive in any order, and each one rebuilds the form.
     */
    private void formSimpleCheckDefaultCheckFirst(int i) {
        HashMap hashMap_parent = new HashMap();
        hashMap_parent.put("dictCategory", mmlistdata222.get(i).getName());
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", hashMap_parent, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson gson = new Gson();
                get_cattt_bean get_cattt_bean = gson.fromJson(data, get_cattt_bean.class);
                List<get_cattt_bean.DataBean> bean = get_cattt_bean.getData();
                // A null or empty dictionary leaves the row empty.
                if (bean == null) {
                    return;
                }
                if (bean.size()==0) {
                    return;
                }
                String name = bean.get(0).getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                // The index i refers to mmlistdata222, which the rebuilt adapter holds as its
                // list.
                user_select_commonttccc(i, name, "");
            }

            @Override
            public void onError(String error) {
                // Logs the error, or a fixed marker when the error text is empty.
                print.all(TextUtils.isEmpty(error)? "MarketmanageBuytenderingfileFaqiActivity.simpleCheckDefaultCheckFirst.megIsNullOrNullStr" :error);
            }
        });
    }
}
