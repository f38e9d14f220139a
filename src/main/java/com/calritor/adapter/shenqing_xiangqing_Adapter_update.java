/*
 * Binds the rows of a saved application (mmform_data_beann) by inputMode. Text rows show an
 * EditText whose typed text goes to saveEditData222, so the context must be a
 * shenqing_xiangqing_details_update. Pick rows post themselves with their position on EventBus,
 * and mode "14" rows show a switch image. Null or empty user input shows the row's default value.
 */
package com.calritor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.adapter.BaseAdapter;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.shenqing_xiangqing_details_update;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of a saved application being edited on shenqing_xiangqing_details_update. Typed rows save through saveEditData222; picked
 * rows post themselves (with their position) over EventBus; switch rows (inputMode "14") toggle.
 */
public class shenqing_xiangqing_Adapter_update<T> extends BaseAdapter<T> {
    public shenqing_xiangqing_Adapter_update(Context context) {
        super(context, R.layout.activity_faqishenqing_ccccad_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final mmform_data_beann.DataBean.CustomListBean data = (mmform_data_beann.DataBean.CustomListBean) getData(position);
        String mode = data.getInputMode();
        String input = data.getUser_input() == null || data.getUser_input().isEmpty() ? data.getDefaultValue() : data.getUser_input();
        holder.setText(R.id.title, data.getName()).setText(R.id.user_select, data.getUser_select());
        EditText user_input = (EditText) holder.getView(R.id.user_input);
        // With the tag cleared, the watcher ignores the setText below. Otherwise a recycled view
        // would save this text under the position it showed before.
        user_input.setTag(null);
        user_input.setText(input);
        user_input.setTag(position);
        // A Boolean stored under the view's own id as a tag key marks an EditText that already has
        // its watcher, so a recycled view does not get a second one. The plain tag stays free for
        // the position.
        if (user_input.getTag(R.id.user_input) == null) {
            user_input.setTag(R.id.user_input, Boolean.TRUE);
            user_input.addTextChangedListener(new TextSwitcher(user_input));
        }
        // This is a whole-string match: only exactly these codes are pick rows. Any other mode
        // except "14" shows the text field.
        boolean picked = mode.matches("16|17|3|4|5|12|13|9|7|11|6");
        user_input.setVisibility(picked || mode.equals("14") ? View.GONE : View.VISIBLE);
        holder.setVisible(R.id.click_select, picked);
        holder.setVisible(R.id.ccswitch, mode.equals("14"));
        holder.setImageResource(R.id.ccswitch, data.isSwitch_state() ? R.mipmap.ccswitch_on : R.mipmap.ccswitch_off);
        holder.setOnClickListener(R.id.click_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted object is the row itself, now carrying its position, so the
                // subscriber can tell which row to fill.
                data.setPosition(position);
                EventBus.getDefault().post(data);
            }
        });
        holder.setOnClickListener(R.id.ccswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row's state flips here; the image changes the next time the row is
                // bound.
                data.setSwitch_state(!data.isSwitch_state());
                EventBus.getDefault().post("点击了switch按钮");
            }
        });
    }

    class TextSwitcher implements TextWatcher {
        private final EditText editText;

        TextSwitcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag is the row shown now; it is null while the row is being rebound.
            if (editText.getTag() != null) {
                ((shenqing_xiangqing_details_update) context).saveEditData222((Integer) editText.getTag(), s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
