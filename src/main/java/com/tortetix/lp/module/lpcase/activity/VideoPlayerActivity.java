/*
 * Plays one video and picks its source from the intent. A non-empty VIDEO_URI extra selects
 * preview mode; otherwise the "path" extra is played. initView keeps the source in path and the
 * mode in fromRecorder, and onClick reuses path for the broadcast. Every click finishes the
 * activity.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.base.BaseActivity;

/**
 * 视频播放。作为小视频录制完成后的页面（MediaRecorderActivity.goSmallVideoRecorder 的目标）时，预览录好的视频，
 * 点“使用”发出广播 com.up.video（extra "path"）交给等待上传的页面；否则播放 extra "path" 给出的视频（本地路径或网址）。
 */
public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    private String path;
    private boolean fromRecorder;

    @Override
    public int initLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        String recorded = getIntent().getStringExtra(MediaRecorderActivity.VIDEO_URI);
        fromRecorder = !TextUtil.isEmpty(recorded);
        path = fromRecorder ? recorded : getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_title)).setText(fromRecorder ? "视频预览" : "视频播放");
        TextView tvUse = findViewById(R.id.tv_title_right);
        tvUse.setVisibility(fromRecorder ? View.VISIBLE : View.GONE);
        tvUse.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        if (!TextUtil.isEmpty(path)) {
            // A path containing "://" is parsed as a URI, such as an http address; anything else
            // is treated as a local file path.
            videoView.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path)));
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            Intent intent = new Intent("com.up.video");
            // setPackage limits delivery to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("path", path);
            sendBroadcast(intent);
        }
        // Runs for both the back icon and the use button.
        finishAty();
    }
}
