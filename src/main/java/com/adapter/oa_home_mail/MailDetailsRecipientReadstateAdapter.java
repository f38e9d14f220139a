/*
 * Lists the recipients of one mail with their read state and lets the sender remind unread
 * recipients. The host sets the mail id with setId and the page mode with setStatus, and toggles
 * title visibility with showText, which rebinds every row. When status is 1, tapping an unread row
 * opens a confirm dialog. Confirming posts the mail id and that user's id to the push-reminder
 * endpoint and shows the server's result.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.rendador.oa_home_mail.MailDetailsRecipientReadstateListBean;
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

public class MailDetailsRecipientReadstateAdapter<T> extends BaseAdapter<T> {

    /**
     * The default of 0 leaves taps inert until the host calls setStatus(1).
     */
    private int status = 0;
    /**
     * Mail id sent with every reminder; it stays 0 until setId is called.
     */
    private int id;
    private boolean isShowText=false;

    public MailDetailsRecipientReadstateAdapter(Context context) {
        super(context, R.layout.item_maildetails_recipient_readstate);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void showText(Boolean isShow) {
        this.isShowText = isShow;
        // Visibility is applied during binding, so existing rows pick up the change only through a
        // full rebind.
        this.notifyDataSetChanged();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        final MailDetailsRecipientReadstateListBean.DataBean oneData = (MailDetailsRecipientReadstateListBean.DataBean) getData(position);
        String userName = oneData.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        final int isRead = oneData.getIsRead();
        // An isRead of 0 gets the unread label; any other value gets the read label.
        holder.setText(R.id.title, userName + ((isRead == 0)?" 未阅读":" 已阅读"));

        if (isShowText) {
            holder.getView(R.id.title).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.title).setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the page status and the row's read flag, captured at bind time, must allow
                // a reminder, so read rows and other page modes do nothing on tap.
                if (status == 1) {
                    if (isRead == 0) {
                        remindNoreadPersonPre(id, oneData.getUserId(), position);
                    }
                }
            }
        });

        // The current user's row always reads as read. For example, with stored userid "12" and a
        // row whose userId is 12, the label is replaced even when isRead is 0. The click handler
        // above still uses the row's original isRead.
        String userid = SPUtils.get(context, "userid", "").toString();
        if (userid.equals(""+oneData.getUserId())) {
            if (!TextUtils.isEmpty(userid)) {
                holder.setText(R.id.title, userName + " 已阅读");
            }
        }
    }

    private void remindNoreadPersonPre(final int id, final int userId, final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("系统提示：")
                .setMessage("该用户未阅读,是否提醒该用户")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remindNoreadPerson(id, userId, position);
                    }
                })
                .create().show();
    }

    private void remindNoreadPerson(int id, int userId, final int position) {
        // The endpoint takes a list of user ids; each reminder sends exactly one.
        List<Integer> idList = new ArrayList<>();
        idList.add(userId);

        Map<String, Object> map = new HashMap<>();
        map.put("idList", idList);
        map.put("id", id);
        okhttp3net.getInstance().postJson("api-n/internalMailUser/sendJpush", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                return_bean return_bean = new Gson().fromJson(json, return_bean.class);
                // A ret of 200 marks success; any other code shows the server's message, or
                // "error" when that message is empty.
                if (return_bean.getRet() == 200) {
                    mmdialog.showSuccess("提醒成功");
                } else {
                    String msg = return_bean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "error";
                    }
                    mmdialog.showError(msg);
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
