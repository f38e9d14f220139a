/*
 * Lets the user pick any number of four fixed categories and sends the chosen titles back over
 * EventBus. onCreate builds the four unselected mccc_beannn items and shows them through
 * productPingpaiAdapter_Adapter in an XRecyclerView that neither refreshes nor loads more.
 * submit_attrrrr, a click handler, reads the adapter's list, joins the selected titles, posts them
 * as a cckk_beannncc and closes the screen.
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
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.adapter.productPingpaiAdapter_Adapter;
import com.calritor.data_bean.cckk_beannncc;
import com.calritor.data_bean.mccc_beannn;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//多选
public class select_duoxuan extends myBaseActivity {

    private Context context = this;
    /**
     * Kept as a field so submit_attrrrr reads the same items the list is showing.
     */
    BaseAdapter mAdapter_pingpai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_duoxuan);

        ///设置状态栏为透明
        setStatusBar_chen_toumcc();

        List<mccc_beannn> mm_data_pingpai = new ArrayList<>();

        mm_data_pingpai.add(new mccc_beannn("员工调动", false));
        mm_data_pingpai.add(new mccc_beannn("离职", false));
        mm_data_pingpai.add(new mccc_beannn("入职", false));
        mm_data_pingpai.add(new mccc_beannn("请假", false));


        XRecyclerView xRecyclerView2 = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc2x22);
        xRecyclerView2.setNestedScrollingEnabled(false);
        xRecyclerView2.setFocusable(false);
        xRecyclerView2.setLayoutManager(new LinearLayoutManager(context));
        xRecyclerView2.setPullRefreshEnabled(false);
        xRecyclerView2.setLoadingMoreEnabled(false);

        mAdapter_pingpai = new productPingpaiAdapter_Adapter(context);
        xRecyclerView2.setAdapter(mAdapter_pingpai);
        mAdapter_pingpai.setListAll(mm_data_pingpai);

    }


    //确定 attrrrr 选择
    public void submit_attrrrr(View view) {
        //拿到选中的值
        String selected_titles = "";


        // This class never changes isOnme after creating the items, so any selection comes from
        // the adapter.
        List<mccc_beannn> pingpai_list = mAdapter_pingpai.getList();
        for (mccc_beannn temp : pingpai_list) {
            if (temp.isOnme()) {
                // Each selected title is followed by " , ", the last one included: picking 离职 and
                // 请假 gives "离职 , 请假 , ", and picking none gives an empty string.
                selected_titles = selected_titles + temp.getTitle() + " , ";
            }

        }

        //设置
        EventBus.getDefault().post(new cckk_beannncc("", selected_titles));
        //关闭
        finish();
    }


    /**
     * Below API 21 nothing changes; from API 21 on, the layout extends under a transparent status
     * bar.
     */
    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置状态栏为透明
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
