/*
 * Binds contact rows, showing the name and "department-job", and wires their clicks. In pick mode,
 * turned on by setFlag, tapping a row hands its bean back to the calling activity. Otherwise the
 * tap opens a details page. The write-mail and exchanged-mail buttons act only when the row has a
 * non-empty userId. A second selection mode is read from shared preferences on every bind. In it,
 * the check icon toggles the user in two comma-separated preference strings whose positions must
 * stay aligned, and then all rows rebind to show the new state.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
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

public class neibu_tongxunlu_Adapter<T> extends BaseAdapter<T> {
    public neibu_tongxunlu_Adapter(Context context) {
        super(context, R.layout.activity_neibu_tongxunlu_item);
    }

    /**
     * Defaults to false, so rows open the details page. setFlag must supply a non-null activity
     * before flag is true, because the pick branch calls activity directly.
     */
    boolean flag=false;
    AppCompatActivity activity;
    public void setFlag(boolean flag, AppCompatActivity activity) {
        this.flag=flag;
        this.activity=activity;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, T item) {
        // The row bean comes from getData(position), not the item argument. The cast throws
        // ClassCastException unless the data list holds changyong_ren_bean ListBean objects.
        final changyong_ren_bean.DataBean.ListBean oneData = (changyong_ren_bean.DataBean.ListBean) getData(position);
        String job = oneData.getJob();
        // A null job becomes "", so the info line reads "Sales-" instead of "Sales-null".
        if (job == null) {
            job = "";
        }
        helper.setText(R.id.name, oneData.getName())
                .setText(com.xuexiang.xui.R.id.info, oneData.getDepartmentName() + "-" + job);
        //跳转
        helper.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pick mode puts the bean under "data_beann", sets result code 999 and finishes
                // the activity. The return keeps the details page from also opening.
                if (flag) {
                    Intent intent = new Intent();
                    intent.putExtra("data_beann", oneData);
                    activity.setResult(999, intent);
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(context, changyong_details.class);
                intent.putExtra("data_beann", oneData);
                context.startActivity(intent);
            }
        });

        View tv_writeMail = helper.getView(R.id.tv_writeMail);
        tv_writeMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MailSendActivity.class);
                String userId = oneData.getUserId();
                // Without a userId there is no recipient, so the code shows a toast and starts
                // nothing.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.toast("用户相关信息不存在,无法发邮件");
                    return;
                } else {
                    String name = oneData.getName();
                    // A missing name is sent as "" so the mail screen never receives a null
                    // accepterName.
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    intent.putExtra("accepterId", userId);
                    intent.putExtra("accepterName", name);
                }
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.tv_wanglaiMail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(oneData.getUserId())) {
                    ToastUtils.toast("用户相关信息不存在,无法查看往来邮件");
                    return;
                } else {
                    Intent intent = new Intent(context, MailWanglaiMailListActivity.class);
                    intent.putExtra("pageStatus", 1);
                    // The exchanged-mail list expects senderId as an int, so the userId string is
                    // parsed here. pageStatus 1 is passed as is.
                    intent.putExtra("senderId", Integer.parseInt(oneData.getUserId()));
                    mContext.startActivity(intent);
                }
            }
        });


        // Rows without a userId hide both selection views. choose is skipped for them, so their
        // check icon gets no click listener.
        if (TextUtils.isEmpty(oneData.getUserId())) {
            helper.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {
            choose(helper, position, Integer.parseInt(oneData.getUserId()), oneData.getName());
        }
    }

    /**
     * Picks the row's selection UI from the mailZuzhijiagouIsChoose preference. In selection mode
     * it marks the row checked when userId is in the stored id list. Tapping the icon then
     * rewrites both stored lists.
     */
    private void choose(HelperRecyclerViewHolder helper, int position, int userId, String name) {
        String isChoose = SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", "");
        // An empty preference means selection mode is off, so the row shows its normal action area
        // and hides the check icon.
        if (TextUtils.isEmpty(isChoose)) {

            helper.getView(R.id.ll_checkShowThisHide).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
            iv_check.setVisibility(View.VISIBLE);

            String ids =  SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
            String names =  SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
            // spGet falls back to "", and these checks also turn a null result into "". That keeps
            // the concatenations below from writing "null".
            if (TextUtils.isEmpty(ids)) {
                ids =  "";
            }
            if (TextUtils.isEmpty(names)) {
                names =  "";
            }
            final String idss[] = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
            // The -1 limit keeps empty entries, so name positions still match id positions. For
            // example, "A,,C" splits into three entries, and with the default split "A,B," would
            // give only two.
            final String namess[] = TextUtils.isEmpty(names) ? new String[0] : names.split(",", -1) ;

            // The unchecked icon is set first because view holders are reused. Without this, a
            // recycled row could keep another user's checked icon.
            iv_check.setImageResource(R.mipmap.mail_chooseperson_checkno);

            boolean isChecked = false;
            for (int i = 0; i < idss.length; i++) {
                // Ids are compared as text against the int userId. If an id appears more than
                // once, every copy matches and is removed together on uncheck.
                if (idss[i].equals(userId + "")) {
                    iv_check.setImageResource(R.mipmap.mail_chooseperson_check);
                    isChecked = true;
                }
            }
            // The listener captures these bind-time values. They stay current because every save
            // calls notifyDataSetChanged, which rebinds and recaptures them.
            final boolean finalIsCheck = isChecked;
            final String finalIds = ids;
            final String finalNames = names;
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newIds = "";
                    String newNames = "";
                    // Names are dropped by the same index as ids; an id with no name beside it
                    // keeps an empty name. Example: ids "3,7,9" and names "A,B,C", unchecking 7,
                    // give "3,9" and "A,C".
                    if (finalIsCheck) {
                        for (int i = 0; i < idss.length; i++) {
                            if (!idss[i].equals(userId + "")) {
                                newIds = newIds + idss[i] + ",";
                                newNames = newNames + (i < namess.length ? namess[i] : "") + ",";
                            }
                        }
                        // Each kept entry adds a trailing comma, so the last character is cut off.
                        // When every id was removed, both strings stay "".
                        if (!TextUtils.isEmpty(newIds)) {
                            newIds = newIds.substring(0, newIds.length() - 1);
                        }
                        if (!TextUtils.isEmpty(newNames)) {
                            newNames = newNames.substring(0, newNames.length() - 1);
                        }
                    } else {

                        // Checking adds the user to the end of both lists. For example, ids "3"
                        // and names "A", checking user 7 named "B", give "3,7" and "A,B". With an
                        // empty list, the user becomes the only entry.
                        if (TextUtils.isEmpty(finalIds)) {
                            newIds = userId + "";
                            newNames = name + "";
                        } else {
                            newIds = finalIds + "," + userId;
                            newNames = finalNames + "," + name;
                        }
                    }
                    // Both lists are saved before the refresh. notifyDataSetChanged then rebinds
                    // every row, so each icon reflects the new lists.
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", newIds);
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", newNames);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
