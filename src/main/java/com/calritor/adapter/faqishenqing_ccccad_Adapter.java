/*
 * Binds each row of a server-defined form by its inputMode. Text rows show an EditText, pick rows
 * show a select control that posts the row on EventBus, and mode "14" rows show a switch image.
 * Typed text goes back through saveEditData222, so the adapter's context must be a faqi_shenqing.
 * A row with null or empty user input shows its default value.
 */
package com.calritor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.adapter.BaseAdapter;
import com.calritor.data_bean.get_h5_form_beannn;
import com.calritor.faqi_shenqing;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Rows of the server-defined form on faqi_shenqing. Typed rows save through saveEditData222; picked
 * rows post themselves (with their position) over EventBus; switch rows (inputMode "14") toggle.
 */
public class faqishenqing_ccccad_Adapter<T> extends BaseAdapter<T> {
    /**
     * Weak keys let recycled EditTexts be collected. The set records which EditTexts already carry
     * a TextSwitcher, so a reused view keeps a single watcher instead of gaining one per bind.
     */
    private final Set<EditText> watchedInputs = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());
    /** callerCode: handed in by faqi_shenqing (1 = default approver preselected); the rows don't depend on it. */
    public faqishenqing_ccccad_Adapter(Context context, int callerCode) {
        super(context, R.layout.activity_faqishenqing_ccccad_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final get_h5_form_beannn.DataBean.CustomListBean data = (get_h5_form_beannn.DataBean.CustomListBean) getData(position);
        String mode = data.getInputMode();
        String input = data.getUser_input() == null || data.getUser_input().isEmpty() ? data.getDefaultValue() : data.getUser_input();
        holder.setText(R.id.title, data.getName()).setText(R.id.user_select, data.getUser_select());
        EditText user_input = (EditText) holder.getView(R.id.user_input);
        // Clearing the tag before setText makes the watcher skip the text set here. Without it,
        // rebinding a recycled view would save this text under the row that view showed before.
        // The new position is tagged only after.
        user_input.setTag(null);
        user_input.setText(input);
        user_input.setTag(position);
        if (watchedInputs.add(user_input)) {
            user_input.addTextChangedListener(new TextSwitcher(user_input));
        }
        // String.matches tests the whole mode, so "1" or "166" are not pick rows. A null mode
        // throws here.
        boolean picked = mode.matches("16|17|3|4|5|12|13|9|7|11|6|4869");
        user_input.setVisibility(picked || mode.equals("14") ? View.GONE : View.VISIBLE);
        holder.setVisible(R.id.click_select, picked);
        holder.setVisible(R.id.ccswitch, mode.equals("14"));
        holder.setImageResource(R.id.ccswitch, data.isSwitch_state() ? R.mipmap.ccswitch_on : R.mipmap.ccswitch_off);
        holder.setOnClickListener(R.id.click_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored on the row object itself, which is what gets posted, so
                // the subscriber knows which row to fill.
                data.setPosition(position);
                EventBus.getDefault().post(data);
            }
        });
        holder.setOnClickListener(R.id.ccswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch image follows only on the next bind, since nothing here redraws the
                // row.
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
                ((faqi_shenqing) context).saveEditData222((Integer) editText.getTag(), s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
