/*
 * Value holding one offline pledge image: its url, list position, main id, id card and an int
 * type, all set once by the constructor, with no setters.
 */
package com.tortetix.lp.module.lpcase.bean;

/**
 * 线下承诺书图片；position 为 -1 时是添加按钮
 */
public class OffLineBean {
    private long mainId;
    private String idCard;
    private int type;
    private int position;
    private String url;

    /**
     * The argument order differs from the field order. position and type are both int, so swapping
     * them still compiles.
     */
    public OffLineBean(String url, int position, long mainId, String idCard, int type) {
        this.url = url;
        this.position = position;
        this.mainId = mainId;
        this.idCard = idCard;
        this.type = type;
    }

    public long getMainId() {
        return mainId;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }
}
