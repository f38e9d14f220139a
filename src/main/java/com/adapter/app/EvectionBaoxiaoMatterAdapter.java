/*
 * RecyclerView adapter that shows each ListBean entry as one summary line: its 1-based sequence
 * number and its departure date. Tapping the row's click_item view opens
 * EvectionBaoxiaoMatterDetailsActivity with that entry. The constructor keeps the list reference
 * it is given, so getItemCount follows that list's size, and a null list shows no rows.
 */
package com.adapter.app;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.app.EvectionBaoxiaoMatterDetailsActivity;
import com.rendador.app.EvectionBaoxiaoMatterListBean;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

public class EvectionBaoxiaoMatterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EvectionBaoxiaoMatterListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private Context mContext;


    public EvectionBaoxiaoMatterAdapter(Context context, List<EvectionBaoxiaoMatterListBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(mContext, R.layout.item_evection_baoxiao_matter, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {

        MyHolder vh = ((MyHolder) holder);
        vh.itemView.setTag(position);
        EvectionBaoxiaoMatterListBean.DataBean.ListBean data = dataList.get(position);
        // Numbering starts at 1, so position 0 reads 序号:1, and the finished line looks like 序号:1
        // 出发日:<departure>  ...
        String xh = "序号:" + (position + 1);
        String cfr = data.getDepartureDateOf();
        // A null or empty departure date prints as nothing after 出发日:.
        cfr = TextUtils.isEmpty(cfr) ? "" : cfr;
        String text = xh + "  " + "出发日:" + cfr + "  ...";
        vh.tv.setText(text);

        // A new listener is set on every bind and replaces the one from the row's previous entry,
        // so a recycled row opens the entry it now shows.
        vh.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, EvectionBaoxiaoMatterDetailsActivity.class);
                // The whole bean goes in as the databean extra, so ListBean must be Serializable
                // or Parcelable for this putExtra overload to resolve.
                intent.putExtra("databean", data);
                mContext.startActivity(intent);

            }


        });


    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final View click_item;


        public MyHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            click_item = view.findViewById(R.id.click_item);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
