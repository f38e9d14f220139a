/*
 * Binds each form field row of a cancel-leave page, where pageType 0 or 1 decides which field
 * names can be typed into or picked by date. Each bind first detaches the text watcher left on the
 * recycled row, then fills the title, select and input views. It then uses inputMode to choose
 * whether the input box or the select area shows, and splits a seal image off values written as
 * text, '&', then an http address. Typed text goes back by row position through TextSwitcher, and
 * the date pickers send their formatted value to the same host activity, so context must be a
 * shenqing_xiangqing_details_cancelleave.
 */
package com.calritor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mmform_data_beann;
import com.calritor.shenqing_xiangqing_details_cancelleave;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class shenqing_xiangqing_Adapter_cancelleave<T> extends BaseAdapter<T> {
    /**
     * Selects which field names are active: 0 matches 实际天数 for typing and 销假时间 for picking, and 1
     * matches 实际出差天数 and 返司时间.
     */
    private int pageType;


    public shenqing_xiangqing_Adapter_cancelleave(Context context, int pageType) {
        super(context, R.layout.activity_shenqing_xiangqing2_item_cancelleave);
        this.pageType = pageType;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        // The cast needs the list to hold CustomListBean items, whatever T is.
        final mmform_data_beann.DataBean.CustomListBean oneData = (mmform_data_beann.DataBean.CustomListBean) getData(position);

        //内容含有http路径时只显示末尾21个字符

        String user_select = oneData.getUser_select();
        try {
            if (user_select.contains("http://")) {
                user_select = user_select.substring(user_select.length() - 21, user_select.length());
            }
        } catch (Exception e) {

        }
        // Same trim for the input text; the attachment and seal code below reads the untrimmed
        // value from oneData again.
        String user_input = oneData.getUser_input();
        try {
            if (user_input.contains("http://")) {
                user_input = user_input.substring(user_input.length() - 21, user_input.length());
            }
        } catch (Exception e) {

        }

        EditText userInputEdit = (EditText) holder.getView(R.id.user_input);
        // The watcher from this row's previous bind is kept under the R.id.user_input tag key.
        // Removing it before setText stops the new text from being saved against the old position.
        Object oldWatcher = userInputEdit.getTag(R.id.user_input);
        if (oldWatcher instanceof TextWatcher) {
            userInputEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(R.id.user_select, user_select)
                .setText(R.id.user_input, user_input);

        //名称以附件结尾则处理附件
        if (oneData.getName().endsWith("附件")) {
            // Attachment rows get the raw input value, not the 21-character display version.
            TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) holder.getView(R.id.user_input), oneData.getUser_input(), context, position);
        }

        final TextView userInputView = (TextView) holder.getView(R.id.user_input);
        final LinearLayout clickSelectLayout = (LinearLayout) holder.getView(R.id.click_select);

        final android.widget.ImageView ivZhang = (ImageView) holder.getView(R.id.iv_zhang);
        final View vZhangPerch = holder.getView(R.id.v_zhang_perch);
        final android.widget.ImageView ivZhang2 = (ImageView) holder.getView(R.id.iv_zhang2);


        //初始化隐藏
        ivZhang.setVisibility(View.GONE);
        // All seal views are reset on every bind because rows are recycled; only a value with a
        // seal address below shows them again.
        vZhangPerch.setVisibility(View.GONE);
        ivZhang2.setVisibility(View.GONE);


        // inputMode picks the layout: the eleven codes listed next show the select area, 14 hides
        // the input and shows the switch, 15 makes a tall box, and every other code shows the
        // input box.
        final String inputMode = oneData.getInputMode();


        //1.先处理要隐藏的
        if (inputMode.equals("16") || inputMode.equals("17") || inputMode.equals("3")
                || inputMode.equals("4") || inputMode.equals("5") || inputMode.equals("12")
                || inputMode.equals("13") || inputMode.equals("9") ||
                inputMode.equals("7") || inputMode.equals("11") || inputMode.equals("6")) {

            //隐藏的是 input 显示的是 select

            userInputView.setVisibility(View.GONE);
            clickSelectLayout.setVisibility(View.VISIBLE);


            //inputmode 为7时 select 内容可能带有章的图片
            if (inputMode.equals("7")) {
                String currentStr2 = oneData.getUser_select();
                if (TextUtils.isEmpty(currentStr2)) {
                    currentStr2 = "";
                }
                //2.再处理已经有的 章
                if (currentStr2.contains("&")) {
                    // Splits at the last '&', and the index check skips a value that ends in '&'.
                    // For "ok&" followed by an http image address, index is 2, the image loads
                    // from the part after it, and "ok" replaces the select text. An empty left
                    // part becomes a single space.
                    int index = currentStr2.lastIndexOf("&");
                    if (index < (currentStr2.length() - 1)) {
                        String rightStr=currentStr2.substring(index+1);
                        //先截取右侧的 判断是否完整图片路径,如果是
                        //进到这里代表必定是有已经保存的章的..
                        if (rightStr.startsWith("http")) {
                            ivZhang2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(rightStr).into(ivZhang2);
                            TextView userSelectView = (TextView) holder.getView(R.id.user_select);
                            String leftStr=TextUtils.isEmpty(currentStr2.substring(0, index))?" ":currentStr2.substring(0, index);
                            userSelectView.setText(leftStr);
                        }
                    }
                }


            }
        } else {
            //显示的是 input 隐藏的是 select
            userInputView.setVisibility(View.VISIBLE);
            clickSelectLayout.setVisibility(View.GONE);


            String currentStr = oneData.getUser_input();
            if (TextUtils.isEmpty(currentStr)) {
                currentStr = "";
            }
            //2.再处理已经有的 章
            if (currentStr.contains("&")) {
                // Same split on the input text: the seal shows in ivZhang with its spacer view,
                // and only the text before the last '&' stays in the box. If the right part does
                // not start with "http", the text is left whole.
                int index = currentStr.lastIndexOf("&");
                if (index < (currentStr.length() - 1)) {
                    String rightStr=currentStr.substring(index + 1);
                    //先截取右侧的 判断是否完整图片路径,如果是
                    //进到这里代表必定是有已经保存的章的..
                    if(rightStr.startsWith("http")){
                        ivZhang.setVisibility(View.VISIBLE);
                        vZhangPerch.setVisibility(View.VISIBLE);
                        Glide.with(context).load(rightStr).into(ivZhang);
                        userInputView.setText(currentStr.substring(0, index));
                    }
                }
            }
        }


        // The plain tag holds the row's current position, which TextSwitcher reads at each change,
        // so a recycled EditText reports the row it is now bound to.
        userInputEdit.setTag(position);
        // The new watcher is attached only after every setText above, so filling the row does not
        // trigger a save. It is stored under the keyed tag so the next bind can remove it.
        TextSwitcher textSwitcher = new TextSwitcher(holder);
        userInputEdit.addTextChangedListener(textSwitcher);
        userInputEdit.setTag(R.id.user_input, textSwitcher);


        // The switch's on/off icon follows isSwitch_state below; this adapter gives it no click
        // handler.
        if (inputMode.equals("14")) {
            userInputView.setVisibility(View.GONE);
            holder.setVisible(R.id.ccswitch, true);
        } else {
            holder.setVisible(R.id.ccswitch, false);
        }


        final String category = oneData.getCategory();

        //设置运用类型
        if (inputMode.equals("15")) {
            // Mode 15 gets a 100dp, top-left aligned box, and all other modes get 50dp, right
            // aligned. The cast needs the input's parent to be a LinearLayout.
            userInputView.setGravity(Gravity.TOP | Gravity.LEFT);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userInputView.getLayoutParams();
            layoutParams.height = myfunction.dip2px(context, 100);
            userInputView.setLayoutParams(layoutParams);
        } else {
            userInputView.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userInputView.getLayoutParams();
            layoutParams.height = myfunction.dip2px(context, 50);
            userInputView.setLayoutParams(layoutParams);
        }
        if (oneData.isSwitch_state()) {
            holder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_on);
        } else {
            holder.setImageResource(R.id.ccswitch, R.mipmap.ccswitch_off);
        }


        // The listener is empty, so the row takes clicks but nothing happens.
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //刚开始就把输入框重置一下,只有天数字段允许输入
        userInputView.setFocusable(false); //失去焦点，不允许输入
        userInputView.setFocusableInTouchMode(false);       //点击不能获取焦点、不能输入


        // Only the actual-days field for the current pageType becomes typeable and takes focus;
        // every other row stays read-only, even in input mode.
        if ((pageType == 0 && oneData.getName().equals("实际天数")) || (pageType==1&&oneData.getName().equals("实际出差天数") )) {
            userInputView.setFocusableInTouchMode(true); //点击可获取焦点、可输入
            userInputView.setFocusable(true);       //允许获取焦点
            userInputView.requestFocus();       //设置焦点

        }

        //清除 select 区域的点击事件
        holder.getView(R.id.click_select).setOnClickListener(null);

        // The picker listener is attached only to the return-time field for this pageType. The
        // listener was cleared just above, so a recycled row does not keep an old picker.
        if ((pageType == 0 && oneData.getName().equals("销假时间")) || ((pageType==1&&oneData.getName().equals("返司时间")))) {
            holder.setOnClickListener(R.id.click_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored on the item because the picker callback runs later
                    // and reads it from there. Modes other than 12 and 13 open nothing.
                    oneData.setPosition(position);
                    if (inputMode.equals("12")) {//日期
                        select_riqi(oneData);
                    } else if (inputMode.equals("13")) {//时间
                        select_shijiann(oneData);
                    }
                }
            });
        }

    }

    /**
     * Created once per bind; on every change it forwards the row's full new input text to the host
     * activity's saveEditData222.
     */
    class TextSwitcher implements TextWatcher {
        private HelperRecyclerViewHolder mHolder;

        public TextSwitcher(HelperRecyclerViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // text    将要改变的文本，
            // start   本次输入的字符的起始位著
            // count   刚开始输入的数目，即将改变开始位置的文本中从start到start+count的字符将会被替换成新的长度为after的字符串。
            // after  改变后的新加入的字符串长度
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText eidttext = (EditText) mHolder.getView(R.id.user_input);
            // Reads the position from the EditText tag at the moment of change instead of keeping
            // one, since the holder may have been rebound.
            int position = (int) eidttext.getTag();
            String text = s.toString();

            // 这里的位置是通过控件的tag标记获得的
            ((shenqing_xiangqing_details_cancelleave) context).saveEditData222(position, text);


        }

        @Override
        public void afterTextChanged(Editable s) {
            // s 是改变后的新加入的字符串
        }
    }


    /**
     * Shows a picker with all six columns from year to second, and sends the choice as yyyy-MM-dd
     * HH:mm:ss with the stored row position. Any exception inside the callback is swallowed.
     */
    private void select_shijiann(final mmform_data_beann.DataBean.CustomListBean oneData) {

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = formatter.format(date);
                    print.string("选择后..........时间");

                    ((shenqing_xiangqing_details_cancelleave) context).user_select_commonttccc(oneData.getPosition(), time, "");
                } catch (Exception e) {

                }
            }
        });

        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true})//分别控制 年月日时分秒
                .isDialog(false)
                .build();
        timePickerView.show();


    }

    /**
     * Works like select_shijiann but shows only year, month and day and formats as yyyy-MM-dd;
     * this callback has no try/catch.
     */
    private void select_riqi(final mmform_data_beann.DataBean.CustomListBean oneData) {


        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String time = formatter.format(date);
                print.string("选择后..........日期");

                ((shenqing_xiangqing_details_cancelleave) context).user_select_commonttccc(oneData.getPosition(), time, "");
            }
        });

        TimePickerView timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})//分别控制 年月日时分秒
                .isDialog(false)
                .build();
        timePickerView.show();
    }
}
