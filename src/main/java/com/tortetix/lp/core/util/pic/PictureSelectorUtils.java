/*
 * Opens the PictureSelector gallery or camera with a shared setup: Glide as the thumbnail engine,
 * a three-column grid and compressed output written under a path from Utils. Callers use a single
 * shared instance from getInstance. Each method differs only in media type, camera tile,
 * compression, cropping and crop ratio, and in how the result returns. Results come back either to
 * the Activity's onActivityResult under a request code or to an ActivityResultLauncher the caller
 * registered.
 */
package com.tortetix.lp.core.util.pic;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.glide.GlideEngine;

public class PictureSelectorUtils {

    /**
     * Holds the shared instance created lazily by getInstance.
     */
    private static  PictureSelectorUtils pictureSelectorUtils;
    public static PictureSelectorUtils getInstance() {
        // The instance is created on the first call that finds the field null, and the same object
        // is returned after that.
        if (pictureSelectorUtils == null) {
            synchronized (PictureSelectorUtils.class) {
                pictureSelectorUtils = new  PictureSelectorUtils();
            }
        }
        return pictureSelectorUtils;
    }

    /**
     * The result uses the fixed request code 188, so the Activity must check for 188 in
     * onActivityResult; compression is off here.
     */
    public  void openAlbum(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(false)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * 从本地相册选择视频
     * @param activity 上下文对象
     * @param maxSelectNum 限制最多可选视频数量
     * @param intentActivityResultLauncher 接收选择结果的启动器
     */
    public  void openVideo(Activity activity, int maxSelectNum, ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        // Lists only videos, hides the camera tile and turns compression on; the chosen items go
        // to the given launcher, not to a request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(false)
                .isCompress(true)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(intentActivityResultLauncher);
    }

    /**
     * Same as the fixed-code image picker but with compression on, and the result goes to the
     * launcher.
     */
    public  void openAlbum(Activity activity, int maxSelectNum, ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(true)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(intentActivityResultLauncher);
    }

    /**
     * The caller chooses the request code, so several pickers in one Activity can be told apart in
     * onActivityResult.
     */
    public  void openAlbum(Activity activity, int maxSelectNum, int RequestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(false)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(RequestCode);
    }

    /**
     * The cut flag turns cropping on or off, and the crop frame keeps a 1:1 ratio.
     */
    public  void openAlbum(Activity activity, int maxSelectNum, boolean cut, int RequestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(false)
                .isEnableCrop(cut)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(RequestCode);
    }

    /**
     * The crop frame follows ratioX:ratioY, so passing 16 and 9 gives a 16:9 frame instead of the
     * square used elsewhere.
     */
    public  void openAlbum(Activity activity, int maxSelectNum, boolean cut,int ratioX,int ratioY,int RequestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(false)
                .isEnableCrop(cut)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(ratioX, ratioY)
                .forResult(RequestCode);
    }

    /**
     * ofAll lists images and videos together, and the other settings match the cropping image
     * picker.
     */
    public  void openAlbumOfAll(Activity activity, int maxSelectNum, boolean cut, int RequestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(3)
                .isCamera(true)
                .isCompress(false)
                .isEnableCrop(cut)
                .compressSavePath(Utils.getZipPath())
                .withAspectRatio(1, 1)
                .forResult(RequestCode);
    }

    /**
     * Goes straight to the camera without the gallery and writes compressed photos under
     * Utils.getDispatchZipPath(), not getZipPath().
     */
    public  void openCamera(Activity activity, ActivityResultLauncher<Intent> intentActivityResultLauncher) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .compressSavePath(Utils.getDispatchZipPath())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(intentActivityResultLauncher);
    }

    /**
     * The result uses the fixed request code 909, which the Activity must match in
     * onActivityResult.
     */
    public  void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .compressSavePath(Utils.getZipPath())
                .forResult(909);
    }
}
