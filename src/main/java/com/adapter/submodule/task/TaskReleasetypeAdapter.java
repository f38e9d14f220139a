/*
 * Lists the release form types from TaskReleasetypeListBean and opens TaskRelease2Activity for the
 * form the user taps. It builds on BaseAdapter, which supplies the row layout, getData and
 * context.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.rendador.submodule.task.TaskReleasetypeListBean;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class TaskReleasetypeAdapter<T> extends BaseAdapter<T> {


    public TaskReleasetypeAdapter(Context mContext) {
        super(mContext, R.layout.task_releasetype_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T itemData) {
        // The generic item is cast to DataBean, so this adapter works only when its data holds
        // TaskReleasetypeListBean.DataBean objects.
        final TaskReleasetypeListBean.DataBean oneData = (TaskReleasetypeListBean.DataBean) getData(position);
        String formName = oneData.getFormName();
        formName = TextUtils.isEmpty(formName) ? "" : formName;
        // The "@2" marker is removed only from the shown title, e.g. "Report@2" is shown as
        // "Report".
        formName = formName.replace("@2", "");
        viewHolder.setText(R.id.title, formName);
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskRelease2Activity.class);
                // The id is turned into a string by concatenation; the name is passed in its raw
                // form, still containing "@2" and possibly null.
                intent.putExtra("formID", "" + oneData.getId());
                intent.putExtra("formName", oneData.getFormName());
                context.startActivity(intent);
            }
        });
    }


}
