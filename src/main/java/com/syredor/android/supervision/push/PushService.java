/*
 * Empty JCommonService subclass; all service behavior comes from the JPush library.
 */
package com.syredor.android.supervision.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
