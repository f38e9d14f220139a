/*
 * Loads one stored application record so it can be edited and sent again, then posts the edited
 * record back to the server as a draft or as a new submission. onCreate reads the record ids from
 * the intent and starts two requests that do not wait for each other. The first fetches the form
 * definition by formName, then the stored values, copies each value into its field bean and binds
 * the beans to a list adapter. The second fills urgency, deadline, attachment, video and picture
 * grid. Field pickers, uploads and EventBus handlers write into the beans held by the current
 * adapter, and save reads them from there.
 */
package com.calritor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.adapter.forUpPicAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.json.PictureFileUtil;
import com.json.mmm_static;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.manger_list;
import com.garrovo.che_zhnayong;
import com.renratix.daiban_select_qianzhang;
import com.dorlelia.zhanyong_qingkuang;
import com.calritor.adapter.shenqing_xiangqing_Adapter_update;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.data_bean.shiwu_shenqing_details_bean;
import com.calritor.data_bean.up_picc_bean;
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
import java.util.Iterator;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.TimeUtils;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * Holds the shared state that the loaders, pickers and save all use: the record ids from the
 * intent, the attachment and video urls, the urgency code and the picture grid list.
 */
public class shenqing_xiangqing_details_update extends myBaseActivity {

    /**
     * Each of the five ids is read from the intent in onCreate and sent unchanged in request
     * bodies; a missing extra stays null and is sent as null.
     */
    String id;
    String formName;
    String fromDataId;
    String workflowId;
    String caseName;
    private Context context = shenqing_xiangqing_details_update.this;

    /**
     * The attachment reference sent as "annex" on save; the details request fills it first and a
     * later upload through upload_file replaces it.
     */
    String filec_url="";
    /**
     * Urgency code sent on save. The urgency sheet sets "3", "2" or "1", and the details request
     * overwrites the default with the stored value.
     */
    String urgentLevel="3";

    //======查看九宫格相关================
    private ArrayList<tablayout_bean> pic_data = new ArrayList<>();
    /**
     * Adapter for the picture grid; it shows pic_data, whose last tile is titled "add" while fewer
     * than pic_num pictures are held.
     */
    forUpPicAdapter mPicAdapter;
    /**
     * Set by init_data once the grid passes pic_num tiles and the tile at index pic_num is
     * dropped; while true, taps on the add tile are ignored.
     */
    Boolean not_up=false;
    /**
     * Largest number of tiles the grid keeps, counting the add tile.
     */
    int pic_num=9;


    /**
     * Video reference sent as "video" on save; filled by the details request and replaced after a
     * successful video upload.
     */
    String up_video_url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shenqing_xiangqing_update);
        myfunction.setView(context,R.id.show_title,"申请详情");
        register_event_bus();
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.guanliii)).setText("审批流程");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        id = getIntent().getStringExtra("id");
        print.string("id=" + id);
        formName = getIntent().getStringExtra("formName");
        print.string("formName=" + formName);
        fromDataId = getIntent().getStringExtra("fromDataId");
        print.string("fromDataId=" + fromDataId);
        workflowId = getIntent().getStringExtra("workflowId");
        print.string("workflowId=" + workflowId);
        caseName = getIntent().getStringExtra("caseName");
        print.string("caseName=" + caseName);

        // The two requests run at the same time and their callbacks can arrive in either order.
        // The form list and the record details fill separate views, so neither depends on the
        // other.
        post_okhttp3_data_formmmm();
        post_okhttp3_data_details();

        /**
         * 图片选择开源库
         */
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Thumbnails in the image picker opened by Single and Camera are drawn by Glide
                // from this loader, so the loader is set before either can be used.
                Glide.with(context).load(path).into(imageView);
            }
        });

        //  图片查看区域：
        GridView mm_grid_type = (GridView) findViewById(R.id.up_picc);
        // The adapter reads pic_data directly. The list is changed in place and
        // notifyDataSetChanged is called after each change.
        mPicAdapter = new forUpPicAdapter(pic_data, context);
        // The grid starts empty; post_okhttp3_data_details adds the stored pictures and the add
        // tile once its response arrives.
        mm_grid_type.setAdapter(mPicAdapter);


    }

    /**
     * Picks a file for the record-level attachment. The upload button is hidden and the chosen
     * path is shown at once; upload_face_filec makes the button visible again if the upload fails.
     */
    public void upload_file(View v) {
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                findViewById(R.id.upload_file).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_msg)).setText(strFilePath);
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

    /**
     * Posts the file to the shared upload endpoint. On ret 200 the first entry of the returned
     * data list becomes filec_url, so save sends the new reference in place of the loaded one.
     */
    public void upload_face_filec(String file_url) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // Gson builds the bean from the raw body; a body that does not parse throws here,
                // inside the callback.
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    filec_url = bean.getData().get(0);
                    print.string("filec_url=" + filec_url);

                    // The loading dialog is closed on ret 200, after a 500 ms delay. Other ret
                    // values, and a network error, show an error in its place and bring the upload
                    // button back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    findViewById(R.id.upload_file).setVisibility(View.VISIBLE);
                    mmdialog.showError("上传异常请重新上传");
                }


            }

            @Override
            public void onError(String msg) {
                print.string("上传结果：" + msg);
                findViewById(R.id.upload_file).setVisibility(View.VISIBLE);
                mmdialog.showError("请求超时");
            }


        });
    }

    /**
     * First step of loading the form: looks up the form definition by formName and hands it to
     * post_okhttp3_data_get_data, which needs that definition to know the fields. A network error
     * is only printed, so the list stays empty.
     */
    public void post_okhttp3_data_formmmm() {
        HashMap<String, Object> data222 = new HashMap<>();
        data222.put("formName", formName);
        okhttp3net.getInstance().postJson("api-ct/formCreateRecord/selectByCondition", data222, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                mmform_data_beann bean = new Gson().fromJson(data, mmform_data_beann.class);
                post_okhttp3_data_get_data(bean);

            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }


        });
    }

    /**
     * Second step of loading the form: fetches the stored values of record fromDataId and merges
     * them into the definition's field beans, field by field, choosing the conversion by each
     * bean's input mode.
     */
    public void post_okhttp3_data_get_data(mmform_data_beann all_data_bean) {
        HashMap<String, Object> data222 = new HashMap<>();
        data222.put("formName", formName);
        data222.put("fromDataId", fromDataId);
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/getFormData", data222, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                // Flat field-name to text map. Each value goes through toString, so a nested
                // object becomes JSON text and a JSON null becomes the string "null".
                HashMap<String, String> form_values = new HashMap<>();
                try {
                    // If the body has no "data" object the map stays empty, and every field below
                    // is treated as having no value.
                    JSONObject mmdata = new JSONObject(data).getJSONObject("data");
                    Iterator mmIterator = mmdata.keys();
                    while (mmIterator.hasNext()) {
                        try {
                            String key = mmIterator.next().toString();
                            // A key that fails to read is printed and skipped, and the other keys
                            // are still copied.
                            String value = mmdata.get(key).toString();
                            form_values.put(key, value);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // 获取自定义表单

                try {
                    // If the definition has no first data entry, this throws and the callback
                    // returns before any field is merged or the list is built.
                    List<mmform_data_beann.DataBean.CustomListBean> list = all_data_bean.getData().get(0).getCustomList();
                } catch (Exception e) {
                    return;
                }


                // The beans changed here are the same objects the adapter will later show and that
                // save reads back, so this loop sets their starting state.
                for (mmform_data_beann.DataBean.CustomListBean onedataXL : all_data_bean.getData().get(0).getCustomList()) {
                    onedataXL.setSwitch_state(false);
                    // Input modes 3, 4, 5, 6, 7, 9, 11, 12, 13, 16 and 17 take the selection path;
                    // 14 is a switch; any other mode is plain text.
                    String key_value222 = onedataXL.getInputMode();
                    //先处理选择类字段：附件 多选 单选 选择人员 任务字段 栏目 人员特权 日期 日期时间 车辆占有 场地占有
                    if (key_value222.equals("16") || key_value222.equals("17") || key_value222.equals("3") || key_value222.equals("4") || key_value222.equals("5") || key_value222.equals("12") || key_value222.equals("13") || key_value222.equals("9")|| key_value222.equals("7")|| key_value222.equals("11") || key_value222.equals("6")) {
                        // Selection values are stored as "id@text". For "7@Sales" the display text
                        // becomes "Sales". With no '@', indexOf gives -1, so the whole value is
                        // kept. A null value throws, the exception is caught and the text is set
                        // to null.
                        String mmdata222 = form_values.get(onedataXL.getName());
                        try {
                            mmdata222 = mmdata222.substring(mmdata222.indexOf("@") + 1);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                        onedataXL.setUser_select(mmdata222);

                        //获取id
                        try {
                            String id222 = form_values.get(onedataXL.getName());
                            // The id is the part before the first '@', so "7@Sales" gives "7".
                            // With no '@' or a null value, substring throws and the bean's id is
                            // left as it was.
                            id222 = id222.substring(0, id222.indexOf("@"));
                            onedataXL.setUser_select_id(id222);

                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }

                        //如果是日期格式，  只显示日期 选择的时候才有时间
                        //根据时间戳格式化日期时间
                        if (key_value222.equals("12")) {
                            // Date fields are rebuilt from the raw stored value, not from the text
                            // after '@', and replace the text set above.
                            try {

                                String mner_data_time = form_values.get(onedataXL.getName());
                                // A value of exactly 10 characters is taken as already formatted.
                                // Any other length is reformatted by TimeUtils first, and in both
                                // cases only the first 10 characters are shown.
                                if (mner_data_time.length() != 10) {
                                    mner_data_time = TimeUtils.mm_formatemct(mner_data_time);
                                }

                                // If the value is null, shorter than 10 characters after
                                // formatting, or fails to format, the catch below shows the raw
                                // stored value.
                                onedataXL.setUser_select(mner_data_time.substring(0, 10));
                            } catch (Exception e) {
                                try {
                                    onedataXL.setUser_select(form_values.get(onedataXL.getName()));
                                } catch (Exception e222) {
                                }
                            }


                        }

                        // Date-time fields are reformatted by TimeUtils. An empty result, or an
                        // exception, falls back to the raw stored value.
                        if (key_value222.equals("13")) {
                            try {
                                String mner_data222 = TimeUtils.mm_formatemct222(form_values.get(onedataXL.getName()));
                                onedataXL.setUser_select(mner_data222);
                                if (mner_data222.isEmpty()) {
                                    onedataXL.setUser_select(form_values.get(onedataXL.getName()));
                                }

                            } catch (Exception e222) {
                                try {
                                    onedataXL.setUser_select(form_values.get(onedataXL.getName()));
                                } catch (Exception e2222) {

                                }
                            }
                        }
                    } else if (key_value222.equals("14")) {//如果是开关状态
                        // Only the exact string "1" turns the switch on; null, "0" or any other
                        // text leaves it off.
                        String kaiguanziduan = form_values.get(onedataXL.getName());
                        if ("1".equals(kaiguanziduan)) {
                            onedataXL.setSwitch_state(true);
                        } else {
                            onedataXL.setSwitch_state(false);
                        }
                    } else {
                        // Plain-text fields treat both a missing key and the text "null" as empty,
                        // so the input box never shows the word null.
                        String mmdata222 = form_values.get(onedataXL.getName());
                        if (mmdata222 == null) {
                            mmdata222 = "";
                        }

                        if (mmdata222.equals("null")) {
                            mmdata222 = "";
                        }

                        // 只取@之后的内容
                        try {
                            // Keeps only the text after the first '@'. A value with no '@' is kept
                            // whole, because indexOf gives -1 and the substring starts at 0.
                            mmdata222 = mmdata222.substring(mmdata222.indexOf("@") + 1);
                        } catch (Exception e) {
                            print.all(e.getMessage());
                        }
                        onedataXL.setUser_input(mmdata222);

                    }


                }


                try {
                    // The merged bean list is stored in the field and bound. Selection handlers
                    // and save use the adapter's list, which is this same list.
                    shenqing_xiangqing_details_update.this.mmlistdata222 = all_data_bean.getData().get(0).getCustomList();
                    print.all(mmlistdata222);
                    mmdataccmm_code_formmm_bean222();
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }


        });
    }

    /**
     * //各种自定义表单开始
     */

    BaseAdapter mAdapter_attr222;
    /**
     * Field beans of the loaded form, shared with the adapter; null until the form-value request
     * has finished.
     */
    List<mmform_data_beann.DataBean.CustomListBean> mmlistdata222;

    /**
     * Builds a new adapter over mmlistdata222 and sets it on the list view. Every call replaces
     * mAdapter_attr222, so later reads through getList go to the newest adapter, which still holds
     * the same bean objects.
     */
    public void mmdataccmm_code_formmm_bean222() {
        // The list sits inside a scroll view. Turning off nested scrolling, focus, pull-to-refresh
        // and load-more leaves scrolling to the outer view.
        XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmccX02);
        /**解决scollview嵌套recylerview卡顿**/
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter_attr222 = new shenqing_xiangqing_Adapter_update(context);
        mRecyclerView.setAdapter(mAdapter_attr222);
        // The list is handed over without a copy step here, so edits made through the adapter's
        // beans are visible to save.
        mAdapter_attr222.setListAll(mmlistdata222);

    }


    /**
     * Stores typed text into the bean at position. A null adapter or a position out of range
     * throws and is swallowed, so the text is lost without notice.
     */
    public void saveEditData222(int position, String mmdata) {
        //处理文本数据
        try {
            // The cast is needed because the adapter is held as the generic BaseAdapter type.
            mmform_data_beann.DataBean.CustomListBean data_bean222 = (mmform_data_beann.DataBean.CustomListBean) mAdapter_attr222.getList().get(position);
            data_bean222.setUser_input(mmdata);
        } catch (Exception e222) {
        }
        print.string(position + "_______" + mmdata);
    }


    /**
     * Picks the record deadline to the second. The text of the jiezhi_time view is what save sends
     * as expireStr, so the view is the only place the choice is kept.
     */
    public void select_jiezhi_timeee(View v) {
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern yields values such as "yyyy-MM-dd HH:mm:ss", the same shape the
                // details request writes into this view.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date2String = formatter.format(date);
                ((TextView) findViewById(R.id.jiezhi_time)).setText(date2String);
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(false).build();
        pvTime.show();
    }


    /**
     * Urgency sheet: "一般", "紧急" and "特急" set urgentLevel to "3", "2" and "1" and show the chosen
     * label. Cancel has no listener and leaves both unchanged.
     */
    public void jinji_chengdu(View v) {
        PromptButton cancleDialog = new PromptButton("取消", null);
        mmdialog.showAlertSheet("", true, cancleDialog, new PromptButton("一般", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        urgentLevel="3";
                        ((TextView) findViewById(R.id.jinji_chengdu)).setText(button.getText());

                    }
                }),
                new PromptButton("紧急", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        urgentLevel="2";
                        ((TextView) findViewById(R.id.jinji_chengdu)).setText(button.getText());
                    }
                }),
                new PromptButton("特急", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        urgentLevel="1";
                        ((TextView) findViewById(R.id.jinji_chengdu)).setText(button.getText());
                    }
                }));
    }

    /**
     * Rebuilds the field list when the exact switch message arrives, so every row is drawn again
     * from the beans' current state. Any other string is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusDataString(String mess) {
        print.string("接收普通：" + mess);
        if (mess.equals("点击了switch按钮")) {
            mmdataccmm_code_formmm_bean222();
        }

    }

    /**
     * Opens the editor for a tapped field by its input mode. Pickers and attachment upload write
     * back at once; other screens get the field's position as mPosition. The cckk_beannncc handler
     * below writes a result at the position its event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(mmform_data_beann.DataBean.CustomListBean  data_bus) {
        // A mode not listed below, such as plain text or switch, does nothing here.
        String inputType=data_bus.getInputMode();
        if (inputType.equals("4")){
            select_duoxuan(null,data_bus);
        }else if (inputType.equals("5")){
            select_duoxuan(null,data_bus);
        }else if (inputType.equals("12")){
            select_riqi(null,data_bus);
        } else if (inputType.equals("13")) {
            select_shijiann(null,data_bus);
        }else if (inputType.equals("9")) {
            // "from_sq" and mPosition are passed alike to each launched screen, so the field index
            // travels with the request.
            Intent intent= new Intent(context, manger_list.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",data_bus.getPosition());
            startActivity(intent);
        }else if (inputType.equals("7")|| inputType.equals("11")) {//任务字段
            Intent intent= new Intent(context, daiban_select_qianzhang.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",data_bus.getPosition());
            startActivity(intent);
        }else if (inputType.equals("6")) {//选择人员
            Intent intent= new Intent(context, select_user_online.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",data_bus.getPosition());
            startActivity(intent);
        }else if (inputType.equals("3")) {//附件
            upload_file_for_listccc(data_bus);
        }else if (inputType.equals("16")) {//车辆占有
            Intent intent= new Intent(context, che_zhnayong.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",data_bus.getPosition());
            startActivity(intent);
        }else if (inputType.equals("17")) {//场地占有
            Intent intent= new Intent(context, zhanyong_qingkuang.class);
            intent.putExtra("from_sq","from_sq");
            intent.putExtra("mPosition",data_bus.getPosition());
            startActivity(intent);
        }


    }


    /**
     * Date-time picker for one field. The formatted value is stored as the field's text with an
     * empty id, so save sends the text with no "id@" prefix.
     */
    public void select_shijiann(View v,mmform_data_beann.DataBean.CustomListBean oneData){
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A new formatter is made on each pick; SimpleDateFormat keeps state, so one is
                // not shared between calls.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date2String = formatter.format(date);
                print.string("选择后..........时间");
                user_select_commonttccc(oneData.getPosition(),date2String,"");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(false).build();
        pvTime.show();

    }

    /**
     * Picks a file for one attachment field of the form. This is separate from the record-level
     * attachment handled by upload_file.
     */
    public void upload_file_for_listccc(mmform_data_beann.DataBean.CustomListBean oneData){
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec222(strFilePath,oneData);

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
     * Uploads the chosen file for one field. On ret 200 the first returned reference becomes the
     * field's text with an empty id, and the list is rebuilt; on other ret values or an error the
     * field is left unchanged.
     */
    public void upload_face_filec222(String file_url,mmform_data_beann.DataBean.CustomListBean oneDatakkk) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_url, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    // Only the first entry of the returned list is kept, even though the endpoint
                    // returns a list.
                    String file_id_mm = bean.getData().get(0);
                    print.string("文件ID..........文件ID");
                    user_select_commonttccc(oneDatakkk.getPosition(),file_id_mm,"");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                } else {
                    // The loading dialog is replaced by the error here, so no delayed dismiss is
                    // needed on this path.
                    mmdialog.showError("上传异常请重新上传");
                }


            }

            @Override
            public void onError(String msg) {
                print.string("上传结果：" + msg);
                mmdialog.showError("请求超时");
            }


        });
    }

    /**
     * Opens the choice screen for single- and multi-choice fields. The whole bean travels as an
     * intent extra.
     */
    public void select_duoxuan(View v, mmform_data_beann.DataBean.CustomListBean data_bus){
        Intent intent= new Intent(context,duoxuan_duoxuan_update.class);
        intent.putExtra("data_bean",data_bus);
        startActivity(intent);
    }


    /**
     * Date-only picker: the type flags enable year, month and day and disable hour, minute and
     * second.
     */
    public void select_riqi(View v,mmform_data_beann.DataBean.CustomListBean oneData){
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Yields "yyyy-MM-dd" text, 10 characters, the same length the loader keeps for
                // date fields.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date2String = formatter.format(date);

                print.string("选择后..........日期");
                user_select_commonttccc(oneData.getPosition(),date2String,"");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        pvTime.show();
    }




    /**
     * Common write-back for every picker: sets text and id on the bean at mPosition, then rebuilds
     * the list. A position out of range throws; only the cckk_beannncc handler catches that.
     */
    public void user_select_commonttccc(int mPosition,String select_mm,String key_name){
        List<mmform_data_beann.DataBean.CustomListBean> mmlist222=mAdapter_attr222.getList();
        mmlist222.get(mPosition).setUser_select(select_mm);
        // An empty key_name clears any loaded id. For example, a loaded "7@Sales" field given a
        // new date then saves as just the date.
        mmlist222.get(mPosition).setUser_select_id(key_name);
        // The rebuild makes a new adapter, so the notify on the next line goes to that new
        // adapter.
        mmdataccmm_code_formmm_bean222();
        mAdapter_attr222.notifyDataSetChanged();
    }
    /**
     * Result of a choice screen: getAtitle becomes the field's text and getAid its id, at the
     * position the event carries. Any exception is swallowed and the field is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  mmBusData(cckk_beannncc  cckk__beannncc){
        print.all(cckk__beannncc);
        try {
            print.string("选择后..........多选");
            user_select_commonttccc(cckk__beannncc.getPosition(),cckk__beannncc.getAtitle(),cckk__beannncc.getAid());
        } catch (Exception e) {

        }


    }




    /**
     * Adds one tile at the end or at the front and trims the grid to pic_num. New uploads go to
     * the front, so the add tile stays last.
     */
    void init_data(tablayout_bean data222,Boolean add_last){
        if (add_last){
            pic_data.add(data222);
        }else {
            pic_data.add(0,data222);
        }

        mPicAdapter.notifyDataSetChanged();


        // With pic_num 9: eight pictures plus add is 9 tiles. An upload inserted at the front
        // makes 10, and index 9 (the add tile) is removed, leaving nine pictures and no add tile.
        if (pic_data.size() > pic_num) {
            pic_data.remove(pic_num);
            mPicAdapter.notifyDataSetChanged();
            // From here the "增加" branch of the grid handler returns at once, until a removal puts
            // an add tile back.
            not_up = true;
        }
    }


    /**
     * Grid tile events: getCode is the tile index and getMessage is "移除" or "增加".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmbusdata) {
        // The title is read before the message is checked, so the index must be in range for every
        // event.
        print.string(pic_data.get(mmbusdata.getCode()).getTitle());
        print.string("接收普通：" + mmbusdata.getCode() + "__" + mmbusdata.getMessage());

        if (mmbusdata.getMessage().equals("移除")) {
            // Removing a tile can make room again. With nine pictures and no add tile, one removal
            // leaves 8, which is at most pic_num - 1, so an add tile is appended and uploads are
            // allowed again.
            pic_data.remove(mmbusdata.getCode());
            // The loop looks for an existing add tile, so only one is ever present.
            if (pic_data.size() <= (pic_num - 1)) {
                Boolean add_missing = true;
                for (tablayout_bean mmdata : pic_data) {
                    if (mmdata.getTitle().equals("add")) {
                        add_missing = false;
                    }
                }

                if (add_missing) {//添加add
                    not_up = false;
                    tablayout_bean add_tile = new tablayout_bean("add");
                    pic_data.add(add_tile);
                }

            }


            mPicAdapter.notifyDataSetChanged();
        } else if (mmbusdata.getMessage().equals("增加")) {
            // A full grid has no add tile, so taps are ignored while not_up is true.
            if (not_up) {

                return;
            }
            // Only a tap on the last tile opens the picture source sheet, because the add tile is
            // always kept last.
            if (mmbusdata.getCode() == (pic_data.size() - 1)) {
                select_mm_piccc(null);
            }
        }
    }


    /**
     * Source sheet for a new grid picture: gallery runs Single and camera runs Camera; both return
     * through onActivityResult.
     */
    public void select_mm_piccc(View v) {
        PromptButton cancleDialog = new PromptButton("取消", null);
        cancleDialog.setTextColor(Color.parseColor("#cccccc"));
        mmdialog.showAlertSheet("", true, cancleDialog, new PromptButton("相册", new PromptButtonListener() {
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
     * start 单选
     */
    private static final int REQUEST_LIST_CODE = 0;

    /**
     * Opens the picker for one image with cropping; the result comes back with request code 0.
     */
    public void Single(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                .needCrop(true)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // REQUEST_LIST_CODE and REQUEST_CODE_IMAGE are both 0, so this result also passes the
        // image case of the switch in onActivityResult.
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }
    /**
     * end 单选
     */

    /**
     * start 拍照
     */
    private static final int REQUEST_CAMERA_CODE = 1;

    /**
     * Opens the camera with cropping; the result comes back with request code 1.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    /**
     * end 拍照
     */

    /**
     * start 视频选择
     */
    public void upload_videooo(View v) {
        // Opens the video picker; its result comes back with request code 1111 and is uploaded
        // through up_loaddd_video.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }


    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;

    /**
     * One result can pass through two stages: the switch handles the video code and the code-0
     * image case, and the if chain below handles the list and camera codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VEDIO: {/**视频**/
                    // Every picked path is logged, but only the first is uploaded; an empty list
                    // throws and the exception is swallowed.
                    List<LocalMedia> selectList_mmmm = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_mmmm) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        up_loaddd_video(selectList_mmmm.get(0).getPath());
                    } catch (Exception e) {
                    }

                }
                break;
                case REQUEST_CODE_IMAGE: {//获取图片  PictureFileUtil
                    // This case only logs paths; a code-0 result is uploaded by the list branch
                    // below.
                    List<LocalMedia> selectList_mmm = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList_mmm) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }

                }
                break;
            }
        }
        // Needs RESULT_OK and a non-null intent. An empty path list would throw at get(0).
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            String filePath = pathList.get(0);
            handle_picc(filePath);
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera returns one path under the same "result" key, as a single string.
            String cameraFile = data.getStringExtra("result");
            handle_picc(cameraFile);
        }

    }


    /**
     * Every picked or taken picture goes through here to be uploaded.
     */
    public void handle_picc(String path) {

        upload_face(path);
    }

    /**
     * Uploads one grid picture. On ret 200 a non-empty first reference is inserted at the front of
     * the grid. Other ret values add nothing and show nothing, and network errors are only logged.
     */
    public void upload_face(String picPath) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", picPath, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    String user_user_face = bean.getData().get(0);
                    print.string(user_user_face);
                    if (!user_user_face.isEmpty()) {
                        tablayout_bean dataff = new tablayout_bean(user_user_face);
                        init_data(dataff,false);

                    }
                }

            }

            @Override
            public void onError(String msg) {
                Log.e("-------", msg);

            }


        });
    }

    public void up_loaddd_video(String video) {
        // Closes any open dialog first. The loading dialog is shown 200 ms later, after the upload
        // has already started.
        mmdialog.dismissImmediately();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        }, 200);
        String video_path = video;
        print.string("video_path=" + video_path);
        upload_face_videooo(video_path);
    }

    /**
     * Uploads the chosen video. On ret 200 it stores the first returned reference in up_video_url
     * and loads it into the preview. Failures show an error after a delay through showErrorLater.
     */
    public void upload_face_videooo(String file_path) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                up_picc_bean bean = new Gson().fromJson(data, up_picc_bean.class);
                if (bean.getRet() == 200) {
                    // Only this url is sent on save; the preview image has no part in what is
                    // stored.
                    up_video_url = bean.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    ImageView upload_videooo = (ImageView) findViewById(R.id.upload_videooo);
                    Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);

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
            public void onError(String msg) {
                print.string("上传结果：" + msg);
                showErrorLater(msg, 200);
            }


        });
    }

    /**
     * Loads the record's stored details by id and fills urgency, deadline, attachment text,
     * picture grid and video preview. Each part sits in its own try, so one bad field does not
     * stop the rest.
     */
    public void post_okhttp3_data_details() {
        HashMap<String, Object> data222 = new HashMap<>();
        data222.put("id", id);
        // This call uses post rather than postJson, unlike the form requests.
        okhttp3net.getInstance().post("api-m/userTransactionInstance/selectByPrimaryKey", data222, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                shiwu_shenqing_details_bean bean = new Gson().fromJson(data, shiwu_shenqing_details_bean.class);
                try {
                    // These three fields are read in one block, so an exception in one of them
                    // leaves the rest of the block at their earlier values.
                    urgentLevel=bean.getData().getUrgentLevel();
                    up_video_url=bean.getData().getVideo();
                    filec_url=bean.getData().getAnnex();
                } catch (Exception e) {
                  print.all(e.getMessage());
                }

                //文件
                try {
                    ((TextView) findViewById(R.id.tv_msg)).setText(filec_url);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                //  ------设置 紧急程度 截止时间
                try {
                    // The stored code is shown as a label via mmm_static; the deadline text goes
                    // into jiezhi_time unchanged, and save sends it back from there.
                    String    jinji_chengdu = bean.getData().getUrgentLevel();
                    ((TextView) findViewById(R.id.jinji_chengdu)).setText(mmm_static.get_jinjichengdu(jinji_chengdu));
                    ((TextView) findViewById(R.id.jiezhi_time)).setText(bean.getData().getExpire());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }

                try {
                    // The picture field is a JSON array of references. Null or empty gives a grid
                    // with only the add tile.
                    String img_str=bean.getData().getPicture();
                    print.string("picture="+img_str);
                    if (img_str==null||img_str.isEmpty()){
                        print.string("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        //add
                        tablayout_bean add_tile=new tablayout_bean("add");
                        init_data(add_tile,true);

                    }else {
                        print.string("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        // Each reference is appended in order, then the add tile is appended. With
                        // nine stored pictures, that add tile is dropped by init_data's trim and
                        // not_up is set.
                        List<String> user_face_list = new Gson().fromJson(img_str, new TypeToken<List<String>>() { }.getType());
                        for (String img_src : user_face_list) {
                            tablayout_bean pic_tile=new tablayout_bean(img_src);
                            init_data(pic_tile,true);
                        }

                        //add
                        tablayout_bean add_tile=new tablayout_bean("add");
                        init_data(add_tile,true);

                    }
                } catch (Exception e) {
                    print.all(e.getMessage());
                }


                //      视频
                try {
                    // An empty video hides the video section. A null video throws, is caught, and
                    // the section stays visible.
                    String    video = bean.getData().getVideo();
                    if (video.isEmpty()){
                        findViewById(R.id.videooooo).setVisibility(View.GONE);
                    }else {
                        ImageView upload_videooo = (ImageView) findViewById(R.id.upload_videooo);
                        Glide.with(context).load(video).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);
                    }

                } catch (Exception e) {
                    print.all(e.getMessage());
                }


            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }


        });
    }


    /**
     * 保存草稿箱
     */

    public void save_caogaoxiang(View v){
        // Saves a draft: status "3".
        post_okhttp3_data_saveeee("3");
    }
    /**
     * 发起申请
     */

    public void faqi_shenqing(View v){
        // Submits the application: status "0".
        post_okhttp3_data_saveeee("0");
    }

    /**
     * Builds the full record from the current adapter beans and the activity state and posts it to
     * the create endpoint with the given status.
     */
    public void post_okhttp3_data_saveeee(String status_state) {
        // Before the form has loaded there are no fields to send, and saving would empty the
        // stored form data.
        if (mAdapter_attr222 == null) {
            mmdialog.showError("表单未加载");
            return;
        }
        // Field name to value map, sent as "customData". An exception part way through the loop
        // leaves only the fields already added.
        HashMap<String, Object> mmdata = new HashMap<>();//自定义表单数据
        try {
            for (mmform_data_beann.DataBean.CustomListBean data_obj : (List<mmform_data_beann.DataBean.CustomListBean>) mAdapter_attr222.getList()) {
                String fild_name = data_obj.getName();
                //数据类型；1单行文本框；2多行文本框；3附件上传；4多选框；5单选框；6选择成员；7任务字段；8 审请单编号；9栏目；10数字编辑框；11人员特权；12日期；13日期+时间；14开关；15拍照上传；16车辆占有；17场地占有
                String checked_type=data_obj.getInputMode();
                // Uses the same set of modes as the loader, so every field read as "id@text" is
                // written back in that form.
                if (checked_type.equals("16") || checked_type.equals("17") || checked_type.equals("3") || checked_type.equals("4") || checked_type.equals("5") || checked_type.equals("12") || checked_type.equals("13") || checked_type.equals("9")|| checked_type.equals("7")|| checked_type.equals("11")|| checked_type.equals("6")) {//选择类字段
                    String mm_id="";
                    try {
                        if (!data_obj.getUser_select_id().isEmpty()){
                            mm_id=data_obj.getUser_select_id()+"@";
                        }
                    } catch (Exception e) {
                    }
                    // The id gets its '@' only when it is non-empty. Id "7" with text "Sales" is
                    // sent as "7@Sales"; an empty id sends just "Sales", the same form as the
                    // value loaded above. A missing or "null" text is sent as "".
                    String select_text=data_obj.getUser_select();
                    if (select_text==null||select_text.equals("null")){
                        select_text="";
                    }
                    mmdata.put(fild_name,mm_id+select_text);
                }else {//普通的文本数据
                    // Empty typed text falls back to the field's default value, which may itself
                    // be null.
                    String text_data=data_obj.getUser_input();
                    if (text_data==null||text_data.isEmpty()){
                        text_data=data_obj.getDefaultValue();
                    }

                    mmdata.put(fild_name, text_data);
                }
                // Switch fields first get their text value in the branch above, and then this
                // overwrites it with "1" when on or "0" when off.
                if (data_obj.getInputMode().equals("14")) {
                    if (data_obj.isSwitch_state()) {
                        mmdata.put(data_obj.getName(), "1");
                    } else {
                        mmdata.put(data_obj.getName(), "0");
                    }
                }


            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        print.all(mmdata);
        HashMap<String, Object> data222 = new HashMap<>();
        data222.put("id", id);
        // The saved real name from SPUtils, or an empty string when none is stored.
        String name222= SPUtils.get(context,"RealName","").toString();

       // ----------
        //status  状态：0发起申请，3保存草稿
        data222.put("status",status_state);
        data222.put("remarks","");
        data222.put("userName",name222);
        data222.put("workflowId",workflowId);
        data222.put("pcFormText","");
        // The deadline is taken from the view's text, whether it came from the details load or
        // from the deadline picker.
        data222.put("expireStr",((TextView) findViewById(R.id.jiezhi_time)).getText().toString());
        data222.put("caseName",caseName);
        data222.put("urgentLevel",urgentLevel);
        data222.put("fromDataId",fromDataId);
        // ----------
        data222.put("formName",formName);
        // The same key was put earlier; a HashMap keeps the last put, so "--" is what is sent.
        data222.put("pcFormText","--");
        data222.put("customData",mmdata);
        data222.put("video", up_video_url);
        data222.put("annex",filec_url);


        //在这里处理图片

        print.all(pic_data);
        // Grid tiles titled "add" are skipped. Two pictures "u1" and "u2" plus the add tile are
        // sent as the JSON text ["u1","u2"], the same form the details request reads.
        try {
            List<String> mm_picc_list=new ArrayList<>();
            for (tablayout_bean tile: pic_data){
                if (!tile.getTitle().equals("add")){
                    mm_picc_list.add(tile.getTitle());
                }
            }

            Gson gson = new Gson();
            String imagePathsStr = gson.toJson(mm_picc_list);
            data222.put("picture",imagePathsStr);

        } catch (Exception e) {
            print.all(e.getMessage());
        }


        // On ret 200 a success message is shown and the activity is closed through yanchi_finish.
        // Other ret values show the server's msg, and a network error is only printed.
        okhttp3net.getInstance().postJson("api-m/userTransactionInstance/create", data222, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                return_bean bean = new Gson().fromJson(data, return_bean.class);
                if (bean.getRet() == 200) {
                    shenqing_xiangqing_details_update.this.mmdialog.showSuccess("提交成功");
                    myfunction.yanchi_finish(shenqing_xiangqing_details_update.this.context);
                } else {
                    shenqing_xiangqing_details_update.this.mmdialog.showError(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                print.all(msg);
            }


        });
    }

}
