/*
 * A single Robolectric test, run with native graphics so real bitmaps are decoded, covers the
 * full-screen photo viewer. It writes a one-colour PNG to app storage and opens the viewer on that
 * file. It waits until the decoded pixels match, then checks that the download button inserts into
 * the gallery's image table. Finally it taps the photo and waits for the screen to close.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;
import com.syredor.android.WisdomRoad.activity.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a photo of an event's timeline full screen; the download keeps it in the gallery, a tap closes it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewTest extends ScreenTestBase {

    @Test
    public void showsThePhotoSavesItAndClosesOnATap() throws Exception {
        File file = new File(app.getFilesDir(), "scene.png");
        // A 64x48 image in one known colour lets the check below confirm the decoded bitmap by a
        // single pixel.
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            scene.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoViewActivity screen = launch(PhotoViewActivity.class, new Intent(app, PhotoViewActivity.class)
                .putExtra("path", file.getAbsolutePath()).putExtra("type", PhotoViewActivity.NATIVE));
        // Layout gives the PhotoView a real size, which the centre tap below needs.
        layout(screen);
        PhotoView photo = screen.findViewById(R.id.photo_view);
        waitUntil(() -> {
            Drawable d = photo.getDrawable();
            // The pixel check tells the loaded file apart from any placeholder drawable.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(1, 1) == 0xFF3366CC;
        });

        click(screen.findViewById(R.id.dowm_img));
        waitUntil(() -> "图片保存成功".equals(latestToast()));
        // Saving must insert a row into the external image collection of MediaStore.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));

        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f; // on the photo
        // A down event and an up event 50 ms apart at the same point form a single tap on the
        // image.
        photo.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(screen::isFinishing);
    }
}
