package com.tortetix.lp.module.video.expand.model.entity;

/**
 * 视频基本信息
 */

public class VideoInfo {

    /**
     * File identifier. All fields are public and mutable, and nothing here validates them.
     */
    public String fileId;
    // 视频名称
    public String name;
    // 视频封面
    public String coverUrl;
    // 视频文件大小
    public int size;
    // 视频时长
    public int duration;
    // 视频上传时间
    public long createTime;
}
