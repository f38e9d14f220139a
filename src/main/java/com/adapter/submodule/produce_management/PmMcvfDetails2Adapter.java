/*
 * A plain RecyclerView adapter for expense detail rows. Each row shows a serial number, the person
 * reimbursed, a date, a purpose, nineteen cost columns and remarks. onCreateViewHolder inflates
 * the row layout, and MyHolder looks up every view once when it is created. onBindViewHolder
 * passes the work to initView, which fills those views from dataList at the given position. The
 * adapter keeps the caller's list reference as given rather than copying it, so edits the caller
 * makes show up after the usual notify calls.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.submodule.produce_management.PmMcvfDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产管理—>费用明细的适配器
 */
public class PmMcvfDetails2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The empty list set here is replaced by the constructor argument, which may be null.
     * getItemCount treats null as zero rows.
     */
    private List<PmMcvfDetailsBean.DataBean.DetailsListBean> dataList = new ArrayList<>();

    /**
     * Callers implement this to receive a row position. It is stored through setItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public PmMcvfDetails2Adapter(Context context, List<PmMcvfDetailsBean.DataBean.DetailsListBean> dataList) {
        this.dataList = dataList;
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the layout_width and layout_height on the row's root element are not
        // applied. The RecyclerView's layout manager gives the view default layout params instead.
        View view = View.inflate(mContext, R.layout.item_pm_mcvf_details2, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind a position and
        // initView is never reached with null data.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Finding every view once per holder means each bind only calls setText on fields that are
     * already cached.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        private final View ll_item;
        private final TextView tv_serialNumber, tv_reimbursementPeople, tv_reimbursementDate, tv_costUtility;
        /**
         * tv_cost1 to tv_cost19 are numbered cost columns. Which cost type each one shows is
         * decided only by the order of the assignments in initView.
         */
        private final TextView tv_cost1, tv_cost2, tv_cost3, tv_cost4, tv_cost5, tv_cost6, tv_cost7, tv_cost8, tv_cost9, tv_cost10, tv_cost11, tv_cost12, tv_cost13, tv_cost14, tv_cost15, tv_cost16, tv_cost17, tv_cost18, tv_cost19;
        private final TextView tv_remarks;

        public MyHolder(View inflate) {
            super(inflate);

            ll_item = inflate.findViewById(R.id.ll_item);
            tv_serialNumber = (TextView) inflate.findViewById(R.id.tv_serialNumber);
            tv_reimbursementPeople = (TextView) inflate.findViewById(R.id.tv_reimbursementPeople);
            tv_reimbursementDate = (TextView) inflate.findViewById(R.id.tv_reimbursementDate);
            tv_costUtility = (TextView) inflate.findViewById(R.id.tv_costUtility);

            tv_cost1 = (TextView) inflate.findViewById(R.id.tv_cost1);
            tv_cost2 = (TextView) inflate.findViewById(R.id.tv_cost2);
            tv_cost3 = (TextView) inflate.findViewById(R.id.tv_cost3);
            tv_cost4 = (TextView) inflate.findViewById(R.id.tv_cost4);
            tv_cost5 = (TextView) inflate.findViewById(R.id.tv_cost5);
            tv_cost6 = (TextView) inflate.findViewById(R.id.tv_cost6);
            tv_cost7 = (TextView) inflate.findViewById(R.id.tv_cost7);
            tv_cost8 = (TextView) inflate.findViewById(R.id.tv_cost8);
            tv_cost9 = (TextView) inflate.findViewById(R.id.tv_cost9);
            tv_cost10 = (TextView) inflate.findViewById(R.id.tv_cost10);
            tv_cost11 = (TextView) inflate.findViewById(R.id.tv_cost11);
            tv_cost12 = (TextView) inflate.findViewById(R.id.tv_cost12);
            tv_cost13 = (TextView) inflate.findViewById(R.id.tv_cost13);
            tv_cost14 = (TextView) inflate.findViewById(R.id.tv_cost14);
            tv_cost15 = (TextView) inflate.findViewById(R.id.tv_cost15);
            tv_cost16 = (TextView) inflate.findViewById(R.id.tv_cost16);
            tv_cost17 = (TextView) inflate.findViewById(R.id.tv_cost17);
            tv_cost18 = (TextView) inflate.findViewById(R.id.tv_cost18);
            tv_cost19 = (TextView) inflate.findViewById(R.id.tv_cost19);

            tv_remarks = (TextView) inflate.findViewById(R.id.tv_remarks);
        }
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // The position is stored as the row view's tag. After items are inserted or removed
        // without a rebind, this tag can differ from the holder's current adapter position.
        myHolder.itemView.setTag(position);
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so get(position) stays
        // within bounds while the list is not changed without a notify call.
        PmMcvfDetailsBean.DataBean.DetailsListBean detailsListBean = dataList.get(position);
        String serialNumber = detailsListBean.getSerialNumber();
        String reimbursementPeople = detailsListBean.getReimbursementPeople();
        String reimbursementDate = detailsListBean.getReimbursementDate();
        String costUtility = detailsListBean.getCostUtility();
        Object smallCommonToolsCost = detailsListBean.getSmallCommonToolsCost();
        Object expendMaterialCost = detailsListBean.getExpendMaterialCost();
        Object carFuelCost = detailsListBean.getCarFuelCost();
        Object carMaintainCost = detailsListBean.getCarMaintainCost();
        Object parkingTollsCost = detailsListBean.getParkingTollsCost();
        Object travelCost = detailsListBean.getTravelCost();
        Object messageCost = detailsListBean.getMessageCost();
        Object mealWineTobaccoCost = detailsListBean.getMealWineTobaccoCost();
        Object coordinationGiftCost = detailsListBean.getCoordinationGiftCost();
        Object laborProtectionCost = detailsListBean.getLaborProtectionCost();
        Object officeBroadbandCost = detailsListBean.getOfficeBroadbandCost();
        Object lifeCost = detailsListBean.getLifeCost();
        Object waterCost = detailsListBean.getWaterCost();
        Object electricityCost = detailsListBean.getElectricityCost();
        Object heatingCoalCost = detailsListBean.getHeatingCoalCost();
        Object transportCost = detailsListBean.getTransportCost();
        Object largeToolsLeaseCost = detailsListBean.getLargeToolsLeaseCost();
        Object sporadicLaborAwardCost = detailsListBean.getSporadicLaborAwardCost();
        Object invoiceTaxesCost = detailsListBean.getInvoiceTaxesCost();
        String remarks = detailsListBean.getRemarks();

        // Text fields that are null or empty become "", so setText always receives a string.
        serialNumber = TextUtils.isEmpty(serialNumber) ? "" : serialNumber;
        reimbursementPeople = TextUtils.isEmpty(reimbursementPeople) ? "" : reimbursementPeople;
        reimbursementDate = TextUtils.isEmpty(reimbursementDate) ? "" : reimbursementDate;
        costUtility = TextUtils.isEmpty(costUtility) ? "" : costUtility;

        remarks = TextUtils.isEmpty(remarks) ? "" : remarks;

        myHolder.tv_serialNumber.setText(serialNumber);
        myHolder.tv_reimbursementPeople.setText(reimbursementPeople);
        myHolder.tv_reimbursementDate.setText(reimbursementDate);
        myHolder.tv_costUtility.setText(costUtility);

        // Each column is mapped in a fixed order: cost1 shows small common tools, cost2 material
        // use, and so on through cost19 for invoice taxes. The layout's column headers must follow
        // the same order or the values will sit under the wrong heading.
        myHolder.tv_cost1.setText(objectToString(smallCommonToolsCost));
        myHolder.tv_cost2.setText(objectToString(expendMaterialCost));
        myHolder.tv_cost3.setText(objectToString(carFuelCost));
        myHolder.tv_cost4.setText(objectToString(carMaintainCost));
        myHolder.tv_cost5.setText(objectToString(parkingTollsCost));
        myHolder.tv_cost6.setText(objectToString(travelCost));
        myHolder.tv_cost7.setText(objectToString(messageCost));
        myHolder.tv_cost8.setText(objectToString(mealWineTobaccoCost));
        myHolder.tv_cost9.setText(objectToString(coordinationGiftCost));
        myHolder.tv_cost10.setText(objectToString(laborProtectionCost));
        myHolder.tv_cost11.setText(objectToString(officeBroadbandCost));
        myHolder.tv_cost12.setText(objectToString(lifeCost));
        myHolder.tv_cost13.setText(objectToString(waterCost));
        myHolder.tv_cost14.setText(objectToString(electricityCost));
        myHolder.tv_cost15.setText(objectToString(heatingCoalCost));
        myHolder.tv_cost16.setText(objectToString(transportCost));
        myHolder.tv_cost17.setText(objectToString(largeToolsLeaseCost));
        myHolder.tv_cost18.setText(objectToString(sporadicLaborAwardCost));
        myHolder.tv_cost19.setText(objectToString(invoiceTaxesCost));

        myHolder.tv_remarks.setText(remarks);

        //点击某行
        myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Turns a nullable cost value into display text: null gives "" and a Double 12.5 gives "12.5".
     * No rounding or number formatting is applied.
     */
    private String objectToString(Object object) {
        return object == null ? "" : object.toString();
    }

}
