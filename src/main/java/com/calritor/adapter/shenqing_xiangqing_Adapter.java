/*
 * Binds one form field per row from mmform_data_beann.DataBean.CustomListBean: a title, a selected
 * value and a typed value, laid out by the field's inputMode code. Select-style modes show the
 * click_select area and hide the text input, and all other modes show the text input. A value with
 * a text part and a URL joined by "&" is split at the last "&": the text is shown and the URL
 * after it is loaded into an image view with Glide. Mode 14 shows a switch image that follows
 * switch_state, and mode 15 gets a taller input aligned to the top left.
 */
package com.calritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.task.TaskListFujianListActivity;
import com.adapter.BaseAdapter;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;
import com.calritor.data_bean.mmform_data_beann;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import rennevia.myConfig.myfunction;

public class shenqing_xiangqing_Adapter<T> extends BaseAdapter<T> {


    public   shenqing_xiangqing_Adapter(Context context){
        super(context,R.layout.activity_shenqing_xiangqing2_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final T item) {

          final mmform_data_beann.DataBean.CustomListBean bean =(mmform_data_beann.DataBean.CustomListBean)getData(position);
        String user_select=bean.getUser_select();
        try
        {
            // 链接只显示最后21个字符
            if (user_select.contains("http://")){
                user_select=user_select.substring(user_select.length()-21,user_select.length());  }
        }catch (Exception e) {
        }
        String user_input=bean.getUser_input();
        try{
              if (user_input.contains("http://")){
                  user_input=user_input.substring(user_input.length()-21,user_input.length());  }
        }catch (Exception e) {
        }

        holder.setText(android.support.v4.R.id.title, bean.getName()).setText(R.id.user_select,user_select).setText(R.id.user_input,user_input);


        // Field names ending in "附件" are passed, with the untruncated user_input, to
        // TaskListFujianListActivity.formItemContentIsFujianHandle, after the truncated text has
        // already been set.
        if (bean.getName().endsWith("附件")){
            TaskListFujianListActivity.formItemContentIsFujianHandle((TextView)holder.getView(R.id.user_input),bean.getUser_input(),context,position);
        }

         TextView user_inputTextView=(TextView)holder.getView(R.id.user_input);
         LinearLayout click_select=(LinearLayout)holder.getView(R.id.click_select);
         ImageView iv_zhang=(ImageView)holder.getView(R.id.iv_zhang);
         View v_zhang_perch=holder.getView(R.id.v_zhang_perch);
         ImageView iv_zhang2=(ImageView)holder.getView(R.id.iv_zhang2);
         // All three image views start hidden so recycled holders do not keep images from a
         // previous row. The branches below show them only when a URL is found.
         iv_zhang.setVisibility(View.GONE);
         v_zhang_perch.setVisibility(View.GONE);
         iv_zhang2.setVisibility(View.GONE);

        final  String  inputMode=bean.getInputMode();


        // These eleven mode codes use the select layout. getInputMode must not return null,
        // because equals is called on its result directly.
        if(inputMode.equals("16")||inputMode.equals("17")||inputMode.equals("3")||inputMode.equals("4")||inputMode.equals("5")
                ||inputMode.equals("12")||inputMode.equals("13")  ||inputMode.equals("9")||inputMode.equals("7")|| inputMode.equals("11")||inputMode.equals("6")){
            user_inputTextView.setVisibility(View.GONE);
            click_select.setVisibility(View.VISIBLE);

            if(inputMode.equals("7")) {
                String value=bean.getUser_select();
                if (TextUtils.isEmpty(value)){
                    value="";
                }
                // Only mode 7 parses the selected value. For example, "ok&" followed by an http
                // URL gives amp_index 2: the URL loads into iv_zhang2 and user_select shows "ok".
                // An empty text part shows a single space instead.
                if (value.contains("&")){
                    int amp_index=value.lastIndexOf("&");
                    // A trailing "&" with nothing after it is skipped, so no empty URL is loaded.
                    if(amp_index<value.length()-1) {
                        String url = value.substring(amp_index + 1);
                        if (url.startsWith("http")) {
                            iv_zhang2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(url).into(iv_zhang2);
                            TextView text_view2=(TextView) holder.getView(R.id.user_select);

                            text_view2.setText(TextUtils.isEmpty(value.substring(0,amp_index))?" ":value.substring(0,amp_index));
                        }
                    }
                }
            }



        }  else{
            user_inputTextView.setVisibility(View.VISIBLE);
            click_select.setVisibility(View.GONE);

            String value= bean.getUser_input();
            if (TextUtils.isEmpty(value)){
                value="";
            }
            // The typed value is split the same way: the URL after the last "&" loads into
            // iv_zhang, the v_zhang_perch view is shown, and the text before the "&" replaces the
            // truncated user_input. If the part after the "&" does not start with http, the
            // truncated text stays.
            if (value.contains("&")){
                int amp_index=value.lastIndexOf("&");
                if(amp_index<value.length()-1) {
                    String url = value.substring(amp_index + 1);

                    if (url.startsWith("http")) {
                        iv_zhang.setVisibility(View.VISIBLE);
                        v_zhang_perch.setVisibility(View.VISIBLE);
                        Glide.with(context).load(url).into(iv_zhang);
                        user_inputTextView.setText(value.substring(0,amp_index));
                    }
                }
            }

        }

         // Mode 14 hides the input text and shows the ccswitch image. This runs after the branches
         // above, so it overrides their visibility for the input.
         if (inputMode.equals("14")){
             user_inputTextView.setVisibility(View.GONE);
             holder.setVisible(R.id.ccswitch,true);
         }else{
             holder.setVisible(R.id.ccswitch,false);
         }




        bean.getCategory();
         // Every mode except 15 gets a right-aligned input 50 high, and mode 15 gets one 100 high
         // aligned to the top left, each height passed through myfunction.dip2px. Both branches
         // set the height because holders are reused.
         if (!inputMode.equals("15")){
             user_inputTextView.setGravity(Gravity.RIGHT);
             LinearLayout.LayoutParams linearParams3 =(LinearLayout.LayoutParams) user_inputTextView.getLayoutParams(); //取控件textView当前的布局参数
             linearParams3.height = myfunction.dip2px(context,50);
             user_inputTextView.setLayoutParams(linearParams3);
         }else{
             user_inputTextView.setGravity(Gravity.TOP | Gravity.LEFT);
             LinearLayout.LayoutParams linearParams3 =(LinearLayout.LayoutParams) user_inputTextView.getLayoutParams(); //取控件textView当前的布局参数
             linearParams3.height = myfunction.dip2px(context,100);
             user_inputTextView.setLayoutParams(linearParams3);
         }


        // The switch image follows switch_state in every mode, though the switch is visible only
        // for mode 14.
        if(bean.isSwitch_state()){
            holder.setImageResource(R.id.ccswitch,R.mipmap.ccswitch_on);
        }else{
            holder.setImageResource(R.id.ccswitch,R.mipmap.ccswitch_off);
        }

         holder.setOnClickListener(R.id.click_item, new View.OnClickListener() {
                     @Override
                  public void onClick(View v) {


                  }
         });



}
}
