package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

/**
 * 定损保存结果
 */
public class LossDeterminationBean extends BaseBean {
}
