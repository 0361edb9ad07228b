/*
 * Response bean holding the address of one uploaded file, read through getUrl.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 上传后的文件地址
 */
public class UpLoadFileBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
