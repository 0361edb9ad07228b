/*
 * Shows short toasts with a custom layout at the bottom of the screen through a single enum
 * instance. The Toast and its TextView are built once with the application context and reused, so
 * later calls only swap the text and show again until cancelToast clears them.
 */
package com.syredor.android.WisdomRoad.em;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.constant.MyApplication;

public enum MyToast {
    INSTANCE;

    private Toast mToast;
    private TextView mTvToast;

    public void showToast(String message) {
        // First call, or first call after cancelToast, builds the toast; the text view reference
        // is kept so later calls can change the message.
        if (mToast == null) {
            mToast = new Toast(MyApplication.getContext());
            mToast.setGravity(Gravity.BOTTOM, 0, 30);
            mToast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_toast_custom, null);
            mTvToast = view.findViewById(R.id.tvCustomToast);
            mToast.setView(view);
        }
        mTvToast.setText(message);
        mToast.show();
    }

    /**
     * Resolves the string resource through the application context and delegates to the String
     * overload.
     */
    public void showToast(int resId) {
        showToast(MyApplication.getContext().getString(resId));
    }

    //调用该方法后，下次显示时会重新创建Toast对象
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            // Both references are cleared together, so the next showToast rebuilds the toast and
            // its view.
            mToast = null;
            mTvToast = null;
        }
    }
}
