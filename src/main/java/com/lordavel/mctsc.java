/*
 * Activity whose three SharpTextView buttons act as a single-choice group. Each of yifuk, weifuk
 * and yiwanc passes the tapped view to all_view_offss. That method paints all three in the off
 * colors, then paints the tapped view in the on colors, so after each tap exactly one button looks
 * selected.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import myview.SharpTextView;

public class mctsc extends myBaseActivity {

    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mctsc);

        TextView textView=findViewById(R.id.show_title);
        textView.setText("APP");
    }

    /**
     * The public void method(View) signature is the form that an android:onClick handler named in
     * a layout must have.
     */
    public void yifuk(View view) {
        all_view_offss(view);
    }

    public void weifuk(View view) {
        all_view_offss(view);
    }

    public void yiwanc(View view) {
        all_view_offss(view);
    }


    public void all_view_offss(View mmview) {
        //全部关闭
        mm_set_off_findId(R.id.yifuk);
        mm_set_off_findId(R.id.weifuk);
        mm_set_off_findId(R.id.yiwanc);
        //指定开启
        mm_set_on_findId(mmview.getId());
    }

    //传入当前view的id
    public void mm_set_on_findId(int mmid){
        // The id must belong to a SharpTextView in this layout; any other view type makes this
        // assignment throw ClassCastException.
        SharpTextView findId = findViewById(mmid);
        findId.setTextColor(getResources().getColor(R.color.text_color_on));
        findId.getRenderProxy().setBorderColor(getResources().getColor(R.color.border_color_on));
        findId.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_on));
    }


    //传入当前view的id
    public void mm_set_off_findId(int mmid){
        SharpTextView findId = findViewById(mmid);
        findId.setTextColor(getResources().getColor(R.color.text_color_off));
        findId.getRenderProxy().setBorderColor(getResources().getColor(R.color.border_color_off));
        findId.getRenderProxy().setBackgroundColor(getResources().getColor(R.color.bg_color_off));
    }

}
