// Stand-in for JShare's WeChatHandleActivity: the plain activity WeChat's callbacks come to; the app's subclass handles them.
package cn.jiguang.share.wechat;

import android.app.Activity;

public class WeChatHandleActivity extends Activity {
}
