/*
 * Shows editable bidder rows, each backed by a HashMap holding a unit name and a tender offer
 * under key names defined as static fields of MarketmanageBidarchivesFaqiActivity. The list passed
 * to the constructor is stored as is, so text typed into a row's two EditTexts is written straight
 * into the caller's maps. Each bind first detaches the watchers left on a recycled holder, then
 * loads the row's values, then attaches new watchers tied to that position.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.activity.submodule.market_manage.bidmanage.bidarchives.MarketmanageBidarchivesFaqiActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 投标档案填写 投标单位
 */
public class MarketmanageBidarchivesFaqiBidopeningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument; a null list makes getItemCount return 0.
     */
    private List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    //constructor
    public MarketmanageBidarchivesFaqiBidopeningAdapter(Context mContext, List<HashMap<String, String>> data) {
        this.dataList = data;
        this.mContext = mContext;
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //allow clicks events to be caught
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder inflates the same row layout, which must contain et1 and et2.
        View view = View.inflate(this.mContext, R.layout.item_marketmanage_bidarchives_faqibidopening, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // The bound position is stored as the row view's tag.
        myHolder.itemView.setTag(position);
        HashMap<String, String> dataMap = dataList.get(position);
        String unitName = dataMap.get(MarketmanageBidarchivesFaqiActivity.bidOpeningDataUnitnameKeyname);
        String tenderOffer = dataMap.get(MarketmanageBidarchivesFaqiActivity.bidOpeningDataTenderofferKeyname);

        // Old watchers must be removed before setText; otherwise loading this row's text would
        // fire the previous row's watcher and overwrite that row's map entry with this row's
        // values.
        if (myHolder.w1 != null) myHolder.et1.removeTextChangedListener(myHolder.w1);
        if (myHolder.w2 != null) myHolder.et2.removeTextChangedListener(myHolder.w2);
        myHolder.et1.setText(unitName);
        myHolder.et2.setText(tenderOffer);

        myHolder.et1.addTextChangedListener(myHolder.w1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = myHolder.et1.getText().toString();
                // Commas are not allowed in a unit name: a toast appears, the commas are removed
                // and the cleaned text is set again. That setText fires this watcher once more
                // with text that has no commas, so the map ends up with the cleaned value.
                if (inputText.contains(",")) {
                    ToastUtils.toast("投标单位名称不能含有逗号");
                    inputText = inputText.replace(",", "");
                    myHolder.et1.setText(inputText);
                }
                // Every change is written straight into the shared map, so the caller reads the
                // latest text from its own list without asking the adapter.
                dataList.get(position).put(MarketmanageBidarchivesFaqiActivity.bidOpeningDataUnitnameKeyname, inputText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        myHolder.et2.addTextChangedListener(myHolder.w2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = myHolder.et2.getText().toString();
                // Offer text is stored exactly as typed, with no comma or format check.
                dataList.get(position).put(MarketmanageBidarchivesFaqiActivity.bidOpeningDataTenderofferKeyname, inputText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The holder keeps its current watchers in w1 and w2 so the next bind can remove them before
     * attaching new ones.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final EditText et1;
        private final EditText et2;
        private TextWatcher w1;
        private TextWatcher w2;

        public MyHolder(View itemView) {
            super(itemView);
            et1 = (EditText) itemView.findViewById(R.id.et1);
            et2 = (EditText) itemView.findViewById(R.id.et2);

        }
    }

}
