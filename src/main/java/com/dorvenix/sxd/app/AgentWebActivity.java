/*
 * Shows a web page in an AgentWeb-managed WebView and bridges it to native screens. initView reads
 * the intent extras and appends the session token to the URL, unless the token is empty or the
 * flag is "NBCB". It then loads the page and registers JsBridge, through which page scripts report
 * payments, set share content, request login, open goods pages or other apps, and show dialogs.
 * Sharing spans several calls: startShare fills the share fields, onPageFinished enables the title
 * bar's right button, and that button shares to WeChat through JShare and shows the outcome as a
 * toast via handler. onActivityResult reloads the page with a fresh token after login, or delivers
 * file-chooser picks to the pending WebView callback.
 */
package com.dorvenix.sxd.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;

import com.hjq.bar.TitleBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.AndroidBug5497Workaround;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.NetWorkUtil;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * State is kept in public fields shared by initView, the WebView clients, the share listener and
 * JsBridge. Bridge methods post their work with runOnUiThread before touching any of it.
 */
public class AgentWebActivity extends BaseActivity {


    /**
     * The views below are filled in by AgentWebActivity_ViewBinding, which throws if any of them
     * is absent from the layout.
     */
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.web_title_bar)
    public TitleBar webTitleBar;
    /**
     * When the flag is "NBCB", this view is handed to StatusBarUtil so the status bar is made
     * transparent over it.
     */
    @BindView(R.id.iv_view)
    public ImageView ivView;
    @BindView(R.id.ll_web_view)
    public LinearLayout llWebView;
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    /**
     * onPageStarted hides this view on three specific bank page paths and shows it on every other
     * page.
     */
    @BindView(R.id.view)
    public View tView;
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-select file callback. onActivityResult uses it only when fileCallback is null,
     * and handleMultiFileResult delivers one array to it and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Created in initView. onPause, onResume and onDestroy dereference it, so they rely on
     * initView having run first.
     */
    public AgentWeb agentWeb;
    /**
     * Raw WEB_URL extra, kept without the token. It is the link placed in shared messages and the
     * base from which onActivityResult rebuilds targetUrl; it must be non-null whenever a token is
     * set, because contains is called on it.
     */
    public String webUrl;
    /**
     * This is the URL the WebView actually loads: webUrl plus the token and clientType parameters
     * when a token exists.
     */
    public String targetUrl;
    /**
     * Never null after initView, because a missing WEB_FLAG becomes the empty string. The value
     * "NBCB" hides the title bar, skips the token and makes the back key do nothing.
     */
    public String webFlag;
    /**
     * True when the activity was opened with WELCOME_FLAG. Leaving the page then first starts
     * MainActivity with CLEAR_TOP and NEW_TASK instead of only finishing.
     */
    public boolean welcomeFlag;
    /**
     * False from the start of each page load until that page finishes, so the share button does
     * nothing while a page is loading.
     */
    public boolean shareEnabled;
    /**
     * initView sets defaults (a fixed title, empty text and an empty image URL), and startShare
     * replaces them. While shareImageUrl is empty, the share button stays inert.
     */
    public String shareTitle;
    public String shareText;
    public String shareImageUrl;
    // 文件选择的请求码
    public int requestCode = 1234;
    /**
     * Pending single-file callback. It is checked before filePathCallbacks and cleared once
     * handleFileResult has delivered a value.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Delivered as the result when a successful chooser return carries no Intent. It is also
     * broadcast to the media scanner on every success.
     */
    public Uri photoUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_web;
    }


    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, ivView);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Setup runs in a fixed order: read the extras, configure the title bar, build targetUrl,
     * create AgentWeb and load the page, expose JsBridge, then tune WebSettings and the back key.
     * targetUrl must exist before AgentWeb is built, because go() starts loading it immediately.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        // Locking to portrait is wrapped so that any exception it raises is ignored and setup
        // continues.
        try {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }catch ( Exception e){

        }

        AndroidBug5497Workaround.assistActivity(this);
        Intent intent = getIntent();
        shareEnabled = false;
        webUrl = intent.getStringExtra("WEB_URL");
        if (intent.getStringExtra("WEB_FLAG") != null) {
            webFlag = intent.getStringExtra("WEB_FLAG");
        } else {
            webFlag = "";
        }
        welcomeFlag = intent.getBooleanExtra("WELCOME_FLAG", false);
        shareTitle = "示例商城";
        shareText = "";
        shareImageUrl = "";
        targetUrl = "";
        // For "NBCB" pages the title bar is gone, so neither its share button nor its back button
        // can be reached.
        if (webFlag.equals("NBCB")) {
            initStatusBar();
            webTitleBar.setVisibility(View.GONE);
        }
        webTitleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // 页面加载完成且有分享图片地址时，先下载图片再分享到微信
                if (shareEnabled && !shareImageUrl.isEmpty()) {

                    // The share image is fetched every time the button is pressed. Both outcomes
                    // share to WeChat with the same title and text, using webUrl as the link; they
                    // differ only in where the image comes from.
                    GetBuilder requestBuilder = OkHttpUtils.get();
                    requestBuilder.url(shareImageUrl);
                    requestBuilder.build().execute(new BitmapCallback() {

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            ShareParams shareParams = new ShareParams();
                            shareParams.setTitle(shareTitle);
                            shareParams.setText(shareText);
                            shareParams.setShareType(3);
                            shareParams.setUrl(webUrl);
                            shareParams.setImageData(BitmapUtils.compressByQuality(response, 32));
                            JShareInterface.share(Wechat.Name, shareParams, shareListener);
                        }

                        // If the download fails, the share still goes out, using the image file at
                        // the application-wide shareImagePath instead.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ShareParams shareParams = new ShareParams();
                            shareParams.setTitle(shareTitle);
                            shareParams.setText(shareText);
                            shareParams.setShareType(3);
                            shareParams.setUrl(webUrl);
                            shareParams.setImagePath(SxdApplication.instance.shareImagePath);
                            JShareInterface.share(Wechat.Name, shareParams, shareListener);
                        }
                    });
                }
            }

            // Matches the back key's exit at the start of history when welcomeFlag is set, except
            // that this path finishes the activity instead of moving the task to the back.
            @Override
            public void onLeftClick(View v) {
                if (welcomeFlag) {
                    Intent intent = new Intent(AgentWebActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        if (SxdApplication.instance.token.isEmpty()) {
            targetUrl = webUrl;
        } else {
            if (webFlag.equals("NBCB")) {
                targetUrl = webUrl;
            } else {
                if (webUrl.contains("source=sxd")) {
                    targetUrl = webUrl + "&token=" + SxdApplication.instance.token + "&clientType=1";
                } else {
                    targetUrl = webUrl + (webUrl.contains("?") ? "&" : "?") + "token=" + SxdApplication.instance.token + "&clientType=1";
                }

            }
        }

        // The WebView is built inside llWebView and fills it, with a default progress indicator,
        // strict security checks, the two clients declared below and a custom error page. Links
        // that would open other apps are refused, unknown schemes are intercepted, and go() loads
        // targetUrl right away.
        agentWeb = AgentWeb.with(this)//传入 Activity
                .setAgentWebParent(llWebView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(targetUrl);
        // Page scripts reach JsBridge as the global object android, for example
        // android.startLogin(''). Only its @JavascriptInterface methods can be called.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge());

        AgentWebConfig.debug();

        // The WebView comes from AgentWeb's creator, and every setting below acts on that same
        // instance.
        WebView my_webview = agentWeb.getWebCreator().getWebView();
        my_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        // With a network available, pages are always fetched fresh. Offline, cached copies are
        // used, and the network is tried only when nothing is cached.
        if (NetWorkUtil.IsNetWorkEnable(activityContext)) {
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Wide viewport together with overview mode renders each page scaled to the screen width.
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        agentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        // Pinch zoom stays enabled, while disableZoomControls hides the on-screen zoom buttons.
        agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
        disableZoomControls(agentWeb.getWebCreator().getWebView().getSettings(), new Object[]{false});
        // Files may be loaded, but scripts running from file: URLs get no access to other files or
        // to other origins.
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

        // On "NBCB" pages the back key is swallowed entirely. Otherwise it steps back through
        // WebView history. Only at the first page does it move the task to the background, after
        // starting MainActivity when welcomeFlag is set, and return false so the key is not
        // consumed.
        agentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View keyView, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press triggers one navigation instead of one
                // for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                    if (webFlag.equals("NBCB")) {
                        return true;
                    } else {
                        if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                            agentWeb.getWebCreator().getWebView().goBack();
                            return true;
                        } else {
                            if (welcomeFlag) {
                                Intent intent = new Intent(AgentWebActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                SxdApplication.instance.getCurrentActivity().moveTaskToBack(true);
                            } else {
                                SxdApplication.instance.getCurrentActivity().moveTaskToBack(true);
                            }

                            return false;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Each JShare outcome becomes a String in Message.obj and is sent to handler, which shows it
     * as a toast. The null checks skip the message only when handler is unset.
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message
                        .obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // The failure text joins the Throwable's message and the error code. For example,
            // message "x" with code 7 gives "分享失败:x---7".
            Logger.e("jshareError", "error:" + errorCode + ",msg:" + error);
            if (handler != null) {

                Message message = handler.obtainMessage();
                message
                        .obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message
                        .obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity and runs handleMessage there. Every message must carry a String in obj, or the cast
     * fails.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgString = (String) msg.obj;
            ToastUtil.showToast(activityContext, msgString);
        }
    };

    /**
     * Each page load resets shareEnabled and decides whether tView is visible. Link clicks are
     * routed through here before the WebView follows them.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            shareEnabled = false;
            // Matching is by substring, so any URL that contains one of these three paths also
            // hides tView.
            if (url.contains("/mobilebank/page/index.html#page/P60/01/P6001.html")
                    || url.contains("/mobilebank/page/vueArea/sxdHomepage.html")
                    || url.contains("/mobilebank/page/index.html#page/P01/17/05/P011705.html")) {
                tView.setVisibility(View.GONE);
            } else {
                tView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            shareEnabled = true;
        }

        // Custom schemes (nbbank, tmast, sxd, weixin) are handed to an app with ACTION_VIEW when
        // some activity resolves the intent, and are dropped otherwise; returning true keeps the
        // WebView from loading them. Links containing .apk go to the system as a browsable VIEW
        // intent. Every other link loads in this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            if (Build.VERSION.SDK_INT >= 21) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            Log.e("url", url);
            try {
                if (url.startsWith("nbbank://") || url.startsWith("tmast://")
                        || url.startsWith("sxd://") || url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl()
                            .toString()));
                    PackageManager pm = activityContext.getPackageManager();
                    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                    boolean isIntentSafe = !activities.isEmpty();
                    if (isIntentSafe) {
                        startActivity(intent);
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any exception while resolving or starting the custom-scheme intent returns
                // false, which leaves the WebView to handle the URL itself.
                return false;
            }
            if (url.contains(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // The URL is loaded explicitly and true is returned, so this navigation stays inside
            // this WebView.
            view.loadUrl(url);
            return true;
        }
    };
    /**
     * Copies each page's title into the title bar. For "NBCB" pages the title bar is hidden.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {

            webTitleBar.setTitle(title);
        }
    };


    /**
     * Asks the media scanner to index photoUri. It runs on every successful chooser result, even
     * when the Uri actually delivered comes from the result Intent.
     */
    public final void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Delivers one value to fileCallback. A success with an Intent gives that Intent's data Uri,
     * or null if it has none; a success without an Intent gives photoUri; a cancel gives null. The
     * callback is then cleared so it cannot get a second value. fileCallback must be non-null
     * here, which onActivityResult checks before calling.
     */
    public final void handleFileResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    fileCallback.onReceiveValue(result);
                } else {
                    fileCallback.onReceiveValue(null);
                }
            } else {
                fileCallback.onReceiveValue(photoUri);
            }
        } else {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = null;
    }

    /**
     * Follows the same rules as handleFileResult, but wraps the value for multi-select. A returned
     * Uri u becomes {u}, a missing Intent becomes {photoUri}, and a cancel or a missing data Uri
     * yields null.
     */
    public final void handleMultiFileResult(int resultCode, Intent data) {

        if (Activity.RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] images = new Uri[]{result};
                    for (Uri image : images) {
                    }
                    filePathCallbacks.onReceiveValue(images);
                } else {
                    filePathCallbacks.onReceiveValue(null);
                }
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{photoUri});
            }
        } else {
            filePathCallbacks.onReceiveValue(null);
        }
        filePathCallbacks = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);

        // 登录成功后带上 token 重新加载页面
        if (requestCode == 711 && resultCode == 288) {
            // Reached when LoginActivity returns 288 for request 711, the code startLogin uses.
            // This rebuild always appends with "?" or "&" and ignores webFlag and the source=sxd
            // rule from initView. loadUrl reloads the existing WebView without recreating
            // AgentWeb.
            if (SxdApplication.instance.token.isEmpty()) {
                targetUrl = webUrl;
            } else {
                targetUrl = webUrl + (webUrl.contains("?") ? "&" : "?") + "token=" + SxdApplication.instance.token + "&clientType=1";
            }
            agentWeb.getWebCreator().getWebView().loadUrl(targetUrl);
        }

        if (requestCode == -1 && requestCode == 0) {
            Uri result = data.getData();
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }

        // Chooser results go to whichever callback is pending, checking the single-file callback
        // first. If neither is pending, a generic error toast is shown instead.
        if (requestCode == this.requestCode) {
            if (fileCallback != null) {
                handleFileResult(resultCode, data);
            } else if (filePathCallbacks != null) {
                handleMultiFileResult(resultCode, data);
            } else {
                ToastUtil.showToast(activityContext, "发生错误");
            }
        }
    }

    /**
     * 通过反射调用 setDisplayZoomControls(false)，隐藏缩放按钮
     */
    public void disableZoomControls(WebSettings webSettings, Object[] args) {
        Class webSettingsClass = webSettings.getClass();
        try {
            Class[] types = new Class[args.length];
            for (int i = 0, len = types.length; i < len; i++) {
                types[i] = args[i].getClass();
            }
            // Looks up setDisplayZoomControls by name among the public methods of the runtime
            // settings class, inherited ones included, and invokes the first match with false. If
            // no such method exists, nothing happens; any reflection failure is only printed.
            Method[] methods = webSettingsClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals("setDisplayZoomControls")) {
                    try {
                        methods[i].invoke(webSettings, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AgentWeb's lifecycle is notified before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        // From API 27 (O_MR1) on, the requested orientation becomes sensor portrait, which allows
        // either upright or upside-down portrait. onPause and onResume do the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * AgentWeb is notified before the activity's own onPause runs.
     */
    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * AgentWeb is notified before super.onResume runs.
     */
    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Page JavaScript calls these methods on a WebView background thread, not the UI thread. Each
     * method therefore posts its work with runOnUiThread before touching views or fields.
     */
    public class JsBridge {

        /**
         * Reports a successful payment: opens PayResultActivity with resultStatus "1", paySource
         * "NBCB" and the order id, then closes this page. orderId must be a decimal integer string
         * such as "1024", because parseInt throws on anything else.
         */
        @JavascriptInterface
        public void sxdWalletPayResultSuccess(final String orderId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intentPayResult = new Intent(activityContext, PayResultActivity.class);
                    // NEW_TASK together with CLEAR_TOP clears any activities stacked above an
                    // existing PayResultActivity in its task.
                    intentPayResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultStatus", "1");
                    bundle.putInt("orderId", Integer.parseInt(orderId));
                    bundle.putString("paySource", "NBCB");
                    intentPayResult.putExtras(bundle);
                    activityContext.startActivity(intentPayResult);
                    finish();
                }
            });
        }

        /**
         * Works like the success call, but sends resultStatus "0".
         */
        @JavascriptInterface
        public void sxdWalletPayResultFail(final String orderId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intentPayResult = new Intent(activityContext, PayResultActivity.class);
                    intentPayResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultStatus", "0");
                    bundle.putInt("orderId", Integer.parseInt(orderId));
                    bundle.putString("paySource", "NBCB");
                    intentPayResult.putExtras(bundle);
                    activityContext.startActivity(intentPayResult);
                    finish();
                }
            });
        }

        /**
         * Closes this page. The message argument is not read.
         */
        @JavascriptInterface
        public void sxdWalletBack(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void startShare(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareTitle = data.split("SXD_FLAG", -1)[0];
                    shareText = data.split("SXD_FLAG", -1)[1];
                    shareImageUrl = data.split("SXD_FLAG", -1)[2];
                }
            });
        }

        /**
         * Opens LoginActivity with request code 711. When it returns result 288, onActivityResult
         * reloads the page with the new token.
         */
        @JavascriptInterface
        public void startLogin(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AgentWebActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 711);
                }
            });
        }

        /**
         * Opens the goods page for a ware id. The literal string "undefined" and non-numeric ids
         * such as "12a" are ignored without feedback. "42" opens ActivityGoodsInfoActivity with
         * store_wareId 42.
         */
        @JavascriptInterface
        public void buyOld(final String wareId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!wareId.equals("undefined")) {
                        Integer storeWareId;
                        try {
                            storeWareId = Integer.valueOf(wareId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        Intent intent2 = new Intent(AgentWebActivity.this, ActivityGoodsInfoActivity.class);
                        intent2.putExtra("store_wareId", storeWareId);
                        startActivity(intent2);
                    }
                }
            });
        }

        /**
         * Identical to buyOld, including the id checks and the extra it passes.
         */
        @JavascriptInterface
        public void buyNew(final String wareId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!wareId.equals("undefined")) {
                        Integer storeWareId;
                        try {
                            storeWareId = Integer.valueOf(wareId);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        Intent intent2 = new Intent(AgentWebActivity.this, ActivityGoodsInfoActivity.class);
                        intent2.putExtra("store_wareId", storeWareId);
                        startActivity(intent2);
                    }
                }
            });
        }

        /**
         * Opens any URL with an ACTION_VIEW intent, but only if at least one installed activity
         * can handle it. Otherwise the call does nothing.
         */
        @JavascriptInterface
        public void launchJudge(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PackageManager pm = activityContext.getPackageManager();
                    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                    boolean isIntentSafe = !activities.isEmpty();
                    if (isIntentSafe) {
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Shows the message in a DialogUtils dialog whose click listener only dismisses it.
         */
        @JavascriptInterface
        public void alertError(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.createDialogBox(activityContext, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false);
                }
            });
        }
    }
}
