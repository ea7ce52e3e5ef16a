/*
 * Plays a video file on a loop in a VideoView that shares a scene transition name with the view
 * the caller tapped. The video therefore animates out of that view when the screen opens and back
 * into it when the screen closes. The static starter tags the shared view and launches with
 * transition options. onCreate gives the VideoView the same name and starts playback once the
 * player is prepared, and onPause pauses it.
 */
package com.tordanix.friendscircle;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.VideoView;

import com.tordanix.R;

/**
 * Plays the recorded video of a new post (its file path), growing out of the tapped preview.
 * A tap on the video closes it.
 */
public class VideoShowActivity extends AppCompatActivity {
    private static final String SHARED_NAME = "video_show";

    public static void startActivity(Activity activity, View sharedView, String path) {
        Intent intent = new Intent(activity, VideoShowActivity.class);
        intent.putExtra("path", path);
        // Both views must carry the same name for the shared-element transition to pair them.
        ViewCompat.setTransitionName(sharedView, SHARED_NAME);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, SHARED_NAME);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        final VideoView videoView = findViewById(R.id.video_view);
        ViewCompat.setTransitionName(videoView, SHARED_NAME);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the prepared player, so playback repeats until the screen
                // closes.
                mp.setLooping(true);
                videoView.start();
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(VideoShowActivity.this);
            }
        });
        String path = getIntent().getStringExtra("path");
        // With no path, no video is set and nothing plays.
        if (path != null) {
            videoView.setVideoPath(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Looked up again because onCreate kept the view only as a local variable.
        VideoView videoView = findViewById(R.id.video_view);
        videoView.pause();
    }
}
