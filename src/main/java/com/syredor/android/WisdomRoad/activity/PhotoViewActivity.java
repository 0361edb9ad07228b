/*
 * Shows one image full screen and can save it to the device gallery. onCreate sets the window to
 * full size, hooks up the tap and download handlers, reads the image path and type from the
 * launching intent, and loads the image with Glide and a placeholder. Tapping the photo closes the
 * screen. The download button reloads the full-size bitmap on a background thread, inserts it into
 * MediaStore, and then shows a success or failure toast on the main thread.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PhotoViewActivity extends Activity {
    /**
     * The value of the "type" extra picks how initData treats the path; both known values
     * currently load the same way.
     */
    public static final String NATIVE = "native";
    public static final String SERVER = "server";
    private PhotoView photoView;
    private ImageView dowm_img;
    private RequestManager glideRequest;
    private String path;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        // Makes the window fill the screen in both directions instead of using a size from the
        // theme.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT ,WindowManager.LayoutParams.MATCH_PARENT );
        init();
        getInstanceValue();
        initData();

    }

    private void init() {

        photoView = findViewById(R.id.photo_view);
        dowm_img = findViewById(R.id.dowm_img);
        dowm_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // path is read when the click happens, so it is the value getInstanceValue stored
                // during onCreate.
                download(path);
            }
        });

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // Any tap on the photo closes the screen.
                finish();
            }

        });
    }

    private void getInstanceValue() {
        path = getIntent().getStringExtra("path");
        // getExtras() is used without a check, so the launching intent must carry extras.
        type = getIntent().getExtras().getString("type");


    }

    private void initData() {
        // The Glide request manager is created once and reused on later calls.
        if (glideRequest == null) {

            glideRequest = Glide.with(this);
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_placeholder);
        // A type that is neither constant loads nothing, and the view stays empty.
        if (NATIVE.equals(type)) {
            glideRequest.load(path).apply(options).into(photoView);
        } else if (SERVER.equals(type)) {
            glideRequest.load(path).apply(options).into(photoView);
        }
    }

    public void download(String imagePath) {

        // The bitmap load blocks, so it runs in doInBackground; the saved flag, set there, is read
        // in onPostExecute on the main thread.
        new AsyncTask<Void, Integer, File>() {
            private boolean saved;

            @Override
            public File doInBackground(Void... voids) {
                try {
                    // Requesting SIZE_ORIGINAL in both dimensions gets the bitmap at full
                    // resolution rather than fitted to the view.
                    FutureTarget<Bitmap> future = Glide.with(PhotoViewActivity.this)
                            .asBitmap()
                            .load(imagePath)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // future.get() waits until the load finishes; a failed load throws here and
                    // reaches the catch.
                    final Bitmap bitmap = future.get();
                    if (null == bitmap) {
                        return null;
                    }
                    saveImageToGallery(PhotoViewActivity.this, bitmap);
                    // This is set only after the insert returns, so an exception in either step
                    // leaves it false and the failure toast is shown.
                    saved = true;
                } catch (Exception e) {
                    LogUtil.e("test", e.getMessage());
                }
                return null;
            }

            @Override
            public void onPostExecute(File file) {
                // The File result is always null, so the outcome is taken from saved.
                if (saved) {
                    MyToast.INSTANCE.showToast("图片保存成功");
                } else {
                    MyToast.INSTANCE.showToast("文件下载失败");
                }
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }

    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Each image gets a unique title, "IMG_" followed by the current time in milliseconds; the
        // description is null.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }

    private void copy(File src, File tar) {
        try {
            FileReader reader = new FileReader(src);
            FileWriter writer = new FileWriter(tar);
            int read = -1;
            while ((read = reader.read()) != -1) {
                writer.write(read);
            }
            //写入到文件并及时释放缓存区
            writer.flush();
        } catch (IOException e) {
            MyToast.INSTANCE.showToast("文件下载失败");
        }
    }

}
