/*
 * Holder contract: createView builds an item view, onBind fills it from position and data.
 */
package com.tortetix.lp.core.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);
    void onBind(Context context, int position, T data);
}
