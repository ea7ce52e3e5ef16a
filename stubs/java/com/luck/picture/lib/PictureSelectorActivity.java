/*
 * Stand-in for PictureSelector 2.x's gallery screen: lists the image (or video) files found in the
 * device's DCIM, Pictures, Movies and Download folders, newest first, lets the user tick between
 * minSelectNum and maxSelectNum of them, optionally writes a compressed copy of each image into the
 * cache folder, and returns them as LocalMedia. With isCamera, a first row takes a photo with the
 * device camera app. Code-built views.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_CAMERA = "isCamera";
    static final String EXTRA_COMPRESS = "isCompress";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    private static final int REQUEST_CAMERA = 909;
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mkv", ".webm", ".avi"};

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int maxSelectNum;
    private int minSelectNum;
    private boolean compress;
    private boolean cameraRow;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only 2 selects videos; any other value, including the library's ofAll (0), lists images
        // only, whereas the library would list images and videos together.
        final boolean video = intent.getIntExtra(EXTRA_MIME_TYPE, 1) == 2;
        maxSelectNum = intent.getIntExtra(EXTRA_MAX, 9);
        minSelectNum = intent.getIntExtra(EXTRA_MIN, 0);
        compress = intent.getBooleanExtra(EXTRA_COMPRESS, false) && !video;
        cameraRow = intent.getBooleanExtra(EXTRA_CAMERA, false) && !video;

        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS};
        for (String dir : dirs) {
            scan(Environment.getExternalStoragePublicDirectory(dir), video ? VIDEO_EXT : IMAGE_EXT, 0);
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = barText("返回");
        TextView title = barText(video ? "选择视频" : "选择图片");
        TextView done = barText("完成");
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<String> names = new ArrayList<>();
        if (cameraRow) {
            names.add("拍摄照片");
        }
        for (File file : files) {
            names.add(file.getName());
        }
        // Rows show only file names in a checkbox list, unlike the library's grid of thumbnails
        // with a preview.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cameraRow && position == 0) {
                    listView.setItemChecked(0, false);
                    openCamera();
                } else if (listView.isItemChecked(position) && checked().size() > maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> chosen = checked();
                if (chosen.isEmpty() || chosen.size() < minSelectNum) {
                    Toast.makeText(PictureSelectorActivity.this, "最少选择" + Math.max(1, minSelectNum) + "个", Toast.LENGTH_SHORT).show();
                    return;
                }
                returnResult(chosen);
            }
        });
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Media is found by walking the four public folders named in onCreate, at most four levels
     * down and skipping names that start with a dot, rather than by querying MediaStore as the
     * library does, so media kept in other folders is not listed.
     */
    private void scan(File dir, String[] extensions, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth < 4) {
                    scan(child, extensions, depth + 1);
                }
            } else {
                for (String extension : extensions) {
                    if (name.endsWith(extension) && !files.contains(child)) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    private List<File> checked() {
        List<File> chosen = new ArrayList<>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        int offset = cameraRow ? 1 : 0;
        for (int i = 0; i < positions.size(); i++) {
            int index = positions.keyAt(i) - offset;
            if (positions.valueAt(i) && index >= 0) {
                chosen.add(files.get(index));
            }
        }
        return chosen;
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir == null ? getCacheDir() : dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", cameraFile);
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            List<File> taken = new ArrayList<>();
            taken.add(cameraFile);
            returnResult(taken);
        }
    }

    private void returnResult(List<File> chosen) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : chosen) {
            result.add(new LocalMedia(file.getAbsolutePath(), compress ? compress(file) : null));
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Writes a downscaled JPEG of source into the cache folder, or a plain copy when that is not smaller. */
    private String compress(File source) {
        File dir = new File(getCacheDir(), "picture_compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        // The library compresses with its bundled Luban engine; here the decode is only halved
        // until the longer side is below 2560 and then saved as JPEG at quality 60, e.g. 4000x3000
        // gives sample 2 (4000/2 = 2000 ≥ 1280, then 4000/4 = 1000 < 1280) and a copy of about
        // 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        try {
            if (bitmap != null) {
                OutputStream os = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                } finally {
                    os.close();
                    bitmap.recycle();
                }
            }
            if (bitmap == null || out.length() == 0 || out.length() >= source.length()) {
                copy(source, out);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return source.getAbsolutePath();
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
