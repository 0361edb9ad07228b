// Stand-in for the recorder's local-video compressor (an FFmpeg engine): it re-encodes nothing; the output is a
// copy of the source in the video cache folder, with a thumbnail taken by Android's MediaMetadataRetriever.
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        String source = config.getVideoPath();
        if (source == null || !new File(source).isFile()) {
            return new OnlyCompressOverBean(null, null);
        }
        String dirName = JianXiCamera.getVideoCachePath() != null ? JianXiCamera.getVideoCachePath() : new File(source).getParent();
        File dir = new File(dirName, String.valueOf(System.currentTimeMillis()));
        File video = new File(dir, dir.getName() + ".mp4");
        try {
            dir.mkdirs();
            Files.copy(new File(source).toPath(), video.toPath());
        } catch (Exception e) {
            return new OnlyCompressOverBean(null, null);
        }
        String picPath = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            if (frame != null) {
                File pic = new File(dir, dir.getName() + ".jpg");
                try (OutputStream out = new FileOutputStream(pic)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                picPath = pic.getPath();
            }
        } catch (Exception e) {
            // no thumbnail: the video is still returned
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new OnlyCompressOverBean(video.getPath(), picPath);
    }
}
