/*
 * Declares no members, so all its state and behaviour come from BaseBean.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

public class SetCheckUserBean extends BaseBean {
}
