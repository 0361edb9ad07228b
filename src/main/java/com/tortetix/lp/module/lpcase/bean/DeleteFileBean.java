package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 删除文件结果
 */
public class DeleteFileBean extends BaseBean {
}
