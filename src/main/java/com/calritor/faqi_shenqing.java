/*
 * Runs a screen that loads a server-defined application form, lets the user fill its rows through
 * pickers, selection screens and uploads, and submits the whole result as one transaction.
 * onCreate reads the form id, the case name and optional default values from the Intent.
 * post_okhttp3_data_get_h5_form then fetches the rows and seeds their defaults, and
 * post_okhttp3_data_controllll drops the rows that the node's field control marks "1". Row taps
 * and picked results arrive as EventBus events or picker callbacks, and most picked values are
 * written back through user_select_commonttccc, which also keeps derived rows up to date and
 * rebuilds the list. Images, one file and one video go to the same upload endpoint, and their
 * returned ids or URLs wait in fields until post_okhttp3_data_saveeee packs rows and attachments
 * into the create request.
 */
package com.calritor;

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

import com.SelectDepartmentActivity;
import com.activity.MoneyInputActivity;
import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.tablayout_bean;
import com.entity.SelectUserEvent;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.garrovo.che_zhnayong;
import com.renratix.daiban_select_qianzhang;
import com.renratix.data_bean.jiedian_controll_bean;
import com.dorlelia.zhanyong_qingkuang;
import com.calritor.adapter.faqishenqing_ccccad_Adapter;
import com.calritor.adapter.mmzidingyiccmm_Adapter;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.get_h5_form_beannn;
import com.calritor.data_bean.mm_code_formmm_bean;
import com.calritor.data_bean.up_picc_bean;
import com.lordavel.edittext_webview.RichEditor;
import com.thl.filechooser.FileChooser;
import com.utils.SpUtil;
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
import java.util.Iterator;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * The adapters, the picture grid and the upload fields below are shared state; the network
 * callbacks and the EventBus handlers read and replace them long after onCreate has returned.
 */
public class faqi_shenqing extends myBaseActivity {
    /**
     * formID is sent to selectByPrimaryKey to load the rows and again as fromDataId on submit;
     * when it is null, onCreate stops before anything else is set up.
     */
    String formID,formName;
    /**
     * Stays null until the form rows arrive, and each rebuild replaces it; row updates and submit
     * read the rows back through getList() of whichever adapter is newest.
     */
    BaseAdapter mAdapter_attr222;
    BaseAdapter mAdapter_attr;
    private RichEditor mEditorinfo;
    private Context context=faqi_shenqing.this;
    /**
     * Maps a row name to its default value; post_okhttp3_data_get_h5_form copies an entry into
     * every row with the same name.
     */
    HashMap<String,String> mmm_requst_data=new HashMap<>();
    /**
     * Defaults to 0; it is handed to the row adapter, and a value of 1 is forwarded to the
     * approver picker for inputMode 7.
     */
    private int callerCode=0;
    /**
     * The seven fixed rows built in onCreate; they are shown only when mmdataccmm_code_formmm_bean
     * binds them.
     */
    List<mm_code_formmm_bean> mmlistdata;
    /**
     * Server rows, shared by reference with the adapter, so the controls pass that removes entries
     * from this list also changes what the next rebuild shows.
     */
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;

    /**
     * nodeid starts as "357" and is replaced by the form's nodeId when the response carries one;
     * the controls request is sent only while it is non-empty.
     */
    String workflowId,nodeid="357";
    /**
     * Set only by a successful upload_file upload and sent as annex; it stays empty otherwise.
     */
    String filec_url="";

    /**
     * A tile titled "add" is the add button, and any other title is a returned image id; new
     * images are inserted at index 0, so the add tile stays at the end.
     */
    private ArrayList<tablayout_bean> pic_data = new ArrayList<>();

    /**
     * True while the grid is full and the add tile has been dropped; it makes 增加 clicks return at
     * once until a removal brings the add tile back.
     */
    Boolean not_up=false;
    /**
     * Cap on the tile count, the add tile included.
     */
    int pic_num=9;
    /**
     * Approver picked through SelectUserEvent; these two fields are sent only while changeInfo is
     * true.
     */
    String assignCheckName;
    int assignCheckId;
    String caseName;
    /**
     * REQUEST_LIST_CODE has the same value as REQUEST_CODE_IMAGE below, so both result paths in
     * onActivityResult see a gallery result.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    forUpPicAdapter mPicAdapter;

    /**
     * The order here matters: the grid adapter must exist before init_data, which notifies it, and
     * the image loader must be set before Single or Camera open a picker; an early return on a
     * null formID skips all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqi_shenqing);
        myfunction.setView(context,R.id.show_title,"发起申请");
        register_event_bus();

        callerCode=getIntent().getIntExtra("callerCode",0);

        workflowId=getIntent().getStringExtra("workflowId");
        print.string("workflowId="+workflowId);


        caseName=getIntent().getStringExtra("caseName");
        print.string("caseName="+caseName);
        formID=getIntent().getStringExtra("formID");
        print.string("formID="+formID);
        if (formID==null){
            return;
        }

        // The caller's map replaces the empty default map as a whole instead of being merged into
        // it.
        if (getIntent().hasExtra("mmm_requst_data")){
            mmm_requst_data=(HashMap<String,String>)getIntent().getSerializableExtra("mmm_requst_data");
            print.all(mmm_requst_data);
        }

        // These puts run after the copy, so 申请人 and 姓名 always carry the stored RealName, whatever
        // the caller sent.
        String realName=SPUtils.get(context,"RealName","").toString();
        mmm_requst_data.put("申请人",realName);
        mmm_requst_data.put("姓名",realName);

        if (caseName.equals("出差申请")){

        }else {
            if (caseName.equals("用车申请")){

            }
        }


        // Only 出差申请 shows the guanliii link, which opens the request list with workflowType "4".
        if (caseName.equals("出差申请")){
            ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.guanliii)).setText("我的申请");
            ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent ii=new Intent(context,wode_shenqing_list.class);
                    ii.putExtra("workflowType","4");
                    startActivity(ii);
                }
            });
        }

        findViewById(R.id.timeee_chengdududu).setVisibility(View.GONE);

        formName=getIntent().getStringExtra("formName");
        print.string("formName="+formName);
        // Fixed rows for the second list; they play no part in submission.
        mmlistdata=new ArrayList<>();
        mmlistdata.add(new mm_code_formmm_bean("多选测试","多选",""));
        mmlistdata.add(new mm_code_formmm_bean("多选测试","多选",""));
        mmlistdata.add(new mm_code_formmm_bean("时间测试","时间",""));
        mmlistdata.add(new mm_code_formmm_bean("日期测试","日期",""));
        mmlistdata.add(new mm_code_formmm_bean("性别测试","性别",""));
        mmlistdata.add(new mm_code_formmm_bean("年龄输入","年龄int",""));
        mmlistdata.add(new mm_code_formmm_bean("标题文本","文本text",""));

        // Asynchronous; the rows appear only once the response arrives, so the row handlers must
        // not expect an adapter before then.
        post_okhttp3_data_get_h5_form();



        // The pickers show thumbnails through this loader, which hands each path to Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        GridView mGridView = (GridView) findViewById(R.id.up_picc);
        mPicAdapter=new forUpPicAdapter(pic_data,context);
        mGridView.setAdapter(mPicAdapter);

        // Seeds the add tile; with end false it goes to index 0 of the still empty list, becoming
        // its only tile.
        tablayout_bean add_tile=new tablayout_bean("add");
        init_data(add_tile,false);
    }

    /**
     * After a file is chosen, the upload button is hidden, the path is shown and a loading dialog
     * opens; upload_face_filec closes the dialog or replaces it with an error.
     */
    public void upload_file(View view){
        FileChooser fileChooser=new FileChooser((Activity) faqi_shenqing.this.context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String chooseFilePath) {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_msg)).setText(chooseFilePath);
                mmdialog.showLoading("上传中..");
                upload_face_filec(chooseFilePath);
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
     * Only a response with ret 200 stores the first returned URL and closes the loading dialog.
     * Any other ret shows an error in its place.
     */
    public void upload_face_filec(String path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mybean = new Gson().fromJson(data, up_picc_bean.class);
                if (mybean.getRet() == 200) {
                    filec_url = mybean.getData().get(0);
                    print.string("filec_url=" + filec_url);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }


            @Override
            public void onError(String e) {
                print.string("上传结果：" + e);
                mmdialog.showError("请求超时");
            }
        });
    }


    /**
     * Example: 8 image tiles plus the add tile make 9; a new image at index 0 makes 10, so index
     * 9, the add tile, is removed and not_up is set.
     */
    void init_data(tablayout_bean mmbean,Boolean end) {
        if (end){
            pic_data.add( mmbean);
        }else {
            pic_data.add(0,mmbean);
        }
        mPicAdapter.notifyDataSetChanged();
        // Removal is by index (int overload), so it always drops the tenth tile, which is the add
        // tile whenever that tile is last.
        if (pic_data.size() > pic_num) {
            pic_data.remove(pic_num);
            mPicAdapter.notifyDataSetChanged();
            not_up=true;
        }
    }

    /**
     * EventBus接收九宫格图片的点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge bus) {
        // bus.getCode() is a tile index and must be in range, because the tile is read before the
        // message is checked.
        print.string(pic_data.get( bus.getCode()).getTitle());
        print.string("接收普通：" + bus.getCode() + "__" + bus.getMessage());

        //点击了移除；
        if (bus.getMessage().equals("移除")) {
            // Removes by position, so the int overload of remove is used rather than removal by
            // object.
            pic_data.remove(bus.getCode());
            //不足9个。需要显示添加按钮
            if (pic_data.size() <= pic_num - 1) {
                // The add tile is re-appended only when at most eight tiles remain and none is
                // titled add; e.g. removing one of nine images leaves eight, brings the add tile
                // back at the end and clears not_up.
                Boolean not_ini = true;
                for (tablayout_bean mm : pic_data) {
                    if (mm.getTitle().equals("add")) {
                        not_ini = false;
                    }
                }
                if (not_ini) {
                    not_up=false;
                    tablayout_bean add_tile=new tablayout_bean( "add");
                    pic_data.add(add_tile);
                }
            }
            mPicAdapter.notifyDataSetChanged();
        } else if (bus.getMessage().equals("增加")) {
            //点击了增加；
            if (not_up){
                return;
            }
            // Only a click on the last index, where the add tile sits, opens the source sheet; 增加
            // clicks on other tiles do nothing.
            if (bus.getCode()==(pic_data.size()-1)){
                select_mm_piccc(null);
            }
        }
    }

    /**
     * The cancel button has a null listener, so it only closes the sheet; 相册 leads to Single and
     * 拍照 to Camera.
     */
    public void select_mm_piccc(View v){
        PromptButton cancel=new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancel, new PromptButton("相册", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Single(null);
            }
        }), new PromptButton("拍照", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Camera(null);
            }
        }));
    }


    /**
     * Single selection without cropping, so onActivityResult only has to handle one path.
     */
    public void Single(View v) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Camera capture without cropping; the photo path returns under REQUEST_CAMERA_CODE.
     */
    public void Camera(View v){
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;


    /**
     * The chosen media comes back under REQUEST_CODE_VEDIO and is uploaded as the request's video.
     */
    public void upload_videooo(View v){
        PictureFileUtil.openGalleryAudio((Activity) faqi_shenqing.this.context, REQUEST_CODE_VEDIO);
    }

    /**
     * Only RESULT_OK results are handled; a gallery result with code 0 passes first through the
     * PictureSelector case and then through the path-list branch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> selectList_img = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_img) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;

                case REQUEST_CODE_VEDIO:
                    List<LocalMedia> selectList_media = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_media) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // get(0) throws on an empty selection; the exception is swallowed and nothing
                    // is uploaded.
                    try {
                        up_loaddd_video(selectList_media.get(0).getPath());
                    }catch (Exception e){

                    }
                    break;
            }
        }

        // Only the first path is used, which fits the single-select picker config.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // 图片选择结果回调
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // 获取拍照路径
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    /**
     * The upload starts at once while the loading dialog appears 400 ms later; the success path
     * also waits 400 ms before dismissing, so the dismiss comes after the show.
     */
    public void handle_picc(String imgPath){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(imgPath);
    }

    /**
     * On ret 200 the first returned id becomes a new tile at the front of the grid through
     * init_data; an empty id adds nothing, and a failure leaves the grid unchanged.
     */
    public void upload_face(String path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mybean = new Gson().fromJson(data, up_picc_bean.class);
                if (mybean.getRet() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);
                    String imgid = mybean.getData().get(0);
                    print.string(imgid);
                    if (!imgid.isEmpty()){
                        tablayout_bean mm_data=new tablayout_bean(imgid);
                        init_data(mm_data,false);
                    }
                } else {
                    showErrorLater("上传失败", 400);
                }
            }


            @Override
            public void onError(String e) {
                Log.e("-------", e);
                showErrorLater("请求超时", 400);
            }
        });
    }

    /**
     * Any open dialog is closed first, and the loading dialog is shown 200 ms later while the
     * upload starts immediately.
     */
    public void up_loaddd_video(String video_path){
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        print.string("video_path="+video_path);
        upload_face_videooo(video_path);
    }

    /**
     * URL of the uploaded video, sent as video on submit; empty until an upload succeeds.
     */
    String up_video_url="";
    public void upload_face_videooo(String path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mybean = new Gson().fromJson(data, up_picc_bean.class);
                if (mybean.getRet() == 200) {
                    up_video_url = mybean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);
                    // The returned URL is loaded into the upload_videooo view as a preview through
                    // Glide with myfunction's config.
                    ImageView  zhuce_user_picc = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(zhuce_user_picc);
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
            public void onError(String e) {
                print.string("上传结果：" + e);
                showErrorLater(e, 200);
            }
        });
    }


    /**
     * Each call builds a new adapter and hands it mmlistdata222, which is how every row change
     * redraws the list; mAdapter_attr222 then refers to this newest adapter.
     */
    public void mmdataccmm_code_formmm_bean222() {
        XRecyclerView mLvMsg = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmccX02);

        mLvMsg.setNestedScrollingEnabled(false);
        mLvMsg.setFocusable(false);
        mLvMsg.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh and load-more are switched off, as the rows come from one request.
        mLvMsg.setPullRefreshEnabled(false);
        mLvMsg.setLoadingMoreEnabled(false);


        mAdapter_attr222 = new faqishenqing_ccccad_Adapter(context,callerCode);
        mLvMsg.setAdapter(mAdapter_attr222);
        mAdapter_attr222.setListAll(mmlistdata222);
    }



    /**
     * Binds the fixed rows from onCreate to the second list in the same way.
     */
    public void mmdataccmm_code_formmm_bean() {
        XRecyclerView mLvMsg = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmccax01);
        mLvMsg.setNestedScrollingEnabled(false);
        mLvMsg.setFocusable(false);
        mLvMsg.setLayoutManager(new LinearLayoutManager(context));
        mLvMsg.setPullRefreshEnabled(false);
        mLvMsg.setLoadingMoreEnabled(false);
        mAdapter_attr = new mmzidingyiccmm_Adapter(context);
        mLvMsg.setAdapter(mAdapter_attr);
        mAdapter_attr.setListAll(mmlistdata);
    }

    /**
     * Stores typed text on the row at position; a missing adapter or a bad position throws, the
     * exception is swallowed and the row keeps its old value.
     */
    public void saveEditData(int position, String s) {
        try {
            ((mm_code_formmm_bean)mAdapter_attr.getList().get(position)).setUser_input(s);
        }catch (Exception e){
        }
        print.string(position+"_______"+s);
    }

    /**
     * Same for the server rows; the typed text goes to user_input, which submit sends for modes
     * outside the selection list.
     */
    public void saveEditData222(int position, String s) {
        try {
            get_h5_form_beannn.DataBean.CustomListBean  row=(get_h5_form_beannn.DataBean.CustomListBean)mAdapter_attr222.getList().get(position);
            row.setUser_input(s);
        }catch (Exception e){
        }
    }

    public void huoqu_datalist(View v){
        print.all(mAdapter_attr.getList());
    }




    /**
     * Routes a tapped row by its inputMode string; a mode not listed here is ignored, and each
     * selection screen receives from_sq and the row's mPosition so its result can find the row
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean bean) {
        String inputMode = bean.getInputMode();
        // Modes 4 and 5 both go to select_duoxuan, which picks a screen by row name, not by mode.
        if (inputMode.equals("4")) {//单选
            select_duoxuan(null, bean);
        } else if (inputMode.equals("5")) {//多选
            select_duoxuan(null, bean);
        } else if (inputMode.equals("12")) {
            select_riqi(null, bean);
        } else if (inputMode.equals("13")) {
            select_shijiann(null, bean);
        }else if (inputMode.equals("9")) {//多级选择
            Intent ii=new Intent(context,manger_list.class);
            ii.putExtra("from_sq","from_sq");
            ii.putExtra("mPosition",bean.getPosition());
            startActivity(ii);
        }else if (inputMode.equals("7")||inputMode.equals("11")) {//选择approve 审批人 ； 11   传阅人
            Intent ii=new Intent(context,daiban_select_qianzhang.class);
            ii.putExtra("from_sq","from_sq");
            ii.putExtra("mPosition",bean.getPosition());
            // Only mode 7 can forward callerCode, and only when it is 1; mode 11 never does.
            if (inputMode.equals("7")){
                //默认显示审批人 ,选中默认审批人
                if (callerCode==1){
                    ii.putExtra("callerCode",1);
                }
            }
            startActivity(ii);
        }else if (inputMode.equals("6")) {//选择receiver 接收人
            Intent ii=new Intent(context,select_user_online.class);
            ii.putExtra("from_sq","from_sq");
            ii.putExtra("mPosition",bean.getPosition());
            startActivity(ii);
        }else if (inputMode.equals("3")) {//附件
            // 选择 uploads a file and writes the returned id into this row; 清除 blanks the row's
            // select text and id and rebuilds the list.
            new AlertDialog. Builder (context)
                    .setTitle( "系统提示：" )
                    .setMessage( "附件操作")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                           upload_file_for_listccc(bean);

                        }
                    })
                    .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<get_h5_form_beannn.DataBean.CustomListBean> form_rows=mAdapter_attr222.getList();
                            form_rows.get(bean.getPosition()).setUser_select("");
                            form_rows.get(bean.getPosition()).setUser_select_id("");
                            mmdataccmm_code_formmm_bean222();
                            mAdapter_attr222.notifyDataSetChanged();
                        }
                    })
                    .create()
                    .show();
        }else if (inputMode.equals("16")) {//车辆信息
            Intent ii=new Intent(context,che_zhnayong.class);
            ii.putExtra("from_sq","from_sq");
            ii.putExtra("mPosition",bean.getPosition());
            startActivity(ii);
        }else if (inputMode.equals("17")) {//占用情况
            Intent ii=new Intent(context,zhanyong_qingkuang.class);
            ii.putExtra("from_sq","from_sq");
            ii.putExtra("mPosition",bean.getPosition());
            startActivity(ii);
        }else if (inputMode.equals("4869")) {//金额输入(0x1305)
            Intent intent=new Intent(context, MoneyInputActivity.class);
            // Only row type 1 asks for an integer amount.
            intent.putExtra("isMoneyInteger", bean.getType()==1 ? 1 : 0);
            startActivity(intent);
            // The listener is static and is set after startActivity; it captures this bean, so the
            // amount lands in this row, and a later money row replaces the listener.
            MoneyInputActivity.setMoneyInputOkListener(new MoneyInputActivity.MoneyInputOkListener() {
                @Override
                public void moneyInputOk(String money) {
                    user_select_commonttccc(bean.getPosition(), money,"");
                }
            });
        }
    }

    /**
     * Same file picker as upload_file, but the result goes into a form row instead of annex.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean row){
        FileChooser fileChooser=new FileChooser((Activity) faqi_shenqing.this.context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String chooseFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec222(chooseFilePath,row);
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
     * On ret 200 the first returned id becomes the row's select text with an empty select id, so
     * submit sends it without an id@ prefix.
     */
    public void upload_face_filec222(String path, get_h5_form_beannn.DataBean.CustomListBean row) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads",path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean mybean = new Gson().fromJson(data, up_picc_bean.class);
                if (mybean.getRet() == 200) {
                    String imgid= mybean.getData().get(0);
                    print.string("文件ID..........文件ID");
                    user_select_commonttccc(row.getPosition(), imgid,"");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传异常请重新上传");
                }
            }
            @Override
            public void onError(String e) {
                print.string("上传结果：" + e);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * A row named 紧急程度 opens the single-choice screen and returns early; every other row opens the
     * multi-choice screen, with the bean passed as data_bean.
     */
    public void select_duoxuan(View v, get_h5_form_beannn.DataBean.CustomListBean bean){
        print.object(bean);
        if (bean.getName().equals("紧急程度")){
            Intent intent=new Intent(context,danxuan_select_for_che.class);
            intent.putExtra("data_bean",bean);
            startActivity(intent);
            return;
        }
        Intent intent=new Intent(context,duoxuan_duoxuan.class);
        intent.putExtra("data_bean",bean);
        startActivity(intent);
    }


    /**
     * Writes the picked title as select text and the picked id as select id; a missing adapter or
     * an out-of-range position throws and is swallowed, so the row stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc bean) {
        print.all(bean);
        try {
            print.string("选择后..........");
            user_select_commonttccc(bean.getPosition(), bean.getAtitle(),bean.getAid());
        }catch (Exception e){

        }
    }

    /**
     * Writes the picked value into the row, refreshes the derived day-count and amount-in-words
     * rows, then rebuilds the list so the adapter shows the new values.
     */
    public void user_select_commonttccc(int mPosition, String user_select,String user_select_id){

        List<get_h5_form_beannn.DataBean.CustomListBean> form_rows=mAdapter_attr222.getList();
        form_rows.get(mPosition).setUser_select(user_select);
        form_rows.get(mPosition).setUser_select_id(user_select_id);


        // Day counts are recomputed only for 出差申请 or 请假申请, and only when the changed row is 开始时间
        // or 结束时间.
        if (!TextUtils.isEmpty(caseName)&&(caseName.contains("出差申请")||caseName.contains("请假申请"))){

            String now_name= form_rows.get(mPosition).getName();
            if (now_name.equals("开始时间")||now_name.equals("结束时间")){
                String start="";
                String end="";
                // Scans all rows, so if a name appears twice the last row with that name wins.
                for (int i=0;i<form_rows.size();i++){
                    if (form_rows.get(i).getName().equals("开始时间")){
                        start=form_rows.get(i).getUser_select();
                    }else {
                        if (form_rows.get(i).getName().equals("结束时间")){
                            end=form_rows.get(i).getUser_select();
                        }
                    }
                }

                if (!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end)){

                    // A date-only value from select_riqi is 10 characters, e.g. yyyy-MM-dd, and
                    // gets midnight appended so both ends parse with the same pattern.
                    if (start.length()==10){
                        start+=" 00:00:00";
                    }

                    if (end.length()==10){
                        end+=" 00:00:00";
                    }

                    // Long.MAX_VALUE is the parse-failure result, and either failure leaves day
                    // empty.
                    long start_time = formatTimeToLongTime(start);
                    long end_time = formatTimeToLongTime(end);
                    String day="";
                    if (start_time!=Long.MAX_VALUE&&end_time!=Long.MAX_VALUE){
                        if (start_time<=end_time){
                            // Whole days come from integer division of the gap by 86,400,000 ms,
                            // and the remainder decides the extra part; e.g. two times on the same
                            // day, 09:00:00 and 18:00:00, give 0 whole days and a 9 hour
                            // remainder.
                            int dayhour = (int) ((end_time - start_time) / (24 * 60 * 60 * 1000));
                            double dayhour_last = (end_time - start_time) % (24*60*60*1000);
                            Double rate=dayhour_last/ (24*60*60*1000);
                            // 1/6 of a day is 4 hours and 2/6 is 8 hours: under 4 hours adds
                            // nothing, 4 up to 8 hours adds .5, and 8 hours or more adds a full
                            // day; the 9 hour example gives "1".
                            if (rate>=1.0/6&&rate<2.0/6){
                                ///过去了半天
                                day=dayhour+".5";
                            }else {
                                if (rate>=2.0/6){
                                   dayhour=dayhour+1;
                                }
                                day=dayhour+"";
                            }
                        }else {
                            // An end before the start yields an empty count, which still
                            // overwrites the target row below.
                            day="";
                        }

                    }else {
                        day="";
                    }

                    // The result goes to 出差天数 for 出差申请 and to 总天数 for 请假申请, as user_input.
                    for (int i=0;i<form_rows.size();i++){
                        if (caseName.contains("出差申请")){
                            if (form_rows.get(i).getName().equals("出差天数")){
                                form_rows.get(i).setUser_input(day);
                            }
                        }else {
                            if (caseName.contains("请假申请")){
                                if (form_rows.get(i).getName().equals("总天数")){
                                    form_rows.get(i).setUser_input(day);
                                }
                            }
                        }
                    }


                }

            }
        }

        //判断是否金额小写
        if (form_rows.get(mPosition).getName().equals("金额小写")){
            //将user_select大写写入其他金额大写类型
            String upper_money=digitUppercase(user_select);
            // Every row named 金额大写 or 报销总计大写 gets the amount in words; e.g. "100" gives 壹佰圆整, and
            // unparsable input gives "".
            for (int i=0;i<form_rows.size();i++){
                String xiabiao_name=form_rows.get(i).getName();
                // A null row name is treated as empty, so the equals checks cannot throw.
                if (TextUtils.isEmpty(xiabiao_name)){
                    xiabiao_name="";
                }
                if (xiabiao_name.equals("金额大写")||xiabiao_name.equals("报销总计大写")){
                    form_rows.get(i).setUser_input(upper_money);
                }
            }
        }

        // Rebuilding creates a new adapter over the same list, so notifyDataSetChanged then acts
        // on that new adapter.
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }

    /**
     * The full pattern yields 19 characters, so the 10-character padding in
     * user_select_commonttccc leaves these values as they are.
     */
    public void select_shijiann(View v, get_h5_form_beannn.DataBean.CustomListBean bean){
        TimePickerBuilder pickerBuilder=  new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // setType enables year, month, day, hour, minute and second, matching this
                // pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟
                String s= sdf.format(date);
                print.string("选择后..........时间");
                user_select_commonttccc(bean.getPosition(), s,"");
            }
        }).setType(new boolean[]{true,true,true,true,true,true})
                .isDialog(false);
        pickerBuilder.build().show();
    }
    /**
     * Date only; user_select_commonttccc pads these 10-character values with 00:00:00 before
     * computing day counts.
     */
    public void select_riqi(View v, get_h5_form_beannn.DataBean.CustomListBean bean){
        TimePickerBuilder pickerBuilder=  new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String s= sdf.format(date);
                print.string("选择后..........日期");
                user_select_commonttccc(bean.getPosition(), s,"");
            }
        }).setType(new boolean[]{true,true,true,false,false,false})
                .isDialog(false);
        pickerBuilder.build().show();
    }

    /**
     * Takes a bean from the fixed list but writes the choice into the server rows at that bean's
     * position.
     */
    public void select_sex(View v,mm_code_formmm_bean bean){
        PromptButton cancel=new PromptButton("取消", null);
        mmdialog.showAlertSheet("", true, cancel, new PromptButton("男", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                print.string("选择后..........男");
                user_select_commonttccc(bean.getPosition(), button.getText(),"");
            }
        }), new PromptButton("女", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                print.string("选择后..........女");
                user_select_commonttccc(bean.getPosition(), button.getText(),"");
            }
        }));
    }

    /**
     * The picked time is shown in jiezhi_time, whose text is sent as expireStr on submit.
     */
    public void select_jiezhi_timeee(View v){
        TimePickerBuilder pickerBuilder=  new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//小写的mm表示的是分钟
                String s= sdf.format(date);
                ((TextView)findViewById(R.id.jiezhi_time))
                        .setText(s);
            }
        }).setType(new boolean[]{true,true,true,true,true,true})
                .isDialog(false);
        pickerBuilder.build().show();
    }

    /**
     * Sent as urgentLevel; "3" is used until jinji_chengdu picks another value: 一般 sets "3", 紧急
     * "2", 特急 "1".
     */
    String urgentLevel="3";
    public void jinji_chengdu(View v){
        PromptButton cancel=new PromptButton("取消", null);
        mmdialog.showAlertSheet("", true, cancel, new PromptButton("一般", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                urgentLevel="3";
                ((TextView)findViewById(R.id.jinji_chengdu)).setText(button.getText());
            }
        }), new PromptButton("紧急", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                urgentLevel="2";
                ((TextView)findViewById(R.id.jinji_chengdu)).setText(button.getText());
            }
        }), new PromptButton("特急", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                urgentLevel="1";
                ((TextView)findViewById(R.id.jinji_chengdu)).setText(button.getText());
            }
        }));
    }

   /**
    * Fetches the rows for formID, seeds each row's defaults, renders the list, then reads nodeId
    * and starts the controls request.
    */
   public void post_okhttp3_data_get_h5_form(){
        if (formID==null){
            return;
        }

        HashMap<String, Object> mm=new HashMap<>();
        mm.put("id",formID);
       okhttp3net.getInstance().post("api-ct/formCreateRecord/selectByPrimaryKey",mm,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                get_h5_form_beannn mybean = new Gson().fromJson(data, get_h5_form_beannn.class);
                try {
                    // This return leaves onSusscess entirely, so nodeid and the controls request
                    // are skipped when data is null.
                    if (mybean.getData()==null){
                        return;
                    }
                    mmlistdata222=mybean.getData().getCustomList();
                    //设置默认值处理

                    for (get_h5_form_beannn.DataBean.CustomListBean row:mmlistdata222){

                        try {
                            // Defaults match on exact row name; a row without an entry keeps the
                            // server's default.
                            String df_value=mmm_requst_data.get(row.getName());
                            if (df_value!=null){
                                row.setDefaultValue(df_value);
                            }
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }

                        // Read again for every row from the hx_erp preferences; each is empty when
                        // nothing is stored.
                        String department= SpUtil.spGet(context,"hx_erp","department","");
                        String post= SpUtil.spGet(context,"hx_erp","post","");
                        String position= SpUtil.spGet(context,"hx_erp","position","");

                        String name=row.getName();
                        if (TextUtils.isEmpty(name)){
                            name="";
                        }

                        // p1 and p2 are chosen by the same rule, so input and select get the same
                        // value: 部门 takes department, 岗位 and 职务 take post, 职位 takes position.
                        if (name.equals("部门")||name.equals("岗位")||name.equals("职务")||name.equals("职位")){
                            String p1=null;
                            String p2=null;
                            if (name.equals("部门")){
                                p1=department;
                            }else {
                                if (name.equals("岗位")||name.equals("职务")){
                                    p1=post;
                                }else {
                                    p1=position;
                                }
                            }
                            if (name.equals("部门")){
                                p2=department;
                            }else {
                                if (name.equals("岗位")||name.equals("职务")){
                                    p2=post;
                                }else {
                                    p2=position;
                                }
                            }
                            row.setUser_input(p1);
                            row.setUser_select(p2);
                        }

                    }

                    // The rows are drawn once here, before the controls request can remove any of
                    // them.
                    mmdataccmm_code_formmm_bean222();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    // If this throws, nodeid keeps its previous value, at first "357".
                    nodeid=mybean.getData().getNodeId();
                    print.string("nodeid="+nodeid);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    // An empty nodeid skips the controls request; a null one throws here and the
                    // exception is caught.
                    if (nodeid.isEmpty()){

                    }else {
                        post_okhttp3_data_controllll();
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


            }
            @Override
            public void onError(String e) {
                print.all(e);
                mmdialog.showError("服务器异常");
            }
        });
    }

    /**
     * Asks for the field controls of nodeid, marks each row with its isReady value, removes the
     * rows marked "1" and redraws.
     */
    public void post_okhttp3_data_controllll() {
        HashMap<String, Object> mm=new HashMap<>();
        mm.put("nodeId",nodeid);
        okhttp3net.getInstance().postJson("api-m/nodeFieldControl/selectByCondition",mm,new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                jiedian_controll_bean mybean = new Gson().fromJson(data, jiedian_controll_bean.class);
                HashMap<String,String> ready_by_field=new HashMap<>();
                // isReady is turned into a string, so a later entry with the same field name
                // overwrites an earlier one.
                for (jiedian_controll_bean.DataBean mm:mybean.getData()){
                    ready_by_field.put(mm.getFieldName(),mm.getIsReady()+"");
                }
                print.all(ready_by_field);

                ///处理状态码
                for (get_h5_form_beannn.DataBean.CustomListBean row:mmlistdata222){
                    try {
                        // A row with no control entry gets a null isReady.
                        String ready=ready_by_field.get(row.getName());
                        row.setIsReady(ready);
                    }catch (Exception e){
                        print.all(e.getMessage());
                    }
                }

                try {
                    // The iterator is used so rows can be removed while scanning; a null isReady
                    // throws at equals, the exception is caught and the row stays.
                    Iterator<get_h5_form_beannn.DataBean.CustomListBean> it=mmlistdata222.iterator();
                    while (it.hasNext()) {
                        try {
                            String s=it.next().getIsReady();
                            if (s.equals("1")){
                                it.remove();
                            }
                        }catch (Exception e){
                            print.all(e.getMessage());
                        }

                    }
                }catch (Exception e){
                    print.all(e.getMessage());
                }


                print.all(mmlistdata222);

                // Redraws 300 ms later from the trimmed list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mmdataccmm_code_formmm_bean222();
                    }
                },300);

            }
            @Override
            public void onError(String e) {
                print.all(e);
            }
        });
    }


    /**
     * True after a SelectUserEvent and reset only by the default-approver button, so a draft saved
     * after choosing an approver also carries that approver.
     */
    private boolean changeInfo;
    /**
     * A draft uses status "3", while both submit paths use "0".
     */
    public void save_caogaoxiang(View v){
        post_okhttp3_data_saveeee("3",0,"",false);
    }

    /**
     * Collects the row values into customData, checks the required rows for 出差申请 and 请假申请, adds
     * attachments and the envelope fields, then posts the create request; any return before the
     * post means nothing is sent.
     */
    public void post_okhttp3_data_saveeee(String status,int assignCheckId,String assignCheckName,boolean flag) {
        HashMap<String, Object> mm = new HashMap<>();

        //处理审批人
        if (flag){
            // With flag true the arguments are sent; when changeInfo is also true the fields below
            // are put under the same keys and overwrite them.
            mm.put("assignCheckName", "" + assignCheckName);
            mm.put("assignCheckId", "" + assignCheckId);
        }
        if (changeInfo){
            mm.put("assignCheckName", "" + this.assignCheckName);
            mm.put("assignCheckId", "" + this.assignCheckId);
        }

        try {
            // Reads the rows of the current adapter, which are the rows left after the controls
            // pass.
            for (get_h5_form_beannn.DataBean.CustomListBean row : (List<get_h5_form_beannn.DataBean.CustomListBean>) mAdapter_attr222.getList()) {
                String just_select_name = row.getInputMode();

                // These modes carry picked values, sent as select text with an optional id; all
                // other modes send typed input.
                if (just_select_name.equals("16")
                        ||just_select_name.equals("17")
                        ||just_select_name.equals("3")
                        ||just_select_name.equals("4")
                        ||just_select_name.equals("5")
                        ||just_select_name.equals("12")
                        ||just_select_name.equals("13")
                        ||just_select_name.equals("9")
                        ||just_select_name.equals("7")
                        ||just_select_name.equals("11")
                        ||just_select_name.equals("6")
                        ||just_select_name.equals("4869")) {
                    String id = "";
                    try {
                        // A non-empty select id becomes a prefix; e.g. id "12" with select text
                        // "x" is sent as "12@x", while an empty or unreadable id sends the text
                        // alone.
                        if (row.getUser_select_id().isEmpty()) {
                            id = "";
                        } else {
                            id = row.getUser_select_id() + "@";
                        }
                    } catch (Exception e) {
                        id = "";
                    }
                    // The 金额小写 row is the only one whose empty value can be left out.
                    if ("金额小写".equals(row.getName())){
                        int type=row.getType();
                        ///最后一位处理
                        String value="";
                        if (!TextUtils.isEmpty(id)) {
                            value = (id + row.getUser_select());
                        } else {
                            value = row.getUser_select();
                        }
                        // For types 1 and 3 an empty value is omitted from customData; any other
                        // type sends it, even when empty.
                        if (type==1||type==3){
                            if (!TextUtils.isEmpty(value)){
                                mm.put(row.getName(),value);
                            }
                        }else {
                            mm.put(row.getName(), value);
                        }

                    }else {
                        mm.put(row.getName(), !TextUtils.isEmpty(id) ? (id + row.getUser_select()) : row.getUser_select());
                    }
                } else {
                    // Empty or null input falls back to the row's default value, the one seeded
                    // from mmm_requst_data.
                    String user_input = row.getUser_input();
                    if (user_input == null || user_input.isEmpty()) {
                        user_input = row.getDefaultValue();
                    }
                    mm.put(row.getName(), user_input);
                }

                // Mode 14 overrides whatever was put above with "1" or "0" taken from the switch
                // state.
                if (row.getInputMode().equals("14")) {
                    if (row.isSwitch_state()) {
                        mm.put(row.getName(), "1");
                    } else {
                        mm.put(row.getName(), "0");
                    }
                }

                // The check runs on each row right after its value is put, so the first empty
                // required row in list order stops the submit with a toast.
                if (!TextUtils.isEmpty(caseName)&&(caseName.contains("出差申请")||caseName.contains("请假申请"))){
                    String[] required_names=null;
                    if (caseName.contains("出差申请")){
                        required_names=new String[]{"开始时间","结束时间","出差事由","出差地点"};
                    }else {
                        if (caseName.contains("请假申请")){
                            required_names=new String[]{"开始时间","结束时间","请假原因"};
                        }
                    }

                    for (int i=0;i<required_names.length;i++){
                        if (required_names[i].equals(row.getName())){
                            ///字段为空报错
                            if (TextUtils.isEmpty((CharSequence) mm.get(row.getName()))){
                                ToastUtils.toast(row.getName()+"不能为空");
                                return;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // A form that never loaded, or a row that cannot be read, stops the submit instead of
            // sending the rows read so far.
            print.all(e.getMessage());
            mmdialog.showError("请检查输入的信息");
            return;
        }


        print.all(mm);
        String user_name=SPUtils.get(context,"RealName","").toString();

        // Envelope of the create request; customData nests the row map inside it.
        HashMap<String, Object> mm222 = new HashMap<>();
        mm222.put("status",status);
        mm222.put("remarks", "");
        mm222.put("userName",user_name);
        mm222.put("workflowId",workflowId);
        mm222.put("pcFormText","");
        mm222.put("expireStr",((TextView)findViewById(R.id.jiezhi_time)).getText().toString());
        // The case name is prefixed with the stored real name and " - ".
        mm222.put("caseName",user_name+" - "+caseName);
        mm222.put("fromDataId",formID);
        mm222.put("formName", formName);
        // This second put replaces the empty pcFormText above, so "--" is what gets sent.
        mm222.put("pcFormText", "--");

        mm222.put("customData", mm);
        mm222.put("video", up_video_url);
        mm222.put("annex",filec_url);
        mm222.put("urgentLevel",urgentLevel);

        print.all(pic_data);

        try {
            // Collects the image ids, skipping the add tile, newest first because new tiles go to
            // the front; they are sent as a JSON array string, e.g. two images give a two-element
            // array.
            List<String> picture_ids = new ArrayList<>();
            for (tablayout_bean tile : pic_data) {
                if (tile.getTitle().equals("add")) {

                } else {
                    picture_ids.add(tile.getTitle());
                }
            }
            mm222.put("picture", new Gson().toJson(picture_ids));
        } catch (Exception e) {
            print.all(e.getMessage());
        }



        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/create", mm222, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean mybean = new Gson().fromJson(data, return_bean.class);
                // Only ret 200 counts as success; it shows 提交成功 and then calls
                // myfunction.yanchi_finish.
                if (mybean.getRet() == 200) {
                    mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError("请检查输入的信息");
                }
            }

            @Override
            public void onError(String e) {
                print.all(e);
                mmdialog.showError("服务器异常");
            }
        });
    }

    /**
     * Without a threadMode, EventBus runs this on the posting thread; it stores the picked
     * approver, sets changeInfo and submits with status "0" at once, with no confirmation dialog.
     */
    @Subscribe
    public void subEvent(SelectUserEvent event){
        assignCheckId=event.getAssignCheckId();
        assignCheckName=event.getAssignCheckName();

        ///直接提交
        changeInfo=true;
        post_okhttp3_data_saveeee("0",assignCheckId,assignCheckName,true);
    }


    /**
     * The switch event only triggers a redraw; the switch state is read from the row when
     * submitting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String str) {
        print.string("接收普通：" + str);
        if (str.equals("点击了switch按钮")){
            mmdataccmm_code_formmm_bean222();
        }
    }

    /**
     * The button is disabled for 5 seconds so repeated taps cannot open several dialogs or send
     * several submissions.
     */
    public void faqi_shenqing(View v){
        ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(true);
            }
        },5000);

        new AlertDialog. Builder (context)
                .setTitle( "是否使用默认审批人" )
                .setMessage( "使用默认审批人")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears changeInfo so a previously picked approver is not sent with the
                        // default submit.
                        changeInfo=false;
                        post_okhttp3_data_saveeee("0",0,"",false);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("更换审批人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the department screen; this dialog does not submit, and a submit
                        // follows only when subEvent receives a SelectUserEvent.
                        Intent intent=new Intent(faqi_shenqing.this.context, SelectDepartmentActivity.class);
                        startActivity(intent);
                        dialogInterface.dismiss();
                    }
                })
                .show();


    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss into epoch milliseconds, returning Long.MAX_VALUE on any failure;
     * the 12-hour pattern hh reads an hour of 12 as midnight, so noon is rewritten to 13 and one
     * hour is subtracted after parsing, e.g. 12:30:00 parses as 13:30:00 and comes back as
     * 12:30:00.
     */
    private long formatTimeToLongTime(String formatTime) {
        long time = Long.MAX_VALUE;
        try {
            int hour = Integer.parseInt(formatTime.split(" ")[1].split(":")[0]);
            String time_str = formatTime;
            if (hour == 12) {
                // Assumes the hour sits at characters 11 and 12, which holds for the padded date
                // and for the time picker's format.
                time_str = time_str.substring(0, 11) + "13" + time_str.substring(13);
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            time = sdf.parse(time_str).getTime() - 1000 * 60 * 60 * (hour == 12 ? 1 : 0);
        } catch (Exception ignored) {

        }
        return time;
    }

    /**
     * Writes an amount in Chinese capital numerals; e.g. "1005.5" gives 壹仟零伍圆伍角, "1.05" gives
     * 壹圆零伍分, "0" gives 零圆整, an empty string gives "", and anything unparsable is logged and gives
     * "".
     */
    private String digitUppercase(String n) {
        try {
            if (n.length() == 0) {
                return "";
            }
            double vNumber = Double.parseDouble(n);
            if (vNumber == 0) {
                return "零圆整";
            }
            String fraction[] = {"角", "分"};
            String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
            String unit[][] = {{"圆", "万", "亿"},
                    {"", "拾", "佰", "仟"}};
            String s;
            String[] parts = n.split("\\.");
            // The integer part is taken with floor and an int cast, while the decimals come from
            // the text after the dot.
            int g = (int) Math.floor(Double.parseDouble(n));
            s = "";
            // Consumes the integer four digits at a time, with at most three groups labeled 圆, 万
            // and 亿.
            for (int i = 0; i < unit[0].length && g > 0; i++) {
                String p;
                // A whole group of zeros in a higher group becomes a single 零 instead of digits.
                if ((g % 10000) == 0 && (i != 0)) {
                    g = g / 10000;
                    p = "零" + s;
                } else {
                    String q = "";
                    for (int j = 0; j < unit[1].length && g > 0; j++) {
                        q = digit[g % 10] +
                                unit[1][j] + q;
                        g = g / 10;
                    }
                    // Collapses zero runs; e.g. for 100 the digits build 壹佰零拾零, which becomes 壹佰零
                    // before the unit is added.
                    p = q.replaceAll("(零.)+", "零")
                            .replaceAll("^$", "零")
                            .replaceAll("(零零)+", "零") + unit[0][i] + s;
                }
                // Moves a 零 that sits before a unit to after it, so 壹佰零圆 becomes 壹佰圆零, and the
                // final replace later turns 零整 into 整, giving 壹佰圆整.
                s=p.replace("零"+unit[0][i],unit[0][i]+"零");
                if (i>0){
                    s=s.replace("零"+unit[0][i-1],unit[0][i-1]+"零");

                }
            }
            String f = "";
            //角
            if (parts.length > 1) {
                String decimals = parts[1];
                // At most two decimals are read, for 角 and 分; further digits are ignored.
                int length = fraction.length < decimals.length() ? fraction.length : decimals.length();
                for (int i = 0; i < length; i++) {
                    int digit_value = Integer.parseInt(decimals.substring(i, i+1));
                    if (digit_value != 0) {
                        // Inserts 零 when 角 is zero but 分 is not and an integer part exists, as in
                        // 壹圆零伍分.
                        if (s.length() > 0 && f.length() == 0 && i > 0) {
                            f += "零";
                        }
                        f += digit[digit_value] + fraction[i];
                    }
                }
            }
            if (f.length() == 0) {
                f += "整";
            }
            // An amount with no non-zero decimals ends in 整, and a trailing 零整 is reduced to 整.
            return (s + f).replaceAll("(零零)+", "零").replace("零整", "整");
        }catch (Exception e){
            Log.e("faqi_shenqing", "digitUppercase.e=" +e.toString());
            return "";
        }
    }

}
