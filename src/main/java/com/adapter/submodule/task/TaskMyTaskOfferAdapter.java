/*
 * Builds each row of a task's offer list from DataBean entries: a text summary of up to four
 * custom fields plus the offerer, styling for the winning offer, and two buttons. The see button
 * merges the row's custom fields with its score data into TaskScoreFormBean items and passes them
 * to TaskOfferDetailsActivity. The winning-state button posts a toggle to the server. On success
 * it rewrites the winning state of every item in the list and then rebinds all rows. dataList is
 * the caller's own list, so those state changes are visible to whoever supplied it.
 */
package com.adapter.submodule.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.submodule.task.TaskOfferDetailsActivity;
import com.rendador.return_bean;
import com.rendador.submodule.task.TaskListItemOfferListBean;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class TaskMyTaskOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TaskListItemOfferListBean.DataBean> dataList = new ArrayList<>();

    private OnItemClickListener mItemClickListener;

    private Context mContext;

    /**
     * Keeps the caller's list by reference, since it is assigned without copying, so
     * setWinningState calls later change the caller's items. mContext starts activities and is
     * cast to Activity by zhongBiaoUpdate_pre.
     */
    public TaskMyTaskOfferAdapter(Context context, List<TaskListItemOfferListBean.DataBean> data) {
        this.dataList = data;
        mContext = context;
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(mContext, R.layout.item_taskmytask_offer, null);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, final int position) {
        initView(Holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never reached with it.
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        myHolder.itemView.setTag(position);

        final TaskListItemOfferListBean.DataBean dataBean = dataList.get(position);

        // Gson turns a null customData into "null", which JSONObject rejects. The catch below then
        // leaves the summary and lisone empty, so only the offerer line shows.
        String customDataString = new Gson().toJson(dataBean.getCustomData());
        customDataString = TextUtils.isEmpty(customDataString) ? "" : customDataString;
        Log.e("TaskMyTaskOfferAd", "initView.customData=" + customDataString + " position=" + position);
        // Counts only non-attachment keys, because each key increments it and an attachment key
        // undoes the increment. Example: keys A, B附件, C, D, E, F in iteration order put A, C, D, E
        // in the summary and all six into lisone.
        int itemnum = 0;
        String content1 = "";
        //附件不在前面展示，直接展示给查看按钮跳转后面
        final List<TaskScoreFormBean> lisone = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(customDataString);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                itemnum = itemnum + 1;
                String content = it.next();
                String customKey = TextUtils.isEmpty(content) ? "" : content;
                String customValue = jsonObject.optString(customKey);
                customValue = TextUtils.isEmpty(customValue) ? "" : customValue;
                if (customKey.endsWith("附件")) {
                    itemnum = itemnum - 1;
                    lisone.add(new TaskScoreFormBean(customKey, customValue, "", false));
                    continue;
                }
                //列表中只展示前4项
                if (itemnum < 5) {
                    content1 = content1 + customKey + ": " + customValue + "\n";
                }
                lisone.add(new TaskScoreFormBean(customKey, customValue, "", false));
            }
        } catch (Exception e) {
        }

        String offererName = dataBean.getOffererName();
        offererName = TextUtils.isEmpty(offererName) ? "" : offererName;
        content1 = content1 + "报价人: " + offererName + "\n";
        // The offerer line is always appended, so content1 is never empty here and the substring
        // only drops the final newline.
        content1 = TextUtils.isEmpty(content1) ? "" : content1.substring(0, content1.length() - 1);
        myHolder.tv_content.setText(content1);

        // Colours depend only on winningState, so the rebind after a toggle restyles every row.
        offerStyle(myHolder, position);

        // The last row hides its bottom divider view.
        if (position == dataList.size() - 1) {
            myHolder.v_bottom.setVisibility(View.GONE);
        } else {
            myHolder.v_bottom.setVisibility(View.VISIBLE);
        }

        myHolder.tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read at click time, so a toggle made since binding is reflected.
                int winningState = dataList.get(position).getWinningState();
                Intent intent = new Intent(mContext, TaskOfferDetailsActivity.class);
                String scoreCustomDataString = new Gson().toJson(dataBean.getScoreCustomData());
                scoreCustomDataString = TextUtils.isEmpty(scoreCustomDataString) ? "" : scoreCustomDataString;
                //打分内容
                List<TaskScoreFormBean> listscore = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(scoreCustomDataString);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String content = it.next();
                        String customKey = TextUtils.isEmpty(content) ? "" : content;
                        String customValue = jsonObject.optString(customKey);
                        customValue = TextUtils.isEmpty(customValue) ? "" : customValue;
                        listscore.add(new TaskScoreFormBean(customKey, customValue, "", false));
                    }
                } catch (Exception e) {
                }
                List<TaskScoreFormBean> listrec = listscore;
                List<TaskScoreFormBean> listfina = new ArrayList<>();
                // With state 0 the custom fields go through unscored. Otherwise each score title,
                // minus its last two characters, is matched against field titles. A match marks
                // that field scored and copies the score value into it, and scores matching no
                // field are appended after all fields. Example: fields 价格 and 工期 with scores 价格评分
                // and 质量评分 give 价格 (scored), then 工期, then the 质量评分 entry.
                if (winningState == 0) {
                    listfina.addAll(lisone);
                } else {
                    for (int i = 0; i < lisone.size(); i++) {
                        String tmp = lisone.get(i).getTitle();
                        for (int j = 0; j < listrec.size(); j++) {
                            String atmp = listrec.get(j).getTitle();
                            // Score titles are expected to end in a two-character suffix. A title
                            // shorter than two characters makes substring throw here, outside any
                            // try.
                            atmp = atmp.substring(0, atmp.length() - 2);
                            if (tmp.equals(atmp)) {
                                lisone.get(i).setIsScore(true);
                                lisone.get(i).setScore(listrec.get(j).getContent());
                            }
                        }
                    }
                    listfina.addAll(lisone);
                    for (int i = 0; i < listrec.size(); i++) {
                        String atmp = listrec.get(i).getTitle();
                        atmp = atmp.substring(0, atmp.length() - 2);
                        boolean isfind = false;
                        for (int j = 0; j < listfina.size(); j++) {
                            String ftmp = listfina.get(j).getTitle();
                            if (atmp.equals(ftmp)) {
                                isfind = true;
                            }
                        }
                        if (isfind == false) {
                            listfina.add(listrec.get(i));
                        }
                    }
                }

                // The cast relies on listfina being an ArrayList, and its TaskScoreFormBean
                // elements must also be serializable for the extra to be written.
                intent.putExtra("dataList", (Serializable) listfina);
                mContext.startActivity(intent);
            }
        });


        // This value is captured at bind time; after a successful toggle, notifyDataSetChanged
        // rebinds the row and captures the new value.
        final int winningState = dataList.get(position).getWinningState();

        // State 0 hides the toggle button, so zhongBiaoUpdate is only reached from states 1 and 2.
        if (winningState == 0) {
            myHolder.tv_zhongbiaoUpdate.setVisibility(View.GONE);
        } else {
            myHolder.tv_zhongbiaoUpdate.setVisibility(View.VISIBLE);
        }

        myHolder.tv_zhongbiaoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the request immediately; zhongBiaoUpdate_pre is the path that asks for
                    // confirmation first.
                    zhongBiaoUpdate(winningState, position, dataBean.getId());
                } catch (Exception e) {
                    Log.e("debug666", e.toString());
                }
            }
        });


    }

    /**
     * Only state 1 counts as winning; states 0 and 2 share the muted colour and hide the red
     * point.
     */
    private void offerStyle(MyHolder holder, int position) {
        int winningState = dataList.get(position).getWinningState();
        //是否中标  1 已中标
        boolean offerE = winningState == 1;
        //标价的状态
        int colorC = android.graphics.Color.parseColor("#d36755");
        int colorA = android.graphics.Color.parseColor("#777777");
        if (offerE) {
            holder.tv_content.setTextColor(colorC);
            holder.iv_redpoint.setVisibility(View.VISIBLE);
        } else if (offerE == false) {
            holder.tv_content.setTextColor(colorA);
            holder.iv_redpoint.setVisibility(View.GONE);

        }
    }

    private void zhongBiaoUpdate_pre(final int winningState, final int position, final int dataID) {
        // The cast requires mContext to be an Activity. Declining does nothing, and confirming
        // calls zhongBiaoUpdate with the same arguments.
        new AlertDialog.Builder((Activity) mContext).setTitle("系统提示：")
                .setMessage(winningState == 1 ? "是否取消中标" : "是否设置中标")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        zhongBiaoUpdate(winningState,position, dataID);
                    }
                })
                .create().show();
    }

    /**
     * Posts the toggled state for one offer: a winner (1) is sent 2, and anything else is sent 1.
     * The callback then updates the list and toasts the outcome.
     */
    private void zhongBiaoUpdate(final int winningState, final int position, final int dataID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", dataID);
        map.put("winningState", winningState == 1 ? 2 : 1);

        okhttp3net.getInstance().postJsonParamNotContainUserId("api-t/offer/updateWinningState", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String jsonobject) {
                return_bean returnbean = new Gson().fromJson(jsonobject, return_bean.class);
                if (returnbean.getRet() == 200) {
                    ToastUtils.toast(winningState == 1 ? "取消中标成功" : "设置中标成功");

                    //更新状态
                    for (int i = 0; i < dataList.size(); i++) {
                        // Resetting every item to 2 first keeps at most one winner. Example: item
                        // 0 is 1 and the user toggles item 2, which is 2. The request sends 1,
                        // then all items become 2 and item 2 becomes 1. Cancelling item 0 instead
                        // leaves every item at 2.
                        dataList.get(i).setWinningState(2);
                    }
                    dataList.get(position).setWinningState(winningState == 1 ? 2 : 1);
                    notifyDataSetChanged();
                } else {
                    String msg = returnbean.getMsg();
                    // A missing server message falls back to a generic one.
                    msg = TextUtils.isEmpty(msg) ? "请求异常" : msg;
                    ToastUtils.toast(msg);
                }
            }

            @Override
            public void onError(String e) {
                // A transport failure only logs and toasts, and the list keeps its states.
                print.all(e);
                ToastUtils.toast("请求失败");
            }
        });
    }


    /**
     * Looks up the row's views once per holder. tv_see and tv_zhongbiaoUpdate are kept as plain
     * View because only their visibility and clicks are used.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_redpoint;
        private final TextView tv_content;
        private final View v_bottom;
        private final View tv_see;
        private final View tv_zhongbiaoUpdate;

        public MyHolder(View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
            v_bottom = itemView.findViewById(R.id.v_bottom);
            tv_see = itemView.findViewById(R.id.tv_see);
            tv_zhongbiaoUpdate = itemView.findViewById(R.id.tv_zhongbiaoUpdate);
            iv_redpoint = itemView.findViewById(R.id.iv_redpoint);

        }
    }
}
