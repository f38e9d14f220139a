/*
 * Screen whose button passes one fixed local image path to okhttp3net.post_face and logs either
 * the returned result or the error code.
 */
package com.lordavel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

public class upload_picccc extends myBaseActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_picccc);

        myfunction.setView(context, R.id.show_title, "APP");
    }

    public void click_upload_picccc(View v) {
        // Fixed path, so the button always uploads this one file.
        String urlpathcc = "/storage/emulated/0/Android/data/com.example.sampleapp/cache/1573724778826.jpg";
        upload_face(urlpathcc);

    }

    public void upload_face(String face_) {
        // Relative endpoint, passed unchanged to post_face.
        String mmurl = "api-m/superFile/moreuploads";
        okhttp3net.getInstance().post_face(mmurl, face_, new okhttp3net.HttpCallBack() {
            @Override
            public void onSusscess(String result) {
                print.string("result=" + result);
            }

            @Override
            public void onError(String code) {
                Log.e("-------", code);
            }
        });
    }
}
