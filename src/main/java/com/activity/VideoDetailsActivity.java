/*
 * Plays a video from the "videoUrl" extra in a VideoView with standard media controls. initData
 * reads the address before initView builds the player, which starts playback one second later
 * through a delayed Handler post. Completion and prepare listeners are attached, and only the
 * prepare listener does anything, logging. A second method fills a WebView with the same string
 * treated as HTML.
 */
package com.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class VideoDetailsActivity extends myBaseActivity implements View.OnClickListener {

    private String videoUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        initData();
        initView();
    }

    private void initView() {

        try {
            ((TextView)findViewById(R.id.show_title)).setText("视频详情");
            // Declared final so the delayed Runnable below can reach it.
            final VideoView VV=findViewById(R.id.vv);
            VV.setVideoURI(Uri.parse(videoUrl));
            MediaController controller = new MediaController(this);
            VV.setMediaController(controller);
            controller.setMediaPlayer(VV);
            {
                // The post runs on the thread that created the Handler, here the main thread,
                // after 1000 ms, whether or not the video has finished preparing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VV.start(); //启动视频播放
                    }
                }, 1000);
            }
            VV.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });

            VV.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.e("debug","视频详情onPrepared");
                }
            });

        } catch (Exception e) {
        }

    }

    private void initData() {
        videoUrl=getIntent().getStringExtra("videoUrl");
        // A missing or empty extra becomes "", so later code never sees null.
        if (TextUtils.isEmpty(videoUrl)){videoUrl="";}
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void createWebViewContent() {
        WebView wv=(WebView)findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient(){
            //实现以下相应的方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回false由当前WebView自身加载该网址
                return false;
            }
        });
        if (TextUtils.isEmpty(videoUrl)==false) {
            // Each "<img" gains an inline style so images fit the view width, e.g. "<img src=a>"
            // becomes "<img style='max-width:100%;height:auto;margin-right:0%' src=a>"; the field
            // itself is overwritten.
            videoUrl = videoUrl.replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
            wv.loadDataWithBaseURL("", videoUrl, "text/html", "utf-8", null);
        }
    }
}
