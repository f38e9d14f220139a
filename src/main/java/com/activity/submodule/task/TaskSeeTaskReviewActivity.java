/*
 * Shows the review of one task: the reviewer, the time and the text, plus lists of images,
 * attachments and videos. onCreate reads taskId from the intent, then initView binds the text
 * views and calls post_okhttp3_data_detailsss. That method posts the id and fills the screen from
 * the first entry of the reply. Each media section runs in its own try block: when its value is
 * empty it becomes null, the split throws, and the catch hides that section's label. A failure in
 * one section therefore leaves the others in place.
 */
package com.activity.submodule.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.adapter.news_details.ImgRvAdapter;
import com.adapter.news_details.VideoRvAdapter;
import com.adapter.submodule.task.TaskReviewDetailsFujianAdapter;
import com.base.myBaseActivity;
import com.rendador.submodule.task.TaskSeeTaskReviewBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import myview.NoScrollGridLayoutManager;

import org.json.JSONArray;

import rennevia.myConfig.myfunction;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class TaskSeeTaskReviewActivity extends myBaseActivity {
    private Context context = this;

    //评审人、时间、内容
    private TextView tv_reviewPerson, tv_createTime, tv_reviewDetails;

    //接收数据
    int taskId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_see_taskreview);

        initData();
        initView();
    }

    //获取控件
    private void initView() {
        myfunction.setView(context, R.id.show_title, "评审详情");
        ((TextView) findViewById(R.id.guanliii)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.guanliii)).setText("");
        ((TextView) findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //TextView
        tv_reviewPerson = (TextView) findViewById(R.id.tv_reviewPerson);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_reviewDetails = (TextView) findViewById(R.id.tv_reviewDetails);


        //获取数据
        post_okhttp3_data_detailsss();
    }

    //获取intent传的参数
    private void initData() {
        taskId = getIntent().getIntExtra("taskId", -1);

        Log.e("TaskSeeTaskReviewAc", "initData.taskId=" + taskId);
    }

    public void post_okhttp3_data_detailsss() {
        HashMap<String, Object> mm_postMap = new HashMap<>();
        mm_postMap.put("taskId", taskId);

        String TaskReviewDetailsUrl = "api-t/taskEvaluation/seleteEvaluation";

        okhttp3net.getInstance().postJsonParamNotContainUserId(TaskReviewDetailsUrl, mm_postMap, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskSeeTaskReviewAc", "detailsData.result=" + result);

                List<TaskSeeTaskReviewBean.DataBean> mm_mydata;
                Gson gson = new Gson();

                try {
                    TaskSeeTaskReviewBean mm_modellistss = gson.fromJson(result, TaskSeeTaskReviewBean.class);
                    mm_mydata = mm_modellistss.getData();
                    // A reply with no data is handled like an empty list: a toast is shown, then
                    // the screen closes two seconds later.
                    if (mm_mydata == null) mm_mydata = new ArrayList<>();
                    if (mm_mydata.size() < 1) {
                        ToastUtils.toast("暂无评审详情数据");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 2000);//设定延迟

                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.toast("评审详情数据获取异常");
                    return;
                }

                // Only the first review entry is shown; any later entries are ignored.
                TaskSeeTaskReviewBean.DataBean dataBean = mm_mydata.get(0);
                String ccContent = dataBean.getContent();
                String ccUserName = dataBean.getUserName();
                String ccCreateTime = dataBean.getCreateTime();
                // Missing fields are shown as blank text.
                if (TextUtils.isEmpty(ccContent)) ccContent = "";
                if (TextUtils.isEmpty(ccUserName)) ccUserName = "";
                if (TextUtils.isEmpty(ccCreateTime)) ccCreateTime = "";

                tv_createTime.setText(ccCreateTime);
                tv_reviewPerson.setText(ccUserName);
                tv_reviewDetails.setText(ccContent);


                //图片
                try {
                    String ccImgUrl = dataBean.getPictureUrl();
                    // A blank picture value becomes null, so the parse and the split below fail
                    // and the images label is hidden.
                    if (TextUtils.isEmpty(ccImgUrl)) ccImgUrl = null;

                    try {
                        // The picture value may be JSON array text, whose entries are joined with
                        // commas; for example, ["a.jpg","b.jpg"] becomes a.jpg,b.jpg. Any other
                        // text makes the parse throw, and the raw value is kept as it is.
                        JSONArray mall_body_Array = new JSONArray(ccImgUrl);
                        ccImgUrl = "";
                        for (int i = 0; i < mall_body_Array.length(); i++) {
                            if (mall_body_Array.opt(i) == null) {
                                ccImgUrl = ccImgUrl + "" + ",";
                            } else {
                                ccImgUrl = ccImgUrl + mall_body_Array.opt(i).toString() + ",";
                            }
                        }

                        // Drops the trailing comma that the loop adds after the last entry.
                        if (TextUtils.isEmpty(ccImgUrl) == false)
                            ccImgUrl = ccImgUrl.substring(0, ccImgUrl.length() - 1);
                    } catch (Exception e) {
                    }
                    // An array with no entries leaves an empty string here, and that also hides
                    // the section.
                    if (TextUtils.isEmpty(ccImgUrl)) ccImgUrl = null;

                    String[] ImgStringArray = ccImgUrl.split(",");
                    //图片列表
                    RecyclerView mshopGoodsRv = (RecyclerView) findViewById(R.id.rv_img);
                    // Shows five images per row, with the grid's own scrolling turned off.
                    NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 5);
                    layoutManager.setScrollEnabled(false);
                    mshopGoodsRv.setLayoutManager(layoutManager);

                    ImgRvAdapter mshopGoodsListAdapter = new ImgRvAdapter(context, ImgStringArray);
                    mshopGoodsRv.setAdapter(mshopGoodsListAdapter);
                } catch (Exception e) {
                    //TextView
                    findViewById(R.id.tv_picText).setVisibility(View.GONE);
                }

                //附件
                try {
                    //附件
                    String ccFujianUrl = dataBean.getAnnexUrl();

                    // Attachments are read as a plain comma-separated string, with no JSON step.
                    if (TextUtils.isEmpty(ccFujianUrl)) ccFujianUrl = null;

                    String[] FujianStringArray = ccFujianUrl.split(",");

                    //附件列表
                    RecyclerView fujianRv = (RecyclerView) findViewById(R.id.rv_fujian);
                    NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context);
                    layoutManager.setScrollEnabled(false);
                    fujianRv.setLayoutManager(layoutManager);
                    // The second array passed to the adapter is always empty.
                    TaskReviewDetailsFujianAdapter fujianListAdapter = new TaskReviewDetailsFujianAdapter(context,
                            FujianStringArray,
                            new String[]{}
                    );
                    fujianRv.setAdapter(fujianListAdapter);
                } catch (Exception e) {
                    //TextView
                    findViewById(R.id.tv_fujianText).setVisibility(View.GONE);
                }

                //视频
                try {
                    //视频
                    String ccVideoUrl = dataBean.getVideoUrl();
                    if (TextUtils.isEmpty(ccVideoUrl) == false) {
                        // Removes each occurrence of the text 视频 from the value before it is split
                        // on commas.
                        ccVideoUrl = ccVideoUrl.replace("视频", "");
                    }
                    if (TextUtils.isEmpty(ccVideoUrl)) ccVideoUrl = null;

                    String[] VideoStringArray = ccVideoUrl.split(",");
                    //视频列表
                    RecyclerView mshopGoodsRv = (RecyclerView) findViewById(R.id.rv_video);
                    NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 5);
                    layoutManager.setScrollEnabled(false);
                    mshopGoodsRv.setLayoutManager(layoutManager);

                    VideoRvAdapter mshopGoodsListAdapter = new VideoRvAdapter(context, VideoStringArray);
                    mshopGoodsRv.setAdapter(mshopGoodsListAdapter);
                } catch (Exception e) {
                    //TextView
                    findViewById(R.id.tv_videoText).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                // Only logs and shows a toast; unlike the empty-reply case, the screen stays open.
                String meg = TextUtils.isEmpty(error) ? "meg is null" : error;
                Log.e("TaskSeeTaskReviewAc", "post_okhttp3_data_detailsss.onError.meg=" + meg);
                ToastUtils.toast("请求异常");
            }
        });
    }

}
