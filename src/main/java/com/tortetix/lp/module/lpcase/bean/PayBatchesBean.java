/*
 * Declares no members, and only gives BaseBean a distinct type under this name.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

public class PayBatchesBean extends BaseBean {
}
