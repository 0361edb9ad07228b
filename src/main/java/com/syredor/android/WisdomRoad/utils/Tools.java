package com.syredor.android.WisdomRoad.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Small helpers of the screens: empty checks, folders and free space, image paths and compression,
 * and display conversions.
 */
public class Tools {

    private static final String[] MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /** null, empty, blank or the text "null" */
    public static boolean isNull(String s) {
        // Surrounding blanks are ignored, so " null " also counts as empty.
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    public static boolean isNull(EditText editText) {
        return isNull(getText(editText));
    }

    public static boolean ListisNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static String getText(EditText editText) {
        // Trimmed, so input of only spaces counts as empty in isNull(EditText).
        return editText.getText().toString().trim();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // True when the folder is already there or was just created; false when mkdirs fails.
        return dir.exists() || dir.mkdirs();
    }

    /** Free space on external storage in MB. */
    public static long getSDAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Integer division rounds down, so 1.9 MB free gives 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /** The file path behind a file:// or content:// Uri (media store and document Uris), or null. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest", e.g. "primary:DCIM/a.jpg", which gives
            // split[1] "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only split[1] is read, so the path is always taken under the primary external
                // storage folder.
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // A "raw:" id carries the file path itself after its four-character prefix.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                // Otherwise the last part of the id is the numeric row id under the public
                // downloads Uri.
                return dataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(split[split.length - 1])), null, null);
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Video and audio pick their own table. Any other type is looked up among the
                // images, with split[1] as the row _id.
                Uri content = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return dataColumn(context, content, "_id=?", new String[]{split[1]});
            }
        }
        // Other Uris, including document Uris of other authorities, are asked directly for their
        // DATA column.
        return dataColumn(context, uri, null, null);
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        // The cursor is closed by try-with-resources. Any exception, such as a missing DATA
        // column, is logged and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the image at path, scaled down to at most 1280 px on its longer side, as a JPEG of the given
     * quality to dir/name; returns the new file's path (the original path when the image can't be read).
     */
    public static String getcompressImage(Context context, String path, String dir, int quality, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits: a 5000 px side gives sample 4 and 1250
        // px.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The image can't be decoded, so the caller gets the original path back.
        if (bitmap == null) {
            return path;
        }
        // The result is not checked. A missing folder makes the stream fail below, and the
        // original path is returned.
        makeDirs(dir);
        File out = new File(dir, name);
        // An existing file of the same name is overwritten.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // The stream is closed before this runs, and it also runs on the IOException return.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** Metres (as text) to kilometres with two decimals, e.g. "1530" gives "1.53公里". */
    public static String MeterConversionkilometre(String meters) {
        try {
            // Locale.CHINA keeps "." as the decimal mark on any device locale.
            return String.format(java.util.Locale.CHINA, "%.2f公里", Double.parseDouble(meters) / 1000);
        } catch (Exception e) {
            // Unparseable or null input is returned unchanged.
            return meters;
        }
    }

    /** A month ("3", "03" or "2024-03") in Chinese capitals, e.g. "三月". */
    public static String showCapitalMonth(String month) {
        try {
            // Only the text after the last '-' is read. With no '-', lastIndexOf gives -1 and the
            // whole text is read.
            int m = Integer.parseInt(month.substring(month.lastIndexOf('-') + 1).trim());
            // Numbers outside 1 to 12 are returned as they came. A null month is caught below and
            // returned.
            return m >= 1 && m <= 12 ? MONTHS[m - 1] : month;
        } catch (Exception e) {
            return month;
        }
    }

    /** Widens a voice-message bubble with its length: 60 dp, growing to half the screen at 60 s. */
    public static void showVoiceWidth(Context context, View view, int seconds) {
        float density = context.getResources().getDisplayMetrics().density;
        int min = (int) (60 * density);
        // On very narrow screens max never falls below min.
        int max = Math.max(min, context.getResources().getDisplayMetrics().widthPixels / 2);
        // The view must already have layout params, e.g. from being in a layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing keeps precision. At density 2 on a 1080 px screen, min is
        // 120 and max 540, so 30 s gives 120 + 420 * 30 / 60 = 330.
        params.width = min + (max - min) * Math.max(0, Math.min(seconds, 60)) / 60;
        view.setLayoutParams(params);
    }
}
