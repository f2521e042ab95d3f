/*
 * Shows the image paths from the "imageList" extra as swipeable pages, starting at the
 * "currentIndex" extra, and keeps the title bar reading position/total. Deleting removes the
 * current entry from the same list instance that was handed to the adapter, then refreshes the
 * pager. Every call to finish puts that list, with any deletions, into the result. That covers the
 * title bar's back button and the automatic close after the last image is deleted.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import app.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 查看大图：从 currentIndex 开始翻看 imageList，可删除当前图片。
 * 关闭时以结果码 1 把（可能删过的）imageList 交回调用者。
 */
public class CommentLargeImageActivity extends BaseActivity {
    public TitleBar titlebar;
    public ViewPager vpLargeImage;
    public TextView tvDelete;
    /**
     * The same list instance is given to ImagePagerAdapter, edited by delete and returned from
     * finish.
     */
    public ArrayList<String> images;
    public ImagePagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_large_image;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        vpLargeImage = findViewById(R.id.vp_large_image);
        tvDelete = findViewById(R.id.tv_delete);
        images = getIntent().getStringArrayListExtra("imageList");
        adapter = new ImagePagerAdapter(this, images);
        vpLargeImage.setAdapter(adapter);
        vpLargeImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // If the requested index is already the current item, no page change is reported, so
        // showIndex is also called directly afterwards to set the first title.
        vpLargeImage.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
        showIndex();
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        tvDelete.setOnClickListener(v -> {
            // Removes by the pager's current position, then showIndex reads the new position
            // against the smaller size. For example, deleting one of 3 images leaves the title
            // counting out of 2.
            images.remove(vpLargeImage.getCurrentItem());
            adapter.notifyDataSetChanged();
            // 全部删除后直接返回
            if (images.isEmpty()) {
                finish();
            } else {
                showIndex();
            }
        });
    }

    public final void showIndex() {
        // Pager positions are zero-based, hence the +1: index 0 of 4 images shows 1/4.
        titlebar.setTitle((vpLargeImage.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void finish() {
        setResult(1, new Intent().putStringArrayListExtra("imageList", images));
        super.finish();
    }
}
