// Stand-in for the recorder's video player view: Android's VideoView plus the play-state listener, volume,
// release/reopen and volume-key members the code calls.
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class SurfaceVideoView extends VideoView {
    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private OnPlayStateListener playStateListener;
    private MediaPlayer player;
    private String path;
    private boolean released;

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        playStateListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        this.path = path;
        released = false;
        super.setVideoPath(path);
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(mp -> {
            player = mp;
            if (l != null) {
                l.onPrepared(mp);
            }
        });
    }

    @Override
    public void start() {
        super.start();
        if (playStateListener != null) {
            playStateListener.onStateChanged(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playStateListener != null) {
            playStateListener.onStateChanged(false);
        }
    }

    public void release() {
        stopPlayback();
        player = null;
        released = true;
    }

    public boolean isRelease() {
        return released;
    }

    public void reOpen() {
        if (path != null) {
            setVideoPath(path);
            start();
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /** The music stream's volume as a fraction of its maximum. */
    public static float getSystemVolumn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    /** Volume keys change the music stream's volume and the player follows it. */
    public boolean dispatchKeyEvent(Context context, KeyEvent event) {
        int key = event.getKeyCode();
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (key != KeyEvent.KEYCODE_VOLUME_UP && key != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                key == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        setVolume(getSystemVolumn(context));
        return true;
    }
}
