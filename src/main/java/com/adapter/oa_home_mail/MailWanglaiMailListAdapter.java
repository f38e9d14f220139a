/*
 * Binds rows of exchanged mails: title, send time, and the other party. Sender or recipients are
 * chosen by comparing the stored "userid" preference with the mail's senderId. Tapping a row opens
 * the details screen with the whole bean as an extra. delPre and del give the same
 * confirm-then-delete flow as the inbox adapter: a POST with a one-id list, and on ret 200 removal
 * of the row at its bound position.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.oa_home.mail.MailWanglaiMailDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.oa_home_mail.MailWanglaimailListBean;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xindanci.zhubao.utils.SPUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MailWanglaiMailListAdapter<T> extends BaseAdapter<T> {
    public MailWanglaiMailListAdapter(Context context) {
        super(context, R.layout.mail_wanglaimail_listitem);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, T item) {
        // The item parameter is ignored; the row bean is fetched by position and cast, so the list
        // must hold MailWanglaimailListBean.DataBean.ListBean.
        final MailWanglaimailListBean.DataBean.ListBean listBean = (MailWanglaimailListBean.DataBean.ListBean) getData(position);
        String theme = listBean.getTheme();
        String createTime = listBean.getCreateTime();
        String sendTime = listBean.getSendTime();
        int id = listBean.getId();
        // Empty or null fields become "" so concatenation below never shows "null".
        if (TextUtils.isEmpty(theme)) {
            theme = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        if (TextUtils.isEmpty(sendTime)) {
            sendTime = "";
        }
        holder.setText(R.id.tv_title, "" + theme);
        holder.setText(R.id.tv_time, "" + sendTime);
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MailWanglaiMailDetailsActivity.class);
                // Passing an object through putExtra requires the bean to be Serializable or
                // Parcelable.
                intent.putExtra("bean", listBean);
                mContext.startActivity(intent);
            }
        });
        //屏蔽 长按复制内容
        holder.setOnLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press on the row.
                return true;
            }
        });
        int senderId = listBean.getSenderId();
        String senderName = listBean.getSenderName();
        String receiverIds = listBean.getReceiverIds();
        String receiverNames = listBean.getReceiverNames();
        if (TextUtils.isEmpty(senderName)) {
            senderName = "";
        }
        if (TextUtils.isEmpty(receiverIds)) {
        }
        if (TextUtils.isEmpty(receiverNames)) {
            receiverNames = "";
        }
        TextView tvPeople = (TextView) holder.getView(R.id.tv_people);
        // If "userid" is not stored, the default "" matches no senderId, so the sender is shown.
        String myId = SPUtils.get(context, "userid", "").toString();
        // Both sides are compared as strings: stored "15" and senderId 15 give "15".equals("15"),
        // so this user is the sender and the recipients are shown.
        if (((myId + "").equals(senderId + ""))) {//我是发件人   就 显示收件人
            tvPeople.setText("收件人:" + receiverNames);
        } else {//我是收件人   就 显示发件人
            tvPeople.setText("发件人:" + senderName);
        }


    }


    /**
     * Cancel only closes the dialog; confirm passes id and position to del.
     */
    private void delPre(final int id, final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("系统提示：")
                .setMessage("是否删除该邮件")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                del(id, position);
            }
        }).create().show();
    }

    /**
     * Same request and result handling as the inbox delete: ret 200 shows success and calls
     * removeToIndex(position), any other ret shows msg or "error".
     */
    private void del(final int id, final int position) {
        List<Integer> idList = new ArrayList<>();
        idList.add(id);
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        okhttp3net.getInstance()
                .postJson("api-n/internalMailUser/deleteByIds", params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Gson gson = new Gson();
                        return_bean bean = gson.fromJson(result, return_bean.class);
                        if (bean.getRet() == 200) {
                            mmdialog.showSuccess("删除成功");
                            removeToIndex(position);
                        } else {
                            String msg = bean.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "error";
                            }
                            mmdialog.showError(msg);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network failures are logged and a generic busy message is shown.
                        print.all(error);
                        mmdialog.showError("服务器繁忙！");

                    }
                });
    }

}
