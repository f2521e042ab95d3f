/*
 * Logs the given user id at info level and does nothing else.
 */
package com.dorvenix.sxd.utils;

import android.util.Log;

/**
 * 客服聊天账号登录。聊天 SDK 不在本构建中，这里只记录一条日志，不会登录。
 */
public class GetEmchatImApi {

    public static void GetUserEmchat(String userId) {
        Log.i("GetEmchatImApi", "chat login skipped for user " + userId);
    }
}
