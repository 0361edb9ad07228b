/*
 * Static helpers shared across the app: a console logger, a guard against repeated taps, a date
 * picker launcher, image compression before upload, and order-keeping removal of duplicates from
 * lists. Compressed images are written to a shop folder on external storage.
 */
package com.example.woodenfish.qutils.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QUtilsBase {
    private static QUtilsBase qUtilsBase;
    /**
     * Time of the last tap seen by either isButton overload, since both share it.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;//设置一个时间常量，代表双击之间的最小时间间隔
    static final String STOREPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "shop";

    public static QUtilsBase getInstance() {
        if (qUtilsBase == null) {
            qUtilsBase = new QUtilsBase();
        }
        return qUtilsBase;
    }

    public static void out(String msg) {
        System.out.println("tsq------" + msg);
    }

    //防止重复点击
    public static boolean isButton() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // The timestamp moves on every call, even a rejected one. With the 1000 ms default, taps
        // 600 ms and then 700 ms after an accepted tap both return false, because the second is
        // measured from the first.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    //防止重复点击
    public static boolean isButton(int time) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= time) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    //获取相应数
    public List<String> getData(int size) {
        // getData(3) gives "0", "1", "2", and a size of zero or less gives an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i + "");
        }
        return list;
    }

    //获取时间日历控件
    public void getTiming(Activity activity) {
        // The DatePickerDialog constructor that takes only a context exists from API 24, so older
        // devices get no dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity);
            datePickerDialog.show();
        }
    }

    /**
     * 压缩文件
     */
    public void compressFile(Activity activity, String path, OnCompressListener onCompressListener) {
        File imgInfo = new File(path);
        // A length of 0 covers both an empty file and a path with no file behind it. In that case
        // the listener is not called.
        if (imgInfo.length() == 0) {
            Toast.makeText(activity, "无法选取该图片", Toast.LENGTH_SHORT).show();
            return;
        }
        //压缩图片
        File f = new File(STOREPATH);
        if (!f.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            f.mkdir();
        }
        //文件大于 512KB 则压缩
        if (imgInfo.length() > 512 * 1024) {
            Luban.with(activity)
                    .load(imgInfo)
                    .ignoreBy(100)
                    .setTargetDir(STOREPATH)
                    .setCompressListener(onCompressListener)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).launch();    //启动压缩
        } else {
            onCompressListener.onSuccess(imgInfo);
        }
    }

    /**
     * 去重
     */
    public List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            // Set.add returns false for an element already seen, so only first occurrences are
            // kept: [a, b, a, c] becomes [a, b, c]. Equality follows equals and hashCode, and the
            // input list is left unchanged.
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

}
