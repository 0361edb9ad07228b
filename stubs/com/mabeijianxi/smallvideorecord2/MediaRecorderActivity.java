// Stand-in for the small-video recorder screen (the camera is a device): it records nothing and finishes at
// once with RESULT_CANCELED, so the screen named to receive the video is never opened.
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class MediaRecorderActivity extends Activity {
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";
    public static final String OVER_ACTIVITY_NAME = "over_activity_name";

    public static void goSmallVideoRecorder(Context context, String overGoActivityName, MediaRecorderConfig config) {
        if (config.getSmallVideoWidth() > 0) {
            MediaRecorderBase.SMALL_VIDEO_WIDTH = config.getSmallVideoWidth();
        }
        if (config.getSmallVideoHeight() > 0) {
            MediaRecorderBase.SMALL_VIDEO_HEIGHT = config.getSmallVideoHeight();
        }
        Intent intent = new Intent(context, MediaRecorderActivity.class).putExtra(OVER_ACTIVITY_NAME, overGoActivityName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
