/*
 * Binds top-level department rows by name and, on tap, opens the department list screen with the
 * department's id, name, whole row object and the two constructor values. When the
 * "mailZuzhijiagouIsChoose" preference is non-empty, the screen is started for a result so the
 * host can collect the choice; otherwise it is started plainly.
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
import com.news.manger_list;
import com.utils.SpUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 说明:普通列表模式
 */
public class manger_list_Adapter<T> extends BaseAdapter<T> {
    /**
     * from_sq and mPosition are set once in the constructor and forwarded as extras on every tap,
     * so all rows share them.
     */
    String from_sq = "";
    int mPosition = 0;

    public manger_list_Adapter(Context context, String from_sq, int mPosition) {
        super(context, R.layout.bumen_manger_item1);
        this.from_sq = from_sq;
        this.mPosition = mPosition;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final bumen_data_bean.DataBean data = (bumen_data_bean.DataBean) getData(position);
        holder.setText(R.id.departmentName, data.getDepartmentName());

        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, bumen_list.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getDepartmentName());
                intent.putExtra("data_bean", data);
                intent.putExtra("from_sq", from_sq);
                intent.putExtra("mPosition", mPosition);
                // In selection mode the context is cast to manger_list, which then receives the
                // result for request code 6633 from bumen_list; the adapter must be built with
                // that screen as its context.
                if (!TextUtils.isEmpty(SpUtil.spGet(context, "hx_erp", "mailZuzhijiagouIsChoose", ""))) {
                    ((manger_list) context).startActivityForResult(intent, 6633);
                } else {
                    context.startActivity(intent);
                }

            }
        });
    }
}
