// Stand-in for the watermark view (me.aurelion.x.ui.view.watermark): the app-wide watermark text and look; the
// views it hands out follow later changes until their onDestroy().
package me.aurelion.x.ui.view.watermark;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class WaterMarkManager {
    static WaterMarkInfo info = new WaterMarkInfo();
    static String[] text = new String[0];
    static final List<WaterMarkView> views = new ArrayList<>();

    private WaterMarkManager() {
    }

    public static void setInfo(WaterMarkInfo info) {
        WaterMarkManager.info = info;
        refresh();
    }

    /** Each string is one line of every tile. */
    public static void setText(String... lines) {
        text = lines;
        refresh();
    }

    public static void setTextColor(int color) {
        info.textColor = color;
        refresh();
    }

    /** A new watermark view, to be laid over the activity's content. */
    public static WaterMarkView getView(Activity activity) {
        WaterMarkView view = new WaterMarkView(activity);
        views.add(view);
        return view;
    }

    private static void refresh() {
        for (WaterMarkView view : views) view.invalidate();
    }
}
