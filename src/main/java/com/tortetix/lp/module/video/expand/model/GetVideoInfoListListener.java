/*
 * Callback for a video-list request: one method delivers the fetched VideoInfo list on success,
 * the other an integer error code.
 */
package com.tortetix.lp.module.video.expand.model;

import com.tortetix.lp.module.video.expand.model.entity.VideoInfo;

import java.util.List;

public interface GetVideoInfoListListener {
    /**
     * 获取视频列表成功
     *
     * @param videoInfoList
     */
    void onGetVideoInfoList(List<VideoInfo> videoInfoList);

    /**
     * 获取失败
     *
     * @param errorCode
     */
    void onFail(int errorCode);
}
