/*
 * Subclasses JPush's JCommonService without overriding anything, so all service behavior comes
 * from the base class.
 */
package com.dorvenix.sxd.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService { }
