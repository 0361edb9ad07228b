/*
 * Mixes static checks (plate numbers, audio links, video length) with instance helpers reached
 * through getInstance: date pickers and formats, dialogs, list and string conversion, and a copy
 * between bean types through JSON. checkAppPositionInfomation sends the stored phone with a bearer
 * token and, from the answer, starts QlocationService with the rescue's ids or stops it. Pickers
 * and dialogs need an Activity or a Context that can show windows; the callers get their results
 * only through the listeners they pass.
 */
package com.syredor.android.WisdomRoad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.syredor.android.WisdomRoad.bean.CheckAppPositionInFomationBean;
import com.syredor.android.supervision.Service.QlocationService;
import com.syredor.android.supervision.http.getHttp;
import com.utils.NewUserInfoManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's helpers; out, isButton, compressFile and the others shared with the modules come from
 * QUtilsBase.
 */
public class QUtils extends QUtilsBase {
    /**
     * Created on the first getInstance call and kept for the life of the process; the check has no
     * lock.
     */
    private static QUtils qUtils;

    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    /**
     * Either an 11-digit mobile number starting 13 to 19, or a landline of 0, two or three more
     * area digits, an optional hyphen and 7 or 8 digits, e.g. "010-12345678".
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    public static QUtils getInstance() {
        if (qUtils == null) {
            qUtils = new QUtils();
        }
        return qUtils;
    }

    //车牌号（含新能源8位）
    public static boolean isPlateNumber(String carNum) {
        return !TextUtils.isEmpty(carNum) && PLATE.matcher(carNum).matches();
    }

    //是否音频地址
    public static boolean isAudioUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Lower-casing lets ".MP3" match, and cutting the query lets "a.mp3?t=1" match; a '#'
        // fragment is not cut.
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String ext : new String[]{".mp3", ".wav", ".aac", ".amr", ".m4a", ".ogg", ".flac"}) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    //视频时长（秒）
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back in milliseconds as text and is truncated to whole seconds,
            // so 2999 ms gives 2; 0 also stands for a file that could not be read.
            return TextUtils.isEmpty(ms) ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Errors from release are swallowed so they can't replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    //视频是否为 H.264 编码
    public boolean isVideoH264(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            // True as soon as any track is AVC; no tracks, only other codecs or a file that can't
            // be opened all give false.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime)) {
                    return true;
                }
            }
            return false;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            extractor.release();
        }
    }

    //日期选择，清除按钮交给 clear
    public void getTime(Activity activity, DatePickerDialog.OnDateSetListener listener, DialogInterface.OnClickListener clear) {
        Calendar c = Calendar.getInstance();
        // Opens on today's date; the neutral button is the only way clear gets called.
        DatePickerDialog dialog = new DatePickerDialog(activity, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "清除", clear);
        dialog.show();
    }

    //选择的日期（月份从 0 起）按格式输出，时分秒取当前时刻
    public String getTimeFormat(int year, int month, int day, String format) {
        Calendar c = Calendar.getInstance();
        // The month is 0-based as the picker gives it: (2024, 2, 5, "yyyy-MM-dd") gives
        // "2024-03-05".
        c.set(year, month, day);
        return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
    }

    //"yyyy-MM-dd HH:mm:ss" 取日期部分
    public String getTimeFormat(String time) {
        // Empty, null or short text comes back unchanged; otherwise the first ten characters, e.g.
        // "2024-03-05 08:00:00" gives "2024-03-05".
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            return time;
        }
        return time.substring(0, 10);
    }

    public interface onClick {
        void click(String string);
    }

    //日期（格式含时分时再选时间）选择，按格式交给 onClick
    public void getTiming(Activity activity, String format, onClick onClick) {
        // Both pickers write into this one Calendar, so the time picker starts at the current hour
        // and minute and its choice lands on the picked date with seconds 0; a format with "hh"
        // but no "HH" skips the time step and keeps the current time.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> {
            c.set(year, month, day);
            if (!format.contains("HH")) {
                onClick.click(new SimpleDateFormat(format, Locale.CHINA).format(c.getTime()));
                return;
            }
            new TimePickerDialog(activity, (timeView, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                c.set(Calendar.SECOND, 0);
                onClick.click(new SimpleDateFormat(format, Locale.CHINA).format(c.getTime()));
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    //同名字段复制为另一类型（经 Gson）
    public <T> T modelAconvertoB(Object model, Class<T> type) {
        // Only fields whose JSON names match are filled; the rest of the new object keeps its
        // defaults.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(model), type);
    }

    public void setImageView(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    //选项列表
    public void setKeyDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    //确认框
    public void setDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * A null list gives "", and items that contain commas come apart again in stringToList.
     */
    public String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }

    public List<String> stringToList(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty items, so "a,b," gives [a, b], while ",a" keeps a leading
            // "".
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * 检查定位相关设置：本机号码有进行中的救援时开启位置上报服务，否则停止
     */
    public void checkAppPositionInfomation(Activity activity) {
        if (activity == null) {
            return;
        }
        String phone = NewUserInfoManager.getPhone(activity);
        // Without a stored phone no request is made and the service is left as it is.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phone);
        } catch (JSONException e) {
            return;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(activity));
        getHttp.getInstance().Post(getHttp.CHECKAPPPOSITIONINFOMATION, params, headers, activity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject body = new JSONObject(response.body());
                    // A code other than 0, a missing code (read as -1) or a missing data object
                    // ends here without touching the service.
                    if (body.optInt("code", -1) != 0 || body.optJSONObject("data") == null) {
                        return;
                    }
                    CheckAppPositionInFomationBean bean = new Gson().fromJson(body.getJSONObject("data").toString(), CheckAppPositionInFomationBean.class);
                    // One explicit intent serves both branches, since stopping matches the service
                    // by its component.
                    Intent intent = new Intent(activity, QlocationService.class);
                    // Only exactly "Y" starts the service, with the rescue id, event id and phone
                    // as extras; any other value, null included, stops it.
                    if ("Y".equals(bean.getIfGetPosition())) {
                        intent.putExtra("rescueId", bean.getRescueId());
                        intent.putExtra("eventId", bean.getEventId());
                        intent.putExtra("phone", phone);
                        activity.startService(intent);
                    } else {
                        activity.stopService(intent);
                    }
                } catch (JSONException e) {
                    // A body that isn't valid JSON is only logged, and the service keeps its
                    // state.
                    out("定位设置解析出错" + e.getMessage());
                }
            }
        });
    }
}
