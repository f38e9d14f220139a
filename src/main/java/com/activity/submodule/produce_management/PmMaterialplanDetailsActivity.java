/*
 * Shows the detail rows of one material plan, identified by the int id in the launching Intent,
 * together with header text for department, date, applicant and approver. initData must run before
 * initView, because initView writes those values into the header and then calls getListData.
 * getListData posts the id to the selectAll endpoint and rebuilds the adapter from the response.
 * Adding and editing rows both happen in PmMaterialplanDetailsAddActivity, launched for a result,
 * and a result code of 1 from either makes onActivityResult reload the whole list.
 */
package com.activity.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.produce_management.PmMaterialplanDetailsAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.produce_management.PmMaterialplanDetailsBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myConfig.myfunction;
import rennevia.okhttp3net.okhttp3net;

public class PmMaterialplanDetailsActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    /**
     * Plan id from the Intent extra "id"; it stays -1 when the extra is absent, and it is sent as
     * materialPlanId both to the list request and to the add page.
     */
    private int id;
    private String pageTitle;
    private String department;
    private String applicationTime;
    private String applicant;
    private String approverName;
    private RecyclerView rv;
    /**
     * Replaced with the parsed data on each successful load; the edit listener reads rows from
     * this field by adapter position, so it indexes the same list the current adapter was built
     * from.
     */
    private List<PmMaterialplanDetailsBean.DataBean> listBeans;
    private PmMaterialplanDetailsAdapter adapter;
    /**
     * Request codes that onActivityResult uses to tell an edit result from an add result; both
     * lead to the same reload.
     */
    private final int updatePageRequestCode = 0;
    private final int addPageRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_materialplan_details);
        initData();
        initView();

    }

    /**
     * Missing or empty string extras become "", so the header concatenations in initView never
     * print "null".
     */
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        id = getIntent().getIntExtra("id", -1);
        department = getIntent().getStringExtra("department");
        applicationTime = getIntent().getStringExtra("applicationTime");
        applicant = getIntent().getStringExtra("applicant");
        approverName = getIntent().getStringExtra("approverName");

        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        if (TextUtils.isEmpty(department)) {
            department = "";
        }
        if (TextUtils.isEmpty(applicationTime)) {
            applicationTime = "";
        }
        if (TextUtils.isEmpty(applicant)) {
            applicant = "";
        }
        if (TextUtils.isEmpty(approverName)) {
            approverName = "";
        }

    }

    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "物资采购计划表" : pageTitle);
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.guanliii)).setText("添加");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plan id is passed for an add, whereas the edit path passes the row bean
                // and a title instead.
                Intent intent = new Intent(context, PmMaterialplanDetailsAddActivity.class);
                intent.putExtra("materialPlanId", id);
                startActivityForResult(intent, addPageRequestCode);
            }
        });

        TextView tv_title2 = (TextView) findViewById(R.id.tv_title2);
        TextView tv_title3 = (TextView) findViewById(R.id.tv_title3);
        tv_title2.setText(department + "-项目部：" + applicationTime);
        tv_title3.setText("申请人：" + applicant + " 审核人（项目部经理）：" + approverName);

        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        getListData();
    }

    /**
     * Posts {materialPlanId: id} and, on success, builds a fresh adapter rather than updating the
     * old one, so every reload, including those after an add or edit, fully replaces the shown
     * rows. A null data field becomes an empty list, giving an empty RecyclerView; any parsing
     * exception shows a toast and leaves the previous adapter in place.
     */
    public void getListData() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("materialPlanId", id);
        okhttp3net.getInstance().postJsonParamNotContainUserId("api-mg/materialPlanDetails/selectAll",
                stringObjectMap, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        try {
                            PmMaterialplanDetailsBean pmMaterialplanDetailsBean = new Gson().fromJson(result, PmMaterialplanDetailsBean.class);
                            listBeans = pmMaterialplanDetailsBean.getData();
                            if (listBeans == null) {
                                listBeans = new ArrayList<>();
                            }
                            adapter = new PmMaterialplanDetailsAdapter(context, listBeans);
                            rv.setAdapter(adapter);
                            // The listener is attached after setAdapter on every load because each
                            // load creates a new adapter that has none.
                            adapter.setItemUpdateClickListener(new PmMaterialplanDetailsAdapter.OnItemUpdateClickListener() {
                                @Override
                                public void onItemUpdateClick(int positions) {
                                    Intent intent = new Intent(context, PmMaterialplanDetailsAddActivity.class);
                                    intent.putExtra("databean", listBeans.get(positions));
                                    intent.putExtra("pageTitle", "修改材料");
                                    startActivityForResult(intent, updatePageRequestCode);
                                }
                            });
                        } catch (Exception e) {
                            ToastUtils.toast("请求异常");
                        }
                    }

                    @Override
                    public void onError(String data) {
                        ToastUtils.toast("请求失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads; any other result code from the add or edit page leaves the
        // list unchanged.
        if (requestCode == updatePageRequestCode && resultCode == 1) {
            getListData();
        } else if (requestCode == addPageRequestCode && resultCode == 1) {
            getListData();
        }
    }
}
