// Stand-in for OkGo 3.x (com.lzy.okgo): a callback that gets the reply decoded as an image (null if it is none).
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        byte[] bytes = body.bytes();
        // Decoded at full size here; OkGo's BitmapCallback scales the image down to a maximum
        // width and height.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
