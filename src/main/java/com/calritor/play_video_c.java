/*
 * Plays one video from the address in the "video_url_string" intent extra and loops it. onCreate
 * reads the extra and calls start_play_video. That method points a VideoView at the parsed Uri,
 * attaches playback controls, starts playback once the player is prepared and starts it again each
 * time playback completes.
 */
package com.calritor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;

/*
用于播放视频
 */

public class play_video_c extends myBaseActivity {

    private Context context = this;
    String video_url_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_c);
        myfunction.setView(context, R.id.show_title, "播放视频");
        // A missing extra gives null here, and Uri.parse(null) throws a NullPointerException.
        video_url_string = getIntent().getStringExtra("video_url_string");
        print.string("video_url_string=" + video_url_string);

        start_play_video(video_url_string);
    }

    public void start_play_video(String video_url_string) {
        Uri mVideoUri = Uri.parse(video_url_string);
        VideoView mmvideoview = (VideoView) this.findViewById(R.id.videoView);

        // 设置视频源
        mmvideoview.setVideoURI(mVideoUri);
        // 设置视频控制器
        mmvideoview.setMediaController(new MediaController(this));
        // 准备完成后开始播放
        mmvideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                print.string("资源预处理完成...");
                mmvideoview.start();
            }
        });
        // 播放完成后重新播放
        mmvideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                print.string("视频播放完毕...");
                // Starting again on completion makes the video repeat for as long as the activity
                // shows it; the attached controls still allow pausing.
                mmvideoview.start();
            }
        });
    }
}
