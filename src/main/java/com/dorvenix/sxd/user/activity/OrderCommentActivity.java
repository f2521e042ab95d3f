/*
 * Lets a user rate a delivered order and send the rating. The rating has an overall star grade, an
 * optional delivery grade, per-item grades, free text and pictures, all posted as one JSON body.
 * initView calls initData first, which reads the order from the launching intent, fills the store
 * header and sizes wareGrades to one entry per ware before any listener writes into postGrade,
 * grade or wareGrades. Picked pictures are compressed and uploaded one by one; each callback fills
 * its own slot in picList, and onUploadFinished counts the answers down and redraws the strip
 * after the last. submitComment reads the shared fields and turns the server status into a toast.
 */
package com.dorvenix.sxd.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.KeyBoardManager;
import com.dorvenix.sxd.utils.PermissionCheckUtil;
import com.dorvenix.sxd.utils.RatingBar;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;
import com.dorvenix.sxd.widget.ClearEditText;

import app.adapter.CommentOrderAdapter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.ratingbar)
    public RatingBar ratingbar;
    @BindView(R.id.edittxt_feedback)
    public ClearEditText et_comment_content;
    @BindView(R.id.hsv_comment_imgs)
    public HorizontalScrollView hsv_comment_imgs;
    /**
     * Order passed in under "commentGoodsBean"; initData dereferences it straight away, so the
     * screen needs that extra.
     */
    public OrderBean.ResultBean goodsBean;
    public Context context;
    @BindView(R.id.iv_choose_goods_pic)
    public ImageView iv_choose_goods_pic;
    @BindView(R.id.btn_submit)
    public Button tv_submit;
    /**
     * Built in initData, so initData has to run before initView attaches the ware listener, or
     * that call would hit null.
     */
    public CommentOrderAdapter goodsAdapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_post_time)
    public TextView tv_post_time;
    @BindView(R.id.rg_main)
    public RadioGroup rg_main;
    @BindView(R.id.rb_one)
    public RadioButton rb_one;
    @BindView(R.id.rb_two)
    public RadioButton rb_two;
    @BindView(R.id.rb_three)
    public RadioButton rb_three;
    //配送星级
    public int postGrade = 0;
    @BindView(R.id.tv_comment_context)
    public TextView tv_comment_context;
    //评价星级
    public int grade = 5;
    //店铺图片
    @BindView(R.id.siv_store_image)
    public SmartImageView sivStoreImage;
    //店铺名称
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    /**
     * Row with the delivery radio buttons; initData shows it only when the order has no delivery
     * grade yet and its post type is 2 or 3.
     */
    @BindView(R.id.ll_post_comment)
    public LinearLayout llPostComment;
    //菜品评价
    public List<Map<String, Object>> wareGrades;
    /**
     * Chosen pictures in display order. During uploads a slot holds its local path, then the
     * returned value or null. Nulls are removed once every upload in the batch has answered.
     */
    public List<String> picList;
    /**
     * Spinner for one batch of uploads, closed by onUploadFinished when the batch finishes.
     */
    public Dialog loadingDialog;
    /**
     * Used by dispatchTouchEvent to hide the soft keyboard; that method checks it for null before
     * use.
     */
    public InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    /**
     * Wires the screen. initData must come first because it creates goodsAdapter and wareGrades,
     * which the last listener uses.
     */
    @Override
    public void initView() {
        context = this;
        // Sets up the image pipeline that the SimpleDraweeView items in showImages load their file
        // URIs through.
        Fresco.initialize(this);
        initData();
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                OrderCommentActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        // Maps the checked button to a delivery grade of 1 to 3. postGrade stays 0 until one is
        // checked, and submitComment reads 0 as not chosen.
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_one:
                        postGrade = 1;
                        break;
                    case R.id.rb_two:
                        postGrade = 2;
                        break;
                    case R.id.rb_three:
                        postGrade = 3;
                        break;
                }
            }
        });
        // Only exact counts of 1, 2, 3 and 4 get their own grade; any other value, fractions
        // included, falls to the last branch. For example, 2.0 gives grade 2 with "一般", while 2.5
        // gives grade 5.
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                if (RatingCount == 1.0f) {
                    grade = 1;
                    tv_comment_context.setText("很差");
                } else if (RatingCount == 2.0f) {
                    grade = 2;
                    tv_comment_context.setText("一般");
                } else if (RatingCount == 3.0f) {
                    grade = 3;
                    tv_comment_context.setText("满意");
                } else if (RatingCount == 4.0f) {
                    grade = 4;
                    tv_comment_context.setText("非常满意");
                } else {
                    grade = 5;
                    tv_comment_context.setText("无可挑剔");
                }

            }
        });

        // The adapter reports a rating by list position, and the map at that position is
        // overwritten. Rating the same ware again keeps only the latest grade, and the position
        // must lie within the ware list that sized wareGrades.
        goodsAdapter.setListener(new CommentOrderAdapter.OnWareCheckedListener() {
            @Override
            public void onWareChecked(int wareId, int position, int grade) {
                wareGrades.get(position).put("wareId", wareId);
                wareGrades.get(position).put("grade", grade);
            }
        });
    }

    /**
     * On a press, the keyboard is hidden when KeyBoardManager says the touch is outside the
     * focused view, then the event is dispatched as usual. Other actions go to the window first
     * and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardManager.isShouldHideInput(view, event)) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Reads the order, decides whether the delivery rating applies, loads the store header and
     * fills the item list. It must run before anything touches picList, wareGrades or
     * goodsAdapter.
     */
    @SuppressLint("CheckResult")
    public final void initData() {
        picList = new ArrayList<>();
        wareGrades = new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        goodsBean = (OrderBean.ResultBean) getIntent().getSerializableExtra("commentGoodsBean");
        // The delivery-time line is only set when the order has a non-empty time; otherwise the
        // layout's own text stays.
        if (goodsBean.getDeliveryTime() != null && !goodsBean.getDeliveryTime().isEmpty()) {
            tv_post_time.setText("商品已于" + goodsBean.getDeliveryTime() + "左右送达");
        }
        // Delivery rating is asked only for an unrated order (getPostGrade() == -1) with post type
        // 2 or 3. Otherwise postGrade becomes -10, which submitComment neither requires nor sends.
        if (goodsBean.getPostGrade() == -1 && (goodsBean.getPostType() == 2 || goodsBean.getPostType() == 3)) {
            llPostComment.setVisibility(View.VISIBLE);
        } else {
            llPostComment.setVisibility(View.GONE);
            postGrade = -10;
        }
        RequestOptions mOptions = new RequestOptions();
        mOptions.placeholder(R.drawable.moren);
        // Shows the first store picture with a placeholder. With an empty picture list, the
        // placeholder drawable itself is loaded.
        if (goodsBean.getServicePoint().getPicList().size() != 0) {
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(goodsBean.getServicePoint().getPicList().get(0));
            thumbnailRequest.apply(mOptions);
            thumbnailRequest.into(sivStoreImage);
        } else {
            Glide.with(context).load(R.drawable.moren).into(sivStoreImage);
        }
        tvStoreName.setText(goodsBean.getServicePoint().getName());
        // Adds one map per ware with wareId 0. A wareId of 0 marks an unrated ware, and
        // submitComment drops those entries.
        for (int i = 0; i < goodsBean.getWareList().size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("wareId", 0);
            map.put("grade", 0);
            wareGrades.add(map);
        }
        goodsAdapter = new CommentOrderAdapter(context, goodsBean.getWareList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
    }


    /**
     * A tap on the picture button within 800 ms of the last one is ignored. The picker opens only
     * when camera and storage permission are already held, and it allows 3 minus the pictures
     * held; with 2 held, it allows 1 more. Request code 1 is handled in onActivityResult.
     */
    @OnClick({R.id.btn_submit, R.id.iv_choose_goods_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitComment();
                break;
            case R.id.iv_choose_goods_pic:
                if (XClickUtil.isFastDoubleClick(iv_choose_goods_pic, 800)) {
                    return;
                }
                boolean has = PermissionCheckUtil.checkCameraAndExternalStoragePermission(this);
                if (has) {
                    MultiImageSelector.create().count(3 - picList.size()).start(this, 1);
                }
                break;
        }
    }

    /**
     * Checks the delivery rating, builds the JSON body from the shared fields and posts it
     * asynchronously. Only the callback decides success.
     */
    public final void submitComment() {
        String comment_content = et_comment_content.getText().toString();
        // Blocks sending only when the delivery row applies and nothing was checked. When the row
        // was hidden, postGrade is -10, so this check passes.
        if (postGrade == 0 && goodsBean.getPostGrade() == -1) {
            ToastUtil.showToast(context, "配送评价不能为空");
            return;
        }
        // Removes every '[', ']', space and "null" substring from the list's text form. For
        // example, [a.jpg, b.jpg] becomes "a.jpg,b.jpg".
        String picListStr = picList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", goodsBean.getId());
            jsonObject.put("grade", grade);
            // Sends postGrade only when the user picked 1 to 3, skipping both 0 and the -10
            // marker.
            if (postGrade != 0 && postGrade != -10) {
                jsonObject.put("postGrade", postGrade);
            }
            // Sends the comment trimmed, and only when it is not blank.
            if (!et_comment_content.getText().toString().trim().isEmpty()) {
                jsonObject.put("comment", et_comment_content.getText().toString().trim());
            }
            if (!(picList.size() == 0)) {
                jsonObject.put("pic", picListStr);
            }
            //移除未给评分的商品
            List<Map<String, Object>> ratedWareGrades = new ArrayList<>(wareGrades);
            // Works on a copy so wareGrades keeps one slot per adapter position. It walks
            // backwards so removing index i does not shift entries not yet visited.
            for (int i=ratedWareGrades.size()-1;i>=0;i--){
                if (Objects.equals(ratedWareGrades.get(i).get("wareId"), 0)) {
                    ratedWareGrades.remove(i);
                }
            }
            if (!(ratedWareGrades.size() == 0)) {
                // Each remaining map becomes a JSON object holding wareId and grade.
                jsonObject.put("wareGrades", new JSONArray(ratedWareGrades));
            }
            // A gradeId of 0 is treated as absent and not sent.
            if (goodsBean.getGradeId() != 0) {
                jsonObject.put("gradeId", goodsBean.getGradeId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        PostStringBuilder postRequestBuilder = OkHttpUtils.postString();
        postRequestBuilder.url("https://api.shop.example/orderApiController/evaluateOrder");
        postRequestBuilder.content(jsonStr);
        postRequestBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A timeout is recognised only by the exception message being exactly "timeout";
                // every other error shows the generic failure.
                if ("timeout".equals(e.getMessage())) {
                    ToastUtil.showToast(context, "服务器连接超时");
                } else {
                    ToastUtil.showToast(context, "发表失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status defaults to -10 and falls to the generic failure toast.
                    // Only status 0 leaves the screen.
                    int status = jsonObject.optInt("status", -10);
                    if (status == 0) {
                        ToastUtil.showToast(context, "发表成功");
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TOP removes activities above an existing MainActivity, and the
                        // comment screen also finishes itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        OrderCommentActivity.this.finish();
                    } else if (status == 1) {
                        ToastUtil.showToast(context, "此订单无效");
                    } else if (status == 2) {
                        ToastUtil.showToast(context, "该订单已经评价");
                    } else if (status == 3) {
                        ToastUtil.showToast(context, "缺少订单编号");
                    } else {
                        ToastUtil.showToast(context, "发表评论失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 with its first result denied leads to the dialog that points to the
        // app's settings.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showSettingsDialog(OrderCommentActivity.this, "您没有打开相机或文件存储权限，请在设置中打开授权");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles two results. RESULT_OK with request 1 from the picker appends the new paths and
     * uploads them. A result code of 1 carrying "imageList" replaces the whole list and redraws
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadingDialog = DialogUtils.createCircleLoadingDialog(activityContext);
                // New paths are appended after the ones already chosen, and the loop below uploads
                // only the new entries.
                int start = picList.size();
                picList.addAll(data.getStringArrayListExtra("select_result"));
                // A one-element array lets every upload callback decrement the same counter. For
                // example, with 1 picture held and 2 picked, start is 1, pending is 2, and slots 1
                // and 2 are uploaded.
                final int[] pending = {picList.size() - start};
                for (int i = start; i < picList.size(); i++) {
                    // Captured per iteration so each callback writes only its own slot.
                    int index = i;
                    String uri = picList.get(index);
                    // The upload sends the compressed copy at the returned path, not the picked
                    // file.
                    String params = BitmapUtils.compressImage(uri, context);
                    final File file = new File(params);
                    // A picture whose compressed file is missing is dropped; the others still upload.
                    if (!file.exists()) {
                        picList.set(index, null);
                        onUploadFinished(pending);
                        continue;
                    }
                    PostFormBuilder rb = OkHttpUtils.post();
                    rb.addFile("file", file.getName(), file);
                    rb.addHeader("Content-Type", "application/octet-stream;");
                    rb.url("https://api.shop.example/api/uploadToOSS_IOS");
                    rb.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context, "上传失败，请确保网络流畅后重试");
                            picList.set(index, null);
                            onUploadFinished(pending);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Reads the key "pictrue". If it is absent, null is stored in that
                                // slot and dropped once every upload has answered.
                                String pic = jsonObject.optString("pictrue", null);
                                picList.set(index, pic);
                                // The dialog closes and the strip redraws only when the last pending
                                // upload answers. Earlier callbacks just fill their own slot.
                                onUploadFinished(pending);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                picList.set(index, null);
                                onUploadFinished(pending);
                            }
                        }
                    });
                }
            }
        } else if (resultCode == 1) {
            // Replaces the list object itself, so later uploads and submitComment use the returned
            // list.
            picList = data.getStringArrayListExtra("imageList");
            showImages(picList, true);
        }
    }

    /**
     * Rebuilds the whole strip with one inflated item per entry. Entries containing "http" load
     * through Glide, and others load as file URIs. With isNet false, each entry is also written
     * back into picList at the same index, which holds when tempImgs is picList itself.
     */
    public final void showImages(List<String> tempImgs, boolean isNet) {
        LinearLayout linearLayout = new LinearLayout(activityContext);
        int size = tempImgs.size();
        for (int i = 0; i < size; i++) {
            View inflate = getLayoutInflater().inflate(R.layout.order_comment_pic_item, null);
            SimpleDraweeView draweeView = inflate.findViewById(R.id.sdv_pic);
            if (isNet) {
                if (tempImgs.get(i).contains("http")) {
                    Glide.with(context).load(tempImgs.get(i)).into(draweeView);
                } else {
                    draweeView.setImageURI(Uri.parse("file://" + tempImgs.get(i)));
                }
            } else {
                if (tempImgs.get(i).contains("http")) {
                    Glide.with(context).load(tempImgs.get(i)).into(draweeView);
                    picList.set(i, tempImgs.get(i));
                } else {
                    draweeView.setImageURI(Uri.parse("file://" + tempImgs.get(i)));
                    picList.set(i, tempImgs.get(i));
                }
            }
            int finalI = i;
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityContext, CommentLargeImageActivity.class);
                    intent.putExtra("currentIndex", finalI);
                    // The cast needs an ArrayList; both callers pass picList, which is created as
                    // one or read through getStringArrayListExtra.
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) tempImgs);
                    // Request code 1 opens the large-image screen; its result code 1 is handled in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
            });
            AutoUtils.auto(inflate);
            linearLayout.addView(inflate);
        }
        // Old items are cleared first so the scroll view holds only the new row.
        hsv_comment_imgs.removeAllViews();
        hsv_comment_imgs.addView(linearLayout);
    }

    /**
     * Counts one answered upload. When the count reaches 0, every null is removed, the spinner
     * closes and the strip is redrawn. For example, with pending 2, the first call leaves 1 and
     * does nothing, and the second finishes the batch.
     */
    private void onUploadFinished(int[] pending) {
        if (--pending[0] == 0) {
            picList.removeAll(Collections.singleton(null));
            DialogUtils.closeDialog(loadingDialog);
            showImages(picList, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //确定后跳转到应用详情设置页
    public final void showSettingsDialog(final Activity activity, String message) {
        // The confirm button opens the system details page for this app's package, where
        // permissions can be granted.
        showMessageDialog(activity, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                OrderCommentActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog.
     */
    public final void showMessageDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", listener)
                .setNegativeButton("取消", null).create().show();
    }
}
