/*
 * Binds frequent-contact rows showing a name and a "department-job" line, and wires three actions
 * per row. Tapping the row opens the contact detail screen with the whole row object, the
 * write-mail button opens the compose screen addressed to the contact, and the correspondence
 * button opens the mail list filtered to that contact as sender. Both mail actions stop with a
 * toast when the row has no user id.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.oa_home.mail.MailSendActivity;
import com.activity.oa_home.mail.MailWanglaiMailListActivity;
import com.adapter.BaseAdapter;
import com.rendador.changyong_ren_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.changyong_details;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class changyongLxr_Adapter<T> extends BaseAdapter<T> {
    public changyongLxr_Adapter(Context context) {
        super(context, R.layout.activity_changyong_lxr_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final changyong_ren_bean.DataBean.ListBean data = (changyong_ren_bean.DataBean.ListBean) getData(position);
        // A null job or department becomes an empty string so the info line never reads "null";
        // with both missing it shows just "-".
        String jobName = data.getJob();
        if (jobName == null) {
            jobName = "";
        }
        String departmentName = data.getDepartmentName();
        if (departmentName == null) {
            departmentName = "";
        }
        holder.setText(R.id.title, data.getName())
                .setText(R.id.info, departmentName + "-" + jobName);


        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, changyong_details.class);
                intent.putExtra("data_beann", data);
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_writeMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MailSendActivity.class);
                String userId = data.getUserId();
                // An empty user id means there is no account to mail, so the click ends with a
                // toast and nothing is launched.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.toast("用户相关信息不存在,无法发邮件");
                    return;
                }
                String userName = data.getName();
                // The recipient name may be empty, but the id alone is enough to open the compose
                // screen.
                if (TextUtils.isEmpty(userName)) {
                    userName = "";
                }
                intent.putExtra("accepterId", userId);
                intent.putExtra("accepterName", userName);
                context.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.tv_wanglaiMail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(data.getUserId())) {
                    ToastUtils.toast("用户相关信息不存在,无法查看往来邮件");
                    return;
                }
                Intent intent = new Intent(context, MailWanglaiMailListActivity.class);
                intent.putExtra("pageStatus", 1);
                // The stored id is a string but is sent as an int, so it must hold a plain decimal
                // number for parseInt to succeed.
                intent.putExtra("senderId", Integer.parseInt(data.getUserId()));//发件人id
                mContext.startActivity(intent);
            }
        });
    }
}
