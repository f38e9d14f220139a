/*
 * Binds pushed-notice rows, removing "@2" from the title. Only rows whose jumpType is "2" respond
 * to a tap. That tap posts the row's jumpId to the server. The reply is parsed with Gson, and its
 * kinds value chooses the screen to open: "1" opens the process detail view, "2" or "3" open
 * news_details_list, and "4" opens zhidu_details. Other kinds values, and failed requests, open
 * nothing. Errors are written with print.all only.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.data_bean.getpush_not_bean;
import com.news.data_bean.mcget_no_beanc;
import com.news.news_details_list;
import com.renratix.chakan_detailsc;
import com.ixratix.zhidu_details;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

//公告适配器
public class noticie_gonggao1_Adapter<T> extends BaseAdapter<T> {
    public noticie_gonggao1_Adapter(Context context) {
        super(context, R.layout.activity_news_noticie_item1);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        final getpush_not_bean.DataBean.ListBean oneData = (getpush_not_bean.DataBean.ListBean) getData(position);

        String title = oneData.getTitle();
        // A null or empty title becomes "", so replace is never called on null.
        if (TextUtils.isEmpty(title)){
            title = "";
        }
        helper.setText(android.support.v4.R.id.title, title.replace("@2", ""))
                .setText(android.support.v4.R.id.time, oneData.getAddTime())
                .setText(R.id.bodyyy, oneData.getBody());
        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jumpType = oneData.getJumpType();
                // A null jumpType or any value other than "2" returns before a request is made.
                if (jumpType == null || !jumpType.equals("2")){
                    return;
                }
                post_okhttp3_data_postcc(oneData.getJumpId());
            }
        });
    }

    /**
     * Sends the id under the key "id" to the task lookup endpoint. All navigation happens inside
     * the callback after the reply arrives. The method is public, so callers outside the row click
     * can trigger the same lookup.
     */
    public void post_okhttp3_data_postcc(String jumpid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", jumpid);
        okhttp3net.getInstance().post("api-m/taskNeedToDo/selectByPrimaryKey", params, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String data) {
                Gson googsaf = new Gson();
                mcget_no_beanc todo_bean = googsaf.fromJson(data, mcget_no_beanc.class);
                // A response without data or without kinds is ignored.
                if (todo_bean == null || todo_bean.getData() == null || todo_bean.getData().getKinds() == null) {
                    return;
                }
                String kinds = todo_bean.getData().getKinds();
                // Process items need both TransactionId and nodeid. Announcement and policy items
                // need only kindsId.
                if (kinds.equals("1")) {//流程模块
                    Intent intent = new Intent(context, chakan_detailsc.class);
                    intent.putExtra("TransactionId", todo_bean.getData().getTransactionId());
                    intent.putExtra("nodeid", todo_bean.getData().getNodeId());
                    context.startActivity(intent);
                } else if (kinds.equals("2") || kinds.equals("3")) {//公告
                    // Any exception from building or starting this intent is logged and swallowed,
                    // so the callback returns normally.
                    try {
                        Intent intent = new Intent(context, news_details_list.class);
                        intent.putExtra("id", todo_bean.getData().getKindsId());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                } else if (kinds.equals("4")) {//制度
                    try {
                        Intent intent = new Intent(context, zhidu_details.class);
                        intent.putExtra("id", todo_bean.getData().getKindsId());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request is only logged. The user sees no message and stays on the list.
                print.all(error);
            }
        });
    }
}
