/*
 * Shows a web page in a WebView under a title bar, with a JavaScript bridge registered as
 * "android", image upload from the gallery or camera, and sharing to WeChat through JShare.
 * initView reads the WEB_URL and WELCOME_FLAG extras, configures the WebView, loads the URL (with
 * the login token appended when one is held) and installs the clients. Page scripts call JsBridge
 * to open a goods page, start login, show an error dialog, or set the share title, text and image
 * URL that the title bar's right button later uses. A file input runs onShowFileChooser,
 * openImageChooser, onActivityResult and handleArrayResult in that order, with the pending
 * callback and the camera URI kept in fields between those calls.
 */
package com.dorvenix.sxd.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.NetWorkUtil;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.hjq.bar.OnTitleBarListener;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_title_bar)
    public TitleBar webTitleBar;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.loadView)
    public SpinKitView progressBar;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;

    public ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser and held until the chooser returns; handleArrayResult answers it
     * once and clears it, so a non-null value marks a request still waiting for its answer.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Request code that openImageChooser passes to startActivityForResult; onActivityResult
     * matches on it to route the picked image to the pending callback. It must differ from 711,
     * which startLogin uses.
     */
    public int requestCode = 1234;
    /**
     * True when the page was opened from the welcome flow; leaving then opens MainActivity rather
     * than just finishing.
     */
    public boolean welcomeFlag;
    public String webUrl;
    /**
     * Filled by JsBridge.startShare; while it stays empty, the title bar's share button does
     * nothing.
     */
    public String shareImageUrl;
    public String pageTitle;
    public String shareTitle;
    public String shareText;
    /**
     * Checked before uploadMessageArray in onActivityResult; when set, handleSingleResult answers
     * it with one URI or null and clears it.
     */
    public ValueCallback<Uri> uploadMessageSingle;
    /**
     * Where the camera is asked to write its photo; set by openImageChooser and returned by the
     * result handlers when the result intent is null.
     */
    public Uri cameraImageUri;
    /**
     * Gates sharing: cleared in onPageStarted and set in onPageFinished, so a share tap during
     * loading is ignored.
     */
    public boolean pageLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        //第一部分，对控件的基本设置
        Intent activityIntent = getIntent();
        pageLoaded = false;
        // WEB_URL is the base page; the token query is rebuilt from it on each load, so reloading
        // after login doesn't stack parameters.
        webUrl = activityIntent.getStringExtra("WEB_URL");
        welcomeFlag = activityIntent.getBooleanExtra("WELCOME_FLAG", false);
        // Share defaults until the page calls startShare; the empty image URL keeps sharing off.
        shareTitle = "优果汇";
        shareText = "";
        shareImageUrl = "";
        webTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                //标题栏分享
                if (pageLoaded && !shareImageUrl.isEmpty()) {
                    GetBuilder requestBuilder = OkHttpUtils.get();
                    requestBuilder.url(shareImageUrl);
                    requestBuilder.build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //图片下载失败时使用本地图片分享
                            ShareParams shareParams = new ShareParams();
                            shareParams.setTitle(shareTitle);
                            shareParams.setText(shareText);
                            shareParams.setShareType(3);
                            shareParams.setUrl(webUrl);
                            shareParams.setImagePath(SxdApplication.shareImagePath);
                            JShareInterface.share(Wechat.Name, shareParams, shareListener);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            Bitmap mBitmap = response;

                            ShareParams shareParams = new ShareParams();
                            shareParams.setTitle(shareTitle);
                            shareParams.setText(shareText);
                            shareParams.setShareType(3);
                            shareParams.setUrl(webUrl);
                            // The downloaded bitmap is passed through
                            // BitmapUtils.compressByQuality with 32 and sent as raw image data
                            // instead of a file path; the page URL is the link target.
                            shareParams.setImageData(BitmapUtils.compressByQuality(mBitmap, 32));

                            JShareInterface.share(Wechat.Name, shareParams, shareListener);
                            //处理返回来的bitmap
                        }
                    });
                }
            }

            @Override
            public void onLeftClick(View v) {
                //标题栏返回
                if (welcomeFlag) {
                    Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    WebViewActivity.this.startActivity(intent);
                    WebViewActivity.this.finish();
                } else {
                    finish();
                }
            }
        });
        //第二部分，配置webView内的内容
        WebSettings webSettings = webView.getSettings();
        // 设置是否支持Js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        // 使用预览模式加载界面
        webSettings.setLoadWithOverviewMode(true);
        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Online, pages follow normal HTTP caching; offline, LOAD_CACHE_ELSE_NETWORK serves cached
        // copies even when they have expired.
        if (NetWorkUtil.IsNetWorkEnable(activityContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // An empty token means logged out. Otherwise token and clientType=1 are appended after '&'
        // if the URL already has a query, else after '?': /list?p=2 with token T becomes
        // /list?p=2&token=T&clientType=1, and /list becomes /list?token=T&clientType=1.
        if (SxdApplication.token.isEmpty())
            webView.loadUrl(webUrl);
        else
            webView.loadUrl(webUrl + (webUrl.contains("?") ? "&" : "?") + "token=" + SxdApplication.token + "&clientType=1");
        // Exposes JsBridge to page scripts as window.android, e.g. android.buyNew("42").
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            // 载入完成
            @Override
            public void onPageFinished(WebView view, String url) {
                // Spinner and content swap on each load, so the page stays hidden until it
                // finishes.
                progressBar.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                pageLoaded = true;
            }

            //载入开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded = false;
                progressBar.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link loads inside this WebView; returning true tells the WebView the load
                // was handled here rather than handed to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The document title becomes the bar title and is kept in pageTitle.
                webTitleBar.setTitle(title);
                pageTitle = title;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means this activity owns the callback and must call
                // onReceiveValue exactly once, which handleArrayResult does, including with null
                // on cancel.
                uploadMessageArray = filePathCallback;
                openImageChooser();
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 288 from the LoginActivity started under 711 reloads the page so the new
        // token is appended.
        if (requestCode == 711 && resultCode == 288) {
            if (SxdApplication.token.isEmpty())
                webView.loadUrl(webUrl);
            else
                webView.loadUrl(webUrl + (webUrl.contains("?") ? "&" : "?") + "token=" + SxdApplication.token + "&clientType=1");
        }
        if (requestCode == RESULT_OK && requestCode == RESULT_CANCELED) {
            Uri result = data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }

        // Chooser result: the single-URI callback has priority, and if neither callback is pending
        // a toast reports the error.
        if (requestCode == this.requestCode) {
            if (uploadMessageSingle != null) {
                handleSingleResult(resultCode, data);
            } else if (uploadMessageArray != null) {
                handleArrayResult(resultCode, data);
            } else {
                ToastUtil.showToast(activityContext, "发生错误");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The page is blanked and its history cleared, then the WebView is detached from its
            // parent before destroy(); nulling the field lets this block run at most once.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这是一个监听用的按键的方法
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回按钮的时候，判断有没有上一页
            if (webView.canGoBack()) {
                // 如果有上一个页面的话，就显示上一个页面
                webView.goBack();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        if (welcomeFlag) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    public final void openImageChooser() {
        // The target file is <external storage>/Pictures/IMG_<yyyyMMdd_hhmmss>.jpg; hh is the
        // 12-hour hour, so 9 AM and 9 PM of one day both give 09.
        String mFileAddress = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String mNewFileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

        File imageFile = new File(mFileAddress + mNewFileName);
        // Stored before the chooser starts because the handlers fall back to this URI when the
        // result intent is null.
        cameraImageUri = Uri.fromFile(imageFile);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);


        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The gallery pick is the chooser's main target and the camera capture is added as an
        // extra initial option, so one dialog offers both.
        Intent chooseIntent = Intent.createChooser(pickIntent, "上传文件");
        chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});

        // The result comes back to onActivityResult under requestCode.
        startActivityForResult(chooseIntent, requestCode);

    }

    public final void scanCameraImage() {
        // Asks the media scanner to index the camera file so it shows in the gallery; both
        // handlers send this on every successful result, even a gallery pick.
        Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentScan.setData(cameraImageUri);
        sendBroadcast(intentScan);
    }

    public final void handleSingleResult(int resultCode, Intent intent) {
        Uri result = null;
        // -1 is RESULT_OK. Data in the intent means a gallery pick, a null intent means the camera
        // wrote to cameraImageUri, and any other result code answers null.
        if (-1 == resultCode) {
            scanCameraImage();
            if (intent != null) {
                result = intent.getData();
                if (result != null) {
                    uploadMessageSingle.onReceiveValue(result);
                } else {
                    uploadMessageSingle.onReceiveValue(null);
                }
            } else {
                uploadMessageSingle.onReceiveValue(cameraImageUri);
            }
        } else {
            uploadMessageSingle.onReceiveValue(null);
        }
        // Cleared so onActivityResult cannot answer the same request twice.
        uploadMessageSingle = null;
    }


    public final void handleArrayResult(int resultCode, Intent intent) {
        Uri[] results = null;
        // Same rules as handleSingleResult, wrapped in a one-element array; a null answer tells
        // the WebView the chooser was cancelled, so the input can be used again.
        if (-1 == resultCode) {
            scanCameraImage();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    for (Uri uri1 : results) {
                    }
                    uploadMessageArray.onReceiveValue(results);
                } else {
                    uploadMessageArray.onReceiveValue(null);
                }
            } else {
                uploadMessageArray.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            uploadMessageArray.onReceiveValue(null);
        }
        // Cleared so a later result with no pending request falls through to the error toast.
        uploadMessageArray = null;
    }

    /**
     * Created on the thread that builds the activity, the main thread, so share results from
     * JShare are toasted there whichever thread calls the listener.
     */
    public Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String toastContent = (String) msg.obj;
            ToastUtil.showToast(activityContext, toastContent);
        }
    };

    /**
     * 分享监听
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, final int action, HashMap<String, Object> data) {
            // Each outcome posts its text as Message.obj for toastHandler to show.
            if (toastHandler != null) {
                Message message = toastHandler.obtainMessage();
                message.obj = "分享成功";
                toastHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, final Throwable error) {
            Logger.e("jshareError", "error:" + errorCode + ",msg:" + error);
            if (toastHandler != null) {
                Message message = toastHandler.obtainMessage();
                // The failure text includes the throwable's message and the JShare error code.
                message.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                toastHandler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (toastHandler != null) {
                Message message = toastHandler.obtainMessage();
                message.obj = "分享取消";
                toastHandler.sendMessage(message);
            }
        }
    };

    /**
     * Page scripts call these methods on a WebView background thread, so each one moves its work
     * to the UI thread with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void buyNew(String wareId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A JS undefined arrives as the string "undefined"; it and any non-integer
                    // such as "12a" are ignored, while "42" opens the goods page with store_wareId
                    // 42.
                    if (wareId.equals("undefined"))
                        return;
                    Integer storeWareId;
                    try {
                        storeWareId = Integer.valueOf(wareId);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    Intent intent = new Intent(WebViewActivity.this, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", storeWareId);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void buyOld(String wareId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same handling as buyNew, opening the same goods page.
                    if (wareId.equals("undefined"))
                        return;
                    Integer storeWareId;
                    try {
                        storeWareId = Integer.valueOf(wareId);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    Intent intent = new Intent(WebViewActivity.this, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", storeWareId);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void startLogin(String tag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The tag argument is not used; the 711 request code lets onActivityResult
                    // reload the page with the token after login.
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 711);
                }
            });
        }

        @JavascriptInterface
        public void alertError(String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the page's text in a dialog whose button only dismisses it.
                    DialogUtils.createDialogBox(activityContext, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, false);
                }
            });
        }

        @JavascriptInterface
        public void startShare(String shareFlag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Expects title, text and image URL joined by SXD_FLAG, so
                    // "TSXD_FLAGDSXD_FLAGU" gives T, D and U. Limit -1 keeps trailing empty parts,
                    // so "TSXD_FLAGDSXD_FLAG" yields an empty URL that keeps sharing off; fewer
                    // than two separators makes the indexing throw.
                    shareTitle = shareFlag.split("SXD_FLAG", -1)[0];
                    shareText = shareFlag.split("SXD_FLAG", -1)[1];
                    shareImageUrl = shareFlag.split("SXD_FLAG", -1)[2];
                }
            });
        }
    }
}
