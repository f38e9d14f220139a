/*
 * Binds rows that pair a single-choice checkbox with an editable text field. Each bind detaches
 * the watcher left on the recycled field, then writes the bean's title, input and flag into the
 * views. It then attaches a fresh watcher that reports every edit to the hosting activity by row
 * position. Tapping the box area clears every bean's flag, sets the tapped bean's flag and redraws
 * the list.
 */
package com.branerex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.branerex.checkbox_danxuan;
import com.branerex.data_bean.checkbox_danxuan_bean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class checkbox_danxuan_Adapter<T> extends BaseAdapter<T> {
    public checkbox_danxuan_Adapter(Context context) {
        super(context, R.layout.activity_checkbox_danxuan_item);
    }
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, T item) {

        final checkbox_danxuan_bean oneData = (checkbox_danxuan_bean) getData(position);
        // The watcher from an earlier bind is stored as a tag keyed by the field's id. Removing it
        // before the setText below stops the text written for this row from being reported as an
        // edit.
        Object oldWatcher = ((EditText) viewHolder.getView(R.id.user_input)).getTag(R.id.user_input);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) viewHolder.getView(R.id.user_input)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        viewHolder.setText(android.support.v4.R.id.title,  oneData.getTitle()+"")
                .setText(R.id.user_input,  oneData.getUser_input()+"");

        //设置选中状态
        viewHolder.setChecked(R.id.shop_checkbox_item, oneData.isCheckbox_state());

        EditText user_input = ((EditText) viewHolder.getView(R.id.user_input));
        // The plain tag holds the current position, and the watcher reads it when an edit happens.
        // A recycled view therefore reports to whichever row it shows now.
        user_input.setTag(position);
        TextSwitcher watcher = new TextSwitcher(viewHolder);
        user_input.setTag(R.id.user_input, watcher);
        user_input.addTextChangedListener(watcher);

        //设置点击选中状态
        //数据状态赋值
        //当前被点击管理的其他所有的item的数据状态都设置为false，然后再强制执行刷新
        viewHolder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (checkbox_danxuan_bean res : (List<checkbox_danxuan_bean>) getList()) {
                    res.setCheckbox_state(false);
                }
                oneData.setCheckbox_state(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Forwards each text change to saveEditData, passing the row index from the field's tag and
     * the full new text. This needs the adapter's context to be that activity, or the cast throws
     * ClassCastException.
     */
    class TextSwitcher implements TextWatcher {
        private HelperRecyclerViewHolder mHolder;

        public TextSwitcher(HelperRecyclerViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //有数据改变会执行这里
            int index = (int) mHolder.getView(R.id.user_input).getTag();

            //用activity保存这里的各种数据
            checkbox_danxuan activity = (checkbox_danxuan) context;
            //调用自定义方法赋值给这个bean对应的
            activity.saveEditData(index, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

}
