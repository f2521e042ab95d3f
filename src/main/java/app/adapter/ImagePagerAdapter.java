/*
 * Pages through a list of image paths in a full-screen zoomable viewer. instantiateItem builds one
 * PhotoDraweeView per page and loads it through a Fresco controller from either a web address or a
 * local file path. Once the image arrives it sizes the zoom view to the decoded image, and a tap
 * on the view closes the host activity. The returned view is the page key: isViewFromObject
 * compares it by identity and destroyItem removes it from the container.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * @desc 查看大图页面的适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;

    public ImagePagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.include_large_image, null);
        final PhotoDraweeView photoView = inflate.findViewById(R.id.sdv_larget_image);
        PipelineDraweeControllerBuilder mControllerBuilder = Fresco.newDraweeControllerBuilder();
        if (images.get(position).contains("http")) {
            mControllerBuilder.setUri(Uri.parse(images.get(position)));
            mControllerBuilder.setOldController(photoView.getController());
        } else {
            mControllerBuilder.setUri(Uri.parse("file://" + images.get(position)));
            mControllerBuilder.setOldController(photoView.getController());
        }
        BaseControllerListener<ImageInfo> mControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(s, imageInfo, animatable);
                // A null ImageInfo leaves the zoom view as it is. Otherwise the decoded width and
                // height are passed on so that the zoom bounds match the source image.
                if (null == imageInfo) {
                    return;
                } else {
                    //初始化来源的长宽
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }

            }
        };
        mControllerBuilder.setControllerListener(mControllerListener);
        // The context must be a BaseActivity, or the cast throws on the first tap.
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                //点击返回
                ((BaseActivity) context).finish();
            }
        });
        photoView.setController(mControllerBuilder.build());
        // A failure to add the page is printed and swallowed, and the view is still returned as
        // the page key.
        try {
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoView;
    }

    /**
     * Returning POSITION_NONE makes ViewPager treat every page as gone after notifyDataSetChanged,
     * so all pages are destroyed and rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the same list object the adapter reads from, so changes made through it show after
     * notifyDataSetChanged.
     */
    public List<String> getImages() {
        return images;
    }
}
