// Stand-in for the file selector (com.zlylib.fileselectorlib): file helpers the code calls.
package com.zlylib.fileselectorlib.utils;

import android.webkit.MimeTypeMap;

public final class FileUtils {
    private FileUtils() {
    }

    /** The MIME type for the path's extension; any type ("*&#47;*") when it is unknown. */
    public static String getMimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type != null ? type : "*/*";
    }
}
