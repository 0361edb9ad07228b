/*
 * Lazily created singleton that shows toasts with the context passed to init, which must be called
 * before any display method. displayToastShort reuses one centred toast with a custom layout and
 * only swaps its text. displayToastLong makes a new system toast on each call.
 * displayToastWithQuickClose reuses a static system toast on the main thread.
 */
package com.tortetix.lp.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortetix.lp.R;

public class ToastUtils {
    private Context context;
    private static ToastUtils toastUtils;
    private Toast toast;
    /**
     * Bound to the main looper, so toasts posted from displayToastWithQuickClose are created and
     * shown on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());//显示toast
    private static Toast toast1 = null;
    private static Object synObj = new Object();

    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Toast toast(String text) {
        return displayToastShort(text);
    }

    /**
     * The first call inflates layout_toast and keeps the toast. Later calls only change the text
     * of tv_toast and call show again, so a new message replaces the current one instead of
     * queueing behind it.
     */
    public Toast displayToastShort(String text) {
        if (toast == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            toast = new Toast(context);
            toast.setView(view);

            TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
            tv_toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

        } else {
            TextView tv_toast = (TextView) toast.getView().findViewById(R.id.tv_toast);
            tv_toast.setText(text);

        }
        toast.show();//显示Toast
        return toast;
    }

    public void displayToastLong(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    /**
     * The new thread only posts to the main-thread handler; every toast call happens on the UI
     * thread.
     */
    public void displayToastWithQuickClose(final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (synObj) {

                            // Reusing toast1 lets rapid calls overwrite the visible text rather
                            // than stacking separate toasts.
                            if (toast1 != null) {
                                toast1.setText(text);
                                toast1.setDuration(Toast.LENGTH_SHORT);
                            } else {
                                toast1 = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                            }
                            toast1.show();
                        }
                    }
                });
            }
        }).start();
    }

}
