package com.syredor.android.supervision.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.tortetix.lp.core.util.pic.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked document Uri into a file path that can be uploaded: the file's own path when the
 * provider tells it, else a copy of the document in the app's cache (document providers often keep
 * the path to themselves). Null when the document can't be read.
 */
public class UriToPath {

    public String getRealPathFromURI(Context context, Uri uri) {
        String path = BitmapUtils.getFilePathFromContentUri(uri, context.getContentResolver());
        // A reported path is used only if it can be read; otherwise the document is copied.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        String name = "document";
        // If the query fails or gives no name, the copy keeps the name "document".
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                // getName drops any directory part of the display name, so the copy stays directly
                // in the cache dir.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            L.e("UriToPath " + e);
        }
        // A later document with the same name overwrites this copy.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            L.e("UriToPath " + e);
            return null;
        }
    }
}
