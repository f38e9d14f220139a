/*
 * Screen that inflates the yuanhu_yuanhu layout on the myBaseActivity base and keeps itself as its
 * context; it does nothing else.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class yuanhu_yuanhu extends myBaseActivity
{
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuanhu_yuanhu);
        context=this;
    }
}
