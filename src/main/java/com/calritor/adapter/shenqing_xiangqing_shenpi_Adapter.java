/*
 * Binds each form row of an approval detail page. The old watcher is detached, the title, select
 * and input are filled, inputMode picks the input box, select area or switch, and a seal image is
 * split off values of the form text, '&', http address. Whether the box can take focus depends
 * only on the row's isReady flag. Typed text goes by position to the host activity, which must be
 * a chakan_detailsc, while a switch tap flips the item's state and posts an EventBus string event.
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
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.renratix.chakan_detailsc;
import com.calritor.data_bean.mmform_data_beann;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class shenqing_xiangqing_shenpi_Adapter<T> extends BaseAdapter<T> {


    public shenqing_xiangqing_shenpi_Adapter(Context context) {
        super(context, R.layout.activity_shenqing_xiangqing2_shenpi_item);
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, T item) {
        // The cast needs the list to hold CustomListBean items, whatever T is.
        final mmform_data_beann.DataBean.CustomListBean oneData = (mmform_data_beann.DataBean.CustomListBean) getData(position);
        String currentInputText = oneData.getUser_input();//当前输入的值
        if (TextUtils.isEmpty(currentInputText)) {
            currentInputText = "";
        }

        // Opinion fields, whose names end in 意见, lose every literal "null" in the text, so
        // "nullok" shows as "ok"; other fields keep it.
        if (oneData.getName().endsWith("意见")) {
            currentInputText = currentInputText.replace("null", "");
        }


        // Detach the watcher from an earlier bind before the text is replaced.
        EditText previousInput = (EditText) holder.getView(R.id.user_input);
        Object previousWatcher = previousInput.getTag(R.id.user_input);
        if (previousWatcher instanceof TextWatcher) {
            previousInput.removeTextChangedListener((TextWatcher) previousWatcher);
        }

        // Select text is shown whole here, with no 21-character trim.
        holder.setText(android.support.v4.R.id.title, oneData.getName())
                .setText(R.id.user_select, oneData.getUser_select())
                .setText(R.id.user_input, currentInputText);

        //名称以附件结尾则处理附件
        if (oneData.getName().endsWith("附件")) {
            // Attachment rows get the raw input, not the null-stripped text.
            TaskListFujianListActivity.formItemContentIsFujianHandle((TextView) holder.getView(R.id.user_input), oneData.getUser_input(), context, position);
        }

        final TextView userInputView = (TextView) holder.getView(R.id.user_input);
        final LinearLayout clickSelectLayout = (LinearLayout) holder.getView(R.id.click_select);

        final android.widget.ImageView ivZhang = (ImageView) holder.getView(R.id.iv_zhang);
        final View vZhangPerch = holder.getView(R.id.v_zhang_perch);
        final android.widget.ImageView ivZhang2 = (ImageView) holder.getView(R.id.iv_zhang2);


        //初始化隐藏
        ivZhang.setVisibility(View.GONE);
        // Seal views are reset on each bind because rows are recycled; only a value with a seal
        // address shows them again.
        vZhangPerch.setVisibility(View.GONE);
        ivZhang2.setVisibility(View.GONE);


        // The eleven codes listed next show the select area, 14 hides the input and shows the
        // switch, 15 makes a tall box, and every other code shows the input box.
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
                    // Splits at the last '&' and skips a value that ends in it. For "ok&" followed
                    // by an http image address, index is 2, the image loads from the right part,
                    // and "ok" becomes the select text. An empty left part becomes a single space.
                    int index = currentStr2.lastIndexOf("&");
                    if (index < (currentStr2.length() - 1)) {
                        String rightStr=currentStr2.substring(index+1);
                        //先截取右侧的 判断是否完整图片路径,如果是
                        //进到这里代表必定是有已经保存的章的..
                        if (rightStr.startsWith("http")) {
                            ivZhang2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(rightStr).into(ivZhang2);

                            TextView user_select = (TextView) holder.getView(R.id.user_select);
                            String leftStr=TextUtils.isEmpty(currentStr2.substring(0, index))?" ":currentStr2.substring(0, index);
                            user_select.setText(leftStr);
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
                // Same split on the input text: the seal fills ivZhang and its spacer, and only
                // the text before the last '&' stays in the box.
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


        EditText user_input = (EditText) holder.getView(R.id.user_input);
        // The plain tag holds the row's current position; TextSwitcher reads it at each change, so
        // a recycled box reports its current row.
        user_input.setTag(position);
        // The watcher is added after all setText calls, so filling the row saves nothing. It is
        // kept under the keyed tag so the next bind can detach it.
        TextSwitcher textSwitcher = new TextSwitcher(holder);
        //注意每次重绘的时候都会调用这个方法
        user_input.addTextChangedListener(textSwitcher);
        user_input.setTag(R.id.user_input, textSwitcher);


        // The switch icon follows isSwitch_state just below.
        if (inputMode.equals("14")) {
            userInputView.setVisibility(View.GONE);
            holder.setVisible(R.id.ccswitch, true);
        } else {
            holder.setVisible(R.id.ccswitch, false);
        }


        final String category = oneData.getCategory();

        //设置运用类型
        if (inputMode.equals("15")) {
            // Mode 15 gets a 100dp, top-left aligned box; all other modes get 50dp, right aligned.
            // The cast needs a LinearLayout parent.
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


        try {
            // Focus is on by default, and only isReady "2" turns it off; null, "1", "3" and "4"
            // all leave the box focusable. Any exception here is only logged.
            userInputView.setFocusable(true);
            String isReady = oneData.getIsReady();
            if (isReady != null && !isReady.equals("1")) {
                if(isReady.equals("2")) {
                    //失去焦点，不允许输入
                    userInputView.setFocusable(false);
                }else if(isReady.equals("3")) {
                }else if(isReady.equals("4")) {
                }
            }

        }catch (Exception ee){
            print.all(ee.getMessage());
        }



        // The row listener is empty; only the switch has a working click.
        holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }


        }).setOnClickListener(R.id.ccswitch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state and posts a plain string on the default EventBus; in this
                // adapter the icon is set only while binding.
                oneData.setSwitch_state(!oneData.isSwitch_state());
                EventBus.getDefault().post("点击了switch按钮");
            }
        });

    }



    /**
     * Created once per bind; on every change it forwards the full new input text to the host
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
            // Reads the position from the EditText tag at change time, since the holder may have
            // been rebound since this watcher was made.
            int position = (int) eidttext.getTag();
            String text = s.toString();

            // 这里的位置是通过控件的tag标记获得的
            ((chakan_detailsc) context).saveEditData222(position, text);


        }

        @Override
        public void afterTextChanged(Editable s) {
            // s 是改变后的新加入的字符串
        }
    }
}
