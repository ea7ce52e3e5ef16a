/*
 * Shows a back button that finishes the screen and plays the URI from the "video_name" extra with
 * standard media controls. Playback pauses in onPause and stops in onDestroy.
 */
package com.tordanix.videoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.view.MyVideoView;

/**
 * Plays the circle video whose address comes in the "video_name" extra.
 */
public class VideoMainActivity extends AppCompatActivity {

    private MyVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        findViewById(R.id.tv_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (MyVideoView) findViewById(R.id.vv_video_main);
        String videoPath = getIntent().getStringExtra("video_name");
        // A missing or empty extra shows an error toast and leaves the screen open without
        // starting playback.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "视频地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while the video is playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player before the activity is destroyed.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
