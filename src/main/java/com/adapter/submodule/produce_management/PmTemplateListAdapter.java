/*
 * Binds template list rows inside the project's BaseAdapter with the item_pm_template_list layout.
 * Each bind attaches click handlers to the row and to its two function buttons, and the second
 * button opens the prebid review details screen.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewDetailsActivity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.market_manage.MarketmanagePrebidreviewListFormBean;
import com.rendador.submodule.produce_management.PmTemplateListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PmTemplateListAdapter<T> extends BaseAdapter<T> {
    public PmTemplateListAdapter(Context context) {
        super(context, R.layout.item_pm_template_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        // Items come from getData and are cast, so the list must hold only
        // PmTemplateListBean.DataBean.ListBean objects or binding throws ClassCastException.
        PmTemplateListBean.DataBean.ListBean bean = (PmTemplateListBean.DataBean.ListBean) getData(position);
        String name = bean.getName();
        name = TextUtils.isEmpty(name) ? "" : name;

        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.setOnClickListener(R.id.tv_function1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.setOnClickListener(R.id.tv_function2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketmanagePrebidreviewDetailsActivity.class);
                List<MarketmanagePrebidreviewListFormBean> formList = new ArrayList<>();
                // The details screen receives a one-element list whose only form bean is built
                // from two empty strings.
                MarketmanagePrebidreviewListFormBean formBean = new MarketmanagePrebidreviewListFormBean("","");
                formList.add(formBean);

                // The cast to a raw ArrayList makes putExtra take its Serializable overload, so
                // the list travels by serialization.
                intent.putExtra("dataList", (ArrayList)formList);
                context.startActivity(intent);
            }
        });

    }
}
