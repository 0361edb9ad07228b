/*
 * Returns the url of an uploaded pledge image as text; it is null when absent.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 承诺书上传后的图片
 */
public class SignUpLoadImgBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
