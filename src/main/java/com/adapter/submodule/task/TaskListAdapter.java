/*
 * Binds task rows and decides which actions each row offers. HelperBindData sets the project name
 * and turns the task's customData into "key@#%value" strings, which a nested list shows. It then
 * wires the offer, see-offer and review buttons and sets their visibility. Visibility depends on
 * three permission flags in shared preferences, on whether the logged-in user published the task,
 * and on whether the deadline, parsed by paseDateTomillise, is still ahead. The caller's status
 * and status2 go to the offer list screen and to TaskListItemOfferAdapter, and
 * byTaskidGetOfferList loads a task's offers into a nested list in the row.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.task.TaskFabuReviewActivity;
import com.activity.submodule.task.TaskListItemOfferListActivity;
import com.activity.submodule.task.TaskOffer2Activity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.task.TaskListBean;
import com.rendador.submodule.task.TaskListItemOfferListBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.utils.SpUtil;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

public class TaskListAdapter<T> extends BaseAdapter<T> {

    public TaskListAdapter(Context context) {
        super(context, R.layout.item_task_list);
    }

    /**
     * Read when a see-offer button is clicked, not when the row is bound, so a later setStatus
     * call also affects rows already on screen; status2 behaves the same way.
     */
    private int status = 0;

    public void setStatus(int status) {
        this.status = status;
    }

    private int status2 = 0;

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        // Items must be TaskListBean.DataBean.ListBean, or the cast throws.
        TaskListBean.DataBean.ListBean data = (TaskListBean.DataBean.ListBean) getData(position);
        String title = data.getProjectName();
        viewHolder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? ("") : (title));
        // The same strings that fill the nested form list are captured by the offer button, so
        // jumpOffer works on this task's own fields.
        List<String> formList = formListCreate(data, viewHolder, position);
        clickManage(viewHolder, data.getId(), formList);

        int releaseId = data.getReleaseId();
        String deadlineTime = data.getDeadlineTime();
        btnShowOrHideManage(viewHolder, data, releaseId, deadlineTime);
    }

    private void clickManage(HelperRecyclerViewHolder holder, final int taskId, final List<String> customDataList) {

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.setOnClickListener(R.id.tv_offer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOffer(taskId, customDataList);
            }
        });

        holder.setOnClickListener(R.id.tv_seeOffer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskListItemOfferListActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("status", status);
                intent.putExtra("status2", status2);
                context.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.tv_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskFabuReviewActivity.class);
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Posts {"taskId": id} as JSON to api-t/offer/selectOfferByTaskId, and position is used only
     * in the log lines.
     */
    private void byTaskidGetOfferList(final int taskId, final int position, final HelperRecyclerViewHolder viewHolder) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("taskId", taskId);

        okhttp3net.getInstance().postJson("api-t/offer/selectOfferByTaskId", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                Log.e("TaskListAdapter", "根据任务id获取报价列表position=" + position + "\nresult=" + result);
                try {
                    Gson gson = new Gson();
                    TaskListItemOfferListBean taskListBean = gson.fromJson(result, TaskListItemOfferListBean.class);
                    List<TaskListItemOfferListBean.DataBean> list = taskListBean.getData();

                    // A response with no data array becomes an empty list, which hides the offer
                    // label and still installs an empty nested adapter.
                    list = (null == list ? new ArrayList<TaskListItemOfferListBean.DataBean>() : list);

                    if (list.size() < 1) {
                        viewHolder.setVisible(R.id.tv_offertext, false);
                    } else {
                        viewHolder.setVisible(R.id.tv_offertext, true);
                    }
                    RecyclerView rv_offer = viewHolder.getView(R.id.rv_offer);

                    NoScrollLinearLayoutManager mgr = null;
                    mgr = new NoScrollLinearLayoutManager(context);
                    mgr.setScrollEnabled(false);
                    rv_offer.setLayoutManager(mgr);
                    TaskListItemOfferAdapter listItemOfferAdapter = new TaskListItemOfferAdapter(context, list, status, status2);
                    rv_offer.setAdapter(listItemOfferAdapter);
                } catch (Exception e) {
                    viewHolder.setVisible(R.id.tv_offertext, false);
                    Log.e("TaskListAdapter", "根据任务id获取报价列表.result.e=" + e.toString());
                }

            }

            @Override
            public void onError(String err) {
                print.all(err);
                err = TextUtils.isEmpty(err) ? ("") : (err);
                Log.e("TaskListAdapter", "根据任务id获取报价列表position=" + position + " err=" + err);
                viewHolder.setVisible(R.id.tv_offertext, false);
            }

        });

    }

    /**
     * Builds the offer screen's customDataMap from the row's "key@#%value" strings and keeps only
     * the 项目名称 and 专业名称 entries.
     */
    private void jumpOffer(int taskId, List<String> customDataList) {
        HashMap<String, Object> map1 = new HashMap<>();


        for (int i = 0; i < customDataList.size(); i++) {
            String item = customDataList.get(i);
            item = TextUtils.isEmpty(item) ? ("") : (item);
            // split takes a regex, but "@#%" has no special characters, so it splits on the
            // literal marker. "项目名称@#%Bridge A" gives the key 项目名称 and the value "Bridge A".
            // "项目名称@#%" splits to one element, so the index 1 lookup throws and the value stays
            // "". In "a@#%b@#%c" the value is only "b".
            String key = item.split("@#%")[0];
            String value = "";
            try {
                value = item.split("@#%")[1];
            } catch (Exception e) {
            }
            if (key.equals("项目名称") || key.equals("专业名称")) {
                map1.put(key, value);
            }
        }


        Intent i = new Intent(context, TaskOffer2Activity.class);
        // The form id and the task id go as Strings here, while the see-offer and review buttons
        // pass taskId as an int extra.
        i.putExtra("formID", "170");
        i.putExtra("taskId", "" + taskId);
        i.putExtra("customDataMap", map1);
        context.startActivity(i);
    }

    /**
     * Gson serializes customData to JSON and org.json walks its keys. A null customData serializes
     * to "null", which JSONObject rejects, so the list stays empty. JSON that is not an object is
     * swallowed by the same catch.
     */
    private List<String> formListCreate(TaskListBean.DataBean.ListBean bean, HelperRecyclerViewHolder viewHolder, int position) {

        String customData = new Gson().toJson(bean.getCustomData()); //转json格式
        customData = TextUtils.isEmpty(customData) ? ("") : (customData);
        Log.e("TaskListAdapter", "formListCreate.customData=" + customData + " position=" + position);

        List<String> strings = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(customData);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                key = TextUtils.isEmpty(key) ? ("") : (key);
                // Nested objects and arrays come back from optString as their JSON text.
                String value = jsonObject.optString(key);
                value = TextUtils.isEmpty(value) ? ("") : (value);
                strings.add(key + "@#%" + value);
            }
        } catch (Exception e) {

        }

        // Each bind builds a fresh layout manager and TaskListItemFormAdapter for the nested list,
        // so a recycled holder's previous form is replaced.
        RecyclerView rv = viewHolder.getView(R.id.rv);
        NoScrollLinearLayoutManager mgr = null;
        mgr = new NoScrollLinearLayoutManager(context);
        mgr.setScrollEnabled(false);
        rv.setLayoutManager(mgr);
        TaskListItemFormAdapter adapter = new TaskListItemFormAdapter(context, strings);
        rv.setAdapter(adapter);


        // Returned so that clickManage can hand the same entries to jumpOffer.
        return strings;
    }

    private void btnShowOrHideManage(HelperRecyclerViewHolder viewHolder, TaskListBean.DataBean.ListBean data, int releaseId, String deadlineTime) {
        // A flag counts only when its stored string equals "1" exactly.
        String taskListFabureviewBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListFabureviewBaQuanxian", "");//任务列表针对本条数据的复评权限
        String taskListOfferBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListOfferBaQuanxian", "");//任务列表针对本条数据的报价权限
        String taskListSeeofferBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListSeeofferBaQuanxian", "");//任务列表针对本条数据的查看报价权限

        boolean status001 = taskListFabureviewBaQuanxian.equals("1");//是否显示复评按钮
        boolean status002 = taskListOfferBaQuanxian.equals("1");//是否显示报价按钮
        boolean status003 = taskListSeeofferBaQuanxian.equals("1");//是否显示查看按钮

        // The review button needs both calculate == 1 and the review flag, while see-offer depends
        // on its own flag alone.
        int calculate = data.getCalculate();//是否是招标单位
        if (calculate == 1 && status001) {//是招标单位并且有复评权限，显示复评按钮
            View view = viewHolder.getView(R.id.tv_review);
            view.setVisibility(View.VISIBLE);
        } else {
            View view = viewHolder.getView(R.id.tv_review);
            view.setVisibility(View.GONE);
        }

        if (status003) {
            viewHolder.getView(R.id.tv_seeOffer).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_seeOffer).setVisibility(View.GONE);
        }

        // The offer button needs its flag, a user other than the publisher, and a deadline still
        // ahead. The publisher test compares strings, so releaseId 25 matches only a stored userid
        // of "25". Any parse failure of deadlineTime hides the button, including a null value,
        // whose NullPointerException the catch also takes.
        String userId = SPUtils.get(context, "userid", "").toString();
        if (userId.equals("" + releaseId)) {//是发布人，不显示报价按钮
            status002 = false;
        }
        long nowMillise = (new Date()).getTime();
        try {
            long deadlineMillise = paseDateTomillise(deadlineTime);
            // Equal times count as passed, so the button disappears at the deadline millisecond
            // itself.
            if (deadlineMillise <= nowMillise) {//已过截标时间，不显示报价按钮
                status002 = false;
            }
        } catch (Exception e) {
            status002 = false;
        }

        if (status002) {
            viewHolder.getView(R.id.tv_offer).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_offer).setVisibility(View.GONE);
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds by rewriting it as "dd-MON-yy
     * HH:mm:ss" for the legacy Date(String) parser, which reads it in the local time zone.
     * Malformed input throws, for example too few "-" parts or a year shorter than four
     * characters, so callers must catch.
     */
    public long paseDateTomillise(String date_changedd) {

        String tempDate = "";
        // Only the first token after the first space is kept as the time. A date with no space, or
        // one ending in a space, gets an empty time part.
        if (date_changedd.contains(" ") && !date_changedd.endsWith(" ")) {
            tempDate = date_changedd.split(" ")[1];
        }//时分秒部分
        String[] parts = date_changedd.split("-");
        // Only the third and fourth characters of the year are kept, so a year written yyyy
        // becomes its last two digits.
        String year = parts[0].substring(2, 4);//两位年份
        String month = parts[1];

        // Months with or without a leading zero map to English abbreviations, so "7" and "07" both
        // become JUL, and September becomes the four-letter SEPT. A value outside 1 to 12 passes
        // through unchanged.
        if ("1".equalsIgnoreCase(month) || "01".equalsIgnoreCase(month)) {
            month = "JAN";
        } else if ("2".equalsIgnoreCase(month) || "02".equalsIgnoreCase(month)) {
            month = "FEB";
        } else if ("3".equalsIgnoreCase(month) || "03".equalsIgnoreCase(month)) {
            month = "MAR";
        } else if ("4".equalsIgnoreCase(month) || "04".equalsIgnoreCase(month)) {
            month = "APR";
        } else if ("5".equalsIgnoreCase(month) || "05".equalsIgnoreCase(month)) {
            month = "MAY";
        } else if ("6".equalsIgnoreCase(month) || "06".equalsIgnoreCase(month)) {
            month = "JUN";
        } else if ("7".equalsIgnoreCase(month) || "07".equalsIgnoreCase(month)) {
            month = "JUL";
        } else if ("8".equalsIgnoreCase(month) || "08".equalsIgnoreCase(month)) {
            month = "AUG";
        } else if ("9".equalsIgnoreCase(month) || "09".equalsIgnoreCase(month)) {
            month = "SEPT";
        } else if ("10".equalsIgnoreCase(month)) {
            month = "OCT";
        } else if ("11".equalsIgnoreCase(month)) {
            month = "NOV";
        } else if ("12".equalsIgnoreCase(month)) {
            month = "DEC";
        }

        // The day is the third part cut at its space, so "05 18:30:00" yields "05".
        String temp_date_changedd = parts[2];
        if (temp_date_changedd.contains(" ")) {
            temp_date_changedd = temp_date_changedd.split(" ")[0];
        }
        // The result has the shape "dd-MON-yy HH:mm:ss", and a date-only input ends in a trailing
        // space.
        date_changedd = temp_date_changedd + "-" + month + "-" + year + " " + tempDate;

        Date date = new Date(date_changedd);
        long l = date.getTime();
        return l;
    }
}
