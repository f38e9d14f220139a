/*
 * Binds the rows of an editable form, with each row shown as either a text box or a tap-to-select
 * area depending on its type string. Typed text goes straight to the hosting faqi_shenqing through
 * saveEditData, keyed by the row's position. Tapping a select row stamps the row bean with its
 * position and posts it on the default EventBus, so a subscriber can open the picker and write the
 * result back. The context must be a faqi_shenqing, because the watcher casts to it.
 */
package com.calritor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mm_code_formmm_bean;
import com.calritor.faqi_shenqing;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class mmzidingyiccmm_Adapter<T> extends BaseAdapter<T> {


    public mmzidingyiccmm_Adapter(Context context) {
        super(context, R.layout.activity_mmzidingyiccmm_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, T item) {
        final mm_code_formmm_bean data = (mm_code_formmm_bean) getData(position);
        EditText yzmInput = (EditText) helper.getView(R.id.user_input);
        // The watcher from the previous bind is kept under the keyed tag. Removing it before
        // setText stops the new row's text from being saved into the old row's position.
        Object oldWatcher = yzmInput.getTag(R.id.user_input);
        if (oldWatcher instanceof TextWatcher) {
            yzmInput.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        helper.setText(R.id.title, data.getTitle())
                .setText(R.id.user_select, data.getUser_select()).setText(R.id.user_input, data.getUser_input())
        ;
        // The tag carries the current position, so the watcher saves to the row shown now, not the
        // row the view was first bound to. The previous bind's watcher was removed before setText.
        yzmInput.setTag(position);//以tag的方式设置对应的id
        // A new watcher is made on every bind and reads the position from the view's plain tag
        // each time text changes.
        TextSwitcher watcher = new TextSwitcher(helper);
        yzmInput.addTextChangedListener(watcher);
        // Keeping it under a keyed tag leaves the plain tag free for the position and lets the
        // next bind find and remove it.
        yzmInput.setTag(R.id.user_input, watcher);
        final EditText user_input = (EditText) helper.getView(R.id.user_input);
        LinearLayout click_select = (LinearLayout) helper.getView(R.id.click_select);

        String type=data.getType();
        // The four selection types hide the text box and show the select area. The age type takes
        // digits only. Any other type, including the text type, gets a plain text box.
        if(type.equals("多选")){
            user_input.setVisibility(View.GONE);
            click_select.setVisibility(View.VISIBLE);
        }else if(type.equals("时间")){
            user_input.setVisibility(View.GONE);
            click_select.setVisibility(View.VISIBLE);
        }else if(type.equals("日期")){
            user_input.setVisibility(View.GONE);
            click_select.setVisibility(View.VISIBLE);
        }else if(type.equals("性别")){
            user_input.setVisibility(View.GONE);
            click_select.setVisibility(View.VISIBLE);
        }else if(type.equals("年龄int")){
            user_input.setInputType(InputType.TYPE_CLASS_NUMBER);// 键入数字
            user_input.setVisibility(View.VISIBLE);
            click_select.setVisibility(View.GONE);
        }else if(type.equals("文本text")){
            user_input.setInputType(InputType.TYPE_CLASS_TEXT);
            user_input.setVisibility(View.VISIBLE);
            click_select.setVisibility(View.GONE);
        }
        else {
            // The input type is reset here because a recycled EditText would otherwise keep the
            // number-only mode from an age row.
            user_input.setInputType(InputType.TYPE_CLASS_TEXT);
            user_input.setVisibility(View.VISIBLE);
            click_select.setVisibility(View.GONE);
        }

        // 点击后通过EventBus发出当前项
        helper.setOnClickListener(R.id.click_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and written onto the bean so the EventBus
                // receiver knows which row to update.
                data.setPosition(position);
                EventBus.getDefault().post(data);
            }
        });

    }//绑定函数结束


    /**
     * Watches one row's EditText and saves each change through the host activity; only
     * onTextChanged does any work.
     */
    class TextSwitcher implements TextWatcher {
        private HelperRecyclerViewHolder mHolder;//声明ViewHolder

        public TextSwitcher(HelperRecyclerViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText mEditText = (EditText) mHolder.getView(R.id.user_input);
            // The plain tag holds the position from the latest bind, so after recycling, edits go
            // to the row currently shown.
            int position = (Integer) mEditText.getTag();
            ((faqi_shenqing) context).saveEditData(position, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
