package com.syredor.android.WisdomRoad.utils;

import android.content.Context;

import com.syredor.android.WisdomRoad.em.MyToast;

/**
 * Short toasts, shown through the app's one toast ({@link MyToast}).
 */
public class ToastUtils {

    public static void toastS(Context context, String message) {
        // The context is not read; MyToast.INSTANCE shows the message.
        MyToast.INSTANCE.showToast(message);
    }
}
