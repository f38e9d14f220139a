/*
 * Binds each server-defined task field to a text box, a picker button or an image switch, chosen
 * by its input mode. One watcher per recycled box saves typed text through saveEdit, which
 * TaskOffer2FormAdapter overrides. Picker taps post the bean with its position, and switch taps
 * flip the bean's state and post a plain string on the EventBus.
 */
package com.adapter.submodule.task;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.activity.submodule.task.TaskRelease2Activity;
import com.adapter.BaseAdapter;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of the server-defined task form: typed fields save through the screen's saveEditData222,
 * choice fields post their bean (with its position) on the EventBus for the screen to open the
 * picker, and switches (inputMode 14) flip their state and post "点击了switch按钮".
 */
public class TaskRelease2FormAdapter<T> extends BaseAdapter<T> {
    /** Input modes filled by a picker rather than typed. */
    static final List<String> SELECT_MODES = Arrays.asList("16", "17", "3", "4", "5", "12", "13", "9", "7", "11", "6", "4870");

    public TaskRelease2FormAdapter(Context context) {
        super(context, R.layout.item_task_form);
    }

    /** Keeps the typed text of row position. */
    protected void saveEdit(int position, String text) {
        ((TaskRelease2Activity) context).saveEditData222(position, text);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final get_h5_form_beannn.DataBean.CustomListBean field = (get_h5_form_beannn.DataBean.CustomListBean) getData(position);
        final String mode = TextUtils.isEmpty(field.getInputMode()) ? "" : field.getInputMode();
        // A mode is a picker when listed, a switch when it is 14, and otherwise a typed field.
        // Mode 15 is typed too, but with at least four lines.
        boolean select = SELECT_MODES.contains(mode), toggle = mode.equals("14");
        // An empty entry shows the default value as text. Once the watcher exists, that setText
        // also saves the default to the row.
        String input = TextUtils.isEmpty(field.getUser_input()) ? field.getDefaultValue() : field.getUser_input();

        EditText et = holder.getView(R.id.user_input);
        // The tag is the row currently bound, read by the shared watcher when text changes.
        et.setTag(position);
        holder.setText(R.id.title, field.getName())
                .setText(R.id.user_select, field.getUser_select())
                .setText(R.id.user_input, input)
                .setVisible(R.id.user_input, !select && !toggle)
                .setVisible(R.id.click_select, select)
                .setVisible(R.id.ccswitch, toggle)
                .setImageResource(R.id.ccswitch, field.isSwitch_state() ? R.mipmap.ccswitch_on : R.mipmap.ccswitch_off);
        if (mode.equals("15")) {
            et.setMinLines(4);
        }
        // Keyed under R.id.title only to mark that the watcher is attached, so recycling never
        // adds it twice.
        if (et.getTag(R.id.title) == null) {
            et.setTag(R.id.title, Boolean.TRUE);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    saveEdit((Integer) et.getTag(), s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        holder.setOnClickListener(R.id.click_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field.setPosition(position);
                EventBus.getDefault().post(field);
            }
        }).setOnClickListener(R.id.ccswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is not changed here; it follows isSwitch_state on the next bind, e.g.
                // off shows as on only after the row is redrawn.
                field.setSwitch_state(!field.isSwitch_state());
                EventBus.getDefault().post("点击了switch按钮");
            }
        });
    }
}
