/*
 * Plays a video from the url extra in a VideoView with standard media controls and can also
 * download the same url. initView stores url in a field that onClick reuses later. The title bar's
 * right text becomes a download button, shown only when isShowDownload is true. Any other click,
 * which here can only be the back icon, closes the screen.
 */
package com.tortetix.lp.module.video;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;

/**
 * 视频播放（网络视频、监控直播地址）：extra "title"、"url"；"isShowDownload" 为 true 时可下载到下载目录
 */
public class SuperPlayerActivity extends BaseActivity implements View.OnClickListener {
    private String url;

    @Override
    public int initLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("title")));
        TextView tvDownload = findViewById(R.id.tv_title_right);
        tvDownload.setText("下载");
        tvDownload.setVisibility(getIntent().getBooleanExtra("isShowDownload", false) ? View.VISIBLE : View.GONE);
        tvDownload.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // An empty url skips playback and only shows a toast; the screen stays open.
        if (!TextUtil.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } else {
            ToastUtils.getInstance().toast("视频地址为空");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            // Also guards the download, because the button can be visible even when url is empty.
            if (TextUtil.isEmpty(url)) {
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Keeps the system notification visible during and after the download, which is the
            // only progress feedback given.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Names the file after the url's last path segment, so .../clips/a.mp4 is saved as
            // a.mp4; without a segment it falls back to a timestamped mp4.
            String name = Uri.parse(url).getLastPathSegment();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    TextUtil.isEmpty(name) ? "video_" + System.currentTimeMillis() + ".mp4" : name);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            ToastUtils.getInstance().toast("开始下载");
        } else {
            finishAty();
        }
    }
}
