/*
 * Declares a response type that adds no fields to BaseBean.
 */
package com.tortetix.lp.module.lpcase.adapter;

import com.tortetix.lp.module.base.bean.BaseBean;

public class DeleteImgBean extends BaseBean {
}
