/*
 * Shows a scoring form for one offer and submits the scores. The offer id and a list of form
 * fields come from the intent. getListData then asks the server which fields need a score, flags
 * the matching passed-in fields, merges both lists by title into formBeans and shows them in a
 * list that does not scroll. ok sends each flagged field that has a score, keyed by its title plus
 * the suffix 评分, together with the scorer id and name read from SPUtils. formBeans is filled only
 * by getListData, so ok refuses to submit while it is empty.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.adapter.submodule.task.TaskScoreFormAdapter;
import com.base.myBaseActivity;
import com.rendador.return_bean;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class TaskScoreActivity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private String pageTitle;

    /**
     * Holds -1 when the intent carries no id; that value is still sent to both endpoints.
     */
    private int id;//传过来的id
    /**
     * Form fields passed in by the caller. getListData flags and merges them, so if the list is
     * missing that step throws and the parse-error dialog is shown.
     */
    private ArrayList<TaskScoreFormBean> offerBasisDataList = null;
    /**
     * Fields that are shown and submitted; the list stays empty until the field list has loaded.
     */
    private List<TaskScoreFormBean> formBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_score);

        initData();
        initView();
    }

    //初始化数据
    private void initData() {
        pageTitle = getIntent().getStringExtra("pageTitle");
        if (TextUtils.isEmpty(pageTitle)) pageTitle = "";

        id = this.getIntent().getIntExtra("id", -1);
        offerBasisDataList = (ArrayList<TaskScoreFormBean>) this.getIntent().getSerializableExtra("dataList");
    }

    //获取控件
    private void initView() {
        myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "评分" : pageTitle);

        ((TextView) findViewById(R.id.guanliii)).setText("功能");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens this same screen with a copy of the current intent's extras.
                startActivity(new Intent(context, TaskScoreActivity.class).putExtras(getIntent()));
            }
        });

        getListData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.danjian:

                break;
        }
    }

    private void getListData() {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("id", id);

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/selectNeedScoreField", postMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskScoreActivity", "listdata.result=" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String ret = jsonObject.getString("ret");
                    if (TextUtils.isEmpty(ret)) ret = "";

                    // ret is compared as a string here; any other value leaves the form empty and
                    // shows no message.
                    if (ret.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        //解析固定json数据
                        Iterator<String> sIterator = data.keys();
                        List<TaskScoreFormBean> ccFormBeanList = new ArrayList<>();
                        while (sIterator.hasNext()) {
                            // 获得key
                            String key = sIterator.next();
                            if (TextUtils.isEmpty(key)) key = "";

                            // 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可
                            String value = data.optString(key);
                            if (TextUtils.isEmpty(value)) value = "";

                            ccFormBeanList.add(new TaskScoreFormBean(key, value, "", true));
                        }

                        //标记需要评分的字段
                        for (int i = 0; i < offerBasisDataList.size(); i++) {
                            String title = offerBasisDataList.get(i).getTitle();
                            for (int j = 0; j < ccFormBeanList.size(); j++) {
                                if (title.equals(ccFormBeanList.get(j).getTitle())) {
                                    offerBasisDataList.get(i).setIsScore(true);
                                }
                            }
                        }

                        //合并两组数据，标题相同的只保留一条
                        formBeans.addAll(offerBasisDataList);
                        for (int i = 0; i < ccFormBeanList.size(); i++) {
                            String title = ccFormBeanList.get(i).getTitle();

                            boolean is_sam = false;
                            for (int j = 0; j < formBeans.size(); j++) {
                                if (title.equals(formBeans.get(j).getTitle())) {
                                    is_sam = true;
                                }
                            }

                            // Only server fields whose title is not already present are appended.
                            if (!is_sam) formBeans.add(ccFormBeanList.get(i));
                        }

                        RecyclerView mshopGoodsRv = (RecyclerView) findViewById(R.id.rv);
                        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
                        // Turns off scrolling for this list.
                        layoutManager.setScrollEnabled(false);
                        mshopGoodsRv.setLayoutManager(layoutManager);
                        TaskScoreFormAdapter mshopGoodsListAdapter = new TaskScoreFormAdapter(context, formBeans);
                        mshopGoodsRv.setAdapter(mshopGoodsListAdapter);
                    }
                } catch (Exception e) {
                    Log.e("TaskScoreActivity", "getListData.e=" + e.toString());

                    mmdialog.showError("数据解析异常");
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);

                String meg = TextUtils.isEmpty(error) ? "error" : error;
                mmdialog.showError(meg);
            }
        });
    }

    public void ok(View view) {

        // Submitting before the fields have loaded would send no scores, so the user is told to
        // wait instead.
        if (formBeans.size() < 1) {
            ToastUtils.toast("数据加载中,请稍后再试");
            return;
        }

        Log.e("TaskScoreActivity", "ok.formBeans=" + new Gson().toJson(formBeans));

        Map<String, Object> customData = new HashMap<>();
        for (int i = 0; i < formBeans.size(); i++) {
            // Only flagged fields with a non-empty score are sent. For example, a field titled
            // quality with score "8" becomes the customData entry quality评分 = 8.
            if (formBeans.get(i).getIsScore()) {
                String title = formBeans.get(i).getTitle() + "评分";
                String score = formBeans.get(i).getScore();

                if (TextUtils.isEmpty(score) == false)
                    customData.put(title, Integer.valueOf(score));
            }
        }

        Map<String, Object> ccmap = new HashMap<String, Object>();
        ccmap.put("id", id);
        //评分人id
        ccmap.put("scorerId", SPUtils.get(context, "userid", "").toString());
        ccmap.put("scorerName", SPUtils.get(context, "RealName", "").toString());
        ccmap.put("customData", customData);

        Log.e("TaskScoreActivity", "ok.ccmap=" + new Gson().toJson(ccmap));

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/saveScore", ccmap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                return_bean data = new Gson().fromJson(result, return_bean.class);

                // Here ret is read as a number. 200 means the scores were saved and the screen
                // closes; any other value shows the server message or a default text.
                if (data.getRet() == 200) {
                    mmdialog.showSuccess("提交成功");

                    myfunction.yanchi_finish(context);
                } else {
                    String meg = data.getMsg();
                    meg = TextUtils.isEmpty(meg) ? "请检查输入的信息" : meg;
                    mmdialog.showError(meg);
                }
            }

            @Override
            public void onError(String error) {
                print.all(error);
                mmdialog.showError("服务器繁忙！");
            }
        });
    }
}
