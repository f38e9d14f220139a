/*
 * Screen that inflates the cc_index_function layout, calls the base class's register_event_bus,
 * and then writes "APP" into the show_title view through myfunction.setView.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class zz_index_function extends myBaseActivity
{

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_index_function);
        register_event_bus();
        context=this;
        myfunction.setView(context,R.id.show_title,"APP");
    }









}
