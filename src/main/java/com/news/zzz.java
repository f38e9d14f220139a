/*
 * Shows the zzz layout with its title view set to a fixed test caption; mc10100 takes a View, the
 * shape of an XML onClick handler, and does nothing.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

    public class zzz extends myBaseActivity {
        private Context context  ;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zzz);
            context = zzz.this;


            myfunction.setView(context, R.id.show_title, "测试");

        }


        public void mc10100(View view) {
        }
    }
