/*
 * Groups separate helpers: Gson JSON from a map, image folders on external storage, a mainland
 * phone-number check, the device's ANDROID_ID, PNG encoding of bitmaps and copying text to the
 * clipboard.
 */
package com.tortetix.lp.core.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

/**
 * 常用工具
 */
public class Utils {

    public static String mapToJson(Map<String, ?> map) {
        return new Gson().toJson(map);
    }

    /**
     * 图片压缩后的保存目录
     */
    public static String getZipPath() {
        return dir("/lp/zip/");
    }

    /**
     * 调度模块图片压缩后的保存目录
     */
    public static String getDispatchZipPath() {
        return dir("/lp/dispatch/zip/");
    }

    private static String dir(String name) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + name);
        if (!file.exists()) {
            // The result of mkdirs is not checked; the absolute path is returned whether or not
            // the folder exists afterwards.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 11 位大陆手机号
     */
    public static boolean checkPhoneNum(String phone) {
        // "13812345678" passes: the second digit must be 3 to 9 and exactly nine digits follow, so
        // a number with 10 or 12 digits fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 设备标识
     */
    @SuppressLint("HardwareIds")
    public static String getPhoneCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has written the pixels out; the bitmap must
            // not be drawn again once needRecycle is true.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
