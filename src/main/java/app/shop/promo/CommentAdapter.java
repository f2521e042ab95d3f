/*
 * Binds comment records into RecyclerView rows: nickname, time, text, a star count taken from the
 * grade, up to three photos and an avatar. onCreateViewHolder inflates a row and the holder caches
 * its child views. onBindViewHolder then fills those views from the record at the given position.
 * Images load through Glide into the cached views, with a default drawable when the avatar path is
 * empty. The list is held by reference, so the row count and the bindings follow whatever the list
 * holds when they are read.
 */
package app.shop.promo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.CommentAllBeanData;
import com.dorvenix.sxd.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public List<CommentAllBeanData.ResultBean> mComments;
    public Context mContext;
    /**
     * Holds only the most recently inflated row. Each onCreateViewHolder call overwrites it, so it
     * does not track any particular row.
     */
    public View itemView;
    public CommentAdapter(Context context, List<CommentAllBeanData.ResultBean> comments) {
        mContext = context;
        mComments = comments;
    }
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, final int position) {
        CommentAllBeanData.ResultBean item = mComments.get(position);
        holder.tv_comment_name.setText(item.getNickname());
        holder.tv_comment_time.setText(item.getCommentTime());
        holder.tv_comment.setText(item.getContent());
        // The grade sets how many stars are drawn, not a rating value, so grade 4 draws four
        // stars.
        holder.ratingBar.setNumStars(item.getGrade());
        // getPic() must not return null. An empty list hides the photo strip entirely.
        if (item.getPic().size() != 0){
            holder.ll_image.setVisibility(View.VISIBLE);
            // Empty slots 2 and 3 first so a reused row keeps no earlier photos.
            Glide.with(mContext).load((String) null).into(holder.simage2);
            Glide.with(mContext).load((String) null).into(holder.simage3);
            // Slot one needs no clearing, because any non-empty list reaches i == 0 and replaces
            // it. Paths past the third are iterated but match no branch, so at most three photos
            // appear.
            for (int i = 0;i < item.getPic().size();i++){//轮询遍历放入图片
                String path = item.getPic().get(i);
                if (i==0){//若为第一个子项，放图一
                    Glide.with(mContext).load(path).into(holder.simage1);
                }else if (i == 1){//放图二
                    Glide.with(mContext).load(path).into(holder.simage2);
                }else if (i == 2){//放图三
                    Glide.with(mContext).load(path).into(holder.simage3);
                }
            }
        }else {//没有图片时
            holder.ll_image.setVisibility(View.GONE);
        }

        // isEmpty() is called directly on the avatar path, so the record must supply a non-null
        // string.
        if (item.getHeadPhoto2().isEmpty()){//若为空，放默认图
            Glide.with(mContext).load(R.drawable.wdmorentouxiang).into(holder.civ_comment_head);
        }else {//若有图片，放图
            Glide.with(mContext).load(item.getHeadPhoto2()).into(holder.civ_comment_head);
        }
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    @NonNull
    @Override
    public CommentAdapter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without attaching it here.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_all, viewGroup, false);
        return new CommentViewHolder(itemView);
    }

    /**
     * Each view is looked up once when the holder is built, then reused on every bind of that row.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView civ_comment_head;
        public TextView tv_comment_name;
        public TextView tv_comment_time;
        public TextView tv_comment;
        public RatingBar ratingBar;
        public SmartImageView simage1;
        public SmartImageView simage2;
        public SmartImageView simage3;
        public LinearLayout ll_image;
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_comment_head = itemView.findViewById(R.id.civ_comment_head);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            ratingBar = itemView.findViewById(R.id.ratingbar);
            simage1 = itemView.findViewById(R.id.simage1);
            simage2 = itemView.findViewById(R.id.simage2);
            simage3 = itemView.findViewById(R.id.simage3);
            ll_image = itemView.findViewById(R.id.ll_image);
        }
    }

}
