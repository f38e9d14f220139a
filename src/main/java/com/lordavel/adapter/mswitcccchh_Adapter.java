/*
 * Binds editable rows, each with a title, an EditText holding the item's value and an on/off
 * switch image. Edits go through a per-row TextSwitcher to the hosting mswitcccchh activity's
 * saveEditData, keyed by the position stored in the EditText's tag. Switch taps flip the bean's
 * state, redraw the list and notify the activity. The context must be an mswitcccchh instance,
 * because both callbacks cast it.
 */
package com.lordavel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.adapter.BaseAdapter;
import com.zenbenia.cc_nn_3m4k.R;
import com.lordavel.data_bean.mswitcccchh_bean;
import com.lordavel.mswitcccchh;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class mswitcccchh_Adapter<T> extends BaseAdapter<T> {
    public mswitcccchh_Adapter(Context context) {
        super(context, R.layout.activity_mswitcccchh_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item) {
        final mswitcccchh_bean shuju = (mswitcccchh_bean) getData(position);
        viewHolder.setText(R.id.title, shuju.getTitle() + "");

        EditText ed=(EditText)viewHolder.getView(R.id.value);
        // A recycled view still carries the watcher from its previous binding under the R.id.value
        // tag key. Removing it before setting the text stops that watcher from saving this item's
        // value under the old row's position.
        Object oldWatcher = ed.getTag(R.id.value);
        if (oldWatcher instanceof TextWatcher) {
            ed.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // The text is set before the new watcher is attached, so binding by itself does not call
        // saveEditData.
        viewHolder.setText(R.id.value, shuju.getValue());

        // The unkeyed tag holds the current position, which the watcher reads at edit time. The
        // keyed tag holds the watcher, so the next binding can remove it.
        ed.setTag(position);
        TextSwitcher watcher = new TextSwitcher(viewHolder);
        ed.addTextChangedListener(watcher);
        ed.setTag(R.id.value, watcher);


        if (shuju.isSwitch_state()) {
            viewHolder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_on);
        } else {
            viewHolder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_off);
        }


        viewHolder
                .setOnClickListener(R.id.click_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                })
                .setOnClickListener(R.id.click_click_boxxx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The switch state is flipped in the bean, then every row is redrawn so
                        // the on/off image is rebound from the bean, and only then is the activity
                        // told.
                        shuju.setSwitch_state(!shuju.isSwitch_state());
                        notifyDataSetChanged();

                        ((mswitcccchh) context).click_checkboxxx_okk_notok();


                    }
                });
    }

    /**
     * Forwards each text change of one row's EditText to the activity, using the position read
     * from the view's tag at the moment of the change rather than one captured when the watcher
     * was created.
     */
    class TextSwitcher implements TextWatcher {
        private HelperRecyclerViewHolder mHolder;

        public TextSwitcher(HelperRecyclerViewHolder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { //用户内容改变之前触发

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { //用户内容改变触发

            // The cast relies on the unkeyed tag being an Integer, which setTag(position) in
            // HelperBindData guarantees.
            int mmposition=(int)mHolder.getView(R.id.value).getTag();
            ((mswitcccchh) context).saveEditData(mmposition,s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) { //用户内容改变之后触发

        }
    }
}
