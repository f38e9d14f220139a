/*
 * Shows the offers on one task as rows, each with up to four of the offer's custom fields plus the
 * offerer's name. Rows are bound through initView, which builds that text and a list of every
 * custom field, then calls offerStyle. offerStyle uses the constructor's status to pick one of two
 * layouts, colours winning offers and shows the scoring button only in the first layout. The
 * scoring button sends the field list to TaskScoreActivity. The view button merges those fields
 * with the offer's score data and sends the result to TaskOfferDetailsActivity.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.submodule.task.TaskOfferDetailsActivity;
import com.activity.submodule.task.TaskScoreActivity;
import com.rendador.submodule.task.TaskListItemOfferListBean;
import com.rendador.submodule.task.TaskScoreFormBean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务列表item的报价adapter
 */
public class TaskListItemOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by whatever the constructor receives, which may be null; getItemCount then reports
     * zero rows.
     */
    private List<TaskListItemOfferListBean.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Layout mode read by offerStyle: 0 selects the ll_alltask block with the scoring check, and
     * any other value selects the ll_myoffer block.
     */
    private int status = 0;
    private int status2 = 0;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Keeps the given list itself, so changes the caller makes to it show up on the next bind.
     */
    public TaskListItemOfferAdapter(Context mContext, List<TaskListItemOfferListBean.DataBean> dataList, int status,int status2) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.status = status;
        this.status2 = status2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so it is not attached at this point; RecyclerView
        // adds it to the list later.
        View view = View.inflate(mContext, R.layout.item_task_list_itemoffer, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);
        // The list is read at the bound position, so the list must not shrink while rows are
        // bound.
        final TaskListItemOfferListBean.DataBean dataBean = dataList.get(position);
        // The custom data is turned back into JSON text so that org.json can walk its keys in the
        // order JSONObject gives them.
        String customData = new Gson().toJson(dataBean.getCustomData());
        customData = TextUtils.isEmpty(customData) ? "" : customData;
        Log.e("TaskListItemOfferAd", "initView.customData=" + customData + " position=" + position);
        String str = "";
        int index = 0;
        final ArrayList<TaskScoreFormBean> offerBasisDataList = new ArrayList<>();
        // Any parse failure is swallowed, for example when the data is not a JSON object. The
        // field list then stays empty and the text holds only the offerer line.
        try {
            JSONObject json = new JSONObject(customData);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                // index counts only non-attachment keys, so the index < 5 check lets the first
                // four of them into the text. For example, with keys A, B, then one ending in the
                // suffix, then C, D, E, the text shows A, B, C and D.
                index++;
                String key = it.next();
                key = TextUtils.isEmpty(key) ? "" : key;
                String value = json.optString(key);
                value = TextUtils.isEmpty(value) ? "" : value;
                // Keys ending in this suffix are undone from the count and left out of the text,
                // but they still go into the field list used by both buttons.
                if (key.endsWith("附件")) {
                    index--;
                    offerBasisDataList.add(new TaskScoreFormBean(key, value, "", false));
                    continue;
                }
                if (index < 5) {
                    str += key + ": " + value + "\n";
                }
                offerBasisDataList.add(new TaskScoreFormBean(key, value, "", false));
            }
        } catch (Exception e) {
        }
        String offererName = dataBean.getOffererName();
        offererName = TextUtils.isEmpty(offererName) ? "" : offererName;
        // The offerer line is always appended, so str is never empty here and the substring below
        // always strips the final newline.
        str += "报价人: " + offererName + "\n";
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        // Both text views get the same text; offerStyle decides which container is visible.
        myHolder.tv_content_alltask.setText(str);
        myHolder.tv_content_myoffer.setText(str);
        // Hidden first on every bind because the holder is reused; offerStyle may show it again.
        myHolder.tv_pingScore.setVisibility(View.GONE);
        offerStyle(myHolder, position);

        // The last row hides its bottom view, and every other row shows it.
        if (position == dataList.size() - 1) {
            myHolder.v_bottom.setVisibility(View.GONE);
        } else {
            myHolder.v_bottom.setVisibility(View.VISIBLE);
        }

        myHolder.tv_pingScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskScoreActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("dataList", offerBasisDataList);
                mContext.startActivity(intent);
            }
        });

        myHolder.tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time from the shared list, while dataBean was captured at bind
                // time.
                int winningState = dataList.get(position).getWinningState();
                Intent intent = new Intent(mContext, TaskOfferDetailsActivity.class);
                String scoreCustomData = new Gson().toJson(dataBean.getScoreCustomData());
                scoreCustomData = TextUtils.isEmpty(scoreCustomData) ? "" : scoreCustomData;
                ArrayList<TaskScoreFormBean> processList = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(scoreCustomData);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        key = TextUtils.isEmpty(key) ? "" : key;
                        String value = json.optString(key);
                        value = TextUtils.isEmpty(value) ? "" : value;
                        processList.add(new TaskScoreFormBean(key, value, "", false));
                    }
                } catch (Exception e) {
                }
                // basisList is the same object as offerBasisDataList, so the marks set below also
                // change the list the scoring button sends on later clicks.
                ArrayList<TaskScoreFormBean> scoreList = processList;
                ArrayList<TaskScoreFormBean> basisList = offerBasisDataList;
                ArrayList<TaskScoreFormBean> newList = new ArrayList<>();
                // For an offer that has not won, the score data is ignored and only the offer's
                // own fields are sent.
                if (winningState == 0) {
                    newList.addAll(offerBasisDataList);
                } else {
                    for (int i = 0; i < basisList.size(); i++) {
                        String title_basis = basisList.get(i).getTitle();
                        for (int j = 0; j < scoreList.size(); j++) {
                            String title_score = scoreList.get(j).getTitle();
                            // Each score title is treated as a basis title plus two trailing
                            // characters, so every score title must be at least two characters
                            // long. For example, a score titled "PriceXY" marks the basis entry
                            // "Price" as scored and copies the score content into it.
                            String title = title_score.substring(0, title_score.length() - 2);
                            if (title_basis.equals(title)) {
                                basisList.get(i).setIsScore(true);
                                basisList.get(i).setScore(scoreList.get(j).getContent());
                            }
                        }
                    }
                    newList.addAll(basisList);
                    // Score entries whose stripped title matches no entry already in newList are
                    // appended as-is, so scores without a matching offer field still reach the
                    // details screen.
                    for (int i=0; i<scoreList.size(); i++) {
                        String title_score = scoreList.get(i).getTitle();
                        String title = title_score.substring(0, title_score.length() - 2);
                        boolean isContains = false;
                        for (int j=0; j<newList.size(); j++) {
                            String title_new = newList.get(j).getTitle();
                            if (title.equals(title_new)) {
                                isContains = true;
                            }
                        }
                        if (!isContains) {
                            newList.add(scoreList.get(i));
                        }
                    }
                }

                intent.putExtra("dataList", newList);
                mContext.startActivity(intent);
            }
        });

    }

    private void offerStyle(MyHolder myHolder, final int position) {
        ImageView iv_redpoint;
        TextView tv_content;
        if (status == 0) {
            myHolder.ll_alltask.setVisibility(View.VISIBLE);
            myHolder.ll_myoffer.setVisibility(View.GONE);

            // scorerId is a comma-separated id list. An empty value and the literal text "null"
            // both yield no scorers.
            String scorerId = dataList.get(position).getScorerId();
            scorerId = TextUtils.isEmpty(scorerId) ? "" : scorerId;
            scorerId = scorerId.equals("null") ? "" : scorerId;
            String[] scorerIdArr = TextUtils.isEmpty(scorerId) ? new String[]{} : scorerId.split(",");

            int scorerIsSelf = 0;
            for (int i = 0; i < scorerIdArr.length; i++) {
                // Compared against the user id held in SPUtils, with "" as the default. Any match
                // in the list sets the flag.
                if (scorerIdArr[i].equals(SPUtils.get(mContext, "userid", "").toString())) {
                    scorerIsSelf = 1;
                }
            }
            // Scoring is offered only while the winning state is 0, so no button appears on an
            // offer that has already been decided.
            scorerIsSelf = dataList.get(position).getWinningState() == 0 ? scorerIsSelf : 0;
            if (scorerIsSelf == 1) { //评分人是自己
                myHolder.tv_pingScore.setVisibility(View.VISIBLE);
            } else {
                myHolder.tv_pingScore.setVisibility(View.GONE);
            }
        } else {
            myHolder.ll_alltask.setVisibility(View.GONE);
            myHolder.ll_myoffer.setVisibility(View.VISIBLE);
        }

        // Only state 1 counts as winning. Every other value is treated as 0, so exactly one of the
        // two branches below always runs.
        int winningState = dataList.get(position).getWinningState() == 1 ? 1 : 0;
        int colorRed = Color.parseColor("#d36755");
        int colorGray = Color.parseColor("#777777");
        // The red point and text view are taken from whichever layout block the status made
        // visible.
        iv_redpoint = status == 0 ? myHolder.iv_redpoint_alltask : myHolder.iv_redpoint_myoffer;
        tv_content = status == 0 ? myHolder.tv_content_alltask : myHolder.tv_content_myoffer;
        if (winningState == 1) {
            tv_content.setTextColor(colorRed);
            iv_redpoint.setVisibility(View.VISIBLE);
        } else if (winningState == 0) {
            tv_content.setTextColor(colorGray);
            iv_redpoint.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of both layout blocks, found once per inflated item so that bind only
     * toggles them.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_content_alltask;
        private final TextView tv_content_myoffer;
        private final View ll_alltask;
        private final View ll_myoffer;
        private final View v_bottom;
        private final View tv_pingScore;
        private final View tv_see;
        private final ImageView iv_redpoint_alltask;
        private final ImageView iv_redpoint_myoffer;
        public MyHolder(View itemView) {
            super(itemView);
            tv_content_alltask = itemView.findViewById(R.id.tv_content_alltask);
            tv_content_myoffer = itemView.findViewById(R.id.tv_content_myoffer);
            ll_alltask = itemView.findViewById(R.id.ll_alltask);
            ll_myoffer = itemView.findViewById(R.id.ll_myoffer);
            v_bottom = itemView.findViewById(R.id.v_bottom);
            tv_pingScore = itemView.findViewById(R.id.tv_pingScore);
            tv_see = itemView.findViewById(R.id.tv_see);
            iv_redpoint_alltask = itemView.findViewById(R.id.iv_redpoint_alltask);
            iv_redpoint_myoffer = itemView.findViewById(R.id.iv_redpoint_myoffer);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
