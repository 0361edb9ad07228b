/*
 * Value for one payment receipt image, set once by the constructor with a url, position, main id
 * and id card; no setters exist.
 */
package com.tortetix.lp.module.lpcase.bean;

/**
 * 缴费凭证图片；position 为 -1 时是添加按钮
 */
public class PayImgBean {
    private String url;
    private int position;
    private long mainId;
    private String idCard;

    /**
     * Arguments go in the order url, position, mainId, idCard; an int passed as mainId widens to
     * long silently.
     */
    public PayImgBean(String url, int position, long mainId, String idCard) {
        this.url = url;
        this.position = position;
        this.mainId = mainId;
        this.idCard = idCard;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    public long getMainId() {
        return mainId;
    }

    public String getIdCard() {
        return idCard;
    }
}
