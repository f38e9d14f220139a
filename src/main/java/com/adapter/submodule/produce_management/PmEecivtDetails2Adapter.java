/*
 * Shows a list of PmEecivtDetailsBean.DataBean.SonListBean rows as a plain RecyclerView list using
 * item_pm_eecivt_details2. onCreateViewHolder inflates a MyHolder that caches the row's views.
 * onBindViewHolder hands each position to initView, which copies the bean's serial number, fee
 * name, basis, six amount fields and remarks into those views. The adapter reads the same list
 * object the caller passed in, so changes to it appear once the caller notifies the adapter.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.submodule.produce_management.PmEecivtDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/*核算解析-详情-列表适配器*/
public class PmEecivtDetails2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this initial list with its argument and keeps that reference.
     * getItemCount allows the argument to be null.
     */
    private List<PmEecivtDetailsBean.DataBean.SonListBean> dataList =new ArrayList<>();
    private Context mContext;

    private OnItemClickListener mItemClickListener;

    public PmEecivtDetails2Adapter(Context context, List<PmEecivtDetailsBean.DataBean.SonListBean> dataList) {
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
        View view = View.inflate(mContext, R.layout.item_pm_eecivt_details2, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so initView is never called for it.
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Stores the adapter position on the row view as a tag. It is rewritten on each bind
        // because holders are reused for other positions.
        myHolder.itemView.setTag(position);

        PmEecivtDetailsBean.DataBean.SonListBean  dataBean =dataList.get(position);
        String serialNumber = dataBean.getSerialNumber();
        String feeName = dataBean.getFeeName();
        String budget = dataBean.getBudget();
        // The six amounts come back as Object, so each is shown through toString, with null mapped
        // to "". For example, an actual amount held as Double 12.5 displays as "12.5".
        Object budgetTargetAmount = dataBean.getBudgetTargetAmount();
        Object actualAmount = dataBean.getActualAmount();
        Object gapAmount = dataBean.getGapAmount();
        Object invoiceAmount = dataBean.getInvoiceAmount();
        Object paidAmount = dataBean.getPaidAmount();
        Object unpaidAmount = dataBean.getUnpaidAmount();
        String remarks = dataBean.getRemarks();

        // The serial number, fee name, basis and remarks are set as returned, without the null
        // mapping used for the amounts.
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
            }
        });
    }


    /**
     * Looks up all eleven child views once per inflated row, so later binds only set text.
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
        /**
         * Receives the adapter position of a clicked row.
         */
        public void onItemClick(int position);
    }

}
