/*
 * Sets the title, then loads the URL passed in the "show_url" intent extra into a BridgeWebView.
 * Any exception thrown during this setup is logged and the page stays open rather than crashing.
 */
package com.ixratix;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.base.myBaseActivity;
import com.itheima.view.BridgeWebView;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

public class share_fujian extends myBaseActivity{
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_fujian);
        myfunction.setView(context,R.id.show_title,"查看附件");
        try {
            // show_url is null when the extra was not passed.
            String show_url = getIntent().getStringExtra("show_url");
            print.string("show_url="+show_url);
            BridgeWebView mm_webview = (BridgeWebView)findViewById(R.id.mm_webview);
            mm_webview.loadUrl(show_url);
            // Setting a plain WebViewClient keeps link navigation inside this view instead of
            // handing it to another app. The clients are attached after loadUrl is called.
            mm_webview.setWebViewClient(new WebViewClient());
            mm_webview.setWebChromeClient(new WebChromeClient());
        }catch (Exception e){
            print.all(e.getMessage());
        }
    }
}
