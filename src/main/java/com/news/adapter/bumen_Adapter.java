/*
 * Binds department rows into a list, showing each department's name and, on tap, opening the
 * department list screen with the department's id, name, whole row object and the two constructor
 * values. A non-empty "mailZuzhijiagouIsChoose" value in the "hx_erp" preferences switches the
 * launch to one that returns a result; otherwise the screen is started plainly.
 */
package com.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.bumen_list;
import com.news.data_bean.bumen_data_bean;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class bumen_Adapter<T> extends BaseAdapter<T> {
    /**
     * Fixed at construction and forwarded unchanged as the "from_sq" extra on every tap, so all
     * rows of one adapter share it.
     */
    String from_sq = "";
    int mPosition = 0;

    public bumen_Adapter(Context context, String from_sq, int mPosition) {
        super(context, R.layout.bumen_manger_item2);
        this.from_sq = from_sq;
        this.mPosition = mPosition;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final bumen_data_bean.DataBean data = (bumen_data_bean.DataBean) getData(position);
        holder.setText(R.id.title, data.getDepartmentName());
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, bumen_list.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getDepartmentName());
                intent.putExtra("data_bean", data);
                intent.putExtra("from_sq", from_sq);
                intent.putExtra("mPosition", mPosition);
                // In selection mode the context is cast to bumen_list so that the screen receives
                // the result for request code 6633; the adapter must then be built with a
                // bumen_list as its context.
                if (!TextUtils.isEmpty(SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", ""))) {
                    ((bumen_list) context).startActivityForResult(intent, 6633);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }
}
