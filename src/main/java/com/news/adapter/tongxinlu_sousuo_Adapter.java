/*
 * Lists people for a contact search and binds each row's name and a "department-job" line. Row
 * taps work in one of two modes set by the constructor. With the flag "from_shenpi", a tap hands
 * the person back over EventBus and closes the screen. In any other mode, a tap opens the person's
 * detail page. Two buttons open mail composition and mail history for that person. When a
 * shared-preferences flag is set, `choose` shows a check mark on each row. The picked ids and
 * names are kept as two parallel comma-separated strings under the "hx_erp" preferences, and every
 * toggle rewrites both and rebinds the whole list.
 */
package com.news.adapter;

import android.app.Activity;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Generic only in name: each row's item is cast to `changyong_ren_bean.DataBean.ListBean`, so the
 * list must hold that type.
 */
public class tongxinlu_sousuo_Adapter<T> extends BaseAdapter<T> {
    /**
     * Must not be null, because the click handler and the binding code call `equals` on it. Only
     * the exact text "from_shenpi" turns on the pick-and-return mode.
     */
    String from_shenpi = "";

    public tongxinlu_sousuo_Adapter(Context context, String from_shenpi) {
        super(context, R.layout.activity_tongxinlu_sousuo_item);
        this.from_shenpi = from_shenpi;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int viewType, T itemData) {
        // The item is fetched with `getData` using the `viewType` argument as its index, not
        // `itemData`.
        final changyong_ren_bean.DataBean.ListBean oneData = (changyong_ren_bean.DataBean.ListBean) getData(viewType);
        String gangwei = oneData.getJob();
        // Null job and department are turned into "" so the info line never shows the text "null".
        // For example, department "Sales" with a null job shows "Sales-".
        if (gangwei == null) gangwei = "";
        String bumen = oneData.getDepartmentName();
        if (bumen == null) bumen = "";
        viewHolder
                .setText(R.id.name, oneData.getName())
                .setText(R.id.info, bumen + "-" + gangwei);

        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pick mode: a person with no user id can't be returned, so a toast is shown and
                // nothing else happens.
                if (from_shenpi.equals("from_shenpi")) {
                    if (TextUtils.isEmpty(oneData.getUserId())) {
                        ToastUtils.toast("该用户不存在");
                        return;
                    }
                    // The bean itself is the event, so subscribers must listen for `ListBean`. The
                    // cast on the next line needs the adapter's context to be an `Activity`.
                    EventBus.getDefault().post(oneData);
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(context, changyong_details.class);
                    // The whole bean goes to the detail screen under the key "data_beann", and the
                    // receiver must read that exact key.
                    intent.putExtra("data_beann", oneData);
                    context.startActivity(intent);
                }


            }
        });

        // The Intent is built before the id check and is simply dropped when the id is empty.
        viewHolder.getView(R.id.tv_writeMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent writeMail = new Intent(context, MailSendActivity.class);
                String accepterId = oneData.getUserId();
                if (TextUtils.isEmpty(accepterId)) {
                    ToastUtils.toast("用户相关信息不存在,无法发邮件");
                    return;
                }
                String accepterNamee = oneData.getName();
                // An empty or null name is sent as "", so the mail screen always gets a non-null
                // name extra.
                if (TextUtils.isEmpty(accepterNamee)) {
                    accepterNamee = "";
                }
                writeMail.putExtra("accepterId", accepterId);
                writeMail.putExtra("accepterName", accepterNamee);
                context.startActivity(writeMail);
            }
        });
        viewHolder.setOnClickListener(R.id.tv_wanglaiMail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(oneData.getUserId())) {
                    ToastUtils.toast("用户相关信息不存在,无法查看往来邮件");
                    return;
                }
                Intent intent = new Intent(context, MailWanglaiMailListActivity.class);
                intent.putExtra("pageStatus", 1);
                // The user id must be a decimal integer, since `Integer.parseInt` throws on any
                // other text. The receiver gets it as an int extra, together with `pageStatus` 1.
                intent.putExtra("senderId", Integer.parseInt(oneData.getUserId()));
                mContext.startActivity(intent);
            }
        });

        // The selection UI is shown only for a person with an id outside pick mode. The id must
        // parse as an int here as well. In every other case both the check mark and the alternate
        // view are hidden.
        if (!TextUtils.isEmpty(oneData.getUserId()) && !from_shenpi.equals("from_shenpi")) {
            choose(viewHolder, viewType, Integer.parseInt(oneData.getUserId()), oneData.getName());
        } else {
            viewHolder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_check).setVisibility(View.GONE);
        }


    }

    /**
     * Switches the row between selection mode and normal mode from the "mailZuzhijiagouIsChoose"
     * preference. In selection mode it marks whether `userid` is in the saved id list and attaches
     * a toggle that adds or removes this person from both saved lists.
     */
    private void choose(HelperRecyclerViewHolder viewHolder, int viewType, int userid, String name) {
        if (!TextUtils.isEmpty(SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", ""))) {
            viewHolder.getView(R.id.ll_checkShowThisHide).setVisibility(View.GONE);
            ImageView iv_check = (ImageView) viewHolder.getView(R.id.iv_check);
            iv_check.setVisibility(View.VISIBLE);
            String shouxzIds = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkIds", "");
            String shuoxzNames = SpUtil.spGet(context, "hx_erp", "mailChoosePersonOkNames", "");
            // A null value from preferences is turned into "", so the checks and splits below
            // never see null.
            if (TextUtils.isEmpty(shouxzIds)) shouxzIds = "";
            if (TextUtils.isEmpty(shuoxzNames)) shuoxzNames = "";

            // Ids are split without a limit, so trailing empty entries are dropped. Names are
            // split with -1, so empty names stay in place and keep each name at the same index as
            // its id. For example, names "Ann," give ["Ann", ""] instead of ["Ann"].
            final String[] finalIdss = TextUtils.isEmpty(shouxzIds) ? new String[]{} : shouxzIds.split(",");
            final String[] finalNamess = TextUtils.isEmpty(shuoxzNames) ? new String[]{} : shuoxzNames.split(",", -1);

            // A one-element array lets the click listener read whether this person was already
            // checked when the row was bound.
            final boolean[] finalIsCheck = {false};


            // The icon is reset to unchecked before the search because row views are reused.
            // Without the reset, a row could keep another person's check mark.
            iv_check.setImageResource(R.mipmap.mail_chooseperson_checkno);
            for (int i = 0; i < finalIdss.length; i++) {
                // Ids are compared as text, so `userid` 7 matches "7" but not "07". Every matching
                // entry sets the checked state.
                if (finalIdss[i].equals(userid + "")) {
                    iv_check.setImageResource(R.mipmap.mail_chooseperson_check);
                    finalIsCheck[0] = true;
                }
            }


            final String finalShouxzIds = shouxzIds;
            final String finalShuoxzNames = shuoxzNames;
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String shuoxzIds = "";
                    String shuoxzNames = "";
                    // Unchecking rebuilds both lists without this user. Every copy of the id is
                    // removed, along with the name at the same index. For example, ids "3,7,9" and
                    // names "A,B,C" with `userid` 7 give "3,9," and "A,C,", which are trimmed
                    // below to "3,9" and "A,C".
                    if (finalIsCheck[0]) {
                        shuoxzIds = "";
                        shuoxzNames = "";
                        for (int i = 0; i < finalIdss.length; i++) {
                            if (!finalIdss[i].equals(userid + "")) {
                                shuoxzIds += finalIdss[i] + ",";
                                // The name is taken at the same index as the id; an id with no name
                                // beside it keeps an empty name.
                                shuoxzNames += (i < finalNamess.length ? finalNamess[i] : "") + ",";
                            }
                        }
                        // The trailing comma is cut only when something was kept. Removing the
                        // only selected person leaves "" for both lists.
                        if (!TextUtils.isEmpty(shuoxzIds))
                            shuoxzIds = shuoxzIds.substring(0, shuoxzIds.length() - 1);
                        if (!TextUtils.isEmpty(shuoxzNames))
                            shuoxzNames = shuoxzNames.substring(0, shuoxzNames.length() - 1);
                    } else {
                        // Checking appends this person at the end of both lists, which keeps ids
                        // and names aligned by index. A null `name` is stored as the text "null".
                        if (TextUtils.isEmpty(finalShouxzIds)) {
                            shuoxzIds = userid + "";
                            shuoxzNames = name + "";
                        } else {
                            // The lists read at bind time are used here. This stays current
                            // because every toggle calls `notifyDataSetChanged`, which makes all
                            // rows re-read preferences.
                            shuoxzIds = finalShouxzIds + "," + userid;
                            shuoxzNames = finalShuoxzNames + "," + name;
                        }
                    }


                    // Ids and names are saved one after the other, so both keys always change
                    // together on a toggle.
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkIds", shuoxzIds);
                    SpUtil.spSave(context, "hx_erp", "mailChoosePersonOkNames", shuoxzNames);
                    notifyDataSetChanged();
                }
            });
        } else {
            // Outside selection mode the alternate view is shown and the check mark is hidden.
            viewHolder.getView(R.id.ll_checkShowThisHide).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_check).setVisibility(View.GONE);

        }


    }


}
