/*
 * Binds staff rows with a name, a "department-job" line, the same detail, compose and
 * correspondence actions as the contact list, and a check box for choosing mail recipients. The
 * "mailZuzhijiagouIsChoose" flag in the "hx_erp" preferences decides whether the box is shown.
 * Chosen people are kept as two parallel comma-separated preference strings, ids and names, which
 * the box reads on bind and rewrites on tap. Each tap saves both strings and calls
 * notifyDataSetChanged, so every row rebinds from the stored selection.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.activity.oa_home.mail.MailSendActivity;
import com.activity.oa_home.mail.MailWanglaiMailListActivity;
import com.adapter.BaseAdapter;
import com.rendador.changyong_ren_bean;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.changyong_details;
import com.utils.SpUtil;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:上部显示多选框模式
 */
public class details_manger_Adapter<T> extends BaseAdapter<T> {

    public details_manger_Adapter(Context context) {
        super(context, R.layout.activity_bumen_manger3_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final changyong_ren_bean.DataBean.ListBean data = (changyong_ren_bean.DataBean.ListBean) getData(position);
        // A missing job name becomes empty, so the info line ends with the dash alone, e.g.
        // "Sales-".
        String jobName = data.getJobName();
        if (jobName == null) {
            jobName = "";
        }
        holder.setText(R.id.title, data.getName())
                .setText(R.id.info, data.getDepartmentName() + "-" + jobName);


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
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.toast("用户相关信息不存在,无法发邮件");
                    return;
                }
                String userName = data.getName();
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
                intent.putExtra("senderId", Integer.parseInt(data.getUserId()));//发件人id
                mContext.startActivity(intent);
            }
        });

        //选人的部分
        if (TextUtils.isEmpty(data.getUserId())) {//无用户id,无法选择
            // Rows without a user id cannot be chosen, so both the normal-mode block and the check
            // box are hidden; otherwise the id is parsed to an int for choose.
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {
            choose(holder, position, Integer.parseInt(data.getUserId()), data.getName());
        }


    }

    /**
     * Sets the row up for normal or selection mode and, in selection mode, marks the box from the
     * stored ids and installs a handler that adds or removes this person.
     */
    private void choose(HelperRecyclerViewHolder holder, final int position, final int userId, final String name) {
        // An empty flag means normal mode, with ll_checkShowThisHide visible and the box hidden;
        // selection mode does the reverse.
        if (TextUtils.isEmpty(SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", ""))) {
            //非选人模式
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {//选人模式
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);

            final ImageView iv_check = holder.getView(R.id.iv_check);
            iv_check.setVisibility(View.VISIBLE);
            String ids = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
            String names = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
            if (TextUtils.isEmpty(ids)) {
                ids = "";
            }
            if (TextUtils.isEmpty(names)) {
                names = "";
            }
            // The final copies let the click handler work on the selection as it stood when this
            // row was bound.
            final String finalIds = ids;
            final String finalNames = names;
            // Splitting an empty string would give one empty element, so an empty id value maps to
            // a zero-length array instead. Names keep empty elements so that they line up with ids.
            final String[] finalIdss = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
            final String[] finalNamess = TextUtils.isEmpty(ids) ? new String[0] : names.split(",", -1);
            boolean isCheck = false;
            // 遍历已选的id
            iv_check.setImageResource(R.mipmap.mail_chooseperson_checkno);
            // Each row starts unchecked and switches to the checked icon if any stored id equals
            // its user id as text; e.g. ids "3,7" and userId 7 match at index 1.
            for (int i = 0; i < finalIdss.length; i++) {
                if (finalIdss[i].equals(userId + "")) {
                    iv_check.setImageResource(R.mipmap.mail_chooseperson_check);
                    isCheck = true;
                }
            }
            // The state at bind time decides the click: a checked person is removed and an
            // unchecked one is added.
            final boolean finalIsCheck = isCheck;
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String okIds;
                    String okNames;
                    if (finalIsCheck) {//移除
                        okIds = "";
                        okNames = "";
                        // Removal rebuilds both strings, skipping entries equal to this id and
                        // keeping the name at the same index, or an empty name when names run
                        // short; e.g. ids "3,7,9" and names "A,B,C" minus 7 give "3,9," and
                        // "A,C,".
                        for (int i = 0; i < finalIdss.length; i++) {
                            if (!finalIdss[i].equals(userId + "")) {
                                okIds = okIds + finalIdss[i] + ",";
                                okNames = okNames + (i < finalNamess.length ? finalNamess[i] : "") + ",";
                            }
                        }
                        // Cutting the last character drops the trailing comma; if every entry was
                        // removed, both strings stay empty.
                        if (!TextUtils.isEmpty(okIds)) {
                            okIds = okIds.substring(0, okIds.length() - 1);
                        }
                        if (!TextUtils.isEmpty(okNames)) {
                            okNames = okNames.substring(0, okNames.length() - 1);
                        }
                    } else {//增加
                        // Commas in a name become full-width "，" so splitting on "," keeps names
                        // aligned with ids; e.g. adding 7 named "A,B" to "3"/"X" gives "3,7" and
                        // "X,A，B".
                        if (TextUtils.isEmpty(finalIds)) {
                            okIds = userId + "";
                            okNames = (name + "").replace(",", "，");
                        } else {
                            okIds = finalIds + "," + userId;
                            okNames = finalNames + "," + (name + "").replace(",", "，");
                        }
                    }
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", okIds);
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", okNames);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
