package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.view.View;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.VideoEvent;

import de.greenrobot.event.EventBus;

/**
 * The preview of a recorded or picked small video (extras video_uri and video_screenshot): it plays the
 * video; send hands "video#screenshot" to the screen that asked for it, which uploads it.
 */
public class SendSmallVideoActivity extends BaseActivity {
    private SurfaceVideoView videoView;
    private String videoUri, screenshot;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_send_small_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("视频预览");
        setmRigthText("发送");
        videoUri = getIntent().getStringExtra(MediaRecorderActivity.VIDEO_URI);
        screenshot = getIntent().getStringExtra(MediaRecorderActivity.VIDEO_SCREENSHOT);
        videoView = findView(R.id.video_view);
        videoView.setVideoPath(videoUri);
        // Playback starts only once the player is prepared.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    @Override
    public void onRightTextClick(View view) {
        // Both parts travel in one string with '#' as the separator. A missing extra appears as
        // "null" in its part.
        send(videoUri + "#" + screenshot);
        finish();
    }

    /** hands the video on to the screen that records for this preview */
    protected void send(String msg) {
        EventBus.getDefault().post(new VideoEvent(msg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released whether or not the video was sent.
        videoView.release();
    }
}
