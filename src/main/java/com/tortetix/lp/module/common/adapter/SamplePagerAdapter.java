/*
 * Pages through a list of image addresses and creates a zoomable PhotoView for each page, loaded
 * through the shared Glide helper. Taps on the photo and taps outside it are both reported to one
 * registered listener. Pages go straight into and out of the container, and the object returned
 * for each page is the view itself, which isViewFromObject relies on.
 */
package com.tortetix.lp.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;

import java.util.List;

public class SamplePagerAdapter extends PagerAdapter {

    private List<String> image;
    private RequestManager glide;

    public interface OnMyItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Must be set before any page is tapped, because both tap handlers call it with no null check.
     */
    private OnMyItemClickListener mOnMyItemClickListener;

    public void setOnItemClickLitener(OnMyItemClickListener mOnMyItemClickListener) {
        this.mOnMyItemClickListener = mOnMyItemClickListener;
    }

    public SamplePagerAdapter(List<String> image, RequestManager glide) {
        this.image = image;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        // Read from the list held by reference. If that list changes, the owner must call
        // notifyDataSetChanged.
        return image.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        GlideShowUtils.GlidePicture(glide, image.get(position), photoView,R.mipmap.ic_launcher,false);
        // Added with match_parent in both directions so the photo fills the whole page.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        //设置点击查看大图
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // 回调点击事件
                mOnMyItemClickListener.onItemClick(view);
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                // 回调点击事件
                mOnMyItemClickListener.onItemClick(imageView);
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the PhotoView returned by instantiateItem, so removing it frees that
        // page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
