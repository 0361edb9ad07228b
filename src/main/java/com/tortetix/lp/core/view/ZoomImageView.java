/*
 * Thin subclass of the picture library's PhotoView that only forwards its two constructors, so
 * pinch and double-tap zoom come from PhotoView.
 */
package com.tortetix.lp.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * 可双指缩放、双击放大的图片控件（大图预览用）
 */
public class ZoomImageView extends PhotoView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
