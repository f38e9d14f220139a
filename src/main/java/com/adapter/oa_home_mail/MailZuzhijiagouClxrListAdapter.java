/*
 * Binds contact rows showing the name and "department-job", with actions to view the contact,
 * write them a mail or open the mails exchanged with them. A selection mode is driven by the
 * "hx_erp" preferences. When "mailZuzhijiagouIsChoose" is non-empty, each row with a user id shows
 * a check icon. Tapping the icon adds or removes that contact in two comma-separated preference
 * strings, "mailChoosePersonOkIds" and "mailChoosePersonOkNames", whose entries line up by index.
 * After each save the whole list is redrawn so every row reads the new selection again.
 * wangLaiMailListData posts a fixed first-page request and only logs its result.
 */
package com.adapter.oa_home_mail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

// 邮件里面 组织架构和常联系人列表
public class MailZuzhijiagouClxrListAdapter<T> extends BaseAdapter<T> {
    public MailZuzhijiagouClxrListAdapter(Context context) {
        super(context, R.layout.mail_zuzhijiagou_clxr_listitem);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, T item) {
        final changyong_ren_bean.DataBean.ListBean oneData
                = (changyong_ren_bean.DataBean.ListBean) getData(position);
        // Null job and department become "", so a contact with department "Sales" and no job shows
        // "Sales-".
        String jobName = oneData.getJobName();
        if (jobName == null) {
            jobName = "";
        }
        String departmentName = oneData.getDepartmentName();
        if (departmentName == null) {
            departmentName = "";
        }
        // The title and info ids come from other libraries' R classes, so the row layout must use
        // those same ids.
        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, departmentName + "-" + jobName);

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, changyong_details.class);
                // The contact bean goes into the extra as an object, which requires it to be
                // Serializable or Parcelable.
                intent.putExtra("data_beann", oneData);
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_writeMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MailSendActivity.class);
                String userId = oneData.getUserId();
                // Without a user id there is no recipient, so a toast is shown and nothing is
                // opened.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.toast("用户相关信息不存在,无法发邮件");
                } else {
                    String name = oneData.getName();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    intent.putExtra("accepterId", userId);
                    intent.putExtra("accepterName", name);
                    context.startActivity(intent);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_wanglaiMail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = oneData.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.toast("用户相关信息不存在,无法查看往来邮件");
                } else {
                    Intent intent = new Intent(context, MailWanglaiMailListActivity.class);
                    intent.putExtra("pageStatus", 1);
                    // pageStatus 1 and an int senderId are passed; userId must be numeric, because
                    // Integer.parseInt throws NumberFormatException otherwise.
                    intent.putExtra("senderId", Integer.parseInt(userId));
                    mContext.startActivity(intent);
                }
            }
        });

        //用户id
        String userId = oneData.getUserId();
        // Contacts without a user id cannot be selected, so both the hint block and the check icon
        // are hidden.
        if (TextUtils.isEmpty(userId)) {
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {
            choose(holder, position, Integer.parseInt(userId), oneData.getName());
        }


    }

    /**
     * Reads the selection state from preferences on every bind instead of keeping it in the
     * adapter, so it always reflects the latest saved strings.
     */
    private void choose(HelperRecyclerViewHolder holder, final int position, final int userId, final String oplayName) {
        String mailZuzhijiagouIsChoose = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        // Outside selection mode the hint block is shown and the check icon is hidden.
        if (TextUtils.isEmpty(mailZuzhijiagouIsChoose)) {
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);
            iv_check.setVisibility(View.VISIBLE);
            String mailChoosePersonOkIds = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
            String mailChoosePersonOkNames = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
            if (TextUtils.isEmpty(mailChoosePersonOkIds)) {
                mailChoosePersonOkIds = "";
            }
            if (TextUtils.isEmpty(mailChoosePersonOkNames)) {
                mailChoosePersonOkNames = "";
            }
            // Ids are split normally, but names are split with limit -1 so empty names stay as
            // entries: "A,,C" gives three parts, keeping names aligned with ids. Both arrays are
            // empty when no ids are stored.
            final String[] finalIdss = TextUtils.isEmpty(mailChoosePersonOkIds) ? new String[]{} : mailChoosePersonOkIds.split(",");
            final String[] finalNamess = TextUtils.isEmpty(mailChoosePersonOkIds) ? new String[]{} : mailChoosePersonOkNames.split(",", -1);
            iv_check.setImageResource(R.mipmap.mail_chooseperson_checkno);
            boolean isCheck = false;
            // The icon starts unchecked and switches to checked if any stored id matches this
            // user's id as a string.
            for (int i = 0; i < finalIdss.length; i++) {
                String idss = finalIdss[i];
                if ((idss + "").equals("" + userId)) {
                    isCheck = true;
                    iv_check.setImageResource(R.mipmap.mail_chooseperson_check);
                }
            }
            // Final copies let the click listener use the state read at bind time.
            final boolean finalIsCheck = isCheck;
            final String finalMailChoosePersonOkIds = mailChoosePersonOkIds;
            final String finalMailChoosePersonOkNames = mailChoosePersonOkNames;
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //选中状态改成不选中
                    //不选中状态改成选中
                    String endId = "";
                    String endName = "";
                    // Removal rebuilds both strings index by index, skipping this id; an id
                    // without a name gets "". For example, ids "3,7,9" and names "A,B,C"
                    // without 7 give "3,9" and "A,C" after the trailing commas are trimmed.
                    if (finalIsCheck) {//移除
                        for (int i = 0; i < finalIdss.length; i++) {
                            if (!finalIdss[i].equals(userId + "")) {
                                endId += finalIdss[i] + ",";
                                endName += (i < finalNamess.length ? finalNamess[i] : "") + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(endId)) {
                            endId = endId.substring(0, endId.length() - 1);
                        }
                        if (!TextUtils.isEmpty(endName)) {
                            endName = endName.substring(0, endName.length() - 1);
                        }
                    } else {//添加
                        // Adding appends to both strings. A comma in the name is replaced with a
                        // full-width comma so it cannot split into an extra entry: "Li,Ming" is
                        // stored as "Li，Ming".
                        if (TextUtils.isEmpty(finalMailChoosePersonOkIds)) {
                            endId = "" + userId;
                            endName = ("" + oplayName).replace(",", "，");
                        } else {
                            endId = finalMailChoosePersonOkIds + "," + userId;
                            endName = finalMailChoosePersonOkNames + "," + ("" + oplayName).replace(",", "，");
                        }
                    }
                    // Both strings are saved together to keep them index-aligned, then every row
                    // is rebound so its check icon matches the new selection.
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", endId);
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", endName);
                    notifyDataSetChanged();
                }
            });

        }
    }



    /**
     * Requests page 1 with 10 items for the given senderId; success only logs the raw result and
     * error shows the busy message.
     */
    public void wangLaiMailListData(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("senderId", id);
        okhttp3net.getInstance()
                .postJson("api-n/internalReplyMail/selectContactsMails", params, new okhttp3net.HttpCallBack() {
                    @Override
                    public void onSusscess(String result) {
                        Log.e("MailZuzhijiagou", "wangLaiMailListData.result=" + result);
                    }

                    @Override
                    public void onError(String error) {
                        print.all(error);
                        mmdialog.showError("服务器繁忙！");
                    }
                });
    }


}
