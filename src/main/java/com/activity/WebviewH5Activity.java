/*
 * Shows either a web page or an HTML fragment, both passed in the "content" extra, in a WebView.
 * initData reads the title and pageType before initView sets the header and loads the content. A
 * pageType of -1 loads the content as a URL and hides the top bar; any other value, default 0,
 * renders it as HTML.
 */
package com.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class WebviewH5Activity extends myBaseActivity implements View.OnClickListener {

    private Context context = this;
    private int pageType=0;
    private String pageTitle;
    private WebView wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_h5);
        initData();
        initView();
    }

    private void initData() {
        pageTitle=getIntent().getStringExtra("pageTitle");
        // Null becomes "", which initView then swaps for the default "详情" title.
        if (TextUtils.isEmpty(pageTitle)){pageTitle="";}
        pageType=getIntent().getIntExtra("pageType",0);
    }

    private void initView() {

        myfunction.setView(context, R.id.show_title,TextUtils.isEmpty(pageTitle)?"详情":pageTitle);
        ((TextView)findViewById(R.id.guanliii)).setText("功能");
        ((TextView)findViewById(R.id.guanliii)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        wv=(WebView)findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        // Returning false lets links open inside this WebView rather than in another app.
        wv.setWebViewClient(new WebViewClient(){
            //实现以下相应的方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回false由当前WebView自身加载该网址
                return false;
            }
        });

        String mContent=getIntent().getStringExtra("content");
        // With no content the page stays blank, though the title and the WebView are already set
        // up.
        if (TextUtils.isEmpty(mContent)){return;}
        if (pageType==-1){
            findViewById(R.id.topview).setVisibility(View.GONE);
            String mUrl=getIntent().getStringExtra("content");
            wv.loadUrl(mUrl);
        }else {
            // Rewrites every "<img" tag with an inline style so images scale down to the screen
            // width.
            String mContentStr=mContent.replace("<img","<img style='max-width:100%;height:auto;margin-right:0%'");
            wv.loadDataWithBaseURL("", mContentStr, "text/html", "utf-8", null);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
