/*
 * Shows a list of image URLs as RecyclerView rows inflated from item_store_image, loading each one
 * into a SmartImageView with Glide. When the first URL is an empty string, every row shows the
 * bundled drawable in place of a remote image. A list holding a single empty entry therefore
 * yields one placeholder row.
 */
package app.shoppingcart.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class StoreImageAdapter extends RecyclerView.Adapter<StoreImageAdapter.ImageViewHolder> {

    private Context context;

    private List<String> imageUrls;

    private View inflatedView;

    public StoreImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The test looks only at index 0, not at the bound position, so an empty first entry
        // switches all rows to the drawable, e.g. ["", "b.jpg"] shows the drawable twice.
        if (imageUrls.get(0).isEmpty()){
            Glide.with(context).load(Integer.valueOf(R.drawable.dianpudatu)).into(holder.imageView);
        }else {
            Glide.with(context).load(imageUrls.get(position)).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_store_image, parent, false);
        return new ImageViewHolder(inflatedView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private SmartImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once when the holder is created and reused across binds.
            imageView = (SmartImageView) itemView.findViewById(R.id.siv_store_image);
        }
    }
}
