/*
 * Binds one work-approval row per item, showing case name, requester, creation time, form name and
 * an urgency badge. A tap opens chakan_detailsc with that item's identifiers. The extras carry the
 * transaction id, node id and form name, plus two flags derived from the item's handleResult. Each
 * item is cast to gongzuo_shenpi_bean.DataBean.ListBean, so the adapter's data must hold that type
 * whatever T is.
 */
package com.quaberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.chakan_detailsc;
import com.quaberel.data_bean.gongzuo_shenpi_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myTools.print;

public class gongzuo_shenpi_Adapter<T> extends BaseAdapter<T> {

    public gongzuo_shenpi_Adapter(Context context) {
        super(context, R.layout.activity_gongzuo_shenpi_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T itemData) {
        final gongzuo_shenpi_bean.DataBean.ListBean oneData = (gongzuo_shenpi_bean.DataBean.ListBean) getData(position);
        String caseName = "";
        String mmtypeee = "";
        try {
            // Keeps the text before the first "@", so "Trip@7" becomes "Trip". A name without "@"
            // is used whole, and any exception keeps the empty default without logging.
            caseName = oneData.getUserTransaction().getCaseName().contains("@")
                    ? oneData.getUserTransaction().getCaseName().substring(0, oneData.getUserTransaction().getCaseName().indexOf("@"))
                    : oneData.getUserTransaction().getCaseName();
        } catch (Exception e) {
        }

        try {
            // Same trimming for the form name. A failure prints the message and leaves the empty
            // string.
            mmtypeee = oneData.getUserTransaction().getFormName().contains("@")
                    ? oneData.getUserTransaction().getFormName().substring(0, oneData.getUserTransaction().getFormName().indexOf("@"))
                    : oneData.getUserTransaction().getFormName();
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // If any getter here throws, all four fields fall back to "--", including ones already
        // computed.
        try {
            viewHolder.setText(R.id.caseName, caseName)
                    .setText(R.id.userName, oneData.getUserTransaction().getUserName())
                    .setText(R.id.timee, oneData.getUserTransaction().getCreateTime())
                    .setText(R.id.mmtypeee, mmtypeee);
        } catch (Exception e) {
            viewHolder.setText(R.id.caseName, "--")
                    .setText(R.id.userName, "--")
                    .setText(R.id.timee, "--")
                    .setText(R.id.mmtypeee, "--");
        }

        TextView urgentLevelView = viewHolder.getView(R.id.urgentLevel);

        String urgentLevel = null;
        try {
            urgentLevel = oneData.getUserTransaction().getUrgentLevel();
        } catch (Exception e) {
            print.all(e.getMessage());
        }

        // Level "1" shows the top-urgency text with cca003 and "2" the urgent text with cca002.
        // "3", any other value and null all show the normal text with cca001.
        if (urgentLevel != null) {
            if (urgentLevel.equals("1")) {
                urgentLevelView.setText("特急");
                urgentLevelView.setBackground(context.getResources().getDrawable(R.drawable.cca003));
            } else if (urgentLevel.equals("2")) {
                urgentLevelView.setText("紧急");
                urgentLevelView.setBackground(context.getResources().getDrawable(R.drawable.cca002));
            } else if (urgentLevel.equals("3")) {
                urgentLevelView.setText("一般");
                urgentLevelView.setBackground(context.getResources().getDrawable(R.drawable.cca001));
            } else {
                urgentLevelView.setText("一般");
                urgentLevelView.setBackground(context.getResources().getDrawable(R.drawable.cca001));
            }
        } else {
            urgentLevelView.setText("一般");
            urgentLevelView.setBackground(context.getResources().getDrawable(R.drawable.cca001));
        }

        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, chakan_detailsc.class);
                // Both ids are read directly from the row item, so they are passed even when the
                // user transaction is missing.
                intent.putExtra("TransactionId", oneData.getTransactionId());
                intent.putExtra("nodeid", oneData.getNodeId());

                // A missing user transaction only omits transactionType instead of stopping the
                // launch.
                try {
                    intent.putExtra("transactionType", oneData.getUserTransaction().getFormName());
                } catch (Exception e) {
                    print.all(e.getMessage());
                }
                int isApprovalprocess;
                // A handleResult of 1, 2 or 3 sets isApprovalprocess to 1, and any other value
                // gives 0. For example, a handleResult of 2 gives isApprovalprocess 1 and
                // isShowApproval 0.
                if (oneData.getHandleResult() == 1 || oneData.getHandleResult() == 2 || oneData.getHandleResult() == 3) {
                    isApprovalprocess = 1;
                } else {
                    isApprovalprocess = 0;
                }

                int isShowApproval;
                // isShowApproval is 1 only when handleResult is 1.
                if (oneData.getHandleResult() == 1) {
                    isShowApproval = 1;
                } else {
                    isShowApproval = 0;
                }

                // The extra key is "isApprovalprocess2", not the variable's name, so the receiving
                // screen must read that exact key.
                intent.putExtra("isApprovalprocess2", isApprovalprocess);
                intent.putExtra("isShowApproval", isShowApproval);
                context.startActivity(intent);
            }
        });
    }
}
