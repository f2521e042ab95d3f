/*
 * Gives one shared instance that receives JPush results for tag, tag-check, alias and
 * mobile-number operations. Each result goes to the info log under a single tag, and the context
 * argument is never read.
 */
package app.common.push.helper;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签、别名、手机号操作结果的处理；应用不设置标签和别名，结果只记日志
 */
public class TagAliasOperatorHelper {

    public static final String TAG = "JIGUANG-TagAliasHelper";
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    public static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "action - onTagOperatorResult, " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "action - onCheckTagOperatorResult, " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "action - onAliasOperatorResult, " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "action - onMobileNumberOperatorResult, " + jPushMessage);
    }
}
