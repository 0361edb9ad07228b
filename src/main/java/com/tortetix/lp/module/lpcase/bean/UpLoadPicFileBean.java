package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 多文件上传结果
 */
public class UpLoadPicFileBean extends BaseBean {
}
