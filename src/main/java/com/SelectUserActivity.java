/*
 * Shows the users of one department and hands the chosen user back through EventBus. onCreate
 * reads the department id from the intent, sets up the list and sends the request, and the
 * response replaces the adapter's data. A click posts a SelectUserEvent carrying the user's id and
 * real name, then closes this screen. SelectDepartmentActivity subscribes to that event and
 * finishes too.
 */
package com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.SelectUserEntity;
import com.entity.SelectUserEvent;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rennevia.okhttp3net.okhttp3net;

/**
 * @Description: 选择用户
 */
public class SelectUserActivity extends AppCompatActivity {
    private DepartmentAdapter departmentAdapter;
    private int departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_user);
        // When the extra is missing, the default of 0 is what gets sent as the department filter.
        departmentId = getIntent().getIntExtra("departmentId", 0);
        RecyclerView vRecyclerView = findViewById(R.id.vRecyclerView);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        departmentAdapter = new DepartmentAdapter(null);
        vRecyclerView.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectUserEntity.DataBean item = departmentAdapter.getItem(position);
                EventBus.getDefault().post(new SelectUserEvent(item.getId(), item.getRealName()));
                finish();
            }
        });
        selectUser();
    }

    /**
     * This adapter reuses the department row layout and its text view, filling it with the user's
     * real name instead.
     */
    class DepartmentAdapter extends BaseQuickAdapter<SelectUserEntity.DataBean, BaseViewHolder> {

        public DepartmentAdapter(List<SelectUserEntity.DataBean> data) {
            super(R.layout.item_select_department, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectUserEntity.DataBean item) {
            helper.setText(R.id.vDepartmentNmae, item.getRealName());
        }
    }

    private void selectUser() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteId", "1");
        // Only users with allowedLogin and workingState both equal to 1 are requested, within site
        // "1".
        map.put("allowedLogin", 1);
        map.put("workingState", 1);
        // The endpoint takes a list of id strings, and here it always holds one. For example,
        // department 12 is sent as ["12"].
        List<String> list = new ArrayList<>();
        list.add(departmentId+"");
        map.put("departmentIds", list);
        okhttp3net.getInstance().postJson("api-m/multiuser-anon/selectUserByDepartmentIds", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String response) {
                Gson gson = new Gson();
                SelectUserEntity selectUserEntity = gson.fromJson(response, SelectUserEntity.class);
                List<SelectUserEntity.DataBean> data = selectUserEntity.getData();
                // The parsed list is handed to the adapter as it is, replacing any earlier rows.
                departmentAdapter.setNewData(data);

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
