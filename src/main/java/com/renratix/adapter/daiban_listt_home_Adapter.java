/*
 * Binds one row of the home-page to-do list and opens its details on tap. The title loses any "@2"
 * marker, the add time is shown, and the emergency code becomes a coloured label. A tap on a mail
 * row (kinds "5") opens the mail screen after checking the id. Every other kind opens the process
 * detail screen.
 */
package com.renratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.oa_home.mail.MailDetailsActivity;
import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.chakan_detailsc;
import com.renratix.data_bean.daiban_listt_home_bean;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class daiban_listt_home_Adapter<T> extends BaseAdapter<T> {
    public daiban_listt_home_Adapter(Context context) {
        super(context, R.layout.activity_daiban_listt_home_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        // The cast requires the list to contain daiban_listt_home_bean.DataBean.ListBean items.
        final daiban_listt_home_bean.DataBean.ListBean oneData = (daiban_listt_home_bean.DataBean.ListBean) getData(position);
        String title = oneData.getTitle();
        // Null or empty becomes "" so that replace cannot throw. Only the exact text "@2" is
        // removed, wherever it occurs, so "Trip@2" shows as "Trip" while "Trip@3" is left as it
        // is.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        title = title.replace("@2", "");   //将后缀名取代

        viewHolder.setText(android.support.v4.R.id.title, title) //
                .setText(android.support.v4.R.id.time, oneData.getAddTime());


        TextView tv_level = (TextView) viewHolder.getView(R.id.urgentLevel);
        String degreeOfEmergency = oneData.getDegreeOfEmergency();
        // Each branch sets both text and background, because recycled views would otherwise keep
        // an earlier row's label. Null or unknown codes show 一般 with cca001.
        if (degreeOfEmergency!=null) {
            if (degreeOfEmergency.equals("1")) {//特急
                tv_level.setText("特急");
                tv_level.setBackground(context.getResources().getDrawable(R.drawable.cca003));
            }else if (degreeOfEmergency.equals("2")) {//紧急
                tv_level.setText("紧急");
                tv_level.setBackground(context.getResources().getDrawable(R.drawable.cca002));
            }else if (degreeOfEmergency.equals("3")) {//一般
                tv_level.setText("一般");
                tv_level.setBackground(context.getResources().getDrawable(R.drawable.cca001));
            }else{
                tv_level.setText("一般");
                tv_level.setBackground(context.getResources().getDrawable(R.drawable.cca001));
            }
        }else{
            tv_level.setText("一般");
            tv_level.setBackground(context.getResources().getDrawable(R.drawable.cca001));
        }
//点击整个区域
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //kinds 5收件箱，其余按流程处理
                String kinds = oneData.getKinds();
                //处理流程

                if(kinds.equals("5")){//收件箱


                    // An empty id or "-1" means the mail cannot be found, so a toast is shown and
                    // no screen opens.
                    String MailSendId=oneData.getKindsId();
                    if(TextUtils.isEmpty(MailSendId)||MailSendId.equals("-1")){
                        ToastUtils.toast("邮件相关信息不存在,无法查看");
                        return;
                    }

                    Intent intent=new Intent(context, MailDetailsActivity.class);
                    intent.putExtra("id",""+MailSendId);
                    mContext.startActivity(intent);

                }else{
                    // Any kind other than "5" falls through to the process screen. Only the
                    // transaction id and node id are passed, with no approval flags or form name.
                    Intent intent = new Intent(context, chakan_detailsc.class);
                    intent.putExtra("TransactionId", oneData.getTransactionId());
                    intent.putExtra("nodeid", oneData.getNodeId());
                    context.startActivity(intent);

                }


            }
        });

    }
}
