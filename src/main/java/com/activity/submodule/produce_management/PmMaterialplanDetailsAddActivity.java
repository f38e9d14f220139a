/*
 * Provides the form for adding a material line to a material plan, or for editing an existing
 * line, and saves it to the server. The intent decides the mode: a real materialPlanId means add
 * mode, and -1 means edit mode, where a serialized databean fills the form. Watchers on the
 * quantity and unit-price fields keep the total up to date. Images, one video and up to three
 * attachments are uploaded as soon as they are chosen. Their returned URLs are kept in picList,
 * up_video_url and fujianDataList until submit, which joins them into one comma-separated annex
 * string and sends it with the form fields. Results from the sub-screens come back through
 * onActivityResult, sorted by request code, and EventBus events from the image grid handle
 * removing an image and tapping the add tile.
 */
package com.activity.submodule.produce_management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.SelectActivity;
import com.activity.oa_home.mail.MailZuzhijiagouActivity;
import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.submodule.produce_management.PmMaterialplanDetailsBean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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

//传 materialPlanId ,或者又 databean
public class PmMaterialplanDetailsAddActivity extends myBaseActivity implements View.OnClickListener {
    /**
     * Used as the log tag for the submit parameters and for tracing onActivityResult.
     */
    private final String logKeyName = "PmFaqiActivity";

    /**
     * Held so the anonymous listeners and callbacks can start activities and load images without
     * qualifying this.
     */
    private Context context = this;

    private String pageTitle;
    /**
     * The value -1 acts as a sentinel meaning edit mode. initView and post_okhttp3_data_save both
     * branch on it.
     */
    private int materialPlanId;
    /**
     * Read only when materialPlanId is -1. In edit mode it supplies the prefilled field values and
     * the two ids sent back on save.
     */
    private PmMaterialplanDetailsBean.DataBean databean;

    /**
     * Stays null until the first successful dictionary request, and then serves as a cache so
     * later taps open the picker without a new request.
     */
    private List<get_cattt_bean.DataBean> specialtyOfUseListData; //专业工种data

    /**
     * Maps each chosen user id to its display name. Being a HashMap, its iteration order is not
     * the order in which users were picked, but every method that reads it walks the same keySet.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>(); //接收人uids

    /**
     * 上传
     */
    private ArrayList<tablayout_bean> picList = new ArrayList<>(); //上传图片
    /**
     * Becomes true when the grid reaches pic_num entries and the add tile has been dropped. While
     * it is true, taps on the grid are ignored.
     */
    Boolean not_up = false;
    /**
     * The cap on grid entries, counting the add tile. It allows 9 entries: up to 8 images with the
     * add tile, or 9 images without it.
     */
    int pic_num = 9;

    /**
     * Has the same value as request_list_code (0), so an image-list result with RESULT_OK passes
     * through the PictureSelector case below as well as the path-handling branch.
     */
    public static final int REQUEST_CODE_IMAGE = 0; //相册
    public static final int REQUEST_CODE_VEDIO = 1111; //视频

    /**
     * The adapter over picList. Every change to picList is followed by notifyDataSetChanged on it.
     */
    forUpPicAdapter picAdapter;

    /**
     * The rename screen reports success with resultCode 1, which is handled in onActivityResult.
     */
    private final int updateFujianNamePageRequestCode = 4869; //跳转到附件名称修改界面的requestCode
    private final int jieshourenPageRequestCode = 4870; //跳转到接收人界面的requestCode
    /**
     * This request code is matched together with resultCode 4869, the value passed to
     * SelectActivity as its "resultCode" extra.
     */
    private final int specialtyOfUsePageRequestCode = 4871; //跳转到专业工种的requestCode

    //附件
    private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
    private FujianRvAdapter fujianRvAdapter = null;
    /**
     * Records which attachment row opened the rename screen. The rename result and the follow-up
     * server update both index fujianDataList with it.
     */
    private int jumpUpdateFujiannameUpdateItemIndex = -1;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private EditText tv_materialAmount;
    private TextView tv_totalAmount;
    private EditText tv_materialQuantity;

    private TextView tv_totalNumberOfPersonnel;
    private TextView tv_specialtyOfUse;
    private TextView tv_remarks;

    private TextView tv_materialName;
    private TextView tv_materialModelOrSku;
    private TextView tv_materialCompany;
    private TextView tv_accepter;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up views by id.
        setContentView(R.layout.activity_pm_materialplan_detailsadd);

        // initData must run first, because initView reads materialPlanId and databean to decide
        // whether to prefill the form.
        this.initData();

        this.initView();
    }

    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing extra yields -1, which switches the screen into edit mode.
        materialPlanId = getIntent().getIntExtra("materialPlanId", -1);
        if (materialPlanId == -1) {
            // In edit mode the whole detail record arrives as a Serializable extra. If it is
            // absent, databean stays null and the prefill in initView depends on it.
            databean = (PmMaterialplanDetailsBean.DataBean) getIntent().getSerializableExtra("databean");
        }
    }

    private void initView() {

        // Falls back to a default title when no pageTitle extra was passed.
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "添加材料" : pageTitle);

        TextView xiaoxi = findViewById(R.id.guanliii);
        // The header's right-hand text view is cleared and given a listener that does nothing, so
        // it shows nothing and ignores taps.
        xiaoxi.setText("");
        xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /**
         * register bus
         * */
        register_event_bus();
        /**
         * 图片加载器
         */
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // The image selector loads its previews through Glide.
                Glide.with(context).load(path).into(imageView);
            }
        });
        GridView jiugonggeeee = (GridView) findViewById(R.id.up_picc);
        picAdapter = new forUpPicAdapter(picList, context);
        jiugonggeeee.setAdapter(picAdapter);
        // Because picList is empty at this point, the "add" placeholder becomes its only entry.
        // Later uploads are inserted at index 0, which keeps the placeholder last.
        init_data(new tablayout_bean("add"), false); //初始化mmm add

        fujianListRvInit(); //附件列表

        tv_accepter = (TextView) findViewById(R.id.tv_accepter);
        tv_specialtyOfUse = (TextView) findViewById(R.id.tv_specialtyOfUse); //专业工种

        tv_materialName = (TextView) findViewById(R.id.tv_materialName);
        tv_materialModelOrSku = (TextView) findViewById(R.id.tv_materialModelOrSku);
        tv_materialCompany = (TextView) findViewById(R.id.tv_materialCompany);
        // The quantity field is an EditText, so its own watcher below can recompute the total.
        tv_materialQuantity = (EditText) findViewById(R.id.tv_materialQuantity); //数量
        tv_materialAmount = (EditText) findViewById(R.id.tv_materialAmount);
        tv_totalAmount = (TextView) findViewById(R.id.tv_totalAmount);

        tv_totalNumberOfPersonnel = (TextView) findViewById(R.id.tv_totalNumberOfPersonnel); //合计人数
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);

        ///////////////////////////////////////////////////////////////////////////////////////////////

        tv_accepter.setOnClickListener(this);
        // Both clicks go to this activity's onClick, which dispatches on the view id.
        tv_specialtyOfUse.setOnClickListener(this);

        ///////////////////////////////////////////////////////////////////////////////////////////////

        //修改已有材料时回填数据
        if (materialPlanId == -1) {
            // Edit mode copies every stored field into the form. Nulls are turned into empty
            // strings below so setText never shows "null".
            String materialName = databean.getMaterialName();
            String modelType = databean.getModelType();
            String materialUnits = databean.getMaterialUnits();
            int materialCount = databean.getMaterialCount();
            double materialMoeny = databean.getMaterialMoeny();
            double totalMoeny = databean.getTotalMoeny();
            String popleCount = databean.getPopleCount();
            String usingMajor = databean.getUsingMajor();
            String remark = databean.getRemark();

            materialName = TextUtils.isEmpty(materialName) ? "" : materialName;
            modelType = TextUtils.isEmpty(modelType) ? "" : modelType;
            materialUnits = TextUtils.isEmpty(materialUnits) ? "" : materialUnits;
            popleCount = TextUtils.isEmpty(popleCount) ? "" : popleCount;
            usingMajor = TextUtils.isEmpty(usingMajor) ? "" : usingMajor;
            remark = TextUtils.isEmpty(remark) ? "" : remark;

            // The default-locale NumberFormat with grouping off shows 12345.5 as "12345.5" rather
            // than "12,345.5". Its default fraction limit (three digits) also bounds how many
            // decimals are shown.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false); //设置为false禁止使用分隔符


            tv_materialName.setText(materialName);
            tv_materialModelOrSku.setText(modelType);
            tv_materialCompany.setText(materialUnits);
            // The integer count is concatenated with "" to form a String. Passing the int directly
            // to setText would treat it as a resource id.
            tv_materialQuantity.setText(materialCount + "");
            tv_materialAmount.setText(nf.format(materialMoeny));
            tv_totalAmount.setText(nf.format(totalMoeny));
            tv_totalNumberOfPersonnel.setText(popleCount);
            tv_specialtyOfUse.setText(usingMajor);
            tv_remarks.setText(remark);
        }

        // Restricts the keyboard to digits and a decimal point. The watcher below enforces the
        // remaining format rules.
        tv_materialAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_materialAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最多保留两位小数
                if (s.toString().contains(".")) {
                    // Digits after the point are counted as length - 1 - index of the point. For
                    // "12.345" that gives 6-1-2=3, which is more than 2, so the text is cut to
                    // "12.34". setText fires this watcher again on the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        tv_materialAmount.setText(s);
                        tv_materialAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor goes after it, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {

                    s = "0" + s;
                    tv_materialAmount.setText(s);
                    tv_materialAmount.setSelection(2);
                }

                // A leading zero followed by anything other than a point is collapsed to the zero
                // alone. For example, "05" becomes "0", while "0.5" is left as it is.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_materialAmount.setText(s.subSequence(0, 1));
                        tv_materialAmount.setSelection(1);
                    }
                }

                // Runs on every text change, including the nested calls caused by the setText
                // corrections above, so the last call sees the final text.
                totalAmountUiCreate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_materialQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changing the quantity recomputes the total in the same way as changing the
                // price.
                totalAmountUiCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //根据数量和单价计算合计金额
    private void totalAmountUiCreate() {
        // Computes quantity × unit price, rounded to at most two decimals. If either field is
        // empty, the total is cleared.
        String materialQuantity = tv_materialQuantity.getText().toString();
        if (TextUtils.isEmpty(materialQuantity)) {
            tv_totalAmount.setText("");
        } else {
            // The quantity is parsed as a long. The total is then a double product, not an integer
            // one.
            long materialQuantityForJa = Long.valueOf(materialQuantity);

            String materialPrice = tv_materialAmount
                    .getText()
                    .toString();
            if (TextUtils.isEmpty(materialPrice)) {
                tv_totalAmount.setText("");
            } else {
                // Pads a trailing point so the number is complete: "5." becomes "5.00".
                if (materialPrice.endsWith(".")) {
                    materialPrice = materialPrice + "00";
                }

                // A bare leading point gets a zero: ".5" becomes "0.5".
                if (materialPrice.startsWith(".")) {
                    materialPrice = "0" + materialPrice;
                }

                double materialPriceForJa = Double.valueOf(materialPrice);
                // The product is rounded with "#.##" using US symbols, so the separator is always
                // "." and Double.valueOf can read it back. For example, 3 × 0.1 =
                // 0.30000000000000004 formats to "0.3".
                double result = Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(materialPriceForJa * materialQuantityForJa));

                // US locale with grouping off makes 1234567.5 display as "1234567.5". Submit later
                // reads this text back with Double.valueOf.
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                nf.setGroupingUsed(false); //设置为false禁止使用分隔符

                tv_totalAmount.setText(nf.format(result));
            }
        }

    }

    /**
     * Takes a View so it can act as a click handler. It passes straight through to the save
     * routine.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    /**
     * Validates the attachments and form fields, gathers every uploaded URL into "annex", and
     * posts the record. Any validation failure shows a toast and returns before the request is
     * sent.
     */
    public void post_okhttp3_data_save() {
        //附件
        String fjids = "";
        String fjnames = "";
        HashMap map = new HashMap<>();
        try {
            // The URLs are later joined with commas, so any attachment name containing a comma
            // stops the whole save.
            for (int i = 0; i < fujianDataList.size(); i++) {
                String fileName = fujianDataList.get(i).getName();
                String fileNetUrl = fujianDataList.get(i).getNetUrl();
                if (fileName.contains(",")) {
                    ToastUtils.toast("附件名中不能含有\",\"号");
                    return;
                }

                // Counts the dots in the name. More than one is rejected, so "a.b.pdf" (count 2)
                // stops the save, while "plan.pdf" passes.
                int count = 0;
                for (int j = 0; j < fileName.length(); j++) {
                    if (fileName.substring(j, j + 1).equals(".")) {
                        count++;
                    }
                }
                if (count > 1) {
                    ToastUtils.toast("附件名称中不能含有\".\"符");
                    return;
                }

                // fjids collects the display names and fjnames collects the server URLs, each
                // followed by a trailing comma.
                fjids += fileName + ",";
                fjnames += fileNetUrl + ",";
            }
            if (TextUtils.isEmpty(fjids)) {
                fjids = "";
                fjnames = "";
            } else {
                // Strips the trailing comma, so for example "u1,u2," becomes "u1,u2".
                fjids = fjids.substring(0, fjids.length() - 1);
                fjnames = fjnames.substring(0, fjnames.length() - 1);
            }
        } catch (Exception e) {
            print.all(e.getMessage());
            fjids = "";
            fjnames = "";
        }
        //图片

        try {
            String pic_url = "";
            for (tablayout_bean item : picList) {
                // Skips the "add" placeholder tile so that only real uploaded image URLs are
                // joined.
                if (item.getTitle().equals("add")) {
                    continue;
                }
                pic_url += item.getTitle() + ",";
            }

            // When there are no images, pic_url is empty and substring(0, -1) throws. The catch
            // below then leaves fjnames unchanged.
            String str = pic_url.substring(0, pic_url.length() - 1);

            // Image URLs are appended after the attachment URLs, with a comma between the groups
            // only when both are present.
            if (TextUtils.isEmpty(fjnames)) {
                fjnames = str;
            } else {
                fjnames = fjnames + "," + str;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        //上传视频
        try {
            // The single video URL goes last. An empty up_video_url adds nothing.
            if (TextUtils.isEmpty(fjnames)) {
                fjnames = up_video_url;
            } else if (!TextUtils.isEmpty(up_video_url)) {
                fjnames = fjnames + "," + up_video_url;
            }
        } catch (Exception e) {
            print.all(e.getMessage());
        }



        ///////////////////////////////////////////////////////////////////////////

        String materialName = tv_materialName.getText().toString();
        String modelType = tv_materialModelOrSku.getText().toString();
        String materialUnits = tv_materialCompany.getText().toString();

        String materialCount = tv_materialQuantity.getText().toString();
        String materialMoeny = tv_materialAmount.getText().toString();

        String totalMoeny = tv_totalAmount.getText().toString();
        String popleCount = tv_totalNumberOfPersonnel.getText().toString();
        String usingMajor = tv_specialtyOfUse.getText().toString();

        String remark = tv_remarks.getText().toString();

        // Checks run in field order (name, quantity, price), and the first empty one stops the
        // save with its own toast.
        if (TextUtils.isEmpty(materialName)) {
            ToastUtils.toast("物资名称不能为空");
            return;
        }

        map.put("materialName", materialName);
        map.put("modelType", modelType);
        map.put("materialUnits", materialUnits);


        if (TextUtils.isEmpty(materialCount)) {
            ToastUtils.toast("数量不能为空");
            return;
        }
        // Sent as a number rather than as the field text.
        map.put("materialCount", Long.valueOf(materialCount));

        if (TextUtils.isEmpty(materialMoeny)) {
            ToastUtils.toast("单价不能为空");
            return;
        }

        // Applies the same normalization as totalAmountUiCreate, so the price sent matches the one
        // used for the total shown.
        if (materialMoeny.endsWith(".")) {
            materialMoeny = materialMoeny + "00";
        }
        if (materialMoeny.startsWith(".")) {
            materialMoeny = "0" + materialMoeny;
        }
        map.put("materialMoeny", Double.valueOf(materialMoeny));
        // The total is read back from the displayed text that totalAmountUiCreate wrote in US
        // format.
        map.put("totalMoeny", Double.valueOf(totalMoeny));

        map.put("popleCount", popleCount);
        map.put("usingMajor", usingMajor);
        map.put("remark", remark);
        // "annex" carries the combined comma-separated URLs of attachments, images and video, in
        // that order.
        map.put("annex", fjnames);

        //修改已有材料
        if (materialPlanId == -1) {
            int materialPlanIdForUpdate = databean.getMaterialPlanId();
            int materialPlanDetailsId = databean.getId();
            if (materialPlanIdForUpdate == -1) {
                ToastUtils.toast("相关信息不存在,无法修改材料");
                return;
            }
            if (materialPlanDetailsId == -1) {
                ToastUtils.toast("相关信息不存在,无法修改材料");
                return;
            }
            map.put("materialPlanId", materialPlanIdForUpdate);
            map.put("id", materialPlanDetailsId);
        } else {
            // Add mode sends only the parent plan id from the intent and leaves "id" out of the
            // map.
            map.put("materialPlanId", materialPlanId);
        }

        Log.e(logKeyName, "submit.param=" + new Gson().toJson(map));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/materialPlanDetails/save", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean bean = new Gson().fromJson(result, return_bean.class);
                // A ret of 200 counts as success. setResult(1) tells the caller a record was
                // saved, and then the screen finishes.
                if (bean.getRet() == 200) {
                    mmdialog.showSuccess("发布成功");

                    setResult(1);
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                // Makes sure the error dialog never shows an empty message.
                if (TextUtils.isEmpty(error)) {
                    error = "error";
                }
                mmdialog.showError(error);
            }
        });



    }

    /**
     * With isadd true the bean is appended at the end, and with false it is inserted at the head.
     * Uploads use the head, which keeps the add tile last.
     */
    void init_data(tablayout_bean bean, Boolean isadd) {
        if (isadd) {
            picList.add(bean);
        } else {
            picList.add(0, bean);
        }

        picAdapter.notifyDataSetChanged();
        // Trims the grid back to pic_num entries. With 8 images plus the add tile, a ninth upload
        // makes 10 entries, so index 9 (the add tile) is removed and not_up becomes true.
        if (picList.size() > pic_num) {
            picList.remove(pic_num);
            picAdapter.notifyDataSetChanged();
            not_up = true;
        }
    }

    /**
     * Runs on the main thread for events posted by the image grid. getCode is the tapped position
     * in picList, and getMessage says whether it was a remove or an add tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(bus_bean_for_jiugongge mmm_data) {
        // Indexes picList with the event code before checking the message, so the code must be a
        // valid position.
        print.string(picList.get(mmm_data.getCode()).getTitle());

        //下面是普通处理事件

        print.string("接收普通：" + mmm_data.getCode() + "__" + mmm_data.getMessage());

        // The remove message deletes that entry, then restores the add tile if there is room and
        // it is missing.
        if (mmm_data.getMessage().equals("移除")) {
            picList.remove(mmm_data.getCode());

            // With 8 or fewer entries and no "add" entry left, the placeholder is appended again
            // and not_up is cleared so taps work again.
            if (picList.size() <= pic_num - 1) {
                Boolean isadd = true;
                for (tablayout_bean item : picList) {
                    if (item.getTitle().equals("add")) {
                        isadd = false;
                    }
                }
                if (isadd) {
                    not_up = false;
                    tablayout_bean add_item = new tablayout_bean("add");
                    picList.add(add_item);
                }
            }
            picAdapter.notifyDataSetChanged();
        } else if (mmm_data.getMessage().equals("增加")) {
            if (not_up) {
                return;
            } else {
                //不是最后一个就不管
                if (mmm_data.getCode() == picList.size() - 1) {
                    select_mm_piccc(null);
                } else {
                    return;
                }
            }
        }
    }

    //选择图片
    public void select_mm_piccc(View v) {
        // The cancel button has no listener. The other two buttons launch the album picker or the
        // camera.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#cccccc"));

        mmdialog.showAlertSheet("", true, cancel,
                new PromptButton("相册", new PromptButtonListener() {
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
     * 选择图片的requestCode
     */
    private static final int request_list_code = 0;
    private static final int request_camera_code = 1;

    /**
     * Opens the multi-select image list with a limit of 6 images.
     */
    public void Multiselect(View view) {
        ISListConfig config = new ISListConfig.Builder()
                // 最大选择图片数量
                .maxNum(6)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Opens the image list in single-select mode without cropping.
     */
    public void Single(View view) {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 是否需要裁剪
                .needCrop(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, request_list_code);
    }

    /**
     * Opens the camera without cropping. The captured path comes back under request_camera_code.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                // 是否需要裁剪
                .needCrop(false)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
    }

    /**
     * Handles each result by request code. The rename, recipient and specialty branches return
     * early, while the image and video results can fall through to the path-handling branch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
        // The new name goes to the server first. The local list is updated only after the server
        // confirms.
        if (requestCode == updateFujianNamePageRequestCode && resultCode == 1) {
            String newFileName = data.getStringExtra("name");
            byFileNetUrlUpdateNetFileName(newFileName);
            return;
        }

        // Pairs ids and names by position. If ids is "7,9" and names is "a", the result is {7:"a",
        // 9:""}.
        if (requestCode == jieshourenPageRequestCode && resultCode == 1) {
            String uids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(uids)) {uids = "";}
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {names = "";}
            Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + uids + " names=" + names);

            // Clearing first makes the new selection replace the old one instead of merging with
            // it.
            accepterDataList.clear();

            String[] uid = TextUtils.isEmpty(uids) ? new String[0] : uids.split(",");
            String[] name = TextUtils.isEmpty(names) ? new String[0] : names.split(",");
            for (int i = 0; i < uid.length; i++) {
                String nameStr = "";
                if (i < name.length) { nameStr = name[i]; }
                accepterDataList.put(uid[i], nameStr);
            }

            byAccepterDataListCreateTvAccepterUi();
            return;
        }

        //选择专业工种
        if (requestCode == specialtyOfUsePageRequestCode && resultCode == 4869){
            String data_str = data.getStringExtra("str");
            tv_specialtyOfUse.setText(data_str);
            return;
        }

        // Results from PictureSelector. Gallery results are only logged, while for video the first
        // item is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:// 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.e("---获取图片路径成功:", localMedia.getPath());
                    }
                    break;
                case REQUEST_CODE_VEDIO:// 视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.e("---获取视频路径成功:", localMedia.getPath());
                    }
                    //上传第一个视频
                    try {
                        // Only the first selected video is uploaded. If the list is empty or the
                        // call fails, the exception is swallowed and nothing happens.
                        up_loaddd_video(selectList.get(0).getPath());
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        //相册选择或拍照
        if (requestCode == request_list_code && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first returned path is uploaded, even when several are selected.
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
            }
            String path = pathList.get(0);
            handle_picc(path);
        } else if (requestCode == request_camera_code && resultCode == Activity.RESULT_OK && data != null) {
            // The camera returns a single path under "result".
            String path = data.getStringExtra("result");
            handle_picc(path);
        }
    }

    //处理图片显示
    public void handle_picc(String path) {
        // The loading dialog appears 400 ms later, while the upload starts at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mmdialog.showLoading("上传中...");
            }
        }, 400);
        upload_face(path);
    }

    /**
     * 上传图片
     */

    public void upload_face(String image) {
        // Uploads one local file path. On success, the first returned URL becomes a new grid entry
        // at the head.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", image, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                final up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                // Dismisses the loading dialog after a 400 ms delay, matching the delay used to
                // show it in handle_picc.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 400);
                if (up_result_data.getRet() == 200) {
                    final String pic_url = up_result_data.getData().get(0);
                    print.string(pic_url);
                    // An empty URL is ignored, so no blank tile is added.
                    if (!pic_url.isEmpty()) {
                        tablayout_bean pic_item = new tablayout_bean(pic_url);
                        init_data(pic_item, false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("-------", error);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 400);
            }
        });
    }

    /**
     * 附件列表,点击修改名字
     */
    private void fujianListRvInit() {
        // Sets up the attachment list, with its layout manager's scrolling turned off. Tapping a
        // row's rename action opens the rename screen.
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_fujian);

        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        rv.setLayoutManager(layoutManager);

        fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
        rv.setAdapter(fujianRvAdapter);

        fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
            @Override
            public void onUpdateNameItemClick(int position) {
                String fileName = fujianDataList.get(position).getName();
                if (TextUtils.isEmpty(fileName)) {fileName = "";}
                Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
                intent.putExtra("name", fileName);
                startActivityForResult(intent, updateFujianNamePageRequestCode);

                // Stores the tapped row for the rename result. It is set right after
                // startActivityForResult, which is still before the result can come back.
                jumpUpdateFujiannameUpdateItemIndex = position; //更新当前item的index
            }
        });
    }

    /**
     * 根据附件本身的网络地址修改附件名字
     *
     * @param newFileName
     */
    public void byFileNetUrlUpdateNetFileName(final String newFileName) {
        // Sends a rename for the attachment selected earlier, identified by its server URL. The
        // request body is {"systemFileList":[{"fileName":..., "ufIp":...}]}.
        Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + newFileName);
        String ufIp = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
        ArrayList arr_data = new ArrayList();
        HashMap map = new HashMap();
        map.put("fileName", newFileName);
        map.put("ufIp", ufIp);
        arr_data.add(map);

        HashMap arr = new HashMap();
        arr.put("systemFileList", arr_data);
        // Shows a blocking loading message while the rename request runs.
        mmdialog.showLoading("名称修改后,请勿执行其他操作");
        okhttp3net.getInstance().postJson("api-f/file/updateFileName", arr, new okhttp3net.HttpCallBack() {
            public void onSusscess(String result) {
                Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only ret 200 counts as success. Any other value, or a parse error, shows a
                    // failure and leaves the local name unchanged.
                    if (obj.getInt("ret") == 200) {
                        mmdialog.showSuccess("修改成功");
                    } else {
                        mmdialog.showError("修改失败");
                        return;
                    }
                } catch (JSONException e) {
                    mmdialog.showError("修改失败");
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    mmdialog.showError("修改失败");
                    return;
                }

                try {
                    // The local name and the list view change only after the server has accepted
                    // the new name.
                    fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(newFileName);
                    fujianRvAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            public void onError(String error) {
                print.all(error);
                if (TextUtils.isEmpty(error)){error = "error";}
                mmdialog.showError("修改文件名称异常" + error);
            }
        });
    }

    /**
     * 上传附件
     */
    public void upload_file(View v) {
        // At most three attachments are allowed. A fourth attempt shows a toast without opening
        // the chooser.
        if (fujianDataList.size() >= 3) {
            ToastUtils.toast("上传附件上限");
            return;
        }

        FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {

            @Override
            public void onFileChoosen(String filePath) {
                // Shows the loading dialog before the upload starts. The upload callback dismisses
                // it.
                mmdialog.showLoading("上传中..");
                upload_face_filec(filePath);
            }
        });

        //自定义方法,用于修改路径标题图标
        fileChooser.setBackIconRes(R.mipmap.cleftas);

        fileChooser.setTitle("选择文件路径");
        fileChooser.setDoneText("确定");
        fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
        // Lets the chooser pick individual files.
        fileChooser.setChooseType("type_file");
        fileChooser.showFile(true);

        fileChooser.open();
    }

    /**
     * 上传附件文件
     *
     * @param image
     */
    public void upload_face_filec(final String image) {
        // Uploads the attachment to the same endpoint as the images. On success, a row is added
        // with the file name taken from the local path.
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", image, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                final up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                // The dialog is dismissed 500 ms after the response arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mmdialog.dismissImmediately();
                    }
                }, 500);
                if (up_result_data.getRet() == 200) {
                    String filec_url = up_result_data.getData().get(0);
                    // An empty returned URL stops here, so no row is added.
                    if (TextUtils.isEmpty(filec_url)) {
                        ToastUtils.toast("上传异常请重新上传");
                        return;
                    }

                    int index = image.lastIndexOf("/");
                    // Takes the text after the last "/" as the name. For example,
                    // "/sdcard/doc/plan.pdf" gives "plan.pdf".
                    String image_jd = image.substring(index + 1);

                    // A name without a dot is rejected.
                    if (!image_jd.contains(".")) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // A name that ends with a dot, such as "plan.", is also rejected.
                    if (image_jd.lastIndexOf(".") == image_jd.length() - 1) {
                        ToastUtils.toast("上传文件异常");
                        return;
                    }

                    // Each row keeps the display name, the server URL used in annex, and the local
                    // path.
                    NewFabuFujianListBean.DataBean fileItem = new NewFabuFujianListBean.DataBean();
                    fileItem.setName(image_jd);
                    fileItem.setNetUrl(filec_url);
                    fileItem.setLocalUrl(image);
                    fujianDataList.add(fileItem);
                    fujianRvAdapter.notifyDataSetChanged();

                    print.string("filec_url=" + filec_url);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                // Any upload error shows the same timeout message, whatever error was returned.
                mmdialog.showError("请求超时");
            }
        });
    }

    /**
     * 上传视频
     */
    public void upload_videooo(View v) {
        // Opens the media gallery. The selection comes back under REQUEST_CODE_VEDIO.
        PictureFileUtil.openGalleryAudio((Activity) context, REQUEST_CODE_VEDIO);
    }

    /**
     * Holds the one uploaded video URL. A new upload overwrites it, and it stays empty until the
     * first one succeeds.
     */
    String up_video_url = "";

    public void up_loaddd_video(String video_path) {
        // Closes any open dialog and then shows the loading dialog after 200 ms.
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
     * Uploads the video. On success it stores the URL and shows it as a thumbnail in the video
     * slot.
     */
    public void upload_face_videooo(final String image) {
        okhttp3net.getInstance().post_face("api-f/file/moreuploads", image, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                final up_picc_bean up_result_data = new Gson().fromJson(result, up_picc_bean.class);
                if (up_result_data.getRet() == 200) {
                    up_video_url = up_result_data.getData().get(0);
                    print.string("up_video_url=" + up_video_url);

                    // Glide loads the uploaded URL into the upload_videooo view, using the shared
                    // option set from myfunction.
                    ImageView img = findViewById(R.id.upload_videooo);
                    Glide.with(context)
                            .load(up_video_url)
                            .apply(myfunction.get_glide4_config_hu())
                            .into(img);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mmdialog.dismissImmediately();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(String error) {
                print.string("上传结果：" + error);
                // The error text is passed on to showErrorLater together with a delay value.
                showErrorLater(error, 200);
            }
        });
    }

    //选择接收人
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the recipient and specialty fields are registered with
        // this listener.
        int i = v.getId();
        if (i == R.id.tv_accepter) { //接收人
            Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
            intent.putExtra("isPageChooseStatus", "1");

            //处理原答案人员
            intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
            intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
            startActivityForResult(intent, jieshourenPageRequestCode);
        } else if (i == R.id.tv_specialtyOfUse) { //专业工种
            specialtyOfUseChoose();
        }
    }

    /**
     * Shows the chosen names joined with commas, using "" for any missing name. An empty map
     * clears the field.
     */
    private void byAccepterDataListCreateTvAccepterUi() {
        String result = "";
        for (String userId : accepterDataList.keySet()) {
            String nickName = accepterDataList.get(userId);
            if (TextUtils.isEmpty(nickName)) {nickName = "";}
            result += nickName + ",";
        }
        if (!result.equals("")) {result = result.substring(0, result.length() - 1);}

        tv_accepter.setText(result);
    }

    //mode为0时拼接uid,否则拼接名字
    private String byAccepterDataListCreateKeyOrValueString2(int mode) {
        String result = "";
        for (String userId : accepterDataList.keySet()) {
            String nickName = accepterDataList.get(userId);
            if (TextUtils.isEmpty(nickName)) {nickName = "";}
            if (mode == 0) {
                result += userId + ",";
            } else {
                result += nickName + ",";
            }
        }
        // Strips the trailing comma only when something was added.
        if (!result.equals("")) {result = result.substring(0, result.length() - 1);}

        return result;
    }

    /**
     * 处理时间
     */
    public void select_shijiann() {
        // Shows a full-screen date-time picker with all six units shown, from year to second.
        TimePickerView pvTime;

        //时间选择器
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date as yyyy-MM-dd HH:mm:ss.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String result = formatter.format(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 全部显示
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * 专业工种选择
     */
    private void specialtyOfUseChoose() {
        // If the specialty list is already cached, its names are passed straight to
        // SelectActivity. A null name becomes "".
        if (specialtyOfUseListData != null) {
            Intent intent = new Intent(context, SelectActivity.class);
            ArrayList<String> strlist = new ArrayList<>();
            for (int i = 0; i < specialtyOfUseListData.size(); i++) {
                String str = specialtyOfUseListData.get(i).getName();
                if (TextUtils.isEmpty(str)){str = "";}
                strlist.add(str);
            }
            intent.putExtra("strlist", strlist);
            // Passes "4869", the same result code that onActivityResult checks for this request.
            intent.putExtra("resultCode", "4869");
            startActivityForResult(intent, specialtyOfUsePageRequestCode);

            return;
        }
        //请求列表

        HashMap map = new HashMap();
        // Asks the dictionary service only for entries in this one category.
        map.put("dictCategory", "专业名称");
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                try {
                get_cattt_bean bean = new Gson().fromJson(result, get_cattt_bean.class); //封装成实体类，和抽取json对象
                // A null data field is replaced with an empty list. The cache is then non-null, so
                // later taps skip the request.
                specialtyOfUseListData = bean.getData();

                if (specialtyOfUseListData == null) {
                    specialtyOfUseListData = new ArrayList<>();
                }

                Intent intent = new Intent(context, SelectActivity.class);
                ArrayList<String> strlist = new ArrayList<>();
                for (int i = 0; i < specialtyOfUseListData.size(); i++) {
                    String str = specialtyOfUseListData.get(i).getName();
                    if (TextUtils.isEmpty(str)){str = "";}
                    strlist.add(str);
                }
                intent.putExtra("strlist", strlist);
                intent.putExtra("resultCode", "4869");
                startActivityForResult(intent, specialtyOfUsePageRequestCode);
                } catch (Exception e) {
                    ToastUtils.toast("请求异常");
                }
            }

            @Override
            public void onError(String error) {
                // Shows the server's error text, or a default message when it is empty.
                String errorTip = TextUtils.isEmpty(error) ? "请求失败" : error;
                ToastUtils.toast(errorTip);
            }
        });
    }
}
