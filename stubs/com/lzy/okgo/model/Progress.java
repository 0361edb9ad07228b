// Stand-in for OkGo 3.x (com.lzy.okgo): how far an upload or download has got.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    /** 0..1 */
    public float fraction;
    /** -1 when the size is not known */
    public long totalSize;
    public long currentSize;

    @Override
    public String toString() {
        return "Progress{url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", totalSize=" + totalSize + ", currentSize=" + currentSize + "}";
    }
}
