/*
 * Shows a single-choice list loaded from the server and sends the checked entry back to the screen
 * that opened it. onCreate reads the form field passed as the "data_bean" extra and then requests
 * the option list. The success callback builds the RecyclerView and its adapter. get_select_data
 * reads the adapter's list, posts the first checked item's name with the field's position over
 * EventBus, and closes the screen. The adapter field stays null until a response arrives, so taps
 * on the select control do nothing before that.
 */
package com.calritor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.BaseAdapter;
import com.base.myBaseActivity;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.danxuan_select_for_che_Adapter;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.for_cheec_beannn;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class danxuan_select_for_che extends myBaseActivity {
    private Context context = this;
    /**
     * Null until the network response has been handled; get_select_data relies on this to ignore
     * early taps.
     */
    BaseAdapter mAdaptermmdataptercc;
    /**
     * The form field being edited; its position is sent back with the result so the receiver knows
     * which field to fill.
     */
    get_h5_form_beannn.DataBean.CustomListBean data_bean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danxuan_select_for_che);
        setStatusBar_chen_toumcc();

        // The caller must put a Serializable of exactly this type under "data_bean", otherwise
        // this cast throws.
        data_bean = (get_h5_form_beannn.DataBean.CustomListBean) getIntent().getSerializableExtra("data_bean");
        print.all(data_bean);

        post_okhttp3_data_getssc();

    }

    public void post_okhttp3_data_getssc() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictCategory", "");
        okhttp3net.getInstance().postJson("api-m/urgentSet/selectByCondition", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String responese) {
                // This local data_bean shadows the field, so inside the callback it is the parsed
                // response, not the form field.
                for_cheec_beannn data_bean = new Gson().fromJson(responese, for_cheec_beannn.class);
                // Any exception while wiring the list is only logged, and the adapter field may
                // stay null, which keeps get_select_data inert.
                try {
                    XRecyclerView mRecyclerView = findViewById(R.id.mm_recyclerview_mmcc);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setFocusable(false);

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // The options come from one request with no page parameter, so pull-to-refresh
                    // and load-more are switched off.
                    mRecyclerView.setPullRefreshEnabled(false);
                    mRecyclerView.setLoadingMoreEnabled(false);

                    mAdaptermmdataptercc = new danxuan_select_for_che_Adapter<>(context);
                    mRecyclerView.setAdapter(mAdaptermmdataptercc);

                    List<for_cheec_beannn.DataBean> mydata = data_bean.getData();

                    mAdaptermmdataptercc.setListAll(mydata);
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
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
        List<for_cheec_beannn.DataBean> list = mAdaptermmdataptercc.getList();
        // Only the first checked item counts: the loop breaks after posting it. If nothing is
        // checked, nothing is posted and the screen stays open.
        for (for_cheec_beannn.DataBean beann : list) {
            if (beann.isCheckbox_state()) {
                // Outside the callback, data_bean is the form field again, so the event carries
                // the chosen name and that field's position.
                EventBus.getDefault().post(new cckk_beannncc("", beann.getUrgentName(), data_bean.getPosition()));
                finish();
                break;
            }
        }
    }

    protected void setStatusBar_chen_toumcc() {
        // A transparent status bar needs API 21. The layout flags let the content draw behind the
        // bar, and older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
