/*
 * Shows a material plan's line items in a RecyclerView, one row per DataBean. Each row shows name,
 * model, unit, quantity, unit price, total, headcount, specialty, creation time and remark. Each
 * holder looks up its views once, and binding fills them for the position, turning null or empty
 * text into "" and formatting the two money values without grouping. A caller registers
 * OnItemUpdateClickListener to learn which position's edit button was tapped.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.submodule.produce_management.PmMaterialplanDetailsBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PmMaterialplanDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as zero rows.
     */
    private List<PmMaterialplanDetailsBean.DataBean> dataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemUpdateClickListener mItemUpdateClickListener;

    /**
     * Keeps the caller's list reference rather than a copy, so the caller changes rows by editing
     * that list and then calling a notify method.
     */
    public PmMaterialplanDetailsAdapter(Context context, List<PmMaterialplanDetailsBean.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemUpdateClickListener(OnItemUpdateClickListener mItemUpdateClickListener) {
        this.mItemUpdateClickListener = mItemUpdateClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout parameters of the item layout's root
        // view.
        View view = View.inflate(mContext, R.layout.item_pm_materialplan_details, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder viewholder, final int position) {
        MyHolder holder = (MyHolder) viewholder;
        // Tags the row view with the bound position; a recycled view has its tag overwritten on
        // each bind.
        holder.itemView.setTag(position);

        PmMaterialplanDetailsBean.DataBean dataBean = dataList.get(position);

        String materialName = dataBean.getMaterialName();//材料名称
        String modelType = dataBean.getModelType();//材料型号
        String materialUnits = dataBean.getMaterialUnits();//材料单位
        // The quantity is an int and the prices are doubles, so they are never null and always
        // render as text, with 0 showing as "0".
        int materialCount = dataBean.getMaterialCount();//材料数量
        double materialMoeny = dataBean.getMaterialMoeny();//单价
        double totalMoeny = dataBean.getTotalMoeny();//总价
        String popleCount = dataBean.getPopleCount();//总人数
        String usingMajor = dataBean.getUsingMajor();//使用专业
        String createTime = dataBean.getCreateTime();//创建时间
        String remark = dataBean.getRemark();//备注

        if(TextUtils.isEmpty(materialName)){
            materialName = "";
        }
        if(TextUtils.isEmpty(modelType)){
            modelType = "";
        }
        if(TextUtils.isEmpty(materialUnits)){
            materialUnits = "";
        }
        if(TextUtils.isEmpty(popleCount)){
            popleCount = "";
        }
        if(TextUtils.isEmpty(usingMajor)){
            usingMajor = "";
        }
        if(TextUtils.isEmpty(createTime)){
            createTime = "";
        }
        if(TextUtils.isEmpty(remark)){
            remark = "";
        }

        // With grouping off, 12500.5 renders as "12500.5"; at most three fraction digits are kept,
        // so 3.14159 renders as "3.142".
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);//是否以逗号隔开

        //设置值
        holder.tv_materialName.setText(materialName);
        holder.tv_materialModelOrSku.setText(modelType);
        holder.tv_materialCompany.setText(materialUnits);
        holder.tv_materialQuantity.setText(materialCount+"");
        holder.tv_materialAmount.setText(instance.format(materialMoeny));
        holder.tv_totalAmount.setText(instance.format(totalMoeny));
        holder.tv_totalNumberOfPersonnel.setText(popleCount);
        holder.tv_specialtyOfUse.setText(usingMajor);
        holder.tv_creationTime.setText(createTime);
        holder.tv_remarks.setText(remark);

        //修改
        holder.tv_function1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemUpdateClickListener == null) {
                    return;
                }
                mItemUpdateClickListener.onItemUpdateClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public interface OnItemUpdateClickListener {
        void onItemUpdateClick(int position);
    }

    /**
     * Each holder finds its eleven views once at creation, so binding only sets text and
     * listeners.
     */
    public static class MyHolder  extends RecyclerView.ViewHolder {
        /**
         * Held as a plain View because only its click is used.
         */
        private final View tv_function1;//修改
        private final TextView tv_materialName;//材料名称
        private final TextView tv_materialModelOrSku;//材料型号或sku
        private final TextView tv_materialCompany;//材料单位
        private final TextView tv_materialQuantity;//材料数量
        private final TextView tv_materialAmount;//材料金额
        private final TextView tv_totalAmount;//总金额
        private final TextView tv_totalNumberOfPersonnel;//总人数
        private final TextView tv_specialtyOfUse;//使用专业
        private final TextView tv_creationTime;//创建时间
        private final TextView tv_remarks;//备注

        public MyHolder(View itemView) {
            super(itemView);
            tv_function1 = itemView.findViewById(R.id.tv_function1);
            tv_materialName = (TextView) itemView.findViewById(R.id.tv_materialName);
            tv_materialModelOrSku = (TextView) itemView.findViewById(R.id.tv_materialModelOrSku);
            tv_materialCompany = (TextView) itemView.findViewById(R.id.tv_materialCompany);
            tv_materialQuantity = (TextView) itemView.findViewById(R.id.tv_materialQuantity);
            tv_materialAmount = (TextView) itemView.findViewById(R.id.tv_materialAmount);
            tv_totalAmount = (TextView) itemView.findViewById(R.id.tv_totalAmount);
            tv_totalNumberOfPersonnel = (TextView) itemView.findViewById(R.id.tv_totalNumberOfPersonnel);
            tv_specialtyOfUse = (TextView) itemView.findViewById(R.id.tv_specialtyOfUse);
            tv_creationTime = (TextView) itemView.findViewById(R.id.tv_creationTime);
            tv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
        }
    }
}
