/*
 * Shows PmEecivtDetailsBean.DataBean rows with item_pm_eecivt_details and lets a row open its
 * child rows. MyHolder caches the views, and onBindViewHolder delegates to initView, which fills
 * the fee fields and amounts. Tapping a row sends its sonList and the current screen's "pageTitle"
 * extra to PmEecivtDetails2Activity, and rows without children do nothing. The adapter must be
 * built with an Activity context because the click handler reads that Activity's Intent.
 */
package com.adapter.submodule.produce_management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.submodule.produce_management.PmEecivtDetails2Activity;
import com.rendador.submodule.produce_management.PmEecivtDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/*核算解析-详情适配器*/
public class PmEecivtDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with its argument and keeps that reference. The list is
     * read again on every bind and count.
     */
    private List<PmEecivtDetailsBean.DataBean> dataList =new ArrayList<>();
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public PmEecivtDetailsAdapter(Context context, List<PmEecivtDetailsBean.DataBean> dataList) {
        this.dataList = dataList;
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent view. The holder wraps it and RecyclerView adds it
        // to the list.
        View view = View.inflate(mContext, R.layout.item_pm_eecivt_details, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The position tag is rewritten on each bind because a recycled holder may have shown
        // another row.
        myHolder.itemView.setTag(position);

        PmEecivtDetailsBean.DataBean  listBean =dataList.get(position);
        String serialNumber = listBean.getSerialNumber();
        String feeName = listBean.getFeeName();
        String budget = listBean.getBudget();
        // Amounts are Object values shown through toString, with null mapped to "". For example,
        // an unpaid amount of Integer 0 displays as "0" and a missing one as blank.
        Object budgetTargetAmount = listBean.getBudgetTargetAmount();
        Object actualAmount = listBean.getActualAmount();
        Object gapAmount = listBean.getGapAmount();
        Object invoiceAmount = listBean.getInvoiceAmount();
        Object paidAmount = listBean.getPaidAmount();
        Object unpaidAmount = listBean.getUnpaidAmount();
        String remarks = listBean.getRemarks();

        // String fields go straight to setText without the null mapping applied to the amounts.
        myHolder.tv_no.setText( serialNumber);
        myHolder.tv_feeName.setText( feeName);
        myHolder.tv_calculationBasis.setText( budget);
        myHolder.tv_money.setText( budgetTargetAmount==null?"":budgetTargetAmount.toString());
        myHolder.tv_actualAmountIncurred.setText( actualAmount==null?"":actualAmount.toString());
        myHolder.tv_difference.setText( gapAmount==null?"":gapAmount.toString());
        myHolder.tv_invoicedAmount.setText( invoiceAmount==null?"":invoiceAmount.toString());
        myHolder.tv_amountPaid.setText( paidAmount==null?"":paidAmount.toString());
        myHolder.tv_unpaidAmount.setText( unpaidAmount==null?"":unpaidAmount.toString());
        myHolder.tv_remarks.setText( remarks);

        myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSonList() is cast to ArrayList so the list can be put in the Intent as a
                // Serializable extra. A child list of another List type would throw
                // ClassCastException here.
                ArrayList<PmEecivtDetailsBean.DataBean.SonListBean> sonList =(ArrayList<PmEecivtDetailsBean.DataBean.SonListBean>)listBean.getSonList();
                // A null child list is treated as empty, and the size check then returns, so
                // tapping a row with no children opens nothing.
                if (sonList==null){
                    sonList =new ArrayList<>();
                }
                if (sonList.size()<=0){ return; }
                Intent intent  =new Intent(mContext,PmEecivtDetails2Activity.class);
                intent.putExtra("listBeans",sonList);
                // mContext is cast to Activity to read the extra that opened the current screen,
                // and that value is passed on as the child screen's "pageTitle". A non-Activity
                // context makes this click throw ClassCastException.
                intent.putExtra("pageTitle",((Activity)mContext).getIntent().getStringExtra("pageTitle"));
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Caches the row container and ten TextViews once per inflated row, so binding only sets text
     * and the click listener.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        private final View ll_item;
        private final TextView tv_no;
        private final TextView tv_feeName;
        private final TextView tv_calculationBasis;
        private final TextView tv_money;
        private  final TextView tv_actualAmountIncurred;
        private  final TextView tv_difference;
        private  final TextView tv_invoicedAmount;
        private  final TextView tv_amountPaid;
        private  final TextView tv_unpaidAmount;
        private  final TextView tv_remarks;



        public MyHolder(View itemView) {
            super(itemView);
            ll_item =itemView.findViewById(R.id.ll_item);
            tv_no =itemView.findViewById(R.id.tv_no);
            tv_feeName =itemView.findViewById(R.id.tv_feeName);
            tv_calculationBasis =itemView.findViewById(R.id.tv_calculationBasis);
            tv_money =itemView.findViewById(R.id.tv_money);
            tv_actualAmountIncurred =itemView.findViewById(R.id.tv_actualAmountIncurred);
            tv_difference =itemView.findViewById(R.id.tv_difference);
            tv_invoicedAmount =itemView.findViewById(R.id.tv_invoicedAmount);
            tv_amountPaid =itemView.findViewById(R.id.tv_amountPaid);
            tv_unpaidAmount =itemView.findViewById(R.id.tv_unpaidAmount);
            tv_remarks =itemView.findViewById(R.id.tv_remarks);

        }
    }

    /**
     * 点击事件相应接口
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
