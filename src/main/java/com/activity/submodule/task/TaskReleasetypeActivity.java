/*
 * Loads the list of task type forms from api-t/taskList/getTaskTypeForm and shows it in a list
 * with pull-to-refresh and load-more turned off. initView sets the title, hides the unused header
 * button and starts the request. The list is set up only inside the success callback, so on error
 * it stays empty and the error is only logged.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.adapter.submodule.task.TaskReleasetypeAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class TaskReleasetypeActivity extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_releasetype);
        initView();
    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, "选择任务表单");
        TextView guanliiiTxt = findViewById(R.id.guanliii);
        // The button is hidden and its click listener is empty, so the header shows only the
        // title.
        guanliiiTxt.setVisibility(View.GONE);
        guanliiiTxt.setText("功能");
        guanliiiTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        post_okhttp3_data();

    }

    public void post_okhttp3_data() {
        //list
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map; the whole list comes back in one response.
        okhttp3net.getInstance().get("api-t/taskList/getTaskTypeForm", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {

                TaskReleasetypeListBean bean = new Gson().fromJson(data, TaskReleasetypeListBean.class);

                // Setup happens on each response, so the adapter is created only after data
                // arrives.
                XRecyclerView recyclerView_mmcc = findViewById(R.id.mm_recyclerview_mmcc);
                recyclerView_mmcc.setNestedScrollingEnabled(false);
                recyclerView_mmcc.setFocusable(false);
                recyclerView_mmcc.setLayoutManager(new LinearLayoutManager(context));
                recyclerView_mmcc.setPullRefreshEnabled(false);
                recyclerView_mmcc.setLoadingMoreEnabled(false);
                BaseAdapter adapter_mmcc = new TaskReleasetypeAdapter(context);
                recyclerView_mmcc.setAdapter(adapter_mmcc);
                adapter_mmcc.setListAll(bean.getData());
            }

            @Override
            public void onError(String error) {
                print.all(error);
            }
        });
    }

}
