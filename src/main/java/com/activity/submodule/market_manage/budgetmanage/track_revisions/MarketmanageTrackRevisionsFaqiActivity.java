/*
 * Lets the user fill in a server-defined form, attach up to nine images, one video and one file,
 * and submit the result to the initiateTrackRevision endpoint. onCreate reads the intent extras,
 * loads the form definition, keeps the visible rows, prefills them from formHashmap and builds the
 * RecyclerView adapter. It then fills multi-select and division-manager rows with the first option
 * the server returns. Row taps arrive as EventBus events and are dispatched by inputMode to
 * pickers or other screens. Picked values come back through EventBus or onActivityResult and are
 * written by user_select_commonttccc, which rebuilds the adapter.
 */
package com.activity.submodule.market_manage.budgetmanage.track_revisions;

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

import com.activity.SelectActivity;
import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.adapter.submodule.market_manage.MarketmanageTrackrevisionsFaqiFormAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//发起跟踪修订
public class MarketmanageTrackRevisionsFaqiActivity extends myBaseActivity {
    /**
     * Kept as a Context so that anonymous callbacks can build intents, dialogs and Glide requests
     * without qualifying the outer class.
     */
    private Context context = this;
    /**
     * Request codes handed to the ISNav gallery and camera screens; onActivityResult matches
     * requestCode against them to find the path extra.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Request codes for PictureSelector results; REQUEST_CODE_VEDIO is the code that
     * upload_videooo opens the media picker with.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * URL returned by the standalone file upload; stays empty until an upload succeeds, and a
     * later upload replaces it. At submit it is added to annex only when non-empty.
     */
    String filec_url = "";
    forUpPicAdapter picAdapter;
    /**
     * Grid contents: each tile's title is either an uploaded image URL or the literal "add" marker
     * for the plus tile.
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>();
    /**
     * Set when the list outgrew pic_num and the trailing tile was dropped, which blocks the
     * plus-tile click; cleared when a removal puts the "add" tile back.
     */
    Boolean not_up = false;
    /**
     * Upper bound on picList size, counting the "add" tile while it is present, so at most nine
     * image URLs can be held.
     */
    int pic_num = 9;


    /**
     * formID selects the form definition to load; id is sent as "id" on submit and goes through
     * Integer.valueOf, so it must be numeric text.
     */
    String formID ;
    String id ;
    BaseAdapter mAdapter_attr222;
    /**
     * Visible form rows after filtering; the default-filling methods index into this list by
     * position.
     */
    List<get_h5_form_beannn.DataBean.CustomListBean> mmlistdata222;
    /**
     * Prefill values keyed by row name; never null after initData, so the form loader can copy it
     * without a check.
     */
    private HashMap<String, String> formHashmap;

    /**前端跳转到选择框后的请求代
     * 码*/
    private final int divisionManagerChoicePageRequestCode = 4869;
    /**记录选择框item的index为了给选择框后用户的选择结果处理使用*/
    private int divisionmanagerChoiceJumpFormChoiceItemIndex;


    /**
     * initData must run before initView, because initView starts the form request that reads
     * formID and formHashmap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketmanage_trackrevisions_faqi);
        initData();
        initView();
    }


    /**
     * Pulls the launch extras; a missing "formHashmap" extra becomes an empty map rather than
     * staying null.
     */
    private void initData() {
        formID = getIntent().getStringExtra("formID");
        print.string("formID="+formID);
        id = getIntent().getStringExtra("id");
        print.string("id="+id);
        formHashmap = (HashMap<String, String>) getIntent().getSerializableExtra("formHashmap");
        if(formHashmap==null){
            formHashmap = new HashMap<>();
        }
    }

    private void initView() {
        myfunction.setView(context,R.id.show_title,"发起跟踪修订");
        register_event_bus();

        /**
         * ----以下是表单部分业务--------------------------------------------------------------------
         */
        post_okhttp3_data_get_h5_form();//获取表单
        /**上传视频图片等文件部分业务*/
        //选择图片业务-----------------------------------------选择图片
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Image loader used by the ISNav picker screens, delegating to Glide.
                Glide.with(context).load(path).into(imageView);
            }
        });

        //展示已选图片的九宫格Gridview---------------------
        GridView menuGrid = (GridView) this.findViewById(R.id.up_picc);
        // The adapter is bound to picList itself, so changes to the list followed by
        // notifyDataSetChanged are what the grid shows.
        picAdapter = new forUpPicAdapter(picList, this.context);
        menuGrid.setAdapter(picAdapter);//加号
        // Seeds the grid with the plus tile; the list is empty, so inserting at index 0 also makes
        // it the last tile.
        init_data(new tablayout_bean("add"), false);
    }

    //选择文件
    public void upload_file(View view) {
        // Opens a file browser; once a file is picked it hides the upload button, shows the path
        // and starts uploading right away.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_msg)).setText(strFilePath);

                // The loading dialog shown here is closed by the success path of
                // upload_face_filec, or replaced by an error dialog on failure.
                mmdialog.showLoading("上传中..");
                //开始上传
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
    public void upload_face_filec(String filePath) {
        // Uploads one file; on ret 200 the first entry of data becomes filec_url, and the dialog
        // closes 500 ms later.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mm_object = gson.fromJson(result, up_picc_bean.class);
                if (mm_object.getRet() == 200) {//请求成功
                    filec_url = mm_object.getData().get(0);
                    print.string("filec_url="+filec_url);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //成功后处理
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String result) {
                print.string("上传结果：" + result);
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * Inserts a tile at the end when add_end is true, otherwise at the front, then trims to
     * pic_num. Example: with [i8..i1, add] (9 tiles), a new image goes to index 0, making 10;
     * index 9, the "add" tile, is removed and not_up becomes true.
     */
    void init_data(tablayout_bean picItem, Boolean add_end) {
        if (add_end) {
            picList.add(picItem);
        } else {
            picList.add(0, picItem);
        }
        picAdapter.notifyDataSetChanged();
        // Removing index pic_num drops whatever sits last after insertion; since images are
        // inserted at the front, that is the plus tile.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }


    /**recyclerView中的布局item点击事件处理逻辑操作
     * 使用的是eventBus，这样非常容易实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge bus_bean) {
        // getCode() is the tapped tile's index in picList, and getMessage() tells a removal from a
        // plus-tile tap.
        print.string(picList.get(bus_bean.getCode()).getTitle());
        print.string("接收普通：" + bus_bean.getCode() + "__" + bus_bean.getMessage());
        // After a removal, if the list has room (8 tiles or fewer) and no "add" tile remains, one
        // is appended and not_up is cleared. Example: 9 full images, remove one, giving 8 images
        // plus a new plus tile.
        if (bus_bean.getMessage().equals("移除")) {
            picList.remove(bus_bean.getCode());
            if (picList.size() <= pic_num - 1) {//需要加上+号
                Boolean noAddTile = true;
                for (tablayout_bean picItem : picList) {
                    if (picItem.getTitle().equals("add")) {
                        noAddTile = false;
                    }
                }
                if (noAddTile) {
                    not_up = false;
                    tablayout_bean addTile = new tablayout_bean("add");
                    picList.add(addTile);
                }
            }
            picAdapter.notifyDataSetChanged();

        } else if (bus_bean.getMessage().equals("增加")) {//点击了加号。出现弹窗，选择 从相册或相机 选取图片等
            if (not_up) {
                return;//如果数量足够，就不可点击加号
            }
            // The picker opens only when the tapped index is the last tile, which is where the
            // "add" tile lives.
            if (bus_bean.getCode() == picList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }
    /**
     * Action sheet with cancel, gallery and camera buttons; gallery goes to Single and camera to
     * Camera.
     */
    public void select_mm_piccc(View view) {
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true
                , cancel
                , new PromptButton("相册", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Single(null);
                    }
                }), new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Camera(null);
                    }
                })
        );
    }

    /**
     * Single-image gallery picker without cropping; the result returns to onActivityResult under
     * REQUEST_LIST_CODE.
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Camera capture without cropping; the result path returns under REQUEST_CAMERA_CODE.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }
    /**
     * Handles three kinds of result: the division-manager picker, PictureSelector media, and the
     * ISNav gallery or camera path, which is uploaded as a grid image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //部门经理选择结果
        if (requestCode == divisionManagerChoicePageRequestCode
                &&
                resultCode == divisionManagerChoicePageRequestCode){
            // The picker returns the chosen name as "str"; the id is found by the first manager
            // whose realName equals it, with a null realName compared as "".
            String str = data.getStringExtra("str");

            // Stays -1 when no name matches, and is then written to the row as the id text "-1".
            int tempId = -1;
            for (int i = 0; i < divisionmanagerListData.size(); i++) {
                String realName = divisionmanagerListData.get(i).getRealName();
                if ((realName == null ? "" : realName).equals(str)) {
                    tempId = divisionmanagerListData.get(i).getId();
                    break;
                }
            }
            // The row index was saved by divisionManagerCheck before the picker opened.
            user_select_commonttccc(divisionmanagerChoiceJumpFormChoiceItemIndex, str, "" + tempId);

            // Returning here keeps the manager result out of the media and image branches below.
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    //选择图片
                    List<LocalMedia> selectListpic = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListpic) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                // Video result: every path is logged, and the first one is uploaded.
                case REQUEST_CODE_VEDIO:
                    //选择视频
                    List<LocalMedia> selectListvedio = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectListvedio) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    // An empty selection makes get(0) throw; the exception is swallowed, so
                    // nothing is uploaded.
                    try {
                        up_loaddd_video(selectListvedio.get(0).getPath());
                    } catch (Exception e) {
                    }
                    break;
            }

        }


        // Only the first path of the gallery result is uploaded, since Single disables
        // multi-select.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera returns one path in the "result" extra.
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }
    /**
     * The upload starts at once, while the loading dialog appears 400 ms later.
     */
    public void handle_picc(String paths) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);

        //开始上传
        upload_face(paths);
    }
    /**
     * On ret 200 the dialog closes after 400 ms, and a non-empty URL is inserted at the front of
     * the grid through init_data, which also applies the nine-tile limit.
     */
    public void upload_face(String filePath) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mm_object = gson.fromJson(result, up_picc_bean.class);
                if (mm_object.getRet() == 200) {//请求成功

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 400);

                    String image = mm_object.getData().get(0);
                    print.string(image);
                    if (!image.isEmpty()) {
                        tablayout_bean beannew = new tablayout_bean(image);
                        init_data(beannew, false);
                    }
                } else {
                    // Failures use a delayed error so that it lands after the loading dialog
                    // scheduled in handle_picc.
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


    /**
     * URL of the most recently uploaded video; empty means none, and it is added to annex on
     * submit only when set.
     */
    String up_video_url = "";
    /**
     * 以下的pictureSelect框架中的选择视频
     */
    public void upload_videooo(View view) {
        // Opens the media picker; the selection comes back in onActivityResult under
        // REQUEST_CODE_VEDIO.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }
    /**
     * Closes any open dialog first, then shows the processing dialog after 200 ms while the upload
     * begins.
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
    public void upload_face_videooo(String filePath) {
        // On ret 200 it stores up_video_url, loads that URL into the video button's ImageView with
        // the shared Glide config, and closes the dialog after 500 ms.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mm_object = gson.fromJson(result, up_picc_bean.class);
                if (mm_object.getRet() == 200) {//请求成功
                    up_video_url = mm_object.getData().get(0);
                    print.string("up_video_url="+up_video_url);
                    ImageView upload_videooo = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //成功后处理
                            mmdialog.dismissImmediately();

                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String result) {
                print.string("上传结果：" + result);

                // The raw error text is shown after 200 ms, so it follows the delayed processing
                // dialog.
                showErrorLater(result, 200);
            }
        });
    }


    /**
     * 动态表单构造-------------------------------------------------------------------------------------------
     */
    public void post_okhttp3_data_get_h5_form() {
        // Fetches the form definition for formID, then prefills, filters, builds the adapter and
        // starts the default-filling requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", formID);
        okhttp3net.getInstance().get("api-ct/formCreateRecord/selectByIdWeb", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                get_h5_form_beannn beannn = new Gson().fromJson(result, get_h5_form_beannn.class);
                try {
                    // With no data the method returns before any adapter exists, so methods that
                    // read mAdapter_attr222 have nothing to work on.
                    if(beannn.getData()==null){
                        return;
                    }
                    // Copies formHashmap so that the lookups below never touch the intent's map.
                    Map<String,String> prefillValues = new HashMap<>();
                    prefillValues.putAll(formHashmap);

                    mmlistdata222 = beannn.getData().getCustomList();
                    List<get_h5_form_beannn.DataBean.CustomListBean> shownRows = new ArrayList<>();
                    for (get_h5_form_beannn.DataBean.CustomListBean a : mmlistdata222) {
                        // Rows with isShow 0 are kept; other rows are prefilled but then dropped
                        // from the list.
                        if(a.getIsShow()==0){
                            shownRows.add(a);
                        }
                        try {
                            // A name missing from the map gives "". The same value goes into both
                            // user_input and user_select, so text rows and selection rows can each
                            // read their prefill.
                            String prefillValue = prefillValues.get(a.getName());
                            if (prefillValue == null) {
                                prefillValue = "";
                            }
                            a.setUser_input(prefillValue);
                            a.setUser_select(prefillValue);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                    // From here on mmlistdata222 holds only the shown rows, and every later
                    // position refers to this filtered list.
                    mmlistdata222 = shownRows;
                    // The adapter must exist before the two default fillers, because their
                    // callbacks write through user_select_commonttccc, which reads
                    // mAdapter_attr222.
                    mmdataccmm_code_formmm_bean222();
                    formSimpleCheckDefaultCheckFirsts();
                    formDivisionManagerSimpleCheckDefaultCheckFirsts();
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

    /**
     * Builds a fresh adapter over mmlistdata222 each time it is called; every selection write
     * calls it to redraw the form.
     */
    public void mmdataccmm_code_formmm_bean222() {
        XRecyclerView mm_recyclerview_mmccX0 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmccX02);
        // Turning off nested scrolling and focus keeps the list from scrolling on its own inside
        // its container and from taking first focus when the page opens.
        mm_recyclerview_mmccX0.setNestedScrollingEnabled(false); //很重要！
        mm_recyclerview_mmccX0.setFocusable(false);//当页面中有listview、RecyclerView存在时要在他们的被容器中加上
        // setFocusable(false);避免第一次默认定位在RecyclerView上

        LinearLayoutManager layoutImages = new LinearLayoutManager(context);
        mm_recyclerview_mmccX0.setLayoutManager(layoutImages);//相当于子控件在这一块进行的相对定位，成一定规律排列
//------------------------------------------------------------------------------------------------------------------
        mm_recyclerview_mmccX0.setPullRefreshEnabled(false);//下拉刷新的属性
        mm_recyclerview_mmccX0.setLoadingMoreEnabled(false);//上拉加载更多属性
        mAdapter_attr222 = new MarketmanageTrackrevisionsFaqiFormAdapter(context);
        mm_recyclerview_mmccX0.setAdapter(mAdapter_attr222);
        mAdapter_attr222.setListAll(mmlistdata222);
    }

    /**
     * Stores typed text into the adapter row at position; a bad position or a missing adapter
     * throws, and the exception is swallowed.
     */
    public void saveEditData222(int position, String s) {
        try {
            get_h5_form_beannn.DataBean.CustomListBean row = (get_h5_form_beannn.DataBean.CustomListBean) mAdapter_attr222.getList().get(position);
            row.setUser_input(s);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(get_h5_form_beannn.DataBean.CustomListBean bean) {
        // Row taps are dispatched by inputMode code: 4 and 5 open the option picker, 12 a date
        // picker, 13 a date-time picker, 3 the attachment dialog, 18 the manager picker, and the
        // others open selection screens.
        String inputMode = bean.getInputMode();
        if (inputMode.equals("4")) {//-----单选
            select_duoxuan(null, bean);

        }else if (inputMode.equals("5")) {//-----多选
            select_duoxuan(null, bean);
        } else if (inputMode.equals("12")) {//-----时间日期
            select_riqi(null, bean);

        }else if (inputMode.equals("13")) {//-----时间事件
            select_shijiann(null, bean);

        }  else if (inputMode.equals("9")) {//关联表单
            // The selection screens receive the row position as "mPosition" together with the
            // "from_sq" marker.
            Intent intent = new Intent(context, manger_list.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", bean.getPosition());
            startActivity(intent);

        } else if (inputMode.equals("7") || inputMode.equals("11")) {//选择前置还会后置任务   前后置事项
            Intent intent = new Intent(context, daiban_select_qianzhang.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", bean.getPosition());
            startActivity(intent);


        } else if (inputMode.equals("6")) {//-----选择人员
            Intent intent = new Intent(context, select_user_online.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", bean.getPosition());
            startActivity(intent);

        } else if (inputMode.equals("3")) {//-----附件/上传文件

            // Attachment dialog: "选择" uploads a file into this row, "清除" empties the row's
            // selection text and id and redraws the form.
            new AlertDialog.Builder(context).setTitle("系统提示：")//设置对话框标题

                    .setMessage("附件操作")//设置显示的内容

                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton("选择", new DialogInterface.OnClickListener() {//添加确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    upload_file_for_listccc(bean);
                }
            }).setNeutralButton("清除", new DialogInterface.OnClickListener() {//正中间的按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<get_h5_form_beannn.DataBean.CustomListBean> oldlist = mAdapter_attr222.getList();
                    oldlist.get(bean.getPosition()).setUser_select("");
                    oldlist.get(bean.getPosition()).setUser_select_id("");
                    mmdataccmm_code_formmm_bean222();
                    mAdapter_attr222.notifyDataSetChanged();

                }
            }).create().show();

        } else if (inputMode.equals("16")) {//-----车辆占用
            Intent intent = new Intent(context, che_zhnayong.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", bean.getPosition());
            startActivity(intent);

        } else if (inputMode.equals("17")) {//-----会议室占用
            Intent intent = new Intent(context, zhanyong_qingkuang.class);
            intent.putExtra("from_sq", "from_sq");
            intent.putExtra("mPosition", bean.getPosition());
            startActivity(intent);

        }else if(inputMode.equals("18")) {//部门经理选择
            // false opens the picker instead of taking the first manager.
            divisionManagerCheck(bean.getPosition(),false);
        }
    }
    /**
     * Same file browser as upload_file, but the upload is tied to the tapped row through bean.
     */
    public void upload_file_for_listccc(get_h5_form_beannn.DataBean.CustomListBean bean) {
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {

                mmdialog.showLoading("上传中..");
                //开始上传
                upload_face_filec222(strFilePath, bean);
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
     * On success the new file entry is merged into the row's existing JSON array. Example: stored
     * ["a"] and new "b" give fileIdsJson ["b"], then merged ["a","b"], serialized back by Gson.
     */
    public void upload_face_filec222(String filePath, get_h5_form_beannn.DataBean.CustomListBean bean) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", filePath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Gson gson = new Gson();
                up_picc_bean mm_object = gson.fromJson(result, up_picc_bean.class);
                if (mm_object.getRet() == 200) {//请求成功

                    String fileIdsJson = mm_object.getData().get(0);
                    // A null or empty first entry becomes "", so the wrapping step below is
                    // skipped.
                    if (TextUtils.isEmpty(fileIdsJson)) {
                        fileIdsJson = "";
                    }

                    if (!TextUtils.isEmpty(fileIdsJson)) {
                        // A single entry is wrapped as a one-element JSON array so that it parses
                        // the same way as the stored value.
                        List idList = new ArrayList<>();
                        idList.add(fileIdsJson);
                        fileIdsJson = new Gson().toJson(idList);
                    }

                    print.string("文件ID..........文件ID");
                    String storedIds = ((get_h5_form_beannn.DataBean.CustomListBean) mAdapter_attr222.getList().get(bean.getPosition())).getUser_select();

                    List mergedIds = new ArrayList();
                    try {
                        // A stored value that is empty or not a JSON array throws here; the
                        // exception is ignored, and only the new entries are kept.
                        JSONArray storedArray = new JSONArray(storedIds);
                        for (int i = 0; i < storedArray.length(); i++) {
                            mergedIds.add(storedArray.opt(i).toString());
                        }
                    } catch (Exception e) {
                    }

                    try {
                        JSONArray newArray = new JSONArray(fileIdsJson);
                        for (int i = 0; i < newArray.length(); i++) {
                            mergedIds.add(newArray.opt(i).toString());
                        }
                    } catch (Exception e) {
                    }

                    // With nothing merged, fileIdsJson is left as it was: "" when the upload
                    // returned no entry.
                    if (mergedIds.size() > 0) {
                        fileIdsJson = new Gson().toJson(mergedIds);
                    }

                    // The id is empty, so on submit this row sends the array text without an "id@"
                    // prefix.
                    user_select_commonttccc(bean.getPosition(), fileIdsJson, "");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //成功后处理
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    mmdialog.showError("上传失败");
                }
            }

            @Override
            public void onError(String result) {
                print.string("上传结果：" + result);

                mmdialog.showError("请求超时");
            }
        });
    }


    /**
     * Passes the whole row bean to duoxuan_duoxuan, which gets its options and the row's position
     * from it.
     */
    public void select_duoxuan(View view, get_h5_form_beannn.DataBean.CustomListBean bean) {
        print.object(bean);
        if (bean.getName().equals("紧急程度")) {

        }

        Intent intent = new Intent(context, duoxuan_duoxuan.class);
        intent.putExtra("data_bean", bean);
        startActivity(intent);
    }

    //eventbus接收从内接中发送来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(cckk_beannncc bean) {
        print.all(bean);
        try {
            print.string("选择后..........");
            user_select_commonttccc(bean.getPosition(), bean.getAtitle(), bean.getAid());
        } catch (Exception e) {

        }
    }

    /**
     * Writes the text and id into the adapter row at position, then rebuilds the adapter from
     * mmlistdata222 and notifies it so the new value is drawn.
     */
    public void user_select_commonttccc(int position, String text, String id) {//写入选择结果后刷新表单
        List<get_h5_form_beannn.DataBean.CustomListBean> oldlist = mAdapter_attr222.getList();
        oldlist.get(position).setUser_select(text);
        oldlist.get(position).setUser_select_id(id);
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }


    /**
     * The picker shows all six fields, from year to second; the pick is formatted as yyyy-MM-dd
     * HH:mm:ss and written with an empty id.
     */
    public void select_shijiann(View view,get_h5_form_beannn.DataBean.CustomListBean oneData) {
        //选择时间
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = sdf.format(date);
                print.string("选择后..........时间");
                user_select_commonttccc(oneData.getPosition(), format, "");
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Only year, month and day are shown, and the pick is written as yyyy-MM-dd.
     */
    public void select_riqi(View view, get_h5_form_beannn.DataBean.CustomListBean oneData) {
        //选择时间
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(date);

                print.string("选择后..........日期");
                user_select_commonttccc(oneData.getPosition(), format, "");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    //eventbus接收从内接中发送来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String message) {
        print.string("接收普通：" + message);
        if (message.equals("点击了switch按钮")) {
            mmdataccmm_code_formmm_bean222();
        }
    }

    /**
     * The submit button stays unclickable for 5000 ms so that repeated taps cannot send a second
     * request.
     */
    public void faqi_shenqing(View view) {
        ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(false);//快速点击会出现两条记录 所以不做处理 会导致重复发送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.faqi_shenqing)).setClickable(true);//快速点击会出现两条记录 所以不做处理 会导致重复发送
            }
        }, 5000);
        post_okhttp3_data_saveeee();
    }
    /**
     * Builds customData from the current adapter rows. An exception thrown partway shows an error
     * and stops the submit, so no request goes out with only the keys already put.
     */
    public void post_okhttp3_data_saveeee() {
        // For the selection modes the value is "id@text" when an id is set, otherwise just the
        // text. Example: id "12" and text "A" give "12@A".
        Map<String, String> stringMapmm = new HashMap<>();
        try {
            for (get_h5_form_beannn.DataBean.CustomListBean itemmk : (List<get_h5_form_beannn.DataBean.CustomListBean>) mAdapter_attr222.getList()) {
                String inputMode = itemmk.getInputMode();
                if (inputMode.equals("16") || inputMode.equals("17")
                        || inputMode.equals("3") || inputMode.equals("4")
                        || inputMode.equals("5") || inputMode.equals("12")
                        || inputMode.equals("13") || inputMode.equals("9")
                        || inputMode.equals("7") || inputMode.equals("11")
                        || inputMode.equals("6") || inputMode.equals("18")) {
                    String selectIdPrefix = "";
                    try {
                        // A null id throws on isEmpty; the exception is caught and the prefix
                        // stays empty.
                        if (!itemmk.getUser_select_id().isEmpty()) {
                            selectIdPrefix = itemmk.getUser_select_id() + "@";
                        }
                    } catch (Exception e) {
                    }
                    String selectText = itemmk.getUser_select();

                    String value = (selectIdPrefix.isEmpty() ? selectText : selectIdPrefix + selectText);
                    stringMapmm.put(itemmk.getName(), value);
                } else {
                    // Text rows fall back to defaultValue when nothing was typed.
                    String value = itemmk.getUser_input();
                    if (value == null || value.isEmpty()) {
                        value = itemmk.getDefaultValue();
                    }

                    int type = itemmk.getType();
                    // Parsed as (type not 1 and not 3) or value non-empty: type 1 or 3 rows with
                    // an empty value are left out of customData, while other types are sent even
                    // when empty.
                    if (type != 1 && type != 3 || !TextUtils.isEmpty(value)) {
                        stringMapmm.put(itemmk.getName(), value);
                    }
                }

                // Mode 14 rows are switches, and their key is set to "1" or "0" from switch_state
                // whatever the branch above put.
                if (itemmk.getInputMode().equals("14")) {
                    if (itemmk.isSwitch_state()) {
                        stringMapmm.put(itemmk.getName(), "1");
                    } else {
                        stringMapmm.put(itemmk.getName(), "0");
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
        print.all(stringMapmm);


        HashMap<String, Object> params = new HashMap<>();
        // Integer.valueOf throws on a non-numeric id or on a non-numeric stored userid; neither
        // call is guarded here.
        params.put("id", Integer.valueOf(id));
        params.put("customData", stringMapmm);
        params.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
        params.put("createrName", SPUtils.get(context, "RealName", "").toString());


        print.all(picList);
        try {
            // Joins the grid image URLs, the video URL and the file URL with commas, skipping the
            // "add" tile and empty entries. Example: u1, u2 and video v give "u1,u2,v".
            List<String> annexList = new ArrayList<>();
            for (tablayout_bean picItem : picList) {
                if (!picItem.getTitle().equals("add")) {
                    annexList.add(picItem.getTitle());
                }
            }

            if (!TextUtils.isEmpty(up_video_url)) {
                annexList.add(up_video_url);
            }
            if (!TextUtils.isEmpty(filec_url)) {
                annexList.add(filec_url);
            }
            new Gson().toJson(annexList);
            String annex = "";
            for (int i = 0; i < annexList.size(); i++) {
                if (!TextUtils.isEmpty(annexList.get(i))) {
                    annex = annex + (annexList.get(i)) + ",";
                }
            }
            // Removes the trailing comma; an empty annex stays "".
            annex = TextUtils.isEmpty(annex) ? annex : annex.substring(0, annex.length() - 1);
            params.put("annex", annex);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // The required-field check runs on the adapter rows after params are built; false stops
        // the submit before any request is sent.
        boolean formfieldsPageapplyIfMustCheck = TaskRelease2Activity.getformfieldsPageapplyIfMustCheck(mAdapter_attr222.getList());

        if (!formfieldsPageapplyIfMustCheck) {
            return;
        }


        // Sends params as JSON; customData goes as a nested map of row name to value.
        okhttp3net.getInstance().postJsonParamNotContainUserId(
                "api-ma/userTransactionInstance/initiateTrackRevision",
                params,
                new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        return_bean backBean333 = new Gson().fromJson(result, return_bean.class);
                        // On ret 200 a success message is shown, then yanchi_finish is called and
                        // the activity also finishes itself after 2000 ms.
                        if (backBean333.getRet() == 200) {
                            mmdialog.showSuccess("提交成功");
                            myfunction.yanchi_finish(context);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        } else {
                            // The server message is shown when present; otherwise the fixed prompt
                            // to check the input is used.
                            String message = backBean333.getMsg();
                            String msgTemp = "请检查输入的信息";
                            if (TextUtils.isEmpty(message)) {
                                //不作处理默认为定义好的msgTemp
                            } else {
                                msgTemp = message;
                            }
                            mmdialog.showError(msgTemp);
                        }


                    }

                    @Override
                    public void onError(String result) {
                        print.all(result);
                        mmdialog.showError("服务器异常或检查您输入的信息");
                    }
                });
    }


    /**获取选择表单--对于不想让用户选择只想默认选择第一个*/
    private void formSimpleCheckDefaultCheckFirsts(){
        // Runs after the form is loaded; an unloaded list means there is nothing to default.
        if(mmlistdata222 == null){
            return;
        }
        // Each multi-select row (mode 5) gets its own dictionary request, and the replies can
        // arrive in any order.
        for (int i = 0; i < mmlistdata222.size(); i++) {
            String inputMode = mmlistdata222.get(i).getInputMode();
            if(inputMode.equals("5")){//-----多选
                formSimpleCheckDefaultCheckFirst(i);
            }
        }
    }


    /**
     * 获取选择表单--对于不想让用户选择只想默认选择第一个
     * @param position 表单项的位置
     * */
    private  void  formSimpleCheckDefaultCheckFirst(final int position){
        // The row name is sent as dictCategory; the first dictionary entry's name is written into
        // the row with an empty id, and a missing or empty list leaves the row untouched.
        HashMap<String, Object> mapd = new HashMap<>();
        // The position indexes mmlistdata222 as it stands now; the reply writes to the same index
        // in the adapter list.
        mapd.put("dictCategory", mmlistdata222.get(position).getName());
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", mapd, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                get_cattt_bean catBean = new Gson().fromJson(result, get_cattt_bean.class);
                List<get_cattt_bean.DataBean> data = catBean.getData();
                if(data==null){
                    //不作处理
                    return ;
                }
                if(data.size()==0){
                    return ;
                }

                String msgTemp = data.get(0).getName();
                if(TextUtils.isEmpty(msgTemp)){
                    msgTemp = "";
                }
                user_select_commonttccc(position, msgTemp, "");
            }
            @Override
            public void onError(String result) {
                // Errors are only logged, with a fixed tag when the error text is empty, so
                // background defaulting never interrupts the user.
                final String msgTemp = "MarketmanageTrackRevisionsFaqiActivity.simpleCheckDefaultCheckFirst.megIsNullOrNullStr";
                print.all(TextUtils.isEmpty(result)?msgTemp:result);
            }
        });
    }



    /**
     * Cached manager list: null means not fetched yet, and after the first reply it is non-null,
     * even when empty, so later taps skip the request.
     */
    List<MarketmanageTrFaqiDivisionmanagerListBean.DataBean> divisionmanagerListData = null;
    /**获取选择表单--对于不想让用户选择只想默认选择第一个*/
    private void formDivisionManagerSimpleCheckDefaultCheckFirsts(){
        if(mmlistdata222 == null){
            return;
        }
        // Each mode-18 row gets a call in default mode, and each call requests the list while the
        // cache is still null.
        for (int i = 0; i < mmlistdata222.size(); i++) {
            String inputMode = mmlistdata222.get(i).getInputMode();
            if(inputMode.equals("18")){//部门经理选择
                divisionManagerCheck(i,true);
            }
        }
    }
    /**获取选择表单 --- form表单部门经理选择
     *
     * @param position 表单中部门经理选择项的位置
     * @param isFormDivisionManagerSimpleCheckDefaultCheckFirsts true:默认选择第一个 false:跳转到选择页面
     * */
    private void divisionManagerCheck( final int position ,
                                       final boolean isFormDivisionManagerSimpleCheckDefaultCheckFirsts){
        // With a cached list the picker opens directly with the managers' names, a null or empty
        // name shown as "".
        if(divisionmanagerListData!=null){//非空保证去重复接口访问
            Intent intentstr = new Intent(context, SelectActivity.class);
            List<String> strlistall = new ArrayList<>();
            for (int i = 0; i < divisionmanagerListData.size(); i++) {
                String realName = divisionmanagerListData.get(i).getRealName();
                if(TextUtils.isEmpty(realName)){
                    realName = "";
                }
                strlistall.add(realName);
            }
            intentstr.putExtra("strlist", (ArrayList) strlistall);//会带过去
            // The result code travels as text; the picker must return 4869 as its result code for
            // onActivityResult to match it.
            intentstr.putExtra("resultCode", divisionManagerChoicePageRequestCode+"");
            startActivityForResult(intentstr,divisionManagerChoicePageRequestCode);
            // The row index is stored for onActivityResult, which runs only after the picker
            // closes.
            divisionmanagerChoiceJumpFormChoiceItemIndex = position;
            return;
        }
        /**
         * 请求接口的到部门经理列表
         * */
        HashMap<String, Object> params = new HashMap<>();
        // Asks for users whose job equals the manager title.
        params.put("job", "部门经理");
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-m/multiuser-anon/selectOnlyUserInf", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                    Gson gson = new Gson();
                    MarketmanageTrFaqiDivisionmanagerListBean backBean333 = gson.fromJson(result,
                            MarketmanageTrFaqiDivisionmanagerListBean.class);
                    // A null data field is cached as an empty list, so a reply with no managers
                    // still counts as fetched.
                    divisionmanagerListData = backBean333.getData();
                    if(divisionmanagerListData==null){//去空
                        divisionmanagerListData = new ArrayList<>();
                    }

                    // Default mode writes the first manager's name and id; picker mode opens
                    // SelectActivity; default mode with no managers does nothing.
                    if(isFormDivisionManagerSimpleCheckDefaultCheckFirsts
                            &&
                            divisionmanagerListData.size()>0) {
                        String realName = divisionmanagerListData.get(0).getRealName();
                        if(TextUtils.isEmpty(realName)){
                            realName = "";
                        }
                        user_select_commonttccc(position,realName,
                                ""+divisionmanagerListData.get(0).getId());
                    }else if(!isFormDivisionManagerSimpleCheckDefaultCheckFirsts){
                        //跳转
                        Intent intentstr = new Intent(context, SelectActivity.class);
                        List<String> strlistall = new ArrayList<>();
                        for (int i = 0; i < divisionmanagerListData.size(); i++) {
                            String realName = divisionmanagerListData.get(i).getRealName();
                            if(TextUtils.isEmpty(realName)){
                                realName = "";
                            }
                            strlistall.add(realName);
                        }
                        intentstr.putExtra("strlist", (ArrayList) strlistall);//会带过去
                        intentstr.putExtra("resultCode", divisionManagerChoicePageRequestCode+"");

                        startActivityForResult(intentstr,divisionManagerChoicePageRequestCode);
                        divisionmanagerChoiceJumpFormChoiceItemIndex = position;
                    }
                } catch (Exception e) {
                    // Parse failures and request errors are toasted only in picker mode, because
                    // only then did the user tap something.
                    if(!isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                        ToastUtils.toast("数据解析异常");
                    }
                }
            }

            @Override
            public void onError(String result) {
                // The fixed tag is logged in place of an empty error text.
                final String msgTemp = "MarketmanageTrackRevisionsFaqiActivity.simpleDivisionManagerCheckDefaultCheckFirst.megIsNullOrNullStr";
                print.all(TextUtils.isEmpty(result)?msgTemp:result);

                if(!isFormDivisionManagerSimpleCheckDefaultCheckFirsts) {
                    ToastUtils.toast("请求异常");
                }
            }
        });
    }

}
