/*
 * Full-screen image viewer that pages through a list of image URLs, shows a "current / total"
 * counter, and offers to download an image on long press. Builder creates the dialog in its
 * constructor and its setters write straight into that instance; the layout, pager and counter are
 * built only in onCreate, which runs when the dialog is first shown, so the URL list and start
 * index must be set before that. Each page comes from ImageAdapter, whose long press opens a
 * confirmation, asks for storage permission, downloads the file with OkGo and tells the media
 * scanner about it. The static dialog field holds the last built instance, and onCreate sizes that
 * one's window.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.view.ZoomImageView;

import java.io.File;
import java.util.List;

public class DisPlayPictureDialog extends Dialog {

    /**
     * Shared by Builder and onCreate; creating a new Builder replaces it.
     */
    private static DisPlayPictureDialog dialog;
    /**
     * Set only by the one-argument constructor, which Builder uses; the adapter and downloads use
     * it as their Context.
     */
    private Context context;
    private ZoomImageView ivDisplayPicture;
    private List<String> mUrl;
    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int mCurrentIndex;
    private TextView tvCurrent;
    private RequestManager glide;
    private ViewPager mViewPager;
    private ImageView iv_close;

    public DisPlayPictureDialog(Context context) {
        // Uses the default transparent theme; context is assigned after delegating because the
        // this(...) call must come first.
        this(context, R.style.dialog_normal_tran);
        this.context=context;
    }

    public DisPlayPictureDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the static instance's window, which is this one when the dialog came from the
        // latest Builder.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.FILL;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.dialog_display_picture);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        tvCurrent=(TextView) findViewById(R.id.tv_current);
        // mUrl must be non-null here. Example: index 2 in a list of 5 shows "3 / 5".
        tvCurrent.setText((mCurrentIndex+1)+" / "+mUrl.size());
        mViewPager.setAdapter(new ImageAdapter(context));
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentIndex, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Keeps the index in step with swipes so the counter matches the visible page.
                mCurrentIndex = i;
                tvCurrent.setText((mCurrentIndex+1)+" / "+mUrl.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public static class Builder {

        /**
         * Each Builder makes a new dialog and stores it in the static field; the setters fill it
         * in and create just returns it.
         */
        public Builder(Context context) {
            dialog = new DisPlayPictureDialog(context);
        }

        public Builder setUrls(List<String> mUrl) {
            dialog.mUrl = mUrl;
            return this;
        }

        public Builder setGlide(RequestManager glide) {
            dialog.glide = glide;
            return this;
        }

        /**
         * Expected as a zero-based index into the URL list.
         */
        public Builder setCurrentIndex(int mCurrentIndex) {
            dialog.mCurrentIndex = mCurrentIndex;
            return this;
        }

        /**
         * Applies to the dialog immediately rather than at create.
         */
        public Builder setCancelable(boolean isCanCel) {
            dialog.setCancelable(isCanCel);
            return this;
        }

        public DisPlayPictureDialog create() {
            return dialog;
        }

    }


    class ImageAdapter extends PagerAdapter {
        private Context mContext;
        private ProgressDialog progressDialog;

        public ImageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list yields no pages, so instantiateItem is never asked for one.
            return mUrl == null ? 0 : mUrl.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(container.getContext(), R.layout.item_display_pic, null);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_display_picture);
            // The position is captured when the page is built, so the download uses this page's
            // URL.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new NormalDialog.Builder(mContext)
                            .setTitle("是否下载图片？", false)
                            .setCancle(true)
                            .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This dialog parameter is the confirmation dialog, shadowing
                                    // the static field, so only the confirmation closes and the
                                    // viewer stays open.
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Requests the storage permission group; the download starts
                                    // only in onGranted, and a denial just shows a toast.
                                    XXPermissions.with(mContext)
                                            .permission(Permission.Group.STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    if (mUrl != null) {
                                                        downLoad(mUrl.get(position));
                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    ToastUtils.getInstance().displayToastShort("请打开存储权限");
                                                }
                                            });
                                }
                            })
                            .create().show();
                    return true;
                }
            });
            String cover = "";
            if (mUrl != null) {
                cover = mUrl.get(position);
            }
            // Loads through the RequestManager given to setGlide.
            GlideShowUtils.GlidePicture(glide, cover, imageView);
            container.addView(view, 0);
            // The page view itself is the key object, which isViewFromObject compares against.
            return view;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object.equals(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so replaced URLs are loaded again.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Shows a progress dialog, fetches the URL with an OkGo GET into a file, and closes the
         * progress dialog on success or error; progress updates are only logged.
         */
        private void downLoad(String url) {
            L.d("url" + url);
            progressDialog = ProgressDialog.show(mContext, "", "文件加载中。。。。");
            progressDialog.show();
            OkGo.get(url).execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    L.d("path" + file.getPath());
                    L.d("path" + file.getAbsolutePath());
                    L.d("path" + file.getName());
                    if (!TextUtils.isEmpty(file.getPath())) {
                        ToastUtils.getInstance().displayToastShort("下载文件位置：" + file.getPath());
                        // Asks the media scanner to index the saved file so gallery apps can show
                        // it.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
                    } else {
                        ToastUtils.getInstance().toast("下载文件失败");

                    }
                    // Guarded so a progress dialog that is no longer showing is not dismissed
                    // again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    L.d("progress" + progress);
                    L.d("progress" + progress.currentSize);
                    L.d("progress" + progress.totalSize);
                    L.d("progress" + progress.fraction);
                }

                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    L.d("onStart");
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    L.d("onError");
                    L.d("onError" + response.message());
                    L.d("onError" + response.getException());
                    // The failure toast and the progress-dialog close mirror the success path.
                    ToastUtils.getInstance().toast("下载文件失败");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        }

    }


}
