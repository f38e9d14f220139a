/*
 * Builds a fixed three-entry list into an XRecyclerView, receives mmlistcselct_bean events on the
 * main thread, and handles two button clicks that open prompt dialogs through the inherited
 * mmdialog. onCreate runs in a set order: layout, status bar, register_event_bus(), then the list
 * build, which needs the layout's RecyclerView to exist. Both dialog handlers report the tapped
 * button by showing its text in a toast.
 */
package com.ixratix;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.adapter.mmlistcselct_Adapter;
import com.ixratix.data_bean.mmlistcselct_bean;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;

public class mmlistcselct extends myBaseActivity {
    /**
     * Holds the activity itself, so the anonymous button listeners and the adapter can use it as a
     * Context.
     */
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmlistcselct);
        setStatusBar_chen_toumcc();//自定义设置状态栏颜色
        register_event_bus();//注册EventBus
        mmcc_data_list();//查询列表数据

    }

    /**
     * Builds a new list on every call and hands it to a new adapter. Pull-refresh and load-more
     * are both turned off, so these three entries are all the screen shows and no gesture can
     * change them.
     */
    public void mmcc_data_list() {
        List<mmlistcselct_bean> beanss = new ArrayList<>();//重新定义list，存放数据
        beanss.add(new mmlistcselct_bean("申请人1", "1"));
        beanss.add(new mmlistcselct_bean("申请人2", "1"));
        beanss.add(new mmlistcselct_bean("申请人7", "1"));
        //开始定义适配器
        XRecyclerView mRecyclerView = (XRecyclerView) findViewById(R.id.mm_recyclerview_mmcc);
        mRecyclerView.setNestedScrollingEnabled(false);//滑动滞后的问题解决
        mRecyclerView.setFocusable(false);//去掉焦点，获取更好的滑动体验
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置是否允许刷新和加载
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        //加载完数据设置给适配器
        mmlistcselct_Adapter mAdapter_xiexian = new mmlistcselct_Adapter(context);
        mRecyclerView.setAdapter(mAdapter_xiexian);
        // The list is given to the adapter after the adapter is attached, so the attached adapter
        // is the one that receives the data.
        mAdapter_xiexian.setListAll(beanss);
    }


    //接收传过来的信息  EventBus 自动执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData(mmlistcselct_bean mmEventData) {
        // Runs on the main thread because of ThreadMode.MAIN, whatever thread posted the event.
        print.string("接收普通：" + mmEventData.getTitle() + "__" + mmEventData.getInfo());
        mmEventData.getTitle().contains("123");
    }


    //所有onclick写在下面，点击事件初始传到这里
    public void click_test_select_fenlei222(View view) {
        // A null listener gives a cancel button with no action of its own.
        PromptButton cancel = new PromptButton("取消", null);
        // Opens a sheet with an empty title, a cancel button and two options. Each option shows
        // its own label in a toast.
        mmdialog.showAlertSheet("", true, cancel,
                new PromptButton("男", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
                    }
                }),
                new PromptButton("女", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    public void click_test_select_fenlei333(View view) {
        PromptButton sureBtn = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
            }
        });
        sureBtn.setDelyClick(true);
        PromptButton cancelBtn = new PromptButton("取消", null);
        mmdialog.showWarnAlert("你确定要操作吗?", cancelBtn,
                sureBtn
        );
    }


    /**
     * Only on API 21 and above, where setStatusBarColor exists: content is laid out behind the
     * status bar, which is made transparent. On older versions the status bar is left unchanged.
     */
    protected void setStatusBar_chen_toumcc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


}
