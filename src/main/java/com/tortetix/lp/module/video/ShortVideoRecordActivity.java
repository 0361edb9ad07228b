/*
 * Records a short video with the system camera and hands the copied file path back to the caller.
 * onCreate checks that some app can handle the capture intent and then launches it. The launcher
 * callback copies the returned content into a timestamped mp4 through save and sets result 10002
 * with the path only when the copy succeeds. It finishes in every case, so a cancellation or
 * failure leaves the result at RESULT_CANCELED.
 */
package com.tortetix.lp.module.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.tortetix.lp.core.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制短视频：交给系统相机录像，把视频存到 extra "__saveDir__" 目录（没有时用应用的外部文件目录），
 * 以结果码 10002 返回 extra "path"；取消时直接关闭
 */
public class ShortVideoRecordActivity extends AppCompatActivity {
    public static final int RESULT_RECORDED = 10002;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires.
     */
    private final ActivityResultLauncher<Intent> recordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Uri uri = result.getData() == null ? null : result.getData().getData();
                if (result.getResultCode() == RESULT_OK && uri != null) {
                    String path = save(uri);
                    if (path != null) {
                        Intent data = new Intent();
                        data.putExtra("path", path);
                        setResult(RESULT_RECORDED, data);
                    }
                }
                finish();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.getInstance().toast("没有可用的相机");
            finish();
            return;
        }
        // Launching only on a fresh start avoids a second camera session after recreation; the
        // registered callback still receives the pending result.
        if (savedInstanceState == null) {
            recordLauncher.launch(intent);
        }
    }

    /**
     * 把录好的视频复制到保存目录
     */
    private String save(Uri uri) {
        String dirName = getIntent().getStringExtra("__saveDir__");
        // An explicit __saveDir__ wins; otherwise the app's external video directory is used, and
        // internal files when external storage is unavailable.
        File dir = dirName != null ? new File(dirName) : getExternalFilesDir("video");
        if (dir == null) {
            dir = getFilesDir();
        }
        // The mkdirs result is ignored; if the directory cannot be created, opening the output
        // stream throws and the catch reports the failure.
        dir.mkdirs();
        File out = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("视频保存失败");
            return null;
        }
    }
}
