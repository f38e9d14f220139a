/*
 * Binds rows of a task list whose items are cast to TaskListBean.DataBean.ListBean: the project
 * name, a nested non-scrolling list of the task's custom fields, and three action buttons.
 * formListCreate flattens customData into "key@#%value" strings and hands them to
 * TaskListItemFormAdapter. It also returns them, so the offer button can forward the project and
 * specialty name fields to TaskOffer2Activity. btnShowOrHideManage sets button visibility from
 * three stored permission flags and from whether the current user released the task. It also
 * checks whether the deadline, parsed by paseDateTomillise, has passed.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.activity.submodule.task.TaskFabuReviewActivity;
import com.activity.submodule.task.TaskMyscoreItemOfferListActivity;
import com.activity.submodule.task.TaskOffer2Activity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.task.TaskListBean;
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

import rennevia.my_view.NoScrollLinearLayoutManager;

public class TaskMyscoreListAdapter<T> extends BaseAdapter<T> {


    public TaskMyscoreListAdapter(Context mcontext) {
        super(mcontext, R.layout.item_task_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        // The cast ignores T, so binding any other item type throws ClassCastException.
        TaskListBean.DataBean.ListBean dataBean = (TaskListBean.DataBean.ListBean) getData(position);

        String title = dataBean.getProjectName();
        title = TextUtils.isEmpty(title) ? "" : title;

        holder.setText(R.id.tv_title, title);

        // Runs on every bind and also installs a fresh nested layout manager and adapter on
        // R.id.rv before returning the list.
        List<String> customDataList = formListCreate(dataBean, holder, position);

        int dataID = dataBean.getId();

        clickManage(holder, dataID, customDataList);

        int releaseId = dataBean.getReleaseId();

        String deadlineTime = dataBean.getDeadlineTime();

        btnShowOrHideManage(holder, dataBean, releaseId, deadlineTime);

    }

    //点击事件
    private void clickManage(final HelperRecyclerViewHolder holder, final int dataID, final List<String> customDataList) {

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.setOnClickListener(R.id.tv_offer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpOffer(dataID,customDataList);
            }
        });

        holder.setOnClickListener(R.id.tv_seeOffer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskMyscoreItemOfferListActivity.class);
                intent.putExtra("taskId", dataID);
                context.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.tv_review, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskFabuReviewActivity.class);
                intent.putExtra("taskId", dataID);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Keeps only the two named keys; if a key repeats, the later entry overwrites it in the map.
     * An entry with no separator at all also ends with an empty value through the catch.
     */
    private void jumpOffer(final int dataID, final List<String> customDataList) {
        HashMap<String, String> map = new HashMap<>();
        //有2个字段返回过去： 项目名称，专业名称
        for (int i = 0; i < customDataList.size(); i++) {
            String eTmp = customDataList.get(i);
            eTmp = TextUtils.isEmpty(eTmp) ? "" : eTmp;
            // Entries are "key@#%value". For "项目名称@#%" the trailing empty string is dropped by
            // split, so index 1 throws and fieldValue stays "".
            String fieldKey = eTmp.split("@#%")[0];
            String fieldValue = "";
            try {
                fieldValue = eTmp.split("@#%")[1];
            } catch (Exception e) {

            }

            if (fieldKey.equals("项目名称") || fieldKey.equals("专业名称")) {
                map.put(fieldKey, fieldValue);
            }
        }
        Intent intent = new Intent(context, TaskOffer2Activity.class);
        intent.putExtra("formID", "170");
        // The task id goes out here as a String, while the see-offer and review intents put it as
        // an int, so each receiving activity must read the matching type.
        intent.putExtra("taskId", "" + dataID);
        intent.putExtra("customDataMap", map);
        context.startActivity(intent);
    }

    private List<String> formListCreate(TaskListBean.DataBean.ListBean dataBean, HelperRecyclerViewHolder holder, int position) {
        List<String> list = new ArrayList<>();

        // A null customData serialises to "null", which JSONObject rejects, so the list stays
        // empty and the nested list shows no rows.
        String customDataString = new Gson().toJson(dataBean.getCustomData());
        customDataString = TextUtils.isEmpty(customDataString) ? "" : customDataString;
        Log.e("TaskListAdapter", "formListCreate.customData=" + customDataString + " position=" + position);
        try {
            JSONObject jsonObject = new JSONObject(customDataString);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String content = it.next();
                String customKey = TextUtils.isEmpty(content) ? "" : content;
                String customValue = jsonObject.optString(customKey);
                customValue = TextUtils.isEmpty(customValue) ? "" : customValue;
                // jumpOffer splits on this separator, so a key that itself contains "@#%" would be
                // cut short there.
                list.add(customKey + "@#%" + customValue);
            }
        } catch (Exception e) {

        }

        RecyclerView mRecycler = holder.getView(R.id.rv);
        NoScrollLinearLayoutManager layoutmanager = new NoScrollLinearLayoutManager(context);
        layoutmanager.setScrollEnabled(false);
        mRecycler.setLayoutManager(layoutmanager);
        TaskListItemFormAdapter taskChooseListAdapter = new TaskListItemFormAdapter(context, list);
        mRecycler.setAdapter(taskChooseListAdapter);

        return list;
    }

    /**
     * Review needs calculate == 1 plus its flag; see-offer needs only its flag. Offer needs its
     * flag, a task released by someone else, and a deadline still in the future. A flag counts
     * only when the stored string is exactly "1", so a missing value hides its button.
     */
    private void btnShowOrHideManage(HelperRecyclerViewHolder holder, TaskListBean.DataBean.ListBean dataBean, int releaseId, String deadlineTime) {
        //权限
        //calculate 1复盘   offerSee 1可查看报价   offer 1报价
        String stringFabureviewBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListFabureviewBaQuanxian", "");
        String stringOfferBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListOfferBaQuanxian", "");
        String stringSeeofferBaQuanxian = SpUtil.spGet(context, "hx_erp", "taskListSeeofferBaQuanxian", "");

        boolean fabureviewBaQuanxian = (stringFabureviewBaQuanxian.equals("1"));
        boolean OfferBaQuanxian = (stringOfferBaQuanxian.equals("1"));
        boolean SeeofferBaQuanxian = (stringSeeofferBaQuanxian.equals("1"));

        if (dataBean.getCalculate() == 1 && fabureviewBaQuanxian) {
            holder.getView(R.id.tv_review).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_review).setVisibility(View.GONE);
        }

        if (SeeofferBaQuanxian) {
            holder.getView(R.id.tv_seeOffer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_seeOffer).setVisibility(View.GONE);
        }

        boolean offerE;
        // 我发布的不能报价
        if (SPUtils.get(context, "userid", "").toString().equals("" + releaseId)) {
            offerE = false;
        } else {
            offerE = true;
        }
        //时间到了不能报价
        long nowMillis1 = (new Date()).getTime();
        long deadMillis1;
        try {
            // Any parse failure, including a null or malformed deadline, sets the deadline to now,
            // which the <= test treats as passed, so the offer button is hidden.
            deadMillis1 = paseDateTomillise(deadlineTime);
        } catch (Exception e) {
            deadMillis1 = nowMillis1;
        }
        if (deadMillis1 <= nowMillis1) {
            offerE = false;
        }
        if (OfferBaQuanxian && offerE) {
            holder.getView(R.id.tv_offer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_offer).setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites "yyyy-MM-dd HH:mm:ss" as "dd-MON-yy HH:mm:ss" and parses it with the deprecated
     * Date(String) constructor; a month of 3 or 03, for example, becomes MAR. A missing dash, a
     * year shorter than four characters or an unparseable result throws to the caller.
     */
    public long paseDateTomillise(String noePara) {
        String aux1 = "";
        // The second space-separated token becomes the time. A date with no time leaves aux1
        // empty, and the rebuilt string then ends in a space.
        if (noePara.contains(" ") && noePara.endsWith(" ") == false) {
            String dateTimeParts[] = noePara.split(" ");
            aux1 = dateTimeParts[1];
        }
        String dateParts[] = noePara.split("-");
        // Keeps the two-digit year, which is characters 2 and 3 of the text before the first dash.
        String aa0 = dateParts[0].substring(2, 4);
        String aa1 = dateParts[1];
        // Both padded and unpadded months are accepted; a value outside 1–12 passes unchanged into
        // the rebuilt string.
        if ("1".equalsIgnoreCase(aa1) || "01".equalsIgnoreCase(aa1)) {
            aa1 = "JAN";
        } else if ("2".equalsIgnoreCase(aa1) || "02".equalsIgnoreCase(aa1)) {
            aa1 = "FEB";
        } else if ("3".equalsIgnoreCase(aa1) || "03".equalsIgnoreCase(aa1)) {
            aa1 = "MAR";
        } else if ("4".equalsIgnoreCase(aa1) || "04".equalsIgnoreCase(aa1)) {
            aa1 = "APR";
        } else if ("5".equalsIgnoreCase(aa1) || "05".equalsIgnoreCase(aa1)) {
            aa1 = "MAY";
        } else if ("6".equalsIgnoreCase(aa1) || "06".equalsIgnoreCase(aa1)) {
            aa1 = "JUN";
        } else if ("7".equalsIgnoreCase(aa1) || "07".equalsIgnoreCase(aa1)) {
            aa1 = "JUL";
        } else if ("8".equalsIgnoreCase(aa1) || "08".equalsIgnoreCase(aa1)) {
            aa1 = "AUG";
        } else if ("9".equalsIgnoreCase(aa1) || "09".equalsIgnoreCase(aa1)) {
            aa1 = "SEPT";
        } else if ("10".equalsIgnoreCase(aa1)) {
            aa1 = "OCT";
        } else if ("11".equalsIgnoreCase(aa1)) {
            aa1 = "NOV";
        } else if ("12".equalsIgnoreCase(aa1)) {
            aa1 = "DEC";
        }
        String aa2 = dateParts[2];
        // After the second dash the day still carries the time, so only the text before the space
        // is kept.
        if (aa2.contains(" ")) {
            String eTAA2[] = aa2.split(" ");
            aa2 = eTAA2[0];
        }
        String aa3 = aa2 + "-" + aa1 + "-" + aa0 + " " + aux1;

        Date dateOld = new Date(aa3);
        long millis = dateOld.getTime();
        return millis;
    }
}
