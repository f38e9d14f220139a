/*
 * Forwards an existing mail, identified by the "id" extra, to chosen receivers and optional CC
 * people. Tapping either field opens MailZuzhijiagouActivity with the current selection, and the
 * comma-separated ids and names it returns are rebuilt into one id-to-name map per field and
 * redrawn. mmfaqi_shenqing_x calls post_okhttp3_data_save, which joins the maps back into
 * comma-separated strings, requires at least one receiver and posts to the forward endpoint. A
 * reply with ret 200 hands off to MailSendActivity.mailSendOkHandle, and anything else shows the
 * message.
 */
package com.activity.oa_home.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.HashMap;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MailForwardingActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private final String logKeyName = "MailForwardingActivity";
    /**
     * Defaults to -1 when the extra is absent and is sent as it is.
     */
    private int id;
    /**
     * Keyed by user id, so a repeated id keeps only its last name. Ids and names are joined in
     * separate passes over the same unchanged map, so their positions line up in the two strings.
     */
    private final HashMap<String, String> accepterDataList = new HashMap<>();
    private final HashMap<String, String> ccpersonDataList = new HashMap<>();
    private TextView tv_accepter;
    private TextView tv_chaosong;
    /**
     * The two request codes (4870 and 4871) tell onActivityResult which picker returned.
     */
    private final int jieshourenPageRequestCode = 4868 + 2;
    private final int chaosongPageRequestCode = 4868 + 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_forwarding);
        initData();
        initView();
    }

    private void initData() {
        id = getIntent().getIntExtra("id", -1);
    }

    private void initView() {
        // Any exception during setup is logged and swallowed.
        try {
            myfunction.setView(context, R.id.show_title, "转发");
            ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.guanliii)).setText("功能");
            ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_accepter = findViewById(R.id.tv_accepter);
            tv_chaosong = findViewById(R.id.tv_chaosong);

            tv_accepter.setOnClickListener(this);
            tv_chaosong.setOnClickListener(this);
        } catch (Exception e) {
            Log.e(logKeyName, "initView.e=" + e.toString());
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and ignores it.
     */
    public void mmfaqi_shenqing_x(View view) {
        post_okhttp3_data_save();
    }

    public void post_okhttp3_data_save() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // For a map {3:"A", 8:"B"} this yields ids "3,8" and names "A,B", in the map's iteration
        // order.
        String receiverIds = byAccepterDataListCreateKeyOrValueString2(0);
        String receiverNames = byAccepterDataListCreateKeyOrValueString2(1);
        if (TextUtils.isEmpty(receiverIds)) {
            ToastUtils.toast("接收人不能为空");
            return;
        }
        // Ids can be present while names are empty, for example one receiver whose name came back
        // empty.
        if (TextUtils.isEmpty(receiverNames)) {
            ToastUtils.toast("接收人不能为空,请重新选择");
            return;
        }
        map.put("receiverIds", receiverIds);
        map.put("receiverNames", receiverNames);//不可以为空
        // CC is optional, so both CC strings may be empty.
        map.put("ccPeopleIds", byAccepterDataListCreateKeyOrValueString3(0));
        map.put("ccPeopleNames", byAccepterDataListCreateKeyOrValueString3(1));
        Log.e("MailForwardingActivity", "submit.param=" + new Gson().toJson(map));
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-n/internalMail/forwardMail", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(final String rqdatas) {
                Gson gson = new Gson();
                return_bean returnBean = gson.fromJson(rqdatas, return_bean.class);
                // Only ret 200 counts as success; any other value shows the server message.
                if (returnBean.getRet() == 200) {
                    MailSendActivity.mailSendOkHandle((Activity) context);
                } else {
                    mmdialog.showError(returnBean.getMsg());
                }
            }

            @Override
            public void onError(String messola) {
                print.all(messola);
                messola = TextUtils.isEmpty(messola) ? "error" : messola;
                mmdialog.showError(messola);
            }
        });
    }


    //这里主要实现的是选择人，返回东西的作用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled; any other result leaves the current selection unchanged.
        if (requestCode == jieshourenPageRequestCode && resultCode == 1) {
            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            Log.e("MailSendActivity", "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);
            accepterDataList.clear();
            // Ids drive the loop, so a missing name becomes "": ids "3,8" with names "A" give
            // {3:"A", 8:""}, and extra names are ignored.
            String[] split1 = TextUtils.isEmpty(ids) ? new String[]{} : ids.split(",");
            String[] split2 = TextUtils.isEmpty(names) ? new String[]{} : names.split(",");
            for (int i = 0; i < split1.length; ++i) {
                accepterDataList.put(split1[i], i >= split2.length ? "" : split2[i]);
            }
            // Redraws both fields, not only the receiver field.
            byAccepterDataListCreateTvAccepterUi();
        } else if (requestCode == chaosongPageRequestCode && resultCode == 1) {
            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            String names = data.getStringExtra("names");
            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            ccpersonDataList.clear();
            String[] split1 = TextUtils.isEmpty(ids) ? new String[]{} : ids.split(",");
            String[] split2 = TextUtils.isEmpty(names) ? new String[]{} : names.split(",");
            for (int i = 0; i < split1.length; ++i) {
                ccpersonDataList.put(split1[i], i >= split2.length ? "" : split2[i]);
            }
            // The same redraw covers the CC field.
            byAccepterDataListCreateTvAccepterUi();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch passes the current selection and isPageChooseStatus "1", and reuses the same
        // intent variable.
        switch (v.getId()) {
            case R.id.tv_accepter:
                Intent intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
                startActivityForResult(intent, jieshourenPageRequestCode);
                break;
            case R.id.tv_chaosong:
                intent = new Intent(context, MailZuzhijiagouActivity.class);
                intent.putExtra("isPageChooseStatus", "1");
                intent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString3(0));
                intent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString3(1));
                startActivityForResult(intent, chaosongPageRequestCode);
                break;
        }
    }

    /**
     * Shows names only, joined with commas with the trailing comma removed; an empty map shows "".
     */
    private void byAccepterDataListCreateTvAccepterUi() {
        String accepterStringTemp2 = "";
        for (String key : accepterDataList.keySet()) {
            String name = accepterDataList.get(key);
            name = TextUtils.isEmpty(name) ? "" : name;
            accepterStringTemp2 += name + ",";
        }
        if (!accepterStringTemp2.equals("")) {
            accepterStringTemp2 = accepterStringTemp2.substring(0, accepterStringTemp2.length() - 1);
        }

        String ccPeopleStringTemp2 = "";
        for (String key : ccpersonDataList.keySet()) {
            String name = ccpersonDataList.get(key);
            name = TextUtils.isEmpty(name) ? "" : name;
            ccPeopleStringTemp2 += name + ",";
        }
        if (!ccPeopleStringTemp2.equals("")) {
            ccPeopleStringTemp2 = ccPeopleStringTemp2.substring(0, ccPeopleStringTemp2.length() - 1);
        }

        tv_accepter.setText(accepterStringTemp2);
        tv_chaosong.setText(ccPeopleStringTemp2);
    }

    /**
     * Flag 0 joins the ids and any other value joins the names; the last comma is removed and an
     * empty map gives "".
     */
    private String byAccepterDataListCreateKeyOrValueString2(int KeyOrValueTypeFlag) {
        String accepterStringTemp = "";
        for (String key : accepterDataList.keySet()) {
            String name = accepterDataList.get(key);
            name = TextUtils.isEmpty(name) ? "" : name;
            if (KeyOrValueTypeFlag == 0) {
                accepterStringTemp += key + ",";
            } else {
                accepterStringTemp += name + ",";
            }
        }
        if (!accepterStringTemp.equals("")) {
            accepterStringTemp = accepterStringTemp.substring(0, accepterStringTemp.length() - 1);
        }
        return accepterStringTemp;
    }


    /**
     * Does the same as byAccepterDataListCreateKeyOrValueString2, but for the CC map.
     */
    private String byAccepterDataListCreateKeyOrValueString3(int KeyOrValueTypeFlag) {
        String ccPeopleStringTemp = "";
        for (String key : ccpersonDataList.keySet()) {
            String name = ccpersonDataList.get(key);
            name = TextUtils.isEmpty(name) ? "" : name;
            if (KeyOrValueTypeFlag == 0) {
                ccPeopleStringTemp += key + ",";
            } else {
                ccPeopleStringTemp += name + ",";
            }
        }
        if (!ccPeopleStringTemp.equals("")) {
            ccPeopleStringTemp = ccPeopleStringTemp.substring(0, ccPeopleStringTemp.length() - 1);
        }
        return ccPeopleStringTemp;
    }
}
