// Stand-in for the file selector (com.zlylib.fileselectorlib): browses the external storage folders and lists
// the files of the asked types. Tapping a folder opens it (back goes up); tapping a file checks it; with one
// file allowed the pick returns at once, else "确定" returns the checked files.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectorActivity extends Activity {
    private File root;
    private File dir;
    private final List<File> entries = new ArrayList<>();
    private final ArrayList<EssFile> checked = new ArrayList<>();
    private int maxCount;
    private List<String> types;
    private TextView title;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = Math.max(1, intent.getIntExtra(FileSelector.EXTRA_MAX_COUNT, 1));
        String[] fileTypes = intent.getStringArrayExtra(FileSelector.EXTRA_FILE_TYPES);
        types = fileTypes == null ? new ArrayList<>() : Arrays.asList(fileTypes);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int titleBg = intent.getIntExtra(FileSelector.EXTRA_TITLE_BG, 0);
        if (titleBg != 0) bar.setBackgroundColor(getColor(titleBg));
        title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        int titleColor = intent.getIntExtra(FileSelector.EXTRA_TITLE_COLOR, 0);
        if (titleColor != 0) title.setTextColor(getColor(titleColor));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> finishWith(checked));
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        list = new ListView(this);
        list.setOnItemClickListener((parent, view, position, id) -> pick(entries.get(position)));
        rootView.addView(bar);
        rootView.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootView);

        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File folder) {
        dir = folder;
        entries.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isHidden()) continue;
                if (f.isDirectory() || types.isEmpty() || types.contains(extension(f))) entries.add(f);
            }
        }
        List<String> labels = new ArrayList<>();
        for (File f : entries) labels.add(f.isDirectory() ? f.getName() + "/" : (isChecked(f) ? "✓ " : "") + f.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        title.setText(folder.equals(root) ? "选择文件" : folder.getName());
    }

    private void pick(File f) {
        if (f.isDirectory()) {
            show(f);
            return;
        }
        if (isChecked(f)) {
            checked.removeIf(e -> e.getAbsolutePath().equals(f.getAbsolutePath()));
        } else if (checked.size() < maxCount) {
            checked.add(new EssFile(f));
            if (maxCount == 1) {
                finishWith(checked);
                return;
            }
        } else {
            Toast.makeText(this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
        }
        show(dir);
    }

    private boolean isChecked(File f) {
        for (EssFile e : checked) if (e.getAbsolutePath().equals(f.getAbsolutePath())) return true;
        return false;
    }

    private static String extension(File f) {
        int dot = f.getName().lastIndexOf('.');
        return dot < 0 ? "" : f.getName().substring(dot + 1).toLowerCase();
    }

    private void finishWith(ArrayList<EssFile> files) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, files));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (dir != null && !dir.equals(root) && dir.getParentFile() != null) {
            show(dir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
