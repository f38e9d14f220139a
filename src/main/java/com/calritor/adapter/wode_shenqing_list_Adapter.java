/*
 * Fills each row from a wode_shenqing_list_bean.DataBean.ListBean. The row shows the case and form
 * names cut at their first "@", the user name, the creation time and a status label styled by
 * status code. A tap opens shenqing_xiangqing_details with the item's id, its full form name and,
 * for one form name, a page title.
 */
package com.calritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.wode_shenqing_list_bean;
import com.calritor.shenqing_xiangqing_details;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myTools.print;

public class wode_shenqing_list_Adapter<T> extends BaseAdapter<T> {


    public wode_shenqing_list_Adapter(Context context) {
        super(context, R.layout.activity_wode_shenqing_list_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewRoot, int position, T item) {

        final wode_shenqing_list_bean.DataBean.ListBean oneData = (wode_shenqing_list_bean.DataBean.ListBean) getData(position);

// A name stays empty when its getter returns null, because contains then throws and the catch
// leaves the default. For example "Leave@12" becomes "Leave": indexOf gives 5 and substring(0, 5)
// keeps the text before the "@".
String newcaseName="",newformNamee="";
try {
    if (oneData.getCaseName().contains("@")) {
        newcaseName=oneData.getCaseName().substring(0, oneData.getCaseName().indexOf("@"));

    } else {
        newcaseName = oneData.getCaseName();

    }
}catch (Exception e){

}

        try {
            if (oneData.getFormName().contains("@")) {
                newformNamee=oneData.getFormName().substring(0, oneData.getFormName().indexOf("@"));

            } else {
                newformNamee = oneData.getFormName();

            }
        }catch (Exception e){
            // Unlike the case-name block, a failure here is passed to print.all with the exception
            // message.
            print.all(e.getMessage());   }


        viewRoot.setText(R.id.caseName,newcaseName)
                .setText(R.id.userName,oneData.getUserName())
                .setText(R.id.timee,oneData.getCreateTime())
                .setText(R.id.mmtypeee,newformNamee);
        TextView statusView = (TextView) viewRoot.getView(R.id.urgentLevel);

        // Codes "0" to "3" map to in-progress, approval-rejected, completed and draft labels, and
        // "2" and "3" share one background. Any other value or null shows "--" and only sets the
        // text, not the background.
        String status = oneData.getStatus();
        if (status != null) {
            if (status.equals("0")) {
                statusView.setText("进行中");
                statusView.setBackground(context.getResources().getDrawable(R.drawable.cca001));
            } else if (status.equals("1")) {
                statusView.setText("审批拒绝");
                statusView.setBackground(context.getResources().getDrawable(R.drawable.cca003));
            } else if (status.equals("2")) {
                statusView.setText("已完成");
                statusView.setBackground(context.getResources().getDrawable(R.drawable.cca002));
            } else if (status.equals("3")) {
                statusView.setText("草稿");
                statusView.setBackground(context.getResources().getDrawable(R.drawable.cca002));
            } else {
                statusView.setText("--");
            }
        } else {
            statusView.setText("--");
        }
        // Final copies let the click listener read the trimmed names; newformNamee starts as "",
        // so it is never null and the equals call below cannot throw.
        final String finalFormnamee = newformNamee;
        final String finalCaseName = newcaseName;
        viewRoot.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,shenqing_xiangqing_details.class);
                intent.putExtra("id",oneData.getId());
                // transactionType carries the untrimmed form name, while the pageTitle check below
                // compares the trimmed one.
                intent.putExtra("transactionType",oneData.getFormName());
                if (finalFormnamee.equals("事务审批")){
                    intent.putExtra("pageTitle", finalCaseName);
                }

                context.startActivity(intent);
            }
        });
    }


}
