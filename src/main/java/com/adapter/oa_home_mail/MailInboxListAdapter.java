/*
 * Binds each inbox mail row: title, send time, a star icon and, once a status mode is set, a read,
 * unread or replied label. Row buttons open the details, compose a reply, open the exchanged-mail
 * list, delete the mail or toggle its star. Delete and star changes post JSON to the server, and
 * only on a ret of 200 update the local list, so the row matches the server without a reload.
 * Items are read through getData(position) and cast to MailDraftsListBean.DataBean.ListBean, so
 * the list must hold that type. The status field set by setStatus decides whether labels appear
 * and whether a row tap opens the details.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.oa_home.mail.MailDetailsActivity;
import com.activity.oa_home.mail.MailSendActivity;
import com.activity.oa_home.mail.MailWanglaiMailListActivity;
import com.adapter.BaseAdapter;
import com.rendador.oa_home_mail.MailDraftsListBean;
import com.rendador.return_bean;
import com.google.gson.Gson;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class MailInboxListAdapter<T> extends BaseAdapter<T> {
    /**
     * -1 means no status mode: labels are hidden and a row tap only shows an error toast. Any
     * other value turns on the computed status; the exact value is never read.
     */
    private int status = -1;
    private String logkeyName="MailInboxListAdapter";

    public MailInboxListAdapter(Context context) {
        super(context, R.layout.mail_inbox_listitem);
    }
    /**
     * Nothing is refreshed here, so the new value only shows on rows bound after this call.
     */
    public void setStatus(int status){
        this.status=status;
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, T item) {
        // The item parameter is ignored; the bean is fetched by position and cast, which throws
        // ClassCastException if the list holds another type.
        final MailDraftsListBean.DataBean.ListBean oneData = (MailDraftsListBean.DataBean.ListBean) getData(position);
        String theme = oneData.getTheme();
        String sendTime = oneData.getSendTime();
        final int isRead = oneData.getIsRead(); // 	是否已读，0.未读，1.已读
        final int replyMailState = oneData.getReplyMailState();//邮件是否已回复状态：0未回复，1已回复
        final int id = oneData.getId();
        final int senderId = oneData.getSenderId();
        final String senderName = oneData.getSenderName();
        final int starTarget = oneData.getStarTarget();

        // A null theme is replaced with "" because "" + null would put the text "null" on screen;
        // sendTime gets the same treatment below.
        if (TextUtils.isEmpty(theme)) {
            theme = "";
        }
        // Captured so the reply listener can build the reply subject from it.
        final String finalTitle = theme;
        if (TextUtils.isEmpty(sendTime)) {
            sendTime = "";
        }

        holder.setText(R.id.tv_title, "" + theme).setText(R.id.tv_time, "" + sendTime);

        //是否收藏
        ImageView ivStar = (ImageView) holder.getView(R.id.iv_star);
        // 0 means not starred; any other value shows the starred icon, matching the 0-or-not test
        // in setLoveOrNolove.
        if (starTarget == 0) {
            ivStar.setImageResource(R.mipmap.mail_xingbiaomail_liststar2);
        } else {
            ivStar.setImageResource(R.mipmap.mail_xingbiaomail_liststar);
        }


        //收件箱的邮件状态：0 不显示状态，1 未读，2 已读，3 已回复
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Replied outranks read: replyMailState 1 with isRead 0 still gives 3, and isRead 0 with
        // no reply gives 1 (unread).
        int mailStatus = 0;
        if (status == -1) {
            tvStatus.setVisibility(View.GONE);
            mailStatus = 0;
        } else {
            if (replyMailState == 1) {//已回复
                mailStatus = 3;
            } else {//未回复
                if (isRead == 1) {
                    mailStatus = 2;
                } else {
                    mailStatus = 1;
                }
            }
        }

        // 状态文字和颜色
        switch (mailStatus) {
            case 2:
                tvStatus.setText("已读");
                tvStatus.setTextColor(Color.parseColor("#bbbbbb"));
                break;
            case 1:
                tvStatus.setText("未读");
                tvStatus.setTextColor(Color.parseColor("#666666"));
                break;
            case 3:
                tvStatus.setText("已回复");
                tvStatus.setTextColor(Color.parseColor("#bbbbbb"));
                break;
        }

        TextView tvReplyBtn = (TextView) holder.getView(R.id.tv_huifu_btn);
        TextView tvWanglaiBtn = (TextView) holder.getView(R.id.tv_wanglaiMail_btn);
        TextView tvDelBtn = (TextView) holder.getView(R.id.tv_del_btn);
        // Only replied mails (3) show the exchanged-mail button; every other status hides it.
        switch (mailStatus) {
            case 1:
                tvWanglaiBtn.setVisibility(View.GONE);
                break;
            case 2:
                tvWanglaiBtn.setVisibility(View.GONE);
                break;
            case 3:
                tvWanglaiBtn.setVisibility(View.VISIBLE);
                break;
            default:
                tvWanglaiBtn.setVisibility(View.GONE);
                break;
        }

        // The listener needs a final copy; it is 0 only when status is -1.
        final int finalMailStatus = mailStatus;
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalMailStatus==0){
                    ToastUtils.toast("邮件状态异常");
                }else{
                    Intent intent = new Intent(context, MailDetailsActivity.class);
                    // The details screen gets the id as a String, while the exchanged-mail screen
                    // below gets an int under the same key, so each receiver must read it with the
                    // matching type.
                    intent.putExtra("id", id + "");
                    mContext.startActivity(intent);
                }

            }
        });

        tvReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MailSendActivity.class);
                // replyMailId is sent as an int and accepterId as a String; the reply subject is
                // the original title with "回复:" in front.
                intent.putExtra("replyMailId", id);
                intent.putExtra("accepterId", "" + senderId);
                intent.putExtra("accepterName", "" + (TextUtils.isEmpty(senderName) ? "" : senderName));
                intent.putExtra("replyMailTheme", "回复:" + finalTitle);
                mContext.startActivity(intent);
            }
        });

        tvDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting goes through a confirmation dialog first.
                delPre(id, position);
            }
        });


        tvWanglaiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//通过邮件id 查看往来邮件列表
                Intent intent = new Intent(mContext, MailWanglaiMailListActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });



        //屏蔽 长按复制内容
        holder.setOnLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no other long-click handling runs on
                // the row.
                return true;
            }
        });

        ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the starTarget value captured at bind time. After a successful toggle the
                // list is redrawn, so the next tap captures the new value.
                setLoveOrNolove(id, position, starTarget);
            }
        });

    }


    /**
     * Cancel only closes the dialog; confirm calls del with the same id and position.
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
     * The request body holds a one-element idList. On success the row is removed at the position
     * captured when it was bound.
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
                        // The reply is parsed into return_bean; a ret of 200 counts as success and
                        // any other value shows the server's msg, or "error" when msg is empty.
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
                        // Network failures are logged and a generic busy message is shown; the
                        // list is left unchanged.
                        print.all(error);
                        mmdialog.showError("服务器繁忙！");

                    }
                });
    }


    /**
     * Confirmation dialog whose question depends on the current star state; confirming runs the
     * same toggle as setLoveOrNolove.
     */
    private void setLoveOrNolovePre(final int id, final int position, final int starTarget) {
        new AlertDialog.Builder(mContext)
                .setTitle("系统提示：")
                .setMessage(starTarget == 0 ? "是否收藏该邮件" : "是否取消收藏该邮件")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setLoveOrNolove(id, position, starTarget);
            }
        }).create().show();
    }

    private void setLoveOrNolove(final int id, final int position, final int starTarget) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends the opposite state: 0 becomes 1, and any other value, for example 2, becomes 0.
        params.put("starTarget", starTarget == 0 ? 1 : 0);
        okhttp3net.getInstance()
                .postJson("api-n/internalMailUser/setStarTarget", params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Gson gson = new Gson();
                        return_bean bean = gson.fromJson(result, return_bean.class);
                        if (bean.getRet() == 200) {
                            mmdialog.showSuccess(starTarget == 0 ? "收藏成功" : "取消收藏成功");
                            // The local bean is flipped the same way and the list is redrawn, so
                            // the icon and the captured starTarget match the server.
                            MailDraftsListBean.DataBean.ListBean oneData11 = (MailDraftsListBean.DataBean.ListBean) getData(position);
                            oneData11.setStarTarget(starTarget == 0 ? 1 : 0);
                            notifyDataSetChanged();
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
                        print.all(error);
                        mmdialog.showError("服务器繁忙！");

                    }
                });
    }

}
