/*
 * Holds app-wide constants and mutable static fields that screens read and overwrite directly:
 * address and pile-number strings, map layer and list labels, integer type codes, the base storage
 * folder, weather names and the video length limits. getTypeImage maps an event type code to a
 * marker icon. The mutable statics act as shared global state with no synchronization.
 */
package com.syredor.android.WisdomRoad.constant;

import android.os.Environment;

import com.syredor.android.WisdomRoad.R;

public class MyConstant {
    //全局变量值
    public static String DETAIL_ADDRESS = "";  //工程设计位置描述
    public static String START_PILE_NO = "";  //起始桩号
    public static String END_PILE_NO = "";   //结束桩号
    public static String BLOCK_LENGTH = "";   //施工标段长度
    public static String[] pop_memu_datas = {"设备图层", "设施图层", "应急资源图层", "事件图层"};
    public static String[] facilitiesList = {"监控分中心", "服务区", "隧道", "收费站", "大型桥梁", "枢纽互通", "标识标牌"};
    public static String[] equipmentList = {"摄像机", "情报板(门架式)", "情报板(旋臂式)", "情报板(立柱式)", "可变限速标志"};
    public static String[] materialList = {"施救", "养护", "路政", "交警", "消防", "医院", "应急办"};
    public static String FRAGMENTPOSITION = "position";
    public static final int PLAN = 10;
    public static final int VIDEO = 12;  //拍摄的视频存放目录
    public static final int VOICE = 13;  //录音文件保存在
    public static final int JPG = 14;  //  保存的图片
    public static final int DISPATCH = 15;  // 保存应急调度停靠点
    public static final int SERVER = 16;

    public static int[] weatherIconList = {R.mipmap.weather};
    /**
     * Computed once when the class loads; MyApplication.onCreate creates the localfile folder
     * beneath it.
     */
    public static String BASEDIR = Environment.getExternalStorageDirectory() + "/wawi/road/";
    public static String[] weatherNameList = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨并伴有冰雹",
            "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪",
            "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小雨-中雨", "中雨-大雨", "大雨-暴雨", "暴雨-大暴雨",
            "大暴雨-特大暴雨", "小雪-中雪", "中雪-大雪", "大雪-暴雪", "浮尘", "扬沙", "强沙尘暴", "飑",
            "龙卷风", "弱高吹雪", "轻霾", "霾"};
    public static final int FILTTIME = 1;
    /**
     * Together with MAXTIME, these set the shortest and longest allowed video lengths.
     */
    public static final int MINTIME = 2000;// 视频最小时间
    public static final int MAXTIME = 10000;// 视频最大时间
    public static boolean isOneIn = true;
    public static String roadId = "";  //路线编号
    public static String inputAddress = null;  //输入地址
    public static String eventId = "";   //工单提交保存的事件id


    /**
     * Falls back to iv_location for unknown codes and for null, since "x".equals(null) is false.
     * Eight codes, 3309 to 3316, give icon_tufashijian and five, 3317 to 3321, give
     * icon_tianqiyichang. 1179 and 1180 each have their own icon; for example "3320" yields
     * icon_tianqiyichang.
     */
    public static int getTypeImage(String eventType) {
        int typeImage = R.mipmap.iv_location;
        if ("3309".equals(eventType) || "3310".equals(eventType) ||
                "3311".equals(eventType) || "3312".equals(eventType) || "3313".equals(eventType) ||
                "3314".equals(eventType) || "3315".equals(eventType) || "3316".equals(eventType)) {
            typeImage = R.mipmap.icon_tufashijian;
        } else if ("3317".equals(eventType) || "3318".equals(eventType) || "3319".equals(eventType) ||
                "3320".equals(eventType) || "3321".equals(eventType)) {
            typeImage = R.mipmap.icon_tianqiyichang;
        } else if ("1179".equals(eventType)) {
            typeImage = R.mipmap.icon_shexiangtou;
        } else if ("1180".equals(eventType)) {
            typeImage = R.mipmap.icon_qingbaoban;
        }
        return typeImage;
    }
}
