/*
 * Binds one row of the to-do list and routes a tap on it to the matching detail screen. Each bind
 * trims the title at its first '@' and shows the add time. It also turns the emergency code into a
 * coloured label. A click listener reads the row's kinds value and picks the target screen:
 * process approval, news, rules, mailbox or a daily production web page. Mail and daily-report
 * rows are checked for a usable kindsId before any screen opens.
 */
package com.renratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.activity.oa_home.mail.MailDetailsActivity;
import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.news_details_list;
import com.renratix.chakan_detailsc;
import com.renratix.data_bean.daiban_listt_bean;
import com.calritor.TencentWebX5Activity;
import com.ixratix.zhidu_details;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myTools.print;

public class daiban_listt_Adapter<T> extends BaseAdapter<T> {
    public daiban_listt_Adapter(Context context) {
        super(context, R.layout.activity_daiban_listt_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {
        // The row comes from getData(position) and is cast, so the list must hold only
        // daiban_listt_bean.DataBean.ListBean objects; any other type throws ClassCastException
        // here.
        final daiban_listt_bean.DataBean.ListBean oneData = (daiban_listt_bean.DataBean.ListBean) getData(position);

        //去掉标题中@及其后面的部分
        String title1 = "";
        // Everything from the first '@' on is dropped, so "Leave request@2" shows as "Leave
        // request". A null title throws inside the try, and title1 stays "".
        try {
            if (oneData.getTitle().contains("@")) {//含有@，需要删除@
                title1 = oneData.getTitle().substring(0, oneData.getTitle().indexOf("@"));
            }else{
                title1=oneData.getTitle();
            }
        } catch (Exception e) {
            //标题为空时显示空字符串
        }
        viewHolder.setText(android.support.v4.R.id.title, title1) //

                .setText(android.support.v4.R.id.time, oneData.getAddTime());

        TextView tv_level = (TextView) viewHolder.getView(R.id.urgentLevel);
        String degreeOfEmergency = oneData.getDegreeOfEmergency();
        // Views are recycled, so every branch sets both the text and the background; otherwise a
        // row could keep the label of an earlier item. Codes "1", "2" and "3" map to cca003,
        // cca002 and cca001. Any other code, or null, falls back to 一般 with cca001.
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
                //kinds 1流程，2信息查看中的新闻，3信息查看中的内部信息，4制度汇编，5收件箱，6生产日报
                String kinds = oneData.getKinds();
//处理流程
                if (kinds.equals("1")) {
                    // Process items open the approval detail screen, keyed by transaction id and
                    // node id.
                    Intent intent = new Intent(context, chakan_detailsc.class);
                    intent.putExtra("TransactionId", oneData.getTransactionId());
                    intent.putExtra("nodeid", oneData.getNodeId());
                    //得到其中的任务名字
                    try {
                        // If getUserTransaction() fails, for example by returning null so that
                        // getFormName() throws, the error is only logged. The screen still opens,
                        // just without the transactionType extra.
                        String EntityName = oneData.getUserTransaction().getFormName();
                        intent.putExtra("transactionType", EntityName);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                    // Both approval flags are fixed at 1 for rows opened from this list.
                    intent.putExtra("isApprovalprocess2", 1);
                    intent.putExtra("isShowApproval", 1);

                    context.startActivity(intent);
                } else if (kinds.equals("2")||kinds.equals("3")) {//2信息查看中的新闻，3信息查看中的内部信息
                    // News and internal-information rows share one detail screen, keyed only by
                    // kindsId.
                    try {
                        Intent intent = new Intent(context, news_details_list.class);
                        intent.putExtra("id",oneData.getKindsId());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }
                }else if(kinds.equals("4")){//制度汇编

                    try {
                        Intent intent = new Intent(context,zhidu_details.class);
                        intent.putExtra("id",oneData.getKindsId());
                        context.startActivity(intent);


                    } catch (Exception e) {
                        print.all(e.getMessage());
                    }



                }else if(kinds.equals("5")){//收件箱

                    // An empty kindsId or "-1" means there is no mail record, so a toast is shown
                    // and nothing opens.
                    String MailSendId=oneData.getKindsId();
                    if(TextUtils.isEmpty(MailSendId)||MailSendId.equals("-1")){
                        ToastUtils.toast("邮件相关信息不存在,无法查看");
                        return;
                    }
                    Intent intent=new Intent(context, MailDetailsActivity.class);
                    intent.putExtra("id",""+MailSendId);
                    mContext.startActivity(intent);

                }else if(kinds.equals("6")){//生产日报
                    // The same guard applies to daily reports: an empty id or "-1" stops with a
                    // toast.
                    String kindsId=oneData.getKindsId();

                    if(TextUtils.isEmpty(kindsId)||kindsId.equals("-1")){
                        ToastUtils.toast("生产日报相关信息不存在,无法查看");
                        return;
                    }

                    // 查看
                    String url = "https://html.app.example/#/pages/production/sendDaily?id=" + Uri.encode(kindsId);
                    // The stored token defaults to "" when absent. Both values go through
                    // Uri.encode so reserved characters cannot break the query. For example,
                    // kindsId "12" gives ...sendDaily?id=12&token=<encoded token>.
                    String list=SPUtils.get(context,"token","").toString();   //增加参数token
                    url = url + "&token=" + Uri.encode(list);

                    // The finished URL travels in a Bundle together with caller 1, which the web
                    // activity reads.
                    Intent intent = new Intent(context, TencentWebX5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putInt("caller", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });

    }
}
