/*
 * Shows the qidongtu layout as a splash screen and finishes the activity 3000 ms later, through a
 * runnable posted to a Handler created on the main thread.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.base.myBaseActivity_chen;
import com.zenbenia.cc_nn_3m4k.R;

public class qidongye extends myBaseActivity_chen {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qidongtu);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                qidongye.this.finish();


            }
        }, 3000);

    }


}
