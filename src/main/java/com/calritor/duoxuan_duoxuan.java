/*
 * Presents a dictionary option list for one form field, lets the user check entries, and returns
 * them as one joined string. onCreate reads the field from the "data_bean" extra, sets the header
 * label from the field's input mode and name, and then posts the field name as the dictionary
 * category. The response fills a duoxuan_duoxuan_Adapter, which also receives the field.
 * get_select_data joins the names of every checked row and posts them over EventBus with the
 * field's position before closing. mmcc_data_list fills the same kind of list from four fixed
 * local entries instead of the network.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.duoxuan_duoxuan_Adapter;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.duoxuan_duoxuan_bean;
import com.calritor.data_bean.get_cattt_bean;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class duoxuan_duoxuan extends myBaseActivity {
    private Context context = this;
    BaseAdapter mAdaptermmdataptercc;
    /**
     * The field being edited. It is passed to the adapter, and its position goes back with the
     * result.
     */
    get_h5_form_beannn.DataBean.CustomListBean data_bean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duoxuan_duoxuan);
        setStatusBar_chen_toumcc();

        data_bean = (get_h5_form_beannn.DataBean.CustomListBean) getIntent().getSerializableExtra("data_bean");
        print.all(data_bean);

        // getInputMode must not be null, or equals throws here. Modes "4" and "5" pick different
        // labels; any other mode keeps the layout's own text.
        if (data_bean.getInputMode().equals("4")) {
            TextView show_id = findViewById(R.id.showwcccid);
            show_id.setText("多选");
        } else if (data_bean.getInputMode().equals("5")) {
            TextView show_id = findViewById(R.id.showwcccid);
            show_id.setText("单选");
        }

        // A null or empty name becomes "", so the contains check below cannot throw.
        String name = data_bean.getName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // This check runs after the mode check, so a name containing this text overrides the mode
        // label.
        if (name.contains("专业")) {
            TextView show_id = findViewById(R.id.showwcccid);
            show_id.setText("选择专业");
        }

        post_okhttp3_data_getdataaaa();
    }

    public void post_okhttp3_data_getdataaaa() {
        Map<String, Object> map = new HashMap<>();
//        所属专业---------专业名称

        String name = data_bean.getName();
        // One specific field name is swapped for a different dictionary category before the query.
        // Every other name is sent unchanged.
        if ("所属专业".equals(name)) {
            name = "专业名称";
        }
        map.put("dictCategory", name);
        okhttp3net.getInstance().postJson("api-m/erpDictInfo/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String responese) {
                // This local shadows the field, which is why the adapter below reaches the form
                // field through duoxuan_duoxuan.this.
                get_cattt_bean data_bean = new Gson().fromJson(responese, get_cattt_bean.class);
                XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setFocusable(false);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);

                // The adapter receives the form field, not the response.
                mAdaptermmdataptercc = new duoxuan_duoxuan_Adapter<>(context, duoxuan_duoxuan.this.data_bean);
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
        if (mAdaptermmdataptercc == null) {
            return;
        }
        List<get_cattt_bean.DataBean> list = mAdaptermmdataptercc.getList();
        // Each checked name gets a full-width comma appended, so the string ends with one extra
        // separator; for example, checking A and C gives "A，C，".
        String str = "";
        for (get_cattt_bean.DataBean beann : list) {
            if (beann.isCheckbox_state()) {
                str += beann.getName() + "，";
            }
        }
        try {
            // Drops the trailing separator, so "A，C，" becomes "A，C". With nothing checked, str is
            // "" and substring(0, -1) throws; the exception is logged and "" is still posted.
            str = str.substring(0, str.length() - 1);
        } catch (Exception e) {
            print.all(e.getMessage());
        }
        // Posted even when nothing is checked, in which case the receiver gets an empty value for
        // that field position.
        EventBus.getDefault().post(new cckk_beannncc("", str, data_bean.getPosition()));
        finish();
    }

    /**
     * Builds four fixed entries locally and shows them with the same list setup as the network
     * path, without any request.
     */
    public void mmcc_data_list() {
        List<duoxuan_duoxuan_bean> list = new ArrayList<>();
        list.add(new duoxuan_duoxuan_bean("员工调动", "1", false));
        list.add(new duoxuan_duoxuan_bean("离职", "1", false));
        list.add(new duoxuan_duoxuan_bean("入职", "1", false));
        list.add(new duoxuan_duoxuan_bean("请假", "1", false));

        print.all(list);

        // Only logs which branch the first entry's checked flag leads to.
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

        mAdaptermmdataptercc = new duoxuan_duoxuan_Adapter<>(context, data_bean);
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
