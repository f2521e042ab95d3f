/*
 * Collects a feedback text plus at most three pictures and posts them to the server. Choosing
 * pictures opens a selector. onActivityResult then compresses and uploads each existing file, and
 * each upload writes its returned URL or null back into its slot of imagePaths. pendingUploads
 * counts the open callbacks, and finishUpload waits for it to reach zero before dropping nulls,
 * closing the dialog and rebuilding the thumbnails. Tapping a thumbnail opens a large-image screen
 * whose result list replaces imagePaths. submitFeedback joins imagePaths into one comma-separated
 * string, sends it with the text and userId, and returns to MainActivity on success.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.KeyBoardManager;
import com.dorvenix.sxd.utils.PermissionCheckUtil;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;
import com.dorvenix.sxd.widget.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：意见反馈Activity
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.iv_choose_goods_pic)
    public ImageView iv_choose_goods_pic;
    @BindView(R.id.hsv_comment_imgs)
    public HorizontalScrollView hsv_comment_imgs;
    @BindView(R.id.et_comment_content)
    public ClearEditText et_comment_content;
    @BindView(R.id.btn_submit)
    public Button tv_submit;
    public Context context;
    /**
     * Read from SxdApplication.userId once in initView and sent with the submission.
     */
    public int userId;
    public Dialog loadingDialog;
    /**
     * Open upload callbacks plus one for the selection pass itself; finishUpload acts only when
     * this reaches zero.
     */
    private int pendingUploads;
    /**
     * Holds local paths right after selection, then uploaded URLs or null in the same slots while
     * uploads finish.
     */
    public List<String> imagePaths;
    public InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        context = this;
        // The thumbnails in renderImages are SimpleDraweeViews, which load local files through
        // Fresco.
        Fresco.initialize(this);
        userId = SxdApplication.userId;
        initData();
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                FeedbackActivity.this.finish();
            }
        });

    }

    public final void initData() {
        List<String> stringList = new ArrayList<>();
        imagePaths = new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @OnClick({R.id.iv_choose_goods_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_goods_pic:
                // XClickUtil judges with an 800 ms window whether this tap is a repeat; a repeat
                // does nothing.
                if (XClickUtil.isFastDoubleClick(iv_choose_goods_pic, 800)) {
                    return;
                }
                if (PermissionCheckUtil.checkCameraAndExternalStoragePermission(this)) {
                    // With one image already held, the selector is limited to 3 - 1 = 2. Request
                    // code 1 routes its result to the upload branch of onActivityResult.
                    MultiImageSelector.create().count(3 - imagePaths.size()).start(this, 1);
                }
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // KeyBoardManager decides whether this touch should hide the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下事件
            //获得焦点
            View v = getCurrentFocus();
            if (KeyBoardManager.isShouldHideInput(v, event)) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // After the keyboard check the down event is still dispatched normally, so the touched
            // view receives it.
            return super.dispatchTouchEvent(event);
            //按下以外的其他事件
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            // Events that the window's views do not consume fall through to the activity's
            // onTouchEvent.
            return onTouchEvent(event);
        }
    }

    /**
     * 上传反馈
     */
    public final void submitFeedback() {
        // Only an empty field is refused here. Text of spaces alone passes and is sent trimmed.
        if (TextUtils.isEmpty(et_comment_content.getText().toString())) {
            ToastUtil.showToast(context, "反馈内容不能为空");
            return;
        }
        // The dialog is closed on every reply path below: error, success, another msg, or an
        // unparsable body.
        loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "上传中");
        // Example: imagePaths [u1, u2] prints as "[u1, u2]"; dropping brackets, spaces and the
        // word null leaves "u1,u2", which is sent as pic. An empty list gives an empty string.
        String imgs = imagePaths.toString().replaceAll("(?:\\[|null|\\]| +)", "");

        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
        formRequestBuilder.url("https://app.shop.example/systemApi/addAdvice");
        formRequestBuilder.addParams("context", et_comment_content.getText().toString().trim());
        formRequestBuilder.addParams("pic", imgs);
        formRequestBuilder.addParams("userId", userId + "");
        formRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activityContext, "无法访问服务器，请稍后重试");
                DialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg", null);
                    // A missing msg yields null, which "success".equals rejects without throwing.
                    if ("success".equals(msg)) {
                        ToastUtil.showToast(context, "您的反馈已收到，我们将会第一时间处理");
                        DialogUtils.closeDialog(loadingDialog);
                        Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                        // With CLEAR_TOP, an existing MainActivity in the task is brought forward
                        // and the activities above it, this one included, are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(activityContext, "无法访问服务器，请稍后重试");
                        DialogUtils.closeDialog(loadingDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(activityContext, "无法访问服务器，请稍后重试");
                    DialogUtils.closeDialog(loadingDialog);
                }
            }
        });

    }

    /**
     * Activity回调，重新传入一些数据
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The selector and the screen opened from renderImages both use request code 1, so
            // results are told apart by resultCode: RESULT_OK (-1) here and 1 in the branch below.
            if (requestCode == 1) {
                loadingDialog = DialogUtils.createCircleLoadingDialog(activityContext);
                // Starting at 1 keeps finishUpload from finishing while the loop is still starting
                // uploads; the call after the loop removes this extra count. Example: two uploads
                // raise it from 1 to 3, and only the last of the three finishUpload calls reaches
                // 0.
                pendingUploads = 1;
                //选择图片的返回数据
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                imagePaths.addAll(images);
                //压缩图片
                for (int i = 0; i < imagePaths.size(); i++) {
                    String imagePath = BitmapUtils.compressImage(imagePaths.get(i), context);
                    File file = new File(imagePath);
                    if (file.exists()) {
                        final int index = i;
                        pendingUploads++;
                        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                        formRequestBuilder.addFile("file", file.getName(), file);
                        formRequestBuilder.addHeader("Content-Type", "application/octet-stream;");
                        formRequestBuilder.url("https://app.shop.example/api/uploadToOSS_IOS");
                        formRequestBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "上传失败，请确保网络流畅后重试");
                                // A failed upload marks its slot null so that finishUpload drops
                                // it.
                                imagePaths.set(index, null);
                                finishUpload();

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String ossImage = jsonObject.optString("pictrue", null);
                                    // A reply without pictrue shows a toast and still stores null
                                    // in the slot, so it is dropped like a failure.
                                    if (ossImage == null) {
                                        ToastUtil.showToast(context, "上传失败，请确保网络流畅后重试");
                                    }
                                    imagePaths.set(index, ossImage);
                                    //等到所有的图片请求完成了再展示
                                    finishUpload();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "上传失败，请确保网络流畅后重试");
                                    imagePaths.set(index, null);
                                    finishUpload();
                                }
                            }
                        });


                    }
                }
                finishUpload();


            }
        } else if (resultCode == 1) {
            // The returned imageList replaces imagePaths outright and is shown without uploading
            // again.
            imagePaths = data.getStringArrayListExtra("imageList");
            renderImages(imagePaths, true);
        }

    }

    private void finishUpload() {
        if (--pendingUploads > 0) {
            return;
        }
        // Nulls are removed only here, after every upload has answered, so the slot indexes held
        // by pending callbacks stay valid until then.
        imagePaths.removeAll(Collections.singleton((String) null));
        DialogUtils.closeDialog(loadingDialog);
        //将图片展示出来
        renderImages(imagePaths, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Only the first permission's result is checked. A denial offers a dialog whose
            // confirm button opens this app's page in system settings.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedDialog(this, "您没有打开相机或文件存储权限，请在设置中打开授权");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void showPermissionDeniedDialog(final Activity activity, String text) {
        showAlertDialog(activity, text, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                FeedbackActivity.this.startActivity(intent);
            }
        });
    }

    public final void showAlertDialog(Activity activity, String text, AlertDialog.OnClickListener onClickListener) {
        // The cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("确定", onClickListener).
                setNegativeButton("取消", null).create().show();
    }

    /**
     * 将图片展示出来
     *
     * @param showDrawImagePaths 要展示图片的地址集合
     * @param isLocalFile        为false时同时写回imagePaths
     */
    public final void renderImages(List<String> showDrawImagePaths, boolean isLocalFile) {
        // A new row is built on each call and swapped in at the end, so thumbnails from earlier
        // calls are discarded.
        LinearLayout imagesLinearLayout = new LinearLayout(activityContext);
        for (int i = 0; i < showDrawImagePaths.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.order_comment_pic_item, null);
            SimpleDraweeView sdv = view.findViewById(R.id.sdv_pic);
            //判断当前路径是本地的，还是网络的
            if (isLocalFile) {
                if (showDrawImagePaths.get(i).contains("http")) {
                    Glide.with(context).load(showDrawImagePaths.get(i)).into(sdv);
                } else {
                    sdv.setImageURI(Uri.parse("file://" + showDrawImagePaths.get(i)));
                }

            } else {
                if (showDrawImagePaths.get(i).contains("http")) {
                    Glide.with(context).load(showDrawImagePaths.get(i)).into(sdv);
                    // When called from finishUpload, showDrawImagePaths is imagePaths itself, so
                    // each write puts back the value just read.
                    imagePaths.set(i, showDrawImagePaths.get(i));
                } else {
                    sdv.setImageURI(Uri.parse("file://" + showDrawImagePaths.get(i)));
                    imagePaths.set(i, showDrawImagePaths.get(i));
                }

            }

            // index is captured per thumbnail so the large-image screen opens at the tapped
            // picture.
            final int index = i;
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityContext, CommentLargeImageActivity.class);
                    intent.putExtra("currentIndex", index);
                    // Both callers pass an ArrayList, either imagePaths as built in initData or
                    // the list read back from an intent extra. The request code 1 used here leads
                    // back into onActivityResult.
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) showDrawImagePaths);
                    ((Activity) context).startActivityForResult(intent, 1);

                }
            });
            AutoUtils.auto(view);
            imagesLinearLayout.addView(view);
        }
        hsv_comment_imgs.removeAllViews();
        hsv_comment_imgs.addView(imagesLinearLayout);
    }
}
