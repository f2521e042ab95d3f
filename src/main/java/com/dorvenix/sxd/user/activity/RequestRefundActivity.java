/*
 * Builds the screen where a user asks for a refund on one purchased item, passed in as a
 * serialized bean, and posts the request to the refund API. The item's name, prices, count and
 * first picture are bound once in initView. The user picks a reason in a bottom dialog, which
 * fills refundType, may write a detail text, and may attach up to three photos. Each photo is
 * compressed and uploaded, and its server value replaces the local path in picPaths. submitRefund
 * later joins picPaths into one comma-separated "pic" parameter.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.zhy.autolayout.utils.AutoUtils;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.AfterSaleOneBean;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.KeyBoardManager;
import com.dorvenix.sxd.utils.PermissionCheckUtil;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;
import com.dorvenix.sxd.widget.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款/退货
 */
public class RequestRefundActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.hsv_comment_imgs)
    HorizontalScrollView hsv_comment_imgs;
    @BindView(R.id.siv_image)
    SmartImageView sivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_singleprice)
    TextView tvSingleprice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.txt_cause)
    TextView txtCause;
    @BindView(R.id.edittxt_cause)
    ClearEditText edittxtCause;
    @BindView(R.id.ib_yiwen)
    ImageButton ibYiwen;
    @BindView(R.id.iv_choose_goods_pic)
    ImageView iv_choose_goods_pic;
    @BindView(R.id.btn_submit)
    Button tv_submit;

    /**
     * Shared by the submit flow and the upload flow; each flow replaces it with a new dialog and
     * closes it on every way its request can end.
     */
    private Dialog loadingDialog;
    private Context context;
    /**
     * Read from the "AfterSaleBean" intent extra in initView; bindGoodsInfo and submitRefund read
     * it without a null check, so the extra must be present.
     */
    private AfterSaleOneBean.ResultBean.WareListBean wareBean;
    /**
     * Holds local file paths right after selection, then the upload's value (or null until
     * dropped) at the same index; the picker caps new picks so the list aims at three entries.
     */
    private List<String> picPaths; //图片路径集合
    /**
     * One of the five type codes from the cause dialog, sent as the "type" form field.
     */
    private String refundType=null; //退款类型
    /**
     * Upload callbacks still to answer for the current batch, plus one for the loop that starts
     * them.
     */
    private int pendingUploads;

    /**
     * On ACTION_DOWN, hides the soft keyboard when KeyBoardManager reports that the touch fell
     * outside the focused input, then lets the normal dispatch run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //为了可以在EditText之外的区域点击收起键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardManager.isShouldHideInput(v, ev)) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions follow the same window-then-onTouchEvent path the default dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void initView() {
        // context must be set before bindGoodsInfo, which hands it to Glide.
        context = this;

        // Fresco has to be initialized before any SimpleDraweeView is inflated; refreshPictures
        // inflates those later.
        Fresco.initialize(this);
         wareBean = (AfterSaleOneBean.ResultBean.WareListBean) getIntent().getSerializableExtra("AfterSaleBean");
        bindGoodsInfo();
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The question-mark button opens an explanation popup anchored at the bottom; both of its
        // buttons simply dismiss it.
        ibYiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPopWindow.newBuilder()
                        .setView(R.layout.pop_refund_yiwen)    //设置PopupWindow布局
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(.7f)
                        .setAnimationStyle(R.style.popbottom_animation)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                                final ImageButton ibCancel = ((ImageButton) view.findViewById(R.id.ib_cancel));
                                TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                                ibCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonPopWindow.dismiss();
                                    }
                                });
                                tv_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonPopWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .build(context)
                        .showAsBottom(ibYiwen);
            }
        });
    }



    /**
     * Fills the item views from wareBean and sets up picPaths and inputMethodManager, which later
     * handlers rely on.
     */
    private void bindGoodsInfo() {
        new ArrayList<>();
        picPaths=new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tvName.setText(wareBean.getName());
        tvSingleprice.setText("¥" + CalculateUtils.roundMoney(wareBean.getWarePrice()));
        // The count is turned into a String because TextView.setText(int) would treat a bare int
        // as a resource id.
        tvNum.setText(wareBean.getNum() + "");
        final String pic = wareBean.getPic();
        // pic may hold several comma-separated URLs; only the first is shown, and split on an
        // empty string still yields one element, so split[0] exists.
        String[] split = pic.split("[,]");
        final String picUrl = split[0];
        Glide.with(context).load(picUrl).into(sivImage);
        tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(wareBean.getPriceActual()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    /**
     * Only the reason label, the photo picker and submit have cases; the other bound ids fall
     * through the switch with no action.
     */
    @OnClick({R.id.titlebar, R.id.txt_cause, R.id.edittxt_cause, R.id.hsv_comment_imgs, R.id.iv_choose_goods_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cause:
                showCauseDialog();
                break;
            case R.id.iv_choose_goods_pic:
                // Clicks within 800 ms of the previous one are ignored, so the picker is not
                // opened twice.
                if (!XClickUtil.isFastDoubleClick(iv_choose_goods_pic, 800)) {
                    if (PermissionCheckUtil.checkCameraAndExternalStoragePermission(RequestRefundActivity.this)) {

                        // Limits the new selection to the free slots, e.g. with one photo already
                        // attached the picker allows two more.
                        int maxSelectCount = 3 - picPaths.size();
                        // Request code 1 is what onActivityResult checks to start compressing and
                        // uploading.
                        MultiImageSelector.create().count(maxSelectCount).start(RequestRefundActivity.this, 1);
                    }
                }
                break;

                case R.id.btn_submit:
                    submitRefund();
                    break;

        }
    }
    /**
     * 显示退货原因的Dialog
     */
    private Dialog causeDialog;
    private CauseDialogHolder causeHolder;

    /**
     * Keeps the views of the cause dialog found in showCauseDialog so the listeners can read their
     * ids and texts.
     */
    class CauseDialogHolder {
        RadioButton rbOne;
        RadioButton rbTwo;
        RadioButton rbThree;
        RadioButton rbFour;
        RadioButton rbFive;
        Button btnConfirm;
        ImageButton ibCancel;
        RadioGroup rgCause;
    }

    /**
     * Creates a new dialog and holder on every call; nothing from an earlier opening is reused
     * except refundType and the txtCause label.
     */
    private void showCauseDialog() {
        causeDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.tuikan_cause_dialog, null);
        causeDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The sheet is full screen width and two thirds of the screen height, e.g. 1920 px tall
        // gives 1280 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        contentView.setLayoutParams(layoutParams);
        causeDialog.getWindow().setGravity(Gravity.BOTTOM);
        causeDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        causeDialog.show();

        causeHolder = new CauseDialogHolder();
        causeHolder.rbOne = (RadioButton) contentView.findViewById(R.id.rb_one);
        causeHolder.rbTwo = (RadioButton) contentView.findViewById(R.id.rb_two);
        causeHolder.rbThree = (RadioButton) contentView.findViewById(R.id.rb_three);
        causeHolder.rbFour = (RadioButton) contentView.findViewById(R.id.rb_four);
        causeHolder.rbFive = (RadioButton) contentView.findViewById(R.id.rb_five);
        causeHolder.ibCancel = (ImageButton) contentView.findViewById(R.id.ib_cancel);
        causeHolder.rgCause = (RadioGroup) contentView.findViewById(R.id.rg_cause);
        causeHolder.btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
        causeHolder.ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                causeDialog.dismiss();
            }
        });
        // 默认退款原因：质量问题
       final String[] causeTexts={"质量问题"};
        final String[] causeTypes={"QUALITY_PROBLEM"};
        // Set on the first opening, matching the default text, so refundType is non-null even if
        // the user cancels; the empty check in submitRefund only fires when the dialog was never
        // opened.
        if (refundType == null) {
            refundType=causeTypes[0];
        }
        // Only updates the pending choice; each checked id maps to its radio button's trimmed text
        // and a fixed type code.
        causeHolder.rgCause.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == causeHolder.rbOne.getId()) {
                    causeTexts[0] = causeHolder.rbOne.getText().toString().trim();
                    causeTypes[0]="QUALITY_PROBLEM";
                } else if (checkedId == causeHolder.rbTwo.getId()) {
                    causeTexts[0] = causeHolder.rbTwo.getText().toString().trim();
                    causeTypes[0]="NOT_RECEIVED";
                }  else if (checkedId == causeHolder.rbThree.getId()) {
                    causeTexts[0] = causeHolder.rbThree.getText().toString().trim();
                    causeTypes[0]="SENDING_MISTAKE";
                } else if (checkedId == causeHolder.rbFour.getId()) {
                    causeTexts[0] = causeHolder.rbFour.getText().toString().trim();
                    causeTypes[0]="DESCRIPTION_NOT_TRUE";
                }else{
                    causeTexts[0] = causeHolder.rbFive.getText().toString().trim();
                    causeTypes[0]="OTHER";
                }
            }
        });
        causeHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and refundType only change on confirm; cancelling keeps both.
                txtCause.setText(causeTexts[0]);
                refundType=causeTypes[0];
                causeDialog.dismiss();
            }
        });
    }

    /**
     * 申请退货
     */
    private void submitRefund() {
        // Collects the form values from wareBean and the input; the detail text may be empty and
        // is sent as it is.
        String detailed = edittxtCause.getText().toString().trim();
        int num = wareBean.getNum();
        String orderCode = wareBean.getOrderCode();
        Double priceActual = wareBean.getPriceActual();
        int wareId = wareBean.getWareId();

        if (TextUtils.isEmpty(refundType)) {
            ToastUtil.showToast(context, "请选择退货原因");
            return;
        }
        // The loading dialog is created only after the reason check, so an early return leaves no
        // dialog open.
        loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "申请中");
        // Turns the list's toString into a plain comma list by deleting brackets, any "null" and
        // spaces, e.g. "[a.jpg, b.jpg]" becomes "a.jpg,b.jpg" and an empty list becomes "".
        String pic = picPaths.toString().replaceAll("(?:\\[|null|\\]| +)", "");
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/refundApi/addRefund");
        formBuilder.addParams("detailed", detailed);
        formBuilder.addParams("num", num+"");
        formBuilder.addParams("orderCode", orderCode);
        formBuilder.addParams("pic", pic);
        formBuilder.addParams("price", priceActual+"");
        formBuilder.addParams("type", refundType);
        formBuilder.addParams("wareId", wareId+"");
        // All values go as form strings; onError and every branch of onResponse close the loading
        // dialog.
        formBuilder.build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int i) {
                                 ToastUtil.showToast(context, "无法访问服务器");
                                 DialogUtils.closeDialog(loadingDialog);
                             }

                             @Override
                             public void onResponse(String s, int i) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(s);
                                     String status = jsonObject.optString("status");
                                     // Only status "0" counts as success; any other value, or a
                                     // missing status, shows the "maybe already applied" message.
                                     if (status.equals("0")) {
                                         ToastUtil.showToast(context, "申请退款成功");

                                         DialogUtils.closeDialog(loadingDialog);
                                         Intent intent = new Intent(context, MainActivity.class);
                                         // CLEAR_TOP with NEW_TASK returns to an existing
                                         // MainActivity and closes the activities above it,
                                         // including this one, which finish() also ends.
                                         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK); // 通过这种方式进入的话，可以把activity需要关闭的activity都直接关闭掉
                                         startActivity(intent);
                                         finish();
                                     } else {
                                         ToastUtil.showToast(context, "申请退款失败，请确认是否已经申请");
                                         DialogUtils.closeDialog(loadingDialog);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     ToastUtil.showToast(context, "申请退款失败");
                                     DialogUtils.closeDialog(loadingDialog);
                                 }

                             }
                         }


                );

    }

    /**
     * Set in bindGoodsInfo; dispatchTouchEvent checks it for null before hiding the keyboard.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Handles two results: request code 1 with RESULT_OK from the picker, and result code 1 from
     * CommentLargeImageActivity with the edited list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The circle loading dialog stays up until onUploadAnswered sees the last pending
                // answer.
                loadingDialog = DialogUtils.createCircleLoadingDialog(activityContext);
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // New picks are appended after the entries already held, so indices of older
                // photos stay unchanged.
                picPaths.addAll(images);
                // Starts at 1 for the loop itself, so callbacks that answer while uploads are
                // still being started cannot bring the count to zero early.
                pendingUploads = 1;
                //压缩图片
                for (int index = 0; index < picPaths.size(); index++) {
                    String s = BitmapUtils.compressImage(picPaths.get(index), context);
                    File imageFile = new File(s);
                    // A missing compressed file starts no upload and leaves the original entry
                    // untouched, so it is not dropped later.
                    if (imageFile.exists()) {
                        PostFormBuilder formBuilder = OkHttpUtils.post();
                        formBuilder.addFile("file", imageFile.getName(), imageFile);
                        formBuilder.addHeader("Content-Type", "application/octet-stream;");
                        formBuilder.url("https://api.shop.example/api/uploadToOSS_IOS");
                        // Counted before execute, so every started upload is pending before its
                        // callback can run; e.g. two uploads take the count from 1 to 3.
                        pendingUploads++;
                        final int finalIndex = index;
                        formBuilder.build()
                                .execute(new StringCallback() {
                                             @Override
                                             public void onError(Call call, Exception e, int i) {
                                                 ToastUtil.showToast(context, "上传失败，请确保网络流畅后重试");
                                                 // A failed upload marks its slot null so
                                                 // onUploadAnswered removes it.
                                                 picPaths.set(finalIndex, null);
                                                 onUploadAnswered();
                                             }

                                             @Override
                                             public void onResponse(String s, int i) {

                                                 try {
                                                     JSONObject jsonObject = new JSONObject(s);
                                                     String pictrue = jsonObject.optString("pictrue", null);
                                                     // Replaces the local path at this index with the
                                                     // server's value; optString yields null when the
                                                     // response has no "pictrue" key, and null entries
                                                     // are dropped once every upload has answered.
                                                     picPaths.set(finalIndex, pictrue);
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                     picPaths.set(finalIndex, null);
                                                 }
                                                 onUploadAnswered(); //最后一张图片回调后关闭加载框并显示图片
                                             }
                                         }


                                );
                    }

                }
                // Answers for the loop itself; with two uploads 3 becomes 2 here and each callback
                // takes one more, and with no uploads 1 becomes 0 and the dialog closes at once.
                onUploadAnswered();
            }

        } else if (resultCode == 1) {
            // The viewer sends back its whole list, which replaces picPaths before the strip is
            // rebuilt.
            picPaths = data.getStringArrayListExtra("imageList");
            //显示图片
            refreshPictures(picPaths, true);

        }
    }

    /**
     * Once every upload of the batch has answered, drops failed entries, closes the loading
     * dialog and shows the pictures.
     */
    private void onUploadAnswered() {
        // Returns until this call takes the count to zero, so only the last answer of the batch
        // goes on.
        if (--pendingUploads > 0) {
            return;
        }
        // Removes every null slot, both failed uploads and responses without "pictrue", so later
        // indices shift down.
        picPaths.removeAll(Collections.singleton((String) null));
        DialogUtils.closeDialog(loadingDialog);
        //显示图片
        refreshPictures(picPaths, false);
    }

    /**
     * 显示图片
     */
    private void refreshPictures(List<String> imageList, boolean isFromNet) {
        // Builds a fresh row of thumbnails each time and swaps it into the scroll view, so old
        // thumbnails never stay behind.
        LinearLayout linearLayout = new LinearLayout(activityContext);
        int size = imageList.size();
        for (int index = 0; index < size; index++) {
            View child = getLayoutInflater().inflate(R.layout.order_comment_pic_item, null);
            SimpleDraweeView sdv_pic = (SimpleDraweeView) child.findViewById(R.id.sdv_pic);

            if (isFromNet) {
                // A URL is told from a local path only by the substring "http".
                if (imageList.get(index).contains("http")) {
                    Glide.with(context).load(imageList.get(index)).into(sdv_pic);

                } else {
                    sdv_pic.setImageURI(Uri.parse("file://" + imageList.get(index)));
                }
            } else {
                if (imageList.get(index).contains("http")) {
                    Glide.with(context).load(imageList.get(index)).into(sdv_pic);
                    picPaths.set(index, imageList.get(index));
                } else {
                    sdv_pic.setImageURI(Uri.parse("file://" + imageList.get(index)));
                    picPaths.set(index, imageList.get(index));
                }
            }
            final int finalIndex = index;
            sdv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a thumbnail opens the large-image viewer at that index with the
                    // list; its result is handled in onActivityResult when resultCode is 1.
                    Intent intent = new Intent(activityContext, CommentLargeImageActivity.class);
                    intent.putExtra("currentIndex", finalIndex);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageList);
                    startActivityForResult(intent, 1);
                }
            });
            AutoUtils.auto(child);
            linearLayout.addView(child);
        }
        // Clearing first keeps a single child in the HorizontalScrollView, which accepts only one.
        hsv_comment_imgs.removeAllViews();
        hsv_comment_imgs.addView(linearLayout);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * 权限请求后的回调
     *
     * @param requestCode  请求码
     * @param permissions  所有权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 0 is handled, and only the first result is checked; a non-zero value
        // is anything other than PERMISSION_GRANTED.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] != 0) {
                showPermissionDeniedDialog(RequestRefundActivity.this, "您没有打开相机或文件存储权限，请在设置中打开授权");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog's confirm button opens this app's details page in system settings, where the
     * permission can be turned on.
     */
    private void showPermissionDeniedDialog(Activity activity, String message) {
        showAlertDialog(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    /**
     * The cancel button has no listener, so it only closes the dialog.
     */
    private void showAlertDialog(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();

    }
}
