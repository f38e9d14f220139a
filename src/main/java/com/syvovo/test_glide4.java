/*
 * Loads two images with Glide using the same options from myfunction.get_glide4_config_yuan. img1
 * comes from a remote address and img2 from a null source.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.base.myBaseActivity;
import com.bumptech.glide.Glide;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class test_glide4 extends myBaseActivity {


    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_glide4);
        myfunction.setView(context, R.id.show_title, "APP");

        ImageView img1 = this.findViewById(R.id.img1);
        Glide.with(context)
                .load("http://images.example/upload/detail/20190512/20190512100948487.jpg")
                .apply(myfunction.get_glide4_config_yuan())
                .into(img1);


        ImageView img2 = this.findViewById(R.id.img2);

        // A null model makes Glide skip the request and treat it as failed, so img2 shows only
        // what the shared options set for that case.
        String img_url = null;
        Glide.with(context)
                .load(img_url)
                .apply(myfunction.get_glide4_config_yuan())
                .into(img2);

    }


}
