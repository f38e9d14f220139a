/*
 * Handles one approval step of a transaction: the user approves or returns it, writes remarks, and
 * may pick a seal and a next approver before submitting. onCreate reads the transaction id, node
 * record id and node id from the launching Intent, wires the radio group and seal checkbox, and
 * fetches the default next auditor. Picker screens started from the button handlers send their
 * choice back over EventBus. The overloaded mmBusData methods, chosen by the posted object's type,
 * store it in fields such as qianzhang_oneData and assignCheckId. ok_submmmiiittt checks the seal
 * choice, then post_okhttp3_data_submitttttt sends everything and closes the screen on a 200
 * result.
 */
package com.renratix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.changyong_ren_bean;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.tongxinlu_sousuo;
import com.renratix.data_bean.changyoyu_beann;
import com.renratix.data_bean.daiban_select_qianzhang_bean;
import com.calritor.adapter.MyListAdapter;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.HashMap;

import myview.DefaultAdminUserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class mShenpi extends myBaseActivity {
    /**
     * Comes from the Intent; when it is absent onCreate returns early, so no listeners are wired
     * and no default auditor is loaded.
     */
    String TransactionId;
    private RadioButton yes, no;
    private RadioGroup radioGroup;
    private TextView textCommon;
    /**
     * The first is sent as id and the second as nodeId in the handle request; the node id also
     * keys the auditor lookup.
     */
    String shenpi_jied_id, shenpi_jied_nodeId;
    TextView vNextNodeName;
    private String nextNodeName = "";
    /**
     * A value of 1 shows the next-approver picker row and any other value hides it; without the
     * extra, the layout's own visibility stands.
     */
    int isStepReselect = 0;
    /**
     * Mirrors the seal checkbox; while true, submitting requires qianzhang_oneData to be set.
     */
    Boolean is_use_qianzhang = false;
    daiban_select_qianzhang_bean.DataBean.ListBean qianzhang_oneData;
    private PopupWindow pw;
    private Context context = this;
    String handleResult = "3"; //2退回，3同意
    /**
     * Next approver sent with the handle request only when both id and name are non-empty; the
     * default lookup fills just the name, so the id comes only from the contact picker.
     */
    String assignCheckId = "";
    String assignCheckName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mshenpic);
        myfunction.setView(context, R.id.show_title, "审批");
        // Registration happens before the early return, so the mmBusData handlers can receive
        // picker results.
        register_event_bus();
        TransactionId = getIntent().getStringExtra("TransactionId");
        print.string("TransactionId=" + TransactionId);
        if (TransactionId == null) return;
        if (getIntent().hasExtra("isStepReselect")) {
            isStepReselect = getIntent().getIntExtra("isStepReselect", 0);
            nextNodeName = getIntent().getStringExtra("nextNodeName");
            print.string("isStepReselect=" + isStepReselect);
            if (isStepReselect == 1) {
                findViewById(R.id.select_xiayigejiedianx).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.select_xiayigejiedianx).setVisibility(View.GONE);
            }
        }
        vNextNodeName = findViewById(R.id.vNextNodeName);
        shenpi_jied_id = getIntent().getStringExtra("shenpi_jied_id");
        print.string("shenpi_jied_id=" + shenpi_jied_id);
        shenpi_jied_nodeId = getIntent().getStringExtra("shenpi_jied_nodeId");
        print.string("shenpi_jied_nodeId=" + shenpi_jied_nodeId);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        yes = (RadioButton) findViewById(R.id.button_yes);
        no = (RadioButton) findViewById(R.id.button_no);
        textCommon = (TextView) findViewById(R.id.text_common);
        // The listener is attached after this call, so checking approve here matches the default
        // handleResult without running the color code.
        yes.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing return hides the bottom layout and choosing approve shows it again; the
                // isChecked guards keep the result and colors unchanged unless the button is
                // really checked.
                switch (checkedId) {
                    case R.id.button_no:
                        if (no.isChecked()) {
                            handleResult = "2";
                            //退回
                            yes.setTextColor(getResources().getColor(R.color.textColor_666));
                            no.setTextColor(getResources().getColor(R.color.main_text_color));
                        }
                        dismissBottomInfo();
                        break;
                    case R.id.button_yes:
                        if (yes.isChecked()) {
                            handleResult = "3";
                            yes.setTextColor(getResources().getColor(R.color.main_text_color));
                            no.setTextColor(getResources().getColor(R.color.textColor_666));
                        }
                        findViewById(R.id.vBottomLayout).setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }
            }
        });
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    print.string("选中.....");
                    is_use_qianzhang = true;
                } else {
                    print.string("未");
                    is_use_qianzhang = false;
                }

            }
        });
        // Runs only after the views are bound, because its callback writes into vNextNodeName and
        // xia_shenpiren.
        getDefaultSPInfo();
    }

    private void dismissBottomInfo() {
        findViewById(R.id.vBottomLayout).setVisibility(View.GONE);
    }

    /**
     * Opens contact search tagged from_shenpi; the chosen person comes back as a
     * changyong_ren_bean list item to the first mmBusData.
     */
    public void select_xiayigejiedian(View v) {
        Intent intent = new Intent(context, tongxinlu_sousuo.class);
        intent.putExtra("from_shenpi", "from_shenpi");
        startActivity(intent);
    }

    /**
     * Runs on the main thread. It shows the picked person's name and stores their id and name,
     * which replace any default name for the submit request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(changyong_ren_bean.DataBean.ListBean oneData) {
        ((TextView) findViewById(R.id.xia_shenpiren)).setText(oneData.getName());
        try {
            assignCheckId= oneData.getUserId();
            assignCheckName= oneData.getName();
            print.string("assignCheckId="+assignCheckId);
            print.string("assignCheckName="+assignCheckName);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Asks the server for this node's audit users. The response's msg becomes the next node name.
     * The first user's real name is shown and stored as the approver name. An empty or missing
     * data list throws inside the try and is only logged, leaving the name unchanged.
     */
    public void getDefaultSPInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transactionId", TransactionId);
        params.put("siteId", "1");
        params.put("nodeId", shenpi_jied_nodeId);
        okhttp3net.getInstance().post("api-m/userTransactionNode/getAuditUserList", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String message) {
                DefaultAdminUserEntity userEntity = new Gson().fromJson(message, DefaultAdminUserEntity.class);
                String msg = userEntity.getMsg();
                vNextNodeName.setText(msg + "");
                try{
                    ((TextView) findViewById(R.id.xia_shenpiren)).setText(userEntity.getData().get(0).getRealName()+"");
                    assignCheckName= userEntity.getData().get(0).getRealName()+"";
                    print.string("assignCheckId="+assignCheckId);
                    print.string("assignCheckName="+assignCheckName);
                }catch(Exception e){
                    print.all(e.getMessage());
                }

            }

            @Override
            public void onError(String errorMsg) {
                print.all(errorMsg);
            }
        });
    }

    /*获取详情*/
    public void get_okhttp3_data_get_details() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", TransactionId);
        okhttp3net.getInstance().post("api-m/userTransactionInstance/selectByPrimaryKey", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String message) {

            }

            @Override
            public void onError(String errorMsg) {
                print.all(errorMsg);

            }
        });
    }

    /**
     * Submit button: with the seal box ticked but no seal picked, it shows an error and sends
     * nothing; otherwise it goes on to the request.
     */
    public void ok_submmmiiittt(View v) {
        if (is_use_qianzhang) {
            print.string("使用签章，，使用...");
            if (qianzhang_oneData == null) {
                mmdialog.showError("请选择签章");
                return;
            } else {
                print.object(qianzhang_oneData);
            }
        } else {
            print.string("不使用...");
        }
        post_okhttp3_data_submitttttt();
    }

    public void post_okhttp3_data_submitttttt() {
        // Handler name and id come from SPUtils under RealName and userid and fall back to empty
        // strings.
        String realName = SPUtils.get(context, "RealName", "").toString();
        String auditId = SPUtils.get(context, "userid", "").toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("handleId", auditId);
        params.put("nodeId", shenpi_jied_nodeId);
        // Remarks are read from the info field, which the common-phrase handler may have
        // overwritten.
        params.put("remarks", ((EditText) findViewById(com.xuexiang.xui.R.id.info)).getText().toString());
        params.put("id", shenpi_jied_id);
        params.put("handleResult", handleResult);
        params.put("transactionId", TransactionId); //流程ID
        params.put("handleUserName", realName);
        //赋值审批人
        if(!StringUtils.isEmpty(assignCheckId) && !StringUtils.isEmpty(assignCheckName)){
            params.put("auditId", assignCheckId);
            params.put("auditName", assignCheckName);
        }
        //======签名=======
        if (is_use_qianzhang) {
            params.put("signature", qianzhang_oneData.getSignatureName());
            params.put("signalPicture", qianzhang_oneData.getSignaturePic());
        }
        // The Intent's serialized map is edited in place before sending.
        HashMap<String, Object> shenqing_customData = (HashMap<String, Object>) getIntent().getSerializableExtra("customData");

        // The 返司时间 entry is dropped when it holds the placeholder --, and 实际出差天数 is dropped when
        // it is null or empty, so neither reaches the server.
        if (shenqing_customData != null && "--".equals((String) shenqing_customData.get("返司时间"))) {
            shenqing_customData.remove("返司时间");
        }
        if (shenqing_customData != null && StringUtils.isEmpty((CharSequence) shenqing_customData.get("实际出差天数"))) {
            shenqing_customData.remove("实际出差天数");

        }
        // A missing map is sent as an empty object. customDataEffective defaults to true, so the
        // field is removed only when the Intent explicitly passes false.
        params.put("customData", shenqing_customData == null ? new HashMap<String, Object>() : shenqing_customData);
        if (!getIntent().getBooleanExtra("customDataEffective", true)) {
            params.remove("customData");
        }
        // Goes through postJson, whereas the auditor lookup uses post.
        okhttp3net.getInstance().postJson("api-m/userTransactionNode/handle", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String message) {
                return_bean my = new Gson().fromJson(message, return_bean.class);
                // Only ret 200 counts as success. Two string events are posted for other screens
                // to react to, then the screen closes through yanchi_finish. Any other ret shows
                // the server's msg and keeps the screen open.
                if (my.getRet() == 200) {
                    EventBus.getDefault().post("刷新首页，点击刷新，刷新界面接口102");
                    EventBus.getDefault().post("refresh_listc_finishc");
                    mmdialog.showSuccess("提交完成");
                    myfunction.yanchi_finish(context);
                } else {
                    mmdialog.showError(my.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                print.all(errorMsg);
                // Network failures get a generic busy message, and the screen stays open for a
                // retry.
                mmdialog.showError("服务器繁忙！");
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens the seal picker; the selection returns to the second mmBusData.
     */
    public void select_qianzhang(View v) {
        startActivity(new Intent(context, daiban_select_qianzhang.class));
    }

    /**
     * Stores the picked seal and shows its name. setChecked also fires the checkbox listener,
     * which already sets is_use_qianzhang to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(daiban_select_qianzhang_bean.DataBean.ListBean qianzhang_oneData) {
        this.qianzhang_oneData = qianzhang_oneData;
        print.all(this.qianzhang_oneData);
        try {
            ((TextView) findViewById(R.id.qianzhang_title)).setText(this.qianzhang_oneData.getSignatureName());
            ((CheckBox) findViewById(R.id.checkBox)).setChecked(true);
            print.string("选中.....");
            is_use_qianzhang = true;
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Opens the common-phrase picker; the chosen phrase returns to the third mmBusData.
     */
    public void changyongyuuuccucu(View v) {
        startActivity(new Intent(context, daiban_select_changyongyu.class));
    }

    /**
     * Replaces, rather than appends to, whatever remark text the user typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(changyoyu_beann.DataBean oneData) {
        print.all(oneData);
        try {
            ((TextView) findViewById(com.xuexiang.xui.R.id.info)).setText(oneData.getLanguage());
        } catch (Exception e) {
            print.all(e.getMessage());
        }
    }

    /**
     * Opens the screen for adding a new common phrase.
     */
    public void add_changyongyu(View v) {
        startActivity(new Intent(context, daiban_add_changyongyu.class));
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 90 dp gives
     * 135.5, which becomes 135, and 160 dp becomes 240.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a focusable 90 by 160 dp popup listing MyListAdapter items, where tapping any item
     * just dismisses it. The BitmapDrawable without a bitmap serves as a background, which older
     * Android versions require before outside touches dismiss a popup.
     */
    private void initPop() {
        View contentView = getLayoutInflater().inflate(R.layout
                .popwindow_signature, null);
        pw = new PopupWindow(contentView,
                dip2px(this, 90), dip2px(this, 160), true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        MyListAdapter adapter = new MyListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pw.dismiss();
            }
        });
    }

}
