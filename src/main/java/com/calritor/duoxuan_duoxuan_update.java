/*
 * Lets the user pick dictionary entries for a form field of type
 * mmform_data_beann.DataBean.CustomListBean and returns the picks joined into one string. onCreate
 * takes the field from the "data_bean" extra, labels the header by input mode, and queries with
 * the field name as the dictionary category. The response fills a duoxuan_duoxuan_Adapter_update
 * that also receives the field. get_select_data collects the checked names, posts them with the
 * field's position over EventBus, and finishes the screen.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.duoxuan_duoxuan_Adapter_update;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.duoxuan_duoxuan_bean;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.mmform_data_beann;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class duoxuan_duoxuan_update extends myBaseActivity {
    private Context context = this;
    BaseAdapter mAdaptermmdataptercc;
    /**
     * The caller must send exactly this type under "data_bean", or the cast in onCreate throws.
     */
    mmform_data_beann.DataBean.CustomListBean data_bean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_duoxuan_duoxuan layout, so that layout must provide showwcccid and
        // mm_recyclerview_mmcc.
        setContentView(R.layout.activity_duoxuan_duoxuan);
        setStatusBar_chen_toumcc();

        data_bean = (mmform_data_beann.DataBean.CustomListBean) getIntent().getSerializableExtra("data_bean");
        print.all(data_bean);

        // getInputMode must not be null. Modes "4" and "5" set different labels, and any other
        // mode leaves the layout's text.
        if (data_bean.getInputMode().equals("4")) {
            TextView show_id = findViewById(R.id.showwcccid);
            show_id.setText("多选");
        } else if (data_bean.getInputMode().equals("5")) {
            TextView show_id = findViewById(R.id.showwcccid);
            show_id.setText("单选");
        }

        post_okhttp3_data_getdataaaa();
    }

    public void post_okhttp3_data_getdataaaa() {
        Map<String, Object> map = new HashMap<>();
        // The field name is sent unchanged as the category, with no remapping and no null check.
        map.put("dictCategory", data_bean.getName());
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String responese) {
                // Shadows the field, so the adapter below is given the form field through
                // duoxuan_duoxuan_update.this.
                get_cattt_bean data_bean = new Gson().fromJson(responese, get_cattt_bean.class);
                XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setFocusable(false);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);

                mAdaptermmdataptercc = new duoxuan_duoxuan_Adapter_update<>(context, duoxuan_duoxuan_update.this.data_bean);
                mRecyclerView.setAdapter(mAdaptermmdataptercc);

                List<get_cattt_bean.DataBean> mydata = data_bean.getData();

                mAdaptermmdataptercc.setListAll(mydata);
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

    public void get_select_data(View v) {
        // The adapter is null until the first successful response, so earlier taps are ignored.
        if (mAdaptermmdataptercc == null) return;
        List<get_cattt_bean.DataBean> list = mAdaptermmdataptercc.getList();
        String str = "";
        for (get_cattt_bean.DataBean beann : list) {
            if (beann.isCheckbox_state()) {
                // Appends a full-width comma after every checked name; for example, checking B and
                // D gives "B，D，".
                str += beann.getName() + "，";
            }
        }
        try {
            // Strips the final separator. When nothing is checked, substring(0, -1) throws on "",
            // the exception is logged, and an empty string is posted.
            str = str.substring(0, str.length() - 1);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // Sent whether or not anything was checked, keyed by the field's position.
        EventBus.getDefault().post(new cckk_beannncc("", str, data_bean.getPosition()));
        finish();
    }

    /**
     * Fills the list from four fixed local entries with the same RecyclerView setup, without a
     * network request.
     */
    public void mmcc_data_list() {
        List<duoxuan_duoxuan_bean> list = new ArrayList<>();
        list.add(new duoxuan_duoxuan_bean("员工调动", "1", false));
        list.add(new duoxuan_duoxuan_bean("离职", "1", false));
        list.add(new duoxuan_duoxuan_bean("入职", "1", false));
        list.add(new duoxuan_duoxuan_bean("请假", "1", false));

        print.all(list);

        if ((list.get(0).isCheckbox_state())) {
            print.string("123=123");
        } else {
            print.string("456666=456");
        }

        XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        mAdaptermmdataptercc = new duoxuan_duoxuan_Adapter_update<>(context, data_bean);
        mRecyclerView.setAdapter(mAdaptermmdataptercc);

        mAdaptermmdataptercc.setListAll(list);

    }

    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
