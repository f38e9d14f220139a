/*
 * Lists the sub-departments of every department the server returns and lets the user pick one to
 * move on to the user list. onCreate sets up the list, registers this activity on the default
 * EventBus and starts the request, whose response fills the adapter. A row click opens
 * SelectUserActivity with the chosen id. When that screen posts a SelectUserEvent, subEvent
 * finishes this screen as well, so both pickers close together.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.DepartmentResultEntity;
import com.entity.SelectUserEvent;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rennevia.okhttp3net.okhttp3net;

/**
 * @Description: 选择部门
 */
public class SelectDepartmentActivity extends AppCompatActivity {
    private DepartmentAdapter departmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_department);
        // Registration happens here and is undone in onDestroy, so subEvent can run while this
        // screen sits behind SelectUserActivity.
        EventBus.getDefault().register(this);
        RecyclerView vRecyclerView = findViewById(R.id.vRecyclerView);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty, and rows appear only when the network callback calls
        // setNewData.
        departmentAdapter = new DepartmentAdapter(null);
        vRecyclerView.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentResultEntity.DataBean.SonListBean item = departmentAdapter.getItem(position);
                int departmentId = item.getId();
                Intent intent = new Intent(SelectDepartmentActivity.this, SelectUserActivity.class);
                // The key "departmentId" must match the one SelectUserActivity reads back, which
                // falls back to 0.
                intent.putExtra("departmentId", departmentId);
                startActivity(intent);
            }
        });
        selectDepartment();
    }

    class DepartmentAdapter extends BaseQuickAdapter<DepartmentResultEntity.DataBean.SonListBean, BaseViewHolder> {

        public DepartmentAdapter(List<DepartmentResultEntity.DataBean.SonListBean> data) {
            super(R.layout.item_select_department, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DepartmentResultEntity.DataBean.SonListBean item) {
            helper.setText(R.id.vDepartmentNmae, item.getDepartmentName());
        }
    }

    private void selectDepartment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteId", "1");
        okhttp3net.getInstance().postJson("api-m/erpDepartmentInfo/selectEveryDep", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                Gson gson = new Gson();
                DepartmentResultEntity resultEntity = gson.fromJson(response, DepartmentResultEntity.class);
                List<DepartmentResultEntity.DataBean> dataBeans = resultEntity.getData();
                List<DepartmentResultEntity.DataBean.SonListBean> sonListBeans = new ArrayList<>();
                // Each department's children are appended in order, and the top-level departments
                // themselves are not shown. For example, departments with 2 and 3 children give 5
                // rows, with the first department's children first.
                for (int i = 0; i < dataBeans.size(); i++) {
                    sonListBeans.addAll(dataBeans.get(i).getSonList());
                }
                // setNewData replaces the whole list, so calling this request again would not
                // duplicate rows.
                departmentAdapter.setNewData(sonListBeans);

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Subscribe
    public void subEvent(SelectUserEvent selectUserEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
