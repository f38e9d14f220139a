package com.adapter.submodule.task;

import android.content.Context;
import android.text.TextUtils;

import com.activity.submodule.task.TaskOffer2Activity;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;

/**
 * Rows of the quotation form: as the release form, with the task's own values (项目名称, 专业名称)
 * filled into the fields of the same name while they are empty; inputMode 4870 opens the amount
 * screen through the EventBus.
 */
public class TaskOffer2FormAdapter<T> extends TaskRelease2FormAdapter<T> {
    private final HashMap<String, String> customDataMap;

    public TaskOffer2FormAdapter(Context context, HashMap<String, String> customDataMap) {
        super(context);
        this.customDataMap = customDataMap;
    }

    @Override
    protected void saveEdit(int position, String text) {
        ((TaskOffer2Activity) context).saveEditData222(position, text);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        get_h5_form_beannn.DataBean.CustomListBean field = (get_h5_form_beannn.DataBean.CustomListBean) getData(position);
        String given = customDataMap == null ? null : customDataMap.get(field.getName());
        if (!TextUtils.isEmpty(given) && TextUtils.isEmpty(field.getUser_input())) {
            field.setUser_input(given);
        }
        super.HelperBindData(holder, position, item);
    }
}
