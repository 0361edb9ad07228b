/*
 * Loads pictures and video covers into ImageView widgets through Glide. Each static overload uses
 * the RequestManager the caller passes in and starts one load into the given view. The URL
 * overloads that take no placeholder add no options. The others build RequestOptions with a
 * placeholder and, when hasCache is true, add disk caching of the fetched data, high priority and
 * a thumbnail pass. An instance built from an Activity or Fragment keeps that host and a
 * RequestManager obtained for it.
 */
package com.tortetix.lp.core.util;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tortetix.lp.R;

public class GlideShowUtils {
    private Fragment fragment;
    private Activity activity;
    /**
     * Obtained through Glide.with on the constructor's host, so its loads follow that Activity's
     * or Fragment's lifecycle.
     */
    private RequestManager manager;

    public GlideShowUtils(Activity activity) {
        this.activity = activity;
        manager = Glide.with(activity);
    }

    public GlideShowUtils(Fragment fragment) {
        this.fragment = fragment;
        manager = Glide.with(fragment);
    }


    /**
     * 普通显示图片
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView) {
        glide.load(url).into(imageView);
    }

    /**
     * 显示图片 包括 缓存处理
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, boolean hasCache) {
        // Delegates to the placeholder overload with R.mipmap.ic_launcher as the placeholder, so
        // callers that only pick caching still get a placeholder.
        GlidePicture(glide, url, imageView, R.mipmap.ic_launcher, hasCache);
    }

    /**
     * 显示图片 可以设置占位图 包括 缓存处理
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, int placeHolderView, boolean hasCache) {
        // Only this branch sets a disk cache strategy; the other branch leaves Glide's default
        // strategy in place.
        if (hasCache) {
            RequestOptions requestOptions = new RequestOptions()
                    //设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    //设置加载的优先级
                    .priority(Priority.HIGH)
                    //设置占位图
                    .placeholder(placeHolderView);
            // thumbnail(0.1f) loads a version at one tenth of the target size alongside the full
            // request, so a coarse image can show before the full one is ready.
            glide.load(url)
                    //设置参数
                    .apply(requestOptions)
                    //设置缩略图
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    //设置占位图
                    .placeholder(placeHolderView);
            glide.load(url)
                    //设置参数
                    .apply(requestOptions)
                    .into(imageView);
        }

    }

    /**
     * 显示图片 可以设置占位图和错误图 包括 缓存处理
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, int placeHolderView, int errorView, boolean hasCache) {
        // Same split as the overload above, with the error drawable also shown when the load fails
        // on either path.
        if (hasCache) {
            RequestOptions requestOptions = new RequestOptions()
                    //设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    //设置加载的优先级
                    .priority(Priority.HIGH)
                    //设置占位图
                    .placeholder(placeHolderView)
                    //设置错误的图片
                    .error(errorView);
            glide.load(url)
                    //设置参数
                    .apply(requestOptions)
                    //设置缩略图
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    //设置占位图
                    .placeholder(placeHolderView)
                    //设置错误的图片
                    .error(errorView);
            glide.load(url)
                    //设置参数
                    .apply(requestOptions)
                    .into(imageView);
        }

    }

    /**
     * 显示资源图片
     */
    public static void GlidePicture(RequestManager glide, int drawable, ImageView imageView) {
        // The int is taken as a resource id, so the image comes from the app's own resources and
        // not from a URL.
        glide.load(drawable).into(imageView);
    }


    /**
     * 显示视频封面（取第 1 秒的帧）
     */
    public static void GlideLoadCover(RequestManager glide, String url, ImageView imageView) {
        // frameOf takes microseconds, so 1000000 picks the frame at 1 second; centerCrop fills the
        // view and trims the overflow.
        glide.load(url)
                .apply(RequestOptions.frameOf(1000000).centerCrop().placeholder(R.drawable.video_default_img))
                .into(imageView);
    }

}
