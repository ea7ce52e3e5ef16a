/*
 * Stand-in for MediaPicker's PickerActivity (com.dmcbig.mediapicker): lists the image and/or video
 * files (extra "select_mode": 100 images, 101 both, 102 videos) found in the device's DCIM,
 * Pictures, Movies and Download folders, newest first; the user ticks up to "max_select_count"
 * files no larger than "max_select_size" bytes ("default_list" starts ticked) and they are returned
 * as "select_result" with result code 19901026. Code-built views.
 */
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PickerActivity extends Activity {
    private static final int RESULT_CODE = 19901026;
    private static final int PICKER_IMAGE = 100;
    private static final int PICKER_VIDEO = 102;
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mkv", ".webm", ".avi"};

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int maxCount;
    private long maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra("select_mode", 101);
        maxCount = intent.getIntExtra("max_select_count", 40);
        maxSize = intent.getLongExtra("max_select_size", Long.MAX_VALUE);
        ArrayList<Media> defaults = intent.getParcelableArrayListExtra("default_list");

        List<String> extensions = new ArrayList<>();
        if (mode != PICKER_VIDEO) {
            Collections.addAll(extensions, IMAGE_EXT);
        }
        if (mode != PICKER_IMAGE) {
            Collections.addAll(extensions, VIDEO_EXT);
        }
        String[] dirs = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS};
        for (String dir : dirs) {
            scan(Environment.getExternalStoragePublicDirectory(dir), extensions, 0);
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
        TextView done = barText("完成");
        bar.addView(back);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(done);
        root.addView(bar);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        if (defaults != null) {
            for (Media media : defaults) {
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).getAbsolutePath().equals(media.path)) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!listView.isItemChecked(position)) {
                    return;
                }
                if (files.get(position).length() > maxSize) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, "文件太大", Toast.LENGTH_SHORT).show();
                } else if (checked().size() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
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
                ArrayList<Media> result = new ArrayList<>();
                for (File file : checked()) {
                    boolean video = false;
                    for (String extension : VIDEO_EXT) {
                        video |= file.getName().toLowerCase(Locale.US).endsWith(extension);
                    }
                    result.add(new Media(file.getAbsolutePath(), file.getName(), file.length(), video ? 3 : 1));
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra("select_result", result);
                setResult(RESULT_CODE, data);
                finish();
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

    private void scan(File dir, List<String> extensions, int depth) {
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
        for (int i = 0; i < positions.size(); i++) {
            if (positions.valueAt(i)) {
                chosen.add(files.get(positions.keyAt(i)));
            }
        }
        return chosen;
    }
}
