/*
 * Stand-in for small-video-record2's MediaRecorderActivity: records a clip with the device camera
 * and microphone through android.media.MediaRecorder, at the configured size, frame rate, bit rate
 * and length limits, into the app's Movies folder; a clip at least recordTimeMin long is handed to
 * the named activity as the "video_uri" extra (with a "video_screenshot" frame). Code-built views.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecorderActivity extends Activity {
    private static final String TAG = "MediaRecorderActivity";
    private static final String OVER_ACTIVITY_NAME = "over_activity_name";
    private static final String MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";

    private MediaRecorderConfig config;
    private SurfaceView preview;
    private Button recordButton;
    private MediaRecorder recorder;
    private File output;
    private long startedAt;

    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig config) {
        context.startActivity(new Intent(context, MediaRecorderActivity.class)
                .putExtra(OVER_ACTIVITY_NAME, overGOActivityName)
                .putExtra(MEDIA_RECORDER_CONFIG_KEY, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (MediaRecorderConfig) getIntent().getSerializableExtra(MEDIA_RECORDER_CONFIG_KEY);
        if (config == null) {
            config = new MediaRecorderConfig.Buidler().build();
        }
        FrameLayout root = new FrameLayout(this);
        preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recordButton = new Button(this);
        recordButton.setText("开始录制");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(recordButton, lp);
        setContentView(root);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    private void startRecord() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        output = new File(dir, System.currentTimeMillis() + ".mp4");
        // Recording goes through the platform MediaRecorder fed by the camera, not the library's
        // FFmpeg-based recorder; a setting the device rejects can make prepare or start throw,
        // which the catch below turns into a toast after releasing the recorder.
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(config.getSmallVideoWidth(), config.getSmallVideoHeight());
            recorder.setVideoFrameRate(config.getMaxFrameRate());
            recorder.setVideoEncodingBitRate(config.getVideoBitrate());
            recorder.setMaxDuration(config.getRecordTimeMax());
            recorder.setOutputFile(output.getAbsolutePath());
            SurfaceHolder holder = preview.getHolder();
            if (holder.getSurface() != null) {
                recorder.setPreviewDisplay(holder.getSurface());
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            recordButton.setText("停止录制");
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Recording could not start", e);
            releaseRecorder();
            Toast.makeText(this, "无法启动录像", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startedAt;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        recordButton.setText("开始录制");
        if (!ok || length < config.getRecordTimeMin()) {
            output.delete();
            Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, getIntent().getStringExtra(OVER_ACTIVITY_NAME));
        intent.putExtra("video_uri", output.getAbsolutePath());
        String screenshot = screenshot();
        if (screenshot != null) {
            intent.putExtra("video_screenshot", screenshot);
        }
        startActivity(intent);
        finish();
    }

    private String screenshot() {
        Bitmap frame;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(output.getAbsolutePath());
            frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // already released
            }
        }
        if (frame == null) {
            return null;
        }
        File file = new File(output.getParentFile(), output.getName().replace(".mp4", ".jpg"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onPause() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded yet
            }
            releaseRecorder();
            output.delete();
            recordButton.setText("开始录制");
        }
        super.onPause();
    }
}
