/*
 * Composes an internal mail, which can be a new message, a reply, or a stored mail reopened for
 * editing; the mode comes from the intent extras read in initData. Recipients and copy recipients
 * are kept in two id-to-name maps, which the chooser results, the loaded mail and the two text
 * boxes all read or write. Pictures, one video and attachments are each uploaded separately to the
 * same upload endpoint, and the returned addresses are kept in upPicList, up_video_url and
 * fujianDataList. post_okhttp3_data_save gathers all of this into one JSON map and posts it to the
 * send, reply or draft endpoint. initData must run before initView, because the view setup
 * branches on id and replyMailId.
 */
package com.activity.oa_home.mail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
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
import com.rendador.oa_home_mail.MailDetailsBean;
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
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rennevia.MediaUtils;
import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * 发邮件
 */
public class MailSendActivity extends myBaseActivity implements View.OnClickListener {

    /**
     * Shares the value 0 with request_list_code. A picker result with this code therefore reaches
     * both the RESULT_OK switch case and the later request_list_code branch of onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    /**
     * Passed to PictureFileUtil.openGalleryAudio by upload_videooo. On RESULT_OK, the first
     * returned path goes to up_loaddd_video.
     */
    public static final int REQUEST_CODE_VEDIO = 1111;
    /**
     * Used for dialogs, intents and toasts, and cast to Activity where a library or
     * mailSendOkHandle needs one.
     */
    private Context context = this;
    private final String logKeyName = "MailSendActivity";

    private TextView tv_accepter;// 接收人
    private TextView tv_chaosong;// 抄送
    private TextView tv_theme;// 主题
    private TextView tv_content;// 邮件内容
    private View ll_chaosongModule;// 抄送模块
    /**
     * Takes the "id" extra, or -1 when the extra is absent. Any other value is posted as "id" to
     * the selectOne endpoint, and saving then requires mailId to be loaded.
     */
    private int id;// 用于判断此页面是编辑邮件还是创建邮件
    /**
     * Read only when id is -1. In edit mode it keeps the int default 0, but every reply check also
     * tests id == -1, so the value is not consulted then.
     */
    private int replyMailId;// 用于判断此页面是回复邮件,-1为非回复邮件
    /**
     * A HashMap, so iteration order is not insertion order, and a repeated id overwrites the
     * earlier name. Id and name strings built by separate walks of the same unchanged map still
     * line up by position.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();// 接收人数据存储 <id,name>
    private final HashMap<String, String> ccpersonDataList = new HashMap<>();// 抄送人数据存储 <id,name>
    /**
     * Stays -1 until mailDetailsNet parses it. A save in edit mode is refused with a toast while
     * it is still -1.
     */
    private int mailId = -1;// 编辑邮件时提交需使用的参数
    private String accepterId = "";// 启动时传入的接收人id
    private String accepterName = "";// 启动时传入的接收人name
    private String replyMailTheme = "";// 回复邮件的主题
    private String pageTitle;// 标题栏显示文字

    /**
     * Grid adapter over upPicList. Every change to that list is followed by notifyDataSetChanged.
     */
    forUpPicAdapter upPicAdapter;
    /**
     * Request codes for the ISNav picture list and camera. Both results arrive as the "result"
     * extra.
     */
    private static final int request_list_code = 0;//打开列表
    private static final int request_camera_code = 1;//打开相机
    //获取适配器中绑定的数据
    private ArrayList<tablayout_bean> upPicList = new ArrayList<>();
    /**
     * Set true when init_data trims the list at pic_num. It blocks the add tap in mmBusData and is
     * cleared only when a removal restores the "add" placeholder.
     */
    Boolean not_up = false;
    /**
     * Cap on grid entries, counting the "add" placeholder while it is present.
     */
    int pic_num = 9;
    //修改文件名称请求码
    private final int updateFujianNamePageRequestCode = 0X1305;
    /**
     * Request codes for the two MailZuzhijiagouActivity choosers. Their results are matched on
     * result code 1, not RESULT_OK.
     */
    private final int jieshourenPageRequestCode = 0X1306;
    private final int chaosongPageRequestCode = 0X1307;
    /**
     * Each attachment holds a display name, a server URL, and a local path, which is "" for
     * attachments loaded from a stored mail. Names and URLs are later joined with commas.
     */
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    /**
     * Created in fujianListRvInit. Upload and lookup callbacks call notifyDataSetChanged on it, so
     * it must exist before any of them returns.
     */
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Index of the attachment being renamed. It is set when the rename page opens and read when
     * its result returns.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first so the base class is set up before setContentView and the field setup
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_send);

        // initData must run before initView, which reads id, replyMailId, accepterId, accepterName
        // and replyMailTheme.
        initData();
        initView();
    }

    /**
     * In edit mode, with the "id" extra present, the reply and recipient extras are ignored.
     * pageTitle is read in every mode.
     */
    private void initData() {
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            replyMailId = getIntent().getIntExtra("replyMailId", -1);

            // Either extra may be missing, so both are turned into "" before use.
            accepterId = getIntent().getStringExtra("accepterId");
            accepterName = getIntent().getStringExtra("accepterName");
            if (TextUtils.isEmpty(accepterId)) {
                accepterId = "";
            }
            if (TextUtils.isEmpty(accepterName)) {
                accepterName = "";
            }
            Log.e(logKeyName, "initData.accepterId=" + accepterId + " accepterName=" + accepterName);
            // A recipient is prefilled only when an id was passed. Its name may be "".
            if (!TextUtils.isEmpty(accepterId)) {
                accepterDataList.put(accepterId, accepterName);
            }
            // The reply theme is read only when a reply id was passed. initView shows it in the
            // theme field.
            if (replyMailId != -1) {
                replyMailTheme = getIntent().getStringExtra("replyMailTheme");
                if (TextUtils.isEmpty(replyMailTheme)) {
                    replyMailTheme = "";
                }
            }
        }

        // May be null. initView falls back to the default title in that case.
        pageTitle = getIntent().getStringExtra("pageTitle");
    }

    /**
     * Sets up the title, the draft button, the picture grid, the attachment list and the recipient
     * fields, then chooses the mode. A new mail shows the prefilled recipient. A reply locks the
     * recipient and hides copy and draft. An edit loads the stored mail over the network.
     */
    private void initView() {
        // An empty or missing pageTitle shows the default title.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "发邮件" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("保存");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button saves a draft, because type 1 selects the saveDraft endpoint.
                post_okhttp3_data_save(1);
            }
        });

        register_event_bus();

        // Gives the ISNav picker a Glide-based loader for its thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // The grid starts as just the "add" placeholder. Later uploads are inserted at index 0,
        // which keeps the placeholder at the end.
        GridView myGrid = (GridView) findViewById(R.id.up_picc);
        upPicAdapter = new forUpPicAdapter(upPicList, context);
        myGrid.setAdapter(upPicAdapter);
        tablayout_bean  tablayout_beann = new tablayout_bean("add");
        init_data(tablayout_beann, false);

        // Set up before any network call can return, since the attachment callbacks use
        // fujianRvAdapter.
        fujianListRvInit();//附件

        // These views must be bound before byAccepterDataListCreateTvAccepterUi runs below,
        // because it writes to tv_accepter and tv_chaosong.
        tv_accepter = findViewById(R.id.tv_accepter);
        tv_chaosong = findViewById(R.id.tv_chaosong);
        tv_theme = findViewById(R.id.theme);
        tv_content = findViewById(R.id.richText);
        ll_chaosongModule = findViewById(R.id.ll_chaosongModule);
        tv_accepter.setOnClickListener(this);
        tv_chaosong.setOnClickListener(this);

        // Shows any recipient put into accepterDataList by initData.
        if (id == -1) {// 新建邮件或回复邮件
            byAccepterDataListCreateTvAccepterUi();
            if (replyMailId != -1) {//回复邮件
                // A reply needs both the recipient id and name. Without them the page closes
                // before the reply-only changes are made.
                if (TextUtils.isEmpty(accepterId) || TextUtils.isEmpty(accepterName)) {
                    ToastUtils.toast("接收人相关信息不存在,数据异常");
                    finish();
                    return;
                }
                // In a reply the recipient cannot be changed, the copy row and the draft button
                // are hidden, and the theme is filled in. A reply can therefore only be sent.
                tv_accepter.setOnClickListener(null);
                ll_chaosongModule.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);

                tv_theme.setText(replyMailTheme);
            }
        } else {// 编辑邮件
            // Edit mode fills the fields later, in mailDetailsNet's callback. Until then mailId is
            // -1 and saving is refused.
            mailDetailsNet();
        }
    }

    /**
     * Send handler. Type 0 selects a send endpoint and requires a recipient.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save(0);
    }

    /**
     * Type 0 sends through replyMail when replying and through saveSend otherwise. Any other type
     * saves a draft. Each failed check shows a toast and returns before any request is made.
     * Success on send shows mailSendOkHandle; success on a draft shows a message and then calls
     * yanchi_finish.
     */
    public void post_okhttp3_data_save(final int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        //附件网络地址
        String filec_good_url_string = "";
        String filec_name_string = "";
        //获取适配器绑定的数据
        try {
            // A comma in an attachment name is refused because names and URLs are joined with
            // commas.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String itemName = fujianDataList.get(i).getName();
                String itemNetUrl = fujianDataList.get(i).getNetUrl();
                //附件短名含有逗号
                if (itemName.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }
                //附件长名含有多个.
                char target = '.';
                int targetCount = 0;
                for (int j = 0; j < itemName.length(); j++) {
                    if (itemName.substring(j, j + 1).equals("" + target)) {
                        targetCount++;
                    }
                }
                if (targetCount > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }
                filec_name_string += itemName + ",";
                filec_good_url_string += itemNetUrl + ",";
            }
            // Drops the trailing comma, so "u1,u2," becomes "u1,u2". With no attachments both
            // strings stay "" and "attachment" is sent as "".
            if (!TextUtils.isEmpty(filec_good_url_string)) {
                filec_name_string = filec_name_string.substring(0, filec_name_string.length() - 1);
                filec_good_url_string = filec_good_url_string.substring(0, filec_good_url_string.length() - 1);
            }
            hashMap.put("attachment", filec_good_url_string);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        hashMap.put("content", tv_content.getText().toString());
        // Both strings come from walks of the unchanged accepterDataList, so the i-th id matches
        // the i-th name.
        final String accepterId = byAccepterDataListCreateKeyOrValueString2(0);
        final String accepterName = byAccepterDataListCreateKeyOrValueString2(1);
        // An empty recipient list blocks only sending. A draft can be saved without recipients.
        if (type == 0 && TextUtils.isEmpty(accepterId)) {
            ToastUtils.toast("接收人不能为空");
            return;
        }
        hashMap.put("receiverIds", accepterId);
        hashMap.put("receiverNames", accepterName);
        // Copy recipients are sent for new mail and edits and left out for replies. The condition
        // reduces to id != -1 || replyMailId == -1.
        if (id != -1 || (id == -1 && replyMailId == -1)) {// 回复邮件时该参数必须不能存在
            hashMap.put("ccPeopleIds", byAccepterDataListCreateKeyOrValueString3(0));
            hashMap.put("ccPeopleNames", byAccepterDataListCreateKeyOrValueString3(1));
        }
        // The sender comes from the stored "userid" and "RealName" preferences, with "" as the
        // default.
        hashMap.put("senderId", SPUtils.get(context, "userid", "").toString());
        hashMap.put("senderName", SPUtils.get(context, "RealName", "").toString());
        hashMap.put("theme", tv_theme.getText().toString());//主题

        //列表集合中有一个add标记字符串
        String datas = "";
        // Joins picture URLs and skips the "add" placeholder, so [u1, u2, add] gives "u1,u2". With
        // only the placeholder, datas is "" and substring(0, -1) throws; the exception is caught
        // and "picUrls" is left out.
        try {
            for (tablayout_bean info : upPicList) {
                if (!info.getTitle().equals("add")) {
                    datas = datas + info.getTitle() + ",";
                }
            }
            datas = datas.substring(0, datas.length() - 1);
            hashMap.put("picUrls", datas);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        try {
            // Always sent. It is "" when no video was uploaded or loaded.
            hashMap.put("videoUrls", up_video_url);
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // An edit must send the mailId taken from the loaded details.
        if (id != -1) {// 草稿箱编辑时需要再传入一个mailId参数.
            if (mailId == -1) {
                ToastUtils.toast("数据加载中,请稍后再试");
                return;
            }
            hashMap.put("mailId", mailId);
        }
        // A reply requires both content and theme, and it adds replyMailId to the map.
        if (id == -1 && replyMailId != -1) {// 回复邮件时需要传入参数replyMailId.
            if (TextUtils.isEmpty(tv_content.getText().toString())) {
                ToastUtils.toast("内部不能为空");
                return;
            }
            if (TextUtils.isEmpty(tv_theme.getText().toString())) {
                ToastUtils.toast("主题不能为空");
                return;
            }
            hashMap.put("replyMailId", replyMailId);
        }
        Log.e(logKeyName, "submit.param=" + new Gson().toJson(hashMap));

        final String urll;
        // Endpoint choice: replyMail only for a send while replying, saveSend for other sends,
        // saveDraft for every other type.
        if (type==0){//发邮件
            if (id == -1 && replyMailId != -1) {
                urll = "api-n/internalReplyMail/replyMail";
            } else {
                urll = "api-n/internalMail/saveSend";
            }
        }else//存草稿
            urll ="api-n/internalMail/saveDraft";
        // The response is parsed as return_bean. Only ret 200 counts as success, and any other ret
        // shows the server's msg.
        okhttp3net.getInstance().postJsonParamNotContainUserId(urll, hashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                return_bean bean = new Gson().fromJson(response, return_bean.class);
                if (bean.getRet() == 200) {
                    if (type==0){//发邮件
                        // Opens the "sent" dialog, which finishes this page whichever button is
                        // pressed.
                        mailSendOkHandle((Activity) context);
                    }else {//存草稿
                        mmdialog.showSuccess("保存草稿成功");
                        myfunction.yanchi_finish(context);
                    }
                } else {
                    mmdialog.showError(bean.getMsg());
                }
            }

            @Override
            public void onError(String e) {
                print.all(e);
                if (TextUtils.isEmpty(e)) {
                    e = "error";
                }
                mmdialog.showError(e);
            }
        });
    }

    /**
     * With add true the item is appended; with false it is inserted at index 0, ahead of earlier
     * pictures and the placeholder. The list is then capped at pic_num entries. For example, 8
     * pictures plus "add" is 9; a new upload at 0 makes 10, the entry at index 9 (the placeholder)
     * is removed, and not_up becomes true.
     */
    void init_data(tablayout_bean item, Boolean add) {
        if (add) {
            upPicList.add(item);
        } else {
            upPicList.add(0, item);
        }
        upPicAdapter.notifyDataSetChanged();
        //控制图片上线个数
        int share_curr = upPicList.size();
        int share_int = pic_num;
        // Because new items go to the front, the entry removed at index pic_num is the last one,
        // normally the placeholder.
        if (share_curr > share_int) {
            //移除数据
            upPicList.remove(share_int);
            upPicAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * The event's code is an index into upPicList. Message "移除" removes that entry, and "增加" opens
     * the picture source sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //加号点击事件监听
    public void mmBusData(bus_bean_for_jiugongge mm01) {
        // Reads the entry at the event's index before either branch runs.
        print.string(upPicList.get(mm01.getCode()).getTitle());
        print.string("接收普通：" + mm01.getCode() + "__" + mm01.getMessage());
        //从适配器中传递过来的数据
        if (mm01.getMessage().equals("移除")) {
            //删除数据
            upPicList.remove(mm01.getCode());
            //小于限制上线时
            if (upPicList.size() <= pic_num - 1) {
                //判断是否添加显示add
                Boolean canAdd = true;
                // After a removal that leaves the list below pic_num, the placeholder is appended
                // again if it is missing. Example: 9 pictures, remove one, 8 ≤ 8, no "add"
                // present, so "add" is appended and not_up is cleared.
                for (tablayout_bean info : upPicList) {
                    if (info.getTitle().equals("add")) {
                        canAdd = false;
                    }
                }
                if (canAdd) {
                    //不能添加数据志为false
                    not_up = false;
                    tablayout_bean new_item = new tablayout_bean("add");
                    upPicList.add(new_item);
                }
            }
            upPicAdapter.notifyDataSetChanged();
        } else if (mm01.getMessage().equals("增加")) {
            // While the grid is full, add taps do nothing.
            if (not_up) {
                return;
            }
            // Only a tap on the last index, where the placeholder sits, opens the source sheet.
            if (mm01.getCode() == upPicList.size() - 1) {
                select_mm_piccc(null);
            }
        }
    }

    //选择图片来源
    public void select_mm_piccc(View view) {
        // The cancel button has no listener, so it only closes the sheet.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));
        // Album goes to Single and camera goes to Camera. Both return through onActivityResult and
        // upload one picture.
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

    //多选图片
    public void Multiselect(View view) {
        // Allows up to 6 picks with request code 0. In onActivityResult only the first returned
        // path is uploaded.
        ISListConfig config = new ISListConfig.Builder()
                .maxNum(6)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, MailSendActivity.REQUEST_CODE_IMAGE);
    }

    //单选图片
    public void Single(View view) {
        // Single pick without crop. The result comes back with request code 0 as the "result"
        // list.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_IMAGE);
    }

    //拍照
    public void Camera(View view) {
        // Camera capture without crop. Its result, the "result" string path, is passed to
        // handle_picc.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below run in order. The three pages that return result code 1 each handle
        // their result and return. Then the RESULT_OK switch runs, then the ISNav picture and
        // camera branches.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // Assumes data is present whenever the rename page returns code 1.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {//修改附件名称
            byFileNetUrlUpdateNetFileName(data.getStringExtra("name"));
            return;
        }
        if (requestCode == jieshourenPageRequestCode && resultCode == 1) {//接收人
            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);

            // The chooser's selection replaces the recipients entirely. Ids and names pair by
            // position, and a missing name becomes "". Example: ids "3,5" with names "A" gives {3:
            // A, 5: ""}.
            accepterDataList.clear();
            String[] idsArray = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
            String[] namesArray = TextUtils.isEmpty(names) ? new String[0] : names.split(",");
            for (int i = 0; i < idsArray.length; i++) {
                accepterDataList.put(idsArray[i], i >= namesArray.length ? "" : namesArray[i]);
            }
            // Redraws both the recipient and copy fields from their maps.
            byAccepterDataListCreateTvAccepterUi();
            return;
        }
        if (requestCode == chaosongPageRequestCode && resultCode == 1) {//抄送人
            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {
                names = "";
            }

            // Copy recipients are replaced and paired the same way. The redraw below also
            // refreshes both fields.
            ccpersonDataList.clear();
            String[] idsArray = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
            String[] namesArray = TextUtils.isEmpty(names) ? new String[0] : names.split(",");
            for (int i = 0; i < idsArray.length; i++) {
                ccpersonDataList.put(idsArray[i], i >= namesArray.length ? "" : namesArray[i]);
            }
            byAccepterDataListCreateTvAccepterUi();
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:    // 图片选择结果回调

                    // These picker results are only logged here. The picture upload itself happens
                    // in the request_list_code branch below.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e("---获取图片路径成功:", media.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO://视频结果回调
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        Log.e("---获取视频路径成功:", media.getPath());
                    }
                    try {
                        // Uploads only the first selected video. Any exception, such as an empty
                        // list, is swallowed and nothing is uploaded.
                        up_loaddd_video(selectList2.get(0).getPath());
                    } catch (Exception e) {
                    }
                    break;
            }
        }
        // Runs for request code 0 even after the switch above has seen the same result. Only the
        // first path is uploaded.
        if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) { // 图片选择结果回调
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            handle_picc(pathList.get(0));
        } else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) { // 相机拍照完成回调
            // The camera returns a single path in the "result" string extra.
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    //处理选中的图片
    public void handle_picc(String path) {
        // The loading dialog is posted 400 ms later while the upload starts at once.
        Handler handler_time = new Handler();
        handler_time.postDelayed(new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }

    //图片上传
    public void upload_face(String picc_url) {
        // Shared upload endpoint, also used for attachments and video. The response is parsed as
        // up_picc_bean, and its first data entry is the stored URL.
        String login_url = "api-f/file/moreuploads";
        okhttp3net.getInstance().post_face(login_url, picc_url, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String response) {
                        up_picc_bean new_mm_bean = new Gson().fromJson(response, up_picc_bean.class);
                        if (new_mm_bean.getRet() == 200) {
                            // Success dismisses the loading dialog after 400 ms, matching the
                            // delay used to show it.
                            Handler handler_time = new Handler();
                            handler_time.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 400);
                            //获取到返回的图片路径
                            String mm_url = new_mm_bean.getData().get(0);
                            print.string(mm_url);

                            // A non-empty URL is inserted at the front of the grid through
                            // init_data, which also applies the pic_num cap.
                            if (!mm_url.isEmpty()) {
                                tablayout_bean  tablayout_beann = new tablayout_bean(mm_url);
                                init_data(tablayout_beann, false);
                            }
                        } else {
                            // A ret other than 200 shows an upload error through showErrorLater.
                            showErrorLater("上传失败", 400);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        Log.e("-------", e);
                        final String msg = TextUtils.isEmpty(e) ? "error" : e;
                        showErrorLater(msg, 400);
                    }
                }
        );
    }

    //选择文件
    public void upload_file(View view) {
        // The chooser is not opened once 3 attachments are listed.
        int max = 3;
        if (fujianDataList.size() >= max) {
            ToastUtils.toast("上传附件上限");
            return;
        }
        // The chosen path is uploaded right away, with the loading dialog shown first.
        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
            @Override
            public void onFileChoosen(String strFilePath) {
                mmdialog.showLoading("上传中..");
                upload_face_filec(strFilePath);
            }
        });
        fileChooser.setBackIconRes(R.mipmap.cleftas);
        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        // The chooser is set to pick files rather than folders.
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);
        fileChooser.open();
    }

    //附件上传
    public void upload_face_filec(final String file_path) {
        // Uses the same upload endpoint as pictures. The new attachment is added only after the
        // upload succeeds and the file name passes the checks below.
        String login_url = "api-f/file/moreuploads";
        okhttp3net.getInstance().post_face(login_url, file_path, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String response) {
                        up_picc_bean new_mm_bean = new Gson().fromJson(response, up_picc_bean.class);
                        if (new_mm_bean.getRet() == 200) {
                            //获取到返回的文件路径
                            String filec_url = new_mm_bean.getData().get(0);

                            // An empty returned URL aborts, and no attachment is added.
                            if (TextUtils.isEmpty(filec_url)) {
                                mmdialog.dismissImmediately();
                                ToastUtils.toast("上传异常请重新上传");
                                return;
                            }
                            // The display name is the part after the last "/", so
                            // "/sdcard/docs/plan.txt" gives "plan.txt".
                            int i = file_path.lastIndexOf("/");
                            String fileName = file_path.substring(i + 1);
                            // Names without a dot ("notes") or ending in a dot ("notes.") are
                            // refused; "notes.txt" is kept.
                            if (!fileName.contains(".")) {
                                mmdialog.dismissImmediately();
                                ToastUtils.toast("上传文件异常");
                                return;
                            }
                            if (fileName.lastIndexOf(".") == fileName.length() - 1) {
                                mmdialog.dismissImmediately();
                                ToastUtils.toast("上传文件异常");
                                return;
                            }
                            // New attachments are appended with their server URL and local path.
                            NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                            dataBean.setName(fileName);
                            dataBean.setNetUrl(filec_url);
                            dataBean.setLocalUrl(file_path);
                            fujianDataList.add(dataBean);
                            fujianRvAdapter.notifyDataSetChanged();
                            print.string("filec_url=" + filec_url);
                            // The loading dialog closes 500 ms after the attachment is added.
                            Handler handler_time = new Handler();
                            handler_time.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        print.string("上传结果：" + e);
                        mmdialog.showError("请求超时");
                    }
                }
        );
    }

    //附件列表
    private void fujianListRvInit() {
        // The attachment list sits in the page with a NoScrollLinearLayoutManager that has
        // scrolling turned off.
        RecyclerView fujianRv = findViewById(R.id.rv_fujian);
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        fujianRv.setLayoutManager(linearLayoutManager);
        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        fujianRv.setAdapter(fujianRvAdapter);
        // On a rename tap, the current name is passed to the rename page and the item's index is
        // recorded for the result.
        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int index) {
                // A missing name is passed as "".
                String name = fujianDataList.get(index).getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", name);
                startActivityForResult(intent, updateFujianNamePageRequestCode);
                // Set right after the start call. The result comes back later through
                // onActivityResult, which reads this index.
                jumpUpdateFujiannameUpdateItemIndex = index;
            }
        });
    }

    //修改附件名称
    public void byFileNetUrlUpdateNetFileName(final String newName) {
        // Renames the file on the server by its URL. The local name changes only when the server
        // answers with ret 200.
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newName);
        // Uses the index stored when the rename page was opened.
        String url = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        // Request body: systemFileList holding one map with fileName set to the new name and ufIp
        // set to the file URL.
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> nameUrl = new HashMap<>();
        nameUrl.put("fileName", newName);
        nameUrl.put("ufIp", url);
        list.add(nameUrl);
        HashMap<String, Object> albumData = new HashMap<>();
        albumData.put("systemFileList", list);
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", albumData, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    // Only ret 200 updates the list and returns. Any other ret or parse error
                    // falls through to the failure dialog.
                    if (new JSONObject(result).getInt("ret") == 200) {//操作成功
                        mmdialog.showSuccess("修改成功");
                        try {
                            fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newName);
                            fujianRvAdapter.notifyDataSetChanged();
                        } catch (Exception updateError) {
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception otherError) {
                }
                mmdialog.showError("修改失败");
            }

            @Override
            public void onError(String e) {
                print.all(e);
                if (TextUtils.isEmpty(e)) {
                    e = "error";
                }
                mmdialog.showError("修改文件名称异常" + e);
            }
        });
    }

    //选择视频
    public void upload_videooo(View view) {
        // Opens the media gallery with REQUEST_CODE_VEDIO. onActivityResult takes the first
        // returned path.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    //处理视频
    public void up_loaddd_video(String part_video_url) {
        // Closes any open dialog, shows "processing" after 200 ms, and starts the upload at once.
        mmdialog.dismissImmediately();
        Handler handler_time_video = new Handler();
        Runnable run_video = new Runnable() {
            @Override
            public void run() {
                mmdialog.showLoading("处理中...");
            }
        };
        handler_time_video.postDelayed(run_video, 200);

        print.string("video_path=" + part_video_url);
        upload_face_videooo(part_video_url);
    }

    //视频上传
    public void upload_face_videooo(String video_path) {
        // On ret 200 the first data URL replaces any earlier up_video_url, and Glide loads it into
        // the upload_videooo view as a preview.
        String login_url = "api-f/file/moreuploads";
        okhttp3net.getInstance().post_face(login_url, video_path, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String response) {
                        up_picc_bean new_mm_bean = new Gson().fromJson(response, up_picc_bean.class);
                        if (new_mm_bean.getRet() == 200) {
                            //获取到返回的视频路径
                            up_video_url = new_mm_bean.getData().get(0);
                            print.string("up_video_url=" + up_video_url);
                            ImageView media_fabu = findViewById(R.id.upload_videooo);
                            Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(media_fabu);

                            //停止上传中效果
                            Handler handler_time = new Handler();
                            handler_time.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mmdialog.dismissImmediately();
                                }
                            }, 500);
                        } else {
                            // A ret other than 200 leaves up_video_url unchanged and shows an
                            // error.
                            showErrorLater("上传异常请重新上传", 500);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        print.string("上传结果：" + e);
                        // Network errors show the raw error text after 200 ms.
                        showErrorLater(e, 200);
                    }
                }
        );
    }


    //视频上传后的网络地址
    String up_video_url = "";

    @Override
    public void onClick(View v) {
        // Both taps open MailZuzhijiagouActivity in choose mode, passing the current selection as
        // comma-joined ids and names. The result comes back by request code.
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_accepter:// 接收人
                intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;
            case R.id.tv_chaosong:// 抄送人
                intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString3(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString3(1));
                startActivityForResult(intent, chaosongPageRequestCode);
                break;
        }
    }

    //接收人方框
    private void byAccepterDataListCreateTvAccepterUi() {
        // Names are joined in the map's iteration order, and an empty name still leaves its comma.
        // Example: {1: A, 2: "", 3: B} gives "A,,B" in whatever order the map yields.
        String accepterName = "";
        for (String key : accepterDataList.keySet()) {
            String value = accepterDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            accepterName += value + ",";
        }
        // Drops the trailing comma; an empty map gives "".
        accepterName = accepterName.equals("") ? accepterName : accepterName.substring(0, accepterName.length() - 1);
        String ccpersonName = "";
        for (String key : ccpersonDataList.keySet()) {
            String value = ccpersonDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            ccpersonName += value + ",";
        }
        ccpersonName = ccpersonName.equals("") ? ccpersonName : ccpersonName.substring(0, ccpersonName.length() - 1);
        tv_accepter.setText(accepterName);
        // Both fields are rewritten on each call, whichever map changed.
        tv_chaosong.setText(ccpersonName);
    }

    /**
     * Merges recipients and copy recipients into one map, where a copy entry overwrites a
     * recipient with the same id. Status 0 returns the comma-joined ids; any other status returns
     * the names.
     */
    private String byAccepterDataListCreateKeyOrValueString(int status) {
        final HashMap<String, String> hashMap = new HashMap<>();
        for (String key : accepterDataList.keySet()) {
            String value = accepterDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            hashMap.put(key, value);
        }
        for (String key : ccpersonDataList.keySet()) {
            String value = ccpersonDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            hashMap.put(key, value);
        }
        String str = "";
        for (String key : hashMap.keySet()) {
            String value = hashMap.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            if (status == 0) {
                str += key + ",";// key
            } else {
                str += value + ",";// value
            }
        }
        str = str.equals("") ? str : str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * Recipients only. Status 0 gives ids, anything else gives names, so {7: "Li"} gives "7" or
     * "Li".
     */
    private String byAccepterDataListCreateKeyOrValueString2(int status) {
        String str = "";
        for (String key : accepterDataList.keySet()) {
            String value = accepterDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            if (status == 0) {
                str += key + ",";// key
            } else {
                str += value + ",";// value
            }
        }
        str = str.equals("") ? str : str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * Same as the recipient version, but over ccpersonDataList.
     */
    private String byAccepterDataListCreateKeyOrValueString3(int status) {
        String str = "";
        for (String key : ccpersonDataList.keySet()) {
            String value = ccpersonDataList.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            if (status == 0) {
                str += key + ",";// key
            } else {
                str += value + ",";// value
            }
        }
        str = str.equals("") ? str : str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * Posts the mail id to selectOne and fills the page from the response. Each section has its
     * own try block, so a failure in one does not stop the others.
     */
    private void mailDetailsNet() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        okhttp3net.getInstance().postJson("api-n/internalMailUser/selectOne", hashMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e(logKeyName, "detailsData.result=" + result);
                MailDetailsBean bean = new Gson().fromJson(result, MailDetailsBean.class);
                Log.e(logKeyName, "mailDetailsNet.result.mailIdGetStart");
                try {
                    // Read before the null check below. If data is missing, mailId stays -1 and
                    // saving stays blocked.
                    mailId = bean.getData().getMailId();
                    Log.e(logKeyName, "mailDetailsNet.result.mailId=" + mailId);
                } catch (Exception e) {
                }
                if (bean.getData() == null) {
                    ToastUtils.toast("数据解析异常");
                    return;
                }
                // 图片列表
                try {
                    String picUrls = bean.getData().getPicUrls();
                    // An empty field gives a null array. The loop then throws, the exception is
                    // caught, and the section is skipped.
                    String[] array = TextUtils.isEmpty(picUrls) ? null : picUrls.split(",");
                    for (int i = 0; i < array.length; i++) {
                        String item = array[i];
                        if (TextUtils.isEmpty(item)) {
                            continue;
                        }
                        tablayout_bean  tablayout_beann = new tablayout_bean(item);
                        // Each URL is inserted at the front, so "a,b" ends up as [b, a, add] in
                        // the grid.
                        init_data(tablayout_beann, false);
                    }
                } catch (Exception e) {
                }
                // 附件列表
                try {
                    String attachment = bean.getData().getAttachment();
                    String[] array = TextUtils.isEmpty(attachment) ? null : attachment.split(",");
                    for (int i = 0; i < array.length; i++) {
                        String item = array[i];
                        if (TextUtils.isEmpty(item)) {
                            continue;
                        }
                        // Each attachment name is requested separately, and entries are added in
                        // the order the responses arrive.
                        byFileNetPathGetFileName(item);
                    }
                } catch (Exception e) {
                }
                // 主题
                try {
                    tv_theme.setText(bean.getData().getTheme());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // 内容
                try {
                    String content = bean.getData().getContent();
                    tv_content.setText(content);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                // 视频
                try {
                    String videoUrls = bean.getData().getVideoUrls();
                    String[] array = TextUtils.isEmpty(videoUrls) ? null : videoUrls.split(",");
                    // Only the first video URL is kept.
                    up_video_url = array[0];
                    if (TextUtils.isEmpty(up_video_url)) {
                        up_video_url = "";
                    }
                    if (!TextUtils.isEmpty(up_video_url)) {
                        final ImageView mm_img_view = findViewById(R.id.upload_videooo);
                        final Handler handler_video = new Handler();
                        // The thumbnail is set through a Handler created in this callback, so it
                        // runs on that callback's thread rather than on the thread MediaUtils
                        // calls back on.
                        MediaUtils.OnLoadVideoImageListener listener = new MediaUtils.OnLoadVideoImageListener() {
                            @Override
                            public void onLoadImage(final Bitmap bitmap) {
                                handler_video.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mm_img_view.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        };
                        MediaUtils.getImageForVideo(up_video_url, listener);
                    }
                } catch (Exception e) {
                }
                // 接收人/抄送人
                try {
                    String receiverIds = bean.getData().getReceiverIds();
                    String receiverNames = bean.getData().getReceiverNames();
                    String ccPeopleIds = bean.getData().getCcPeopleIds();
                    String ccPeopleNames = bean.getData().getCcPeopleNames();
                    if (TextUtils.isEmpty(receiverIds)) {
                        receiverIds = "";
                    }
                    if (TextUtils.isEmpty(receiverNames)) {
                        receiverNames = "";
                    }
                    if (TextUtils.isEmpty(ccPeopleIds)) {
                        ccPeopleIds = "";
                    }
                    if (TextUtils.isEmpty(ccPeopleNames)) {
                        ccPeopleNames = "";
                    }
                    // A literal "null" string is treated as empty.
                    if (receiverIds.equals("null")) {
                        receiverIds = "";
                    }
                    if (receiverNames.equals("null")) {
                        receiverNames = "";
                    }
                    if (ccPeopleIds.equals("null")) {
                        ccPeopleIds = "";
                    }
                    if (ccPeopleNames.equals("null")) {
                        ccPeopleNames = "";
                    }

                    String[] idsArray01 = new String[0];
                    String[] namesArray01 = new String[0];
                    String[] idsArray02 = new String[0];
                    String[] namesArray02 = new String[0];

                    if (!TextUtils.isEmpty(receiverIds)) {
                        idsArray01 = receiverIds.split(",");
                    }
                    if (!TextUtils.isEmpty(receiverNames)) {
                        namesArray01 = receiverNames.split(",");
                    }
                    if (!TextUtils.isEmpty(ccPeopleIds)) {
                        idsArray02 = ccPeopleIds.split(",");
                    }
                    if (!TextUtils.isEmpty(ccPeopleNames)) {
                        namesArray02 = ccPeopleNames.split(",");
                    }

                    // Ids pair with names by position, empty ids are skipped and a missing name
                    // becomes "". Entries are added to the maps without clearing them first.
                    for (int i = 0; i < idsArray01.length; i++) {
                        String id = idsArray01[i];
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        String name = i >= namesArray01.length ? "" : namesArray01[i];
                        accepterDataList.put(id, name);
                    }
                    for (int i = 0; i < idsArray02.length; i++) {
                        String id = idsArray02[i];
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        String name = i >= namesArray02.length ? "" : namesArray02[i];
                        ccpersonDataList.put(id, name);
                    }
                    // Shows the loaded recipients and copy recipients.
                    byAccepterDataListCreateTvAccepterUi();
                } catch (Exception e) {
                    Log.e(logKeyName, "mailDetails.receiver.e=" + e.toString());
                }
            }

            @Override
            public void onError(String e) {
                print.all(e);
                if (TextUtils.isEmpty(e)) {
                    e = "error";
                }
                // A failed detail request leaves the fields empty and mailId at -1.
                mmdialog.showError(e);
            }
        });
    }

    /**
     * Asks the server for an attachment's name by its URL. A usable name adds the attachment under
     * that name. A "null" name or a JSON error goes to onError, which adds it under the URL's last
     * segment. A name with a "/", without a dot, or ending in a dot adds nothing.
     */
    private void byFileNetPathGetFileName(final String netPath) {
        Log.e(logKeyName, "byFileNetPathGetFileName.start");
        HashMap<String, Object> albumData = new HashMap<>();
        List<String> fileNet = new ArrayList<>();
        fileNet.add(netPath);
        albumData.put("ufIpList", fileNet);
        okhttp3net.getInstance().postJson("api-f/file/getFileName", albumData, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e(logKeyName, "byFileNetPathGetFileName.onSusscess.result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject objData = jsonObject.getJSONObject("data");
                    // The response "data" object is keyed by the file URL. A missing key or a null
                    // name keeps the attachment as a failed lookup does.
                    String data = objData.getString(netPath);
                    // The literal "null" is routed to the fallback in onError.
                    if (data.equals("null")) {
                        onError("no name for " + netPath);
                        return;
                    }
                    // Each of these returns adds nothing. "report" and "report." are dropped,
                    // while "report.pdf" is kept.
                    if (data.contains("/")) {
                        return;
                    }
                    if (!data.contains(".")) {
                        return;
                    }
                    if (data.lastIndexOf(".") == data.length() - 1) {
                        return;
                    }
                    // The local path is "" because the file exists only on the server.
                    NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                    dataBean.setName(data);
                    dataBean.setNetUrl(netPath);
                    dataBean.setLocalUrl("");
                    fujianDataList.add(dataBean);
                    fujianRvAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String e) {
                Log.e("news_details_list", "byFileNetPathGetFileName.onError.meg=" + e);
                print.all(e);
                // Kept under the last part of its address, so saving does not drop it.
                NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
                // Example: "files/2/abc.pdf" gives the name "abc.pdf". A URL with no "/" keeps its
                // whole text.
                dataBean.setName(netPath.substring(netPath.lastIndexOf("/") + 1));
                dataBean.setNetUrl(netPath);
                dataBean.setLocalUrl("");
                fujianDataList.add(dataBean);
                fujianRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the success dialog for a sent mail. Both buttons finish the given activity: one opens
     * a new MailSendActivity without extras, so it starts as a new mail; the other opens
     * MailboxActivity.
     */
    public static void mailSendOkHandle(final Activity context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("邮件已发送")
                .setMessage("此邮件发送成功,并已保存到\"已发送\"文件夹")
                .setPositiveButton("再写一封", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 当前页面跳转至发邮件界面
                        Intent intent = new Intent(context, MailSendActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }
                })
                .setNegativeButton("返回邮箱首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭当前页面直接跳转至邮箱首页
                        Intent intent = new Intent(context, MailboxActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }
                })
                .create();
        // Not cancelable, so the back key does not close it and the user must choose one of the
        // two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
