/*
 * Binds server-defined form fields to one row layout, whose input mode chooses between a text box,
 * a picker button and a switch. Typed text flows back through saveEdit, which subclasses override
 * to reach their own page. Picker taps post the field bean on the EventBus, and switch changes are
 * written straight onto the bean.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.activity.submodule.market_manage.bidmanage.prebidreview.MarketmanagePrebidreviewFaqiActivity;
import com.adapter.BaseAdapter;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the dynamic form of a marketing start page: typed fields are saved back to the page
 * through saveEdit, picker fields post the row (with its position) on EventBus, switches keep
 * their state on the row.
 */
public class MarketmanagePrebidreviewFaqiFormAdapter<T> extends BaseAdapter<T> {

    public MarketmanagePrebidreviewFaqiFormAdapter(Context context) {
        super(context, R.layout.item_marketmanage_faqi_form);
    }

    /** Stores typed text on the page's row list. */
    protected void saveEdit(int position, String text) {
        ((MarketmanagePrebidreviewFaqiActivity) context).saveEditData222(position, text);
    }

    /** Input modes that pick a value on another screen or in a dialog. */
    static boolean isPicker(String inputMode) {
        // Codes are wrapped in commas so only whole codes match: "3" finds ",3,", but "1" is not
        // found inside ",11,", and an empty mode gives ",," which matches nothing.
        return ",3,4,5,6,7,9,11,12,13,16,17,".contains("," + inputMode + ",");
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final get_h5_form_beannn.DataBean.CustomListBean data = (get_h5_form_beannn.DataBean.CustomListBean) getData(position);
        String mode = data.getInputMode() == null ? "" : data.getInputMode();
        holder.setText(R.id.title, data.getName());
        EditText input = holder.getView(R.id.user_input);
        // The plain tag holds the row now bound, so the single watcher of a recycled box saves to
        // that row, not to the row it was first made for.
        input.setTag(position);
        // The keyed tag marks that a watcher is attached, so recycling never stacks a second one.
        if (input.getTag(R.id.user_input) == null) {
            input.setTag(R.id.user_input, true);
            input.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    saveEdit((Integer) input.getTag(), s.toString());
                }
            });
        }
        // The tag is already updated, so any save this setText triggers lands on the current row.
        input.setText(data.getUser_input());
        input.setHint(data.getDefaultValue());
        holder.setText(R.id.user_select, data.getUser_select());
        Switch sw = holder.getView(R.id.sw);
        // Clearing the listener first keeps setChecked from writing this row's state into the bean
        // of the row the view showed before.
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(data.isSwitch_state());
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                data.setSwitch_state(checked);
            }
        });
        input.setVisibility(!isPicker(mode) && !mode.equals("14") ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.click_select, isPicker(mode));
        holder.setVisible(R.id.sw, mode.equals("14"));
        holder.setOnClickListener(R.id.click_select, new View.OnClickListener() {
            public void onClick(View v) {
                data.setPosition(position);
                EventBus.getDefault().post(data);
            }
        });
    }
}
