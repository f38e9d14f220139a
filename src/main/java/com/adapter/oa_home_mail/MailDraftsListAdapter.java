/*
 * Binds one mail folder's list and routes taps by the folder status set with setStatus. Each row
 * shows the theme and a time: the send time for the sent folder, otherwise the creation time. A
 * tap opens MailSendActivity for drafts or MailDetailsActivity for inbox and sent mail. A long
 * press on a draft or sent mail asks to delete it, and the star icon flips the mail's starred flag
 * on the server. Successful deletes and star changes call removeToIndex with the row's bound
 * position.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.activity.oa_home.mail.MailDetailsActivity;
import com.activity.oa_home.mail.MailSendActivity;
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

public class MailDraftsListAdapter<T> extends BaseAdapter<T> {
    private int status = -1;//-1默认无状态 0草稿箱打开，1收件箱打开 2发件箱打开

    public MailDraftsListAdapter(Context context) {
        super(context, R.layout.mail_drafts_listitem);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {
        // The row comes from getData and is cast, ignoring the item argument, so the data must be
        // MailDraftsListBean.DataBean.ListBean instances.
        final MailDraftsListBean.DataBean.ListBean oneData = (MailDraftsListBean.DataBean.ListBean) getData(position);
        String theme = oneData.getTheme();
        String createTime = oneData.getCreateTime();
        String sendTime = oneData.getSendTime();
        final int id = oneData.getId();

        // Null fields are replaced so the concatenations below never show the text null.
        if (TextUtils.isEmpty(theme)) {
            theme = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }
        if (TextUtils.isEmpty(sendTime)) {
            sendTime = "";
        }

        holder.setText(R.id.tv_title,theme+"");
        // Only status 2 uses the send time; statuses 0, 1 and 3 show the creation time, and for -1
        // or any other value the time view keeps whatever text it already had.
        if (status == 0) {
            holder.setText(R.id.tv_time, createTime+"");
        } else if (status == 1) {
            holder.setText(R.id.tv_time, createTime+"");
        } else if (status == 2) {
            holder.setText(R.id.tv_time, sendTime+"");
        } else if (status == 3) {
            holder.setText(R.id.tv_time, createTime+"");
        }

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // With no status, the toast is shown and intent stays null, because -1 matches
                // none of the branches below, so nothing opens.
                if (status == -1) {
                    ToastUtils.toast("邮件状态异常");
                }
                if (status == 0) {
                    intent = new Intent(context, MailSendActivity.class);
                    // Drafts get the id as an int extra; the details branches below send it as a
                    // string.
                    intent.putExtra("id", id);
                } else if (status == 1) {
                    intent = new Intent(context, MailDetailsActivity.class);
                    intent.putExtra("id", "" + id);
                } else if (status == 2) {
                    intent = new Intent(context, MailDetailsActivity.class);
                    intent.putExtra("id", "" + id);
                    // Only the sent folder adds pageStatus 1 to the details intent.
                    intent.putExtra("pageStatus", 1);
                } else {
                    intent = null;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
        holder.setOnLongClickListener(R.id.ll_item, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Always returns true, so the long press is consumed even in the inbox, where it
                // does nothing, and no regular click follows it.
                boolean flag = true;
                if (status == 0) {
                    delPre(id, position);
                } else if (status == 1) {
                } else if (status == 2) {
                    delPre(id, position);
                }
                return flag;
            }
        });
        holder.setOnClickListener(R.id.iv_star, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star tap calls the request directly, without the confirmation dialog in
                // setLoveOrNolovePre.
                setLoveOrNolove(id,position,oneData.getStarTarget());
            }
        });
        ImageView iv_star = holder.getView(R.id.iv_star);
        // The star is made visible only for the inbox; for other statuses it keeps whatever
        // visibility the layout or an earlier bind gave it.
        if (status == 1) {
            iv_star.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirmation step for deletes; only the positive button sends the request.
     */
    private void delPre(final int id, final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("系统提示：")
                .setMessage("是否删除该邮件")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        del(id, position);
                    }
                })
                .create().show();
    }

    private void del(int id, final int position) {
        // The delete endpoint takes a list of ids; one mail id is sent.
        List<Integer> idList = new ArrayList<>();
        idList.add(id);

        Map<String, Object> map = new HashMap<>();
        map.put("idList", idList);
        okhttp3net.getInstance().postJson("api-n/internalMailUser/deleteByIds", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                return_bean return_bean = new Gson().fromJson(json, return_bean.class);
                if (return_bean.getRet() == 200) {
                    mmdialog.showSuccess("删除成功");
                    // Runs only after the server reports ret 200, using the position captured when
                    // the row was bound.
                    removeToIndex(position);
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

    /**
     * Asks before starring or unstarring, choosing the question from the current starTarget, and
     * calls setLoveOrNolove when confirmed.
     */
    private void setLoveOrNolovePre(final int id, final int position,final int starTarget) {
        new AlertDialog.Builder(mContext)
                .setTitle("系统提示：")
                .setMessage(starTarget==0?"是否收藏该邮件":"是否取消收藏该邮件")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setLoveOrNolove(id, position, starTarget);
                    }
                })
                .create().show();
    }

    private void setLoveOrNolove(int id, final int position,int starTarget) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Sends the opposite of the current flag: 0 becomes 1 and any other value becomes 0. For
        // example, a mail with starTarget 1 is sent 0 and shows the unstar message.
        map.put("starTarget", (starTarget==0?1:0));
        okhttp3net.getInstance().postJson("api-n/internalMailUser/setStarTarget", map, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String json) {
                return_bean return_bean = new Gson().fromJson(json, return_bean.class);
                if (return_bean.getRet() == 200) {
                    mmdialog.showSuccess(starTarget==0?"收藏成功":"取消收藏成功");
                    // The row is passed to removeToIndex after a star change, just as after a
                    // delete.
                    removeToIndex(position);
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
