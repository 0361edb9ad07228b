// Stand-in for the file selector (com.zlylib.fileselectorlib): starts FileSelectorActivity for a result. The
// picked files come back under "extra_result_selection" as an ArrayList of EssFile.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class FileSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_FILE_TYPES = "file_types";
    static final String EXTRA_TITLE_BG = "title_bg";
    static final String EXTRA_TITLE_COLOR = "title_color";

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent = new Intent();
    private int requestCode;

    private FileSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity, null);
    }

    /** The result goes to the fragment's onActivityResult. */
    public static FileSelector from(Fragment fragment) {
        return new FileSelector(null, fragment);
    }

    /** The title bar's background colour (a colour resource). */
    public FileSelector setTilteBg(int colorRes) {
        intent.putExtra(EXTRA_TITLE_BG, colorRes);
        return this;
    }

    /** The title text's colour (a colour resource). */
    public FileSelector setTitleColor(int colorRes) {
        intent.putExtra(EXTRA_TITLE_COLOR, colorRes);
        return this;
    }

    public FileSelector setMaxCount(int maxCount) {
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    /** The file extensions offered, e.g. "doc", "pdf"; none given offers every file. */
    public FileSelector setFileTypes(String... types) {
        intent.putExtra(EXTRA_FILE_TYPES, types);
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        if (fragment != null) {
            intent.setClass(fragment.requireContext(), FileSelectorActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            intent.setClass(activity, FileSelectorActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
