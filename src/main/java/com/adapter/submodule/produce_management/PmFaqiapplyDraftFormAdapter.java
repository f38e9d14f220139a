/*
 * Binds each server-defined field of a production draft to a text box or a picker button, and
 * pre-fills empty fields from customDataMap by field name. Typed text reaches the screen through
 * one watcher per recycled box, which reads the row from the box's tag. Picker taps stamp the bean
 * with its position and post it on the EventBus.
 */
package com.adapter.submodule.produce_management;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.activity.submodule.produce_management.PmFaqiapplyDraftActivity;
import com.adapter.BaseAdapter;
import com.calritor.data_bean.get_h5_form_beannn;
import com.zenbenia.cc_nn_3m4k.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Rows of the draft form of a production workflow: typed fields save through the screen's
 * saveEditData222; picker fields (including 18 = manager, 4869 = amount) post their bean with its
 * position on the EventBus for the screen to open the picker. Fields named in customDataMap
 * (e.g. 发起时间, 申请人) are filled with its value.
 */
public class PmFaqiapplyDraftFormAdapter<T> extends BaseAdapter<T> {
    /**
     * Membership decides picker versus text box; an empty or unknown mode is typed.
     */
    private static final List<String> SELECT_MODES = Arrays.asList("16", "17", "3", "4", "5", "12", "13", "9", "7", "11", "6", "18", "4869");
    private final Map<String, String> customDataMap;

    public PmFaqiapplyDraftFormAdapter(Context context, Map<String, String> customDataMap) {
        super(context, R.layout.item_pm_faqiapply_draft_form);
        this.customDataMap = customDataMap;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, T item) {
        final get_h5_form_beannn.DataBean.CustomListBean field = (get_h5_form_beannn.DataBean.CustomListBean) getData(position);
        String mode = TextUtils.isEmpty(field.getInputMode()) ? "" : field.getInputMode();
        boolean select = SELECT_MODES.contains(mode);
        // The value is written onto the bean, so a field filled from the map keeps it on later
        // binds and the screen sees it. A field the user already filled is never overwritten.
        if (TextUtils.isEmpty(field.getUser_input()) && customDataMap != null && !TextUtils.isEmpty(customDataMap.get(field.getName()))) {
            field.setUser_input(customDataMap.get(field.getName()));
        }
        // The default value is shown as text, not as a hint, when nothing has been entered yet.
        String input = TextUtils.isEmpty(field.getUser_input()) ? field.getDefaultValue() : field.getUser_input();

        EditText et = holder.getView(R.id.user_input);
        // Set before setText so that, once the watcher exists, the text set on bind, default
        // included, is saved to this row.
        et.setTag(position);
        holder.setText(R.id.title, field.getName())
                .setText(R.id.user_select, field.getUser_select())
                .setText(R.id.user_input, input)
                .setVisible(R.id.user_input, !select)
                .setVisible(R.id.click_select, select);
        // The R.id.title key only marks that the watcher is attached, so a recycled box never gets
        // a second one.
        if (et.getTag(R.id.title) == null) {
            et.setTag(R.id.title, Boolean.TRUE);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((PmFaqiapplyDraftActivity) context).saveEditData222((Integer) et.getTag(), s.toString());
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
        });
    }
}
