/*
 * Shows project rows for ViolenceRecordFragment from a list of Serializable items that may hold
 * DevProjectEntity or CheckProjectEntity values, putting the project name in vName and the update
 * time in vTime.
 */
package com.evrolor.huaxin_erp.v2.view.safemanager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.entity.CheckProjectEntity;
import com.evrolor.huaxin_erp.v2.entity.DevProjectEntity;

import java.io.Serializable;
import java.util.List;

public class ViolenceRecordAdapter extends BaseQuickAdapter<Serializable, ViolenceRecordAdapter.WaitCheckViewHolder> {

    public ViolenceRecordAdapter(List<Serializable> list) {
        super(R.layout.item_wait_check, list);
    }

    @Override
    protected void convert(WaitCheckViewHolder helper, Serializable item) {
        // The type is checked at bind time because both entity kinds share one list type; an item
        // of any other type sets no text.
        if (item instanceof DevProjectEntity) {
            helper.setText(R.id.vName, ((DevProjectEntity) item).getProjectName())
                    .setText(R.id.vTime, ((DevProjectEntity) item).getUpdateTime() + "");
        } else if (item instanceof CheckProjectEntity) {
            helper.setText(R.id.vName, ((CheckProjectEntity) item).getProjectName())
                    .setText(R.id.vTime, ((CheckProjectEntity) item).getUpdateTime() + "");
        }
    }

    class WaitCheckViewHolder extends BaseViewHolder {

        public WaitCheckViewHolder(View itemView) {
            super(itemView);
        }
    }
}
