package com.syredor.android.WisdomRoad.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.syredor.android.WisdomRoad.R;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Opens the cropper on a photo; the caller gets the result in onActivityResult under
 * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
 */
public class CropUtils {

    public static void cropImage(Uri uri, Context context) {
        CropImage.activity(uri)
                .setActivityTitle(context.getString(R.string.crop_image_menu_mtitle))
                .setFixAspectRatio(false)
                .start((Activity) context);
    }
}
