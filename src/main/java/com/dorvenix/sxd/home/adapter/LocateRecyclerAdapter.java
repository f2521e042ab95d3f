/*
 * Shows a list of LocationInfo entries as rows with a place name and an address, and reports row
 * taps to an outside listener. Every row view gets this adapter as its click listener, and onClick
 * maps the tapped view back to a position through the RecyclerView. That RecyclerView is only held
 * between the attach and detach callbacks, so clicks are resolved only while the adapter is
 * attached.
 */
package com.dorvenix.sxd.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.LocationInfo;

import java.util.List;

/**
 * 自定义RecyclerView的适配器<br/>
 */
public class LocateRecyclerAdapter extends RecyclerView.Adapter<LocateRecyclerAdapter.LocateViewHolder> implements View.OnClickListener {

    /**
     * Set only by onAttachedToRecyclerView and nulled on detach; onClick needs it to turn a view
     * into a position.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The caller's list itself is kept, so it must be non-null, and later changes to it are what
     * the rows show.
     */
    public List<LocationInfo> locations;
    /**
     * Must be set before any row is clicked, since onClick calls it without a null check.
     */
    public OnLocateItemClickListener itemClickListener;

    public LocateRecyclerAdapter(Context context, List<LocationInfo> locations) {
        this.context = context;
        this.locations = locations;

    }

    /**
     * <item>自定义点击事件监听器<br/>
     */
    public void setOnLocateItemClickListener(OnLocateItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * <item>当附加到RecyclerView时会回调此方法, 可以在这里做一些初始化操作<br/>
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * <item>当点击事件时, 根据相应的RecyclerView的child的view, 通过
     * {@link RecyclerView#getChildAdapterPosition(View child)}拿到item
     * 的位置<br/>
     */
    @Override
    public void onClick(View view) {
        // The position comes from the view's holder, not from a stored index, so it stays right
        // after items move.
        int position = recyclerView.getChildAdapterPosition(view);
        // NO_POSITION comes back when the tapped view's holder is no longer bound to an item, so
        // the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        itemClickListener.onLocateItemClick(recyclerView, view, position,locations.get(position));
    }

    /**
     * <item>当从RecyclerView中脱离时, 你应释放相应的引用, 防止内部泄露<br/>
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(LocateViewHolder holder, int position) {
        // Only the two text views are filled here; siv_select is bound but left as the layout sets
        // it.
        holder.mTextView.setText(locations.get(position).getPoiName());
        holder.mTextView2.setText(locations.get(position).getAddress());

    }

    /**
     * <item>创建ViewHolder<br/>
     */
    @Override
    public LocateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View result;
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent while leaving RecyclerView to add it.
        result = LayoutInflater.from(context).inflate(R.layout.item_locate_info, parent, false);
        // One adapter instance serves as the listener for every row.
        result.setOnClickListener(this);
        return new LocateViewHolder(result);
    }

    /**----------------自定义创建ViewHolder的类, 对界面中使用的组件进行操作---------------**/
    public static class LocateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.locate_info_adress)
        public TextView mTextView;
        @BindView(R.id.locate_info_adress2)
        public TextView mTextView2;
        @BindView(R.id.siv_select)
        public SmartImageView siv_select;

        public LocateViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     *------------自定义的点击事件监听器--------------
     */
    public interface OnLocateItemClickListener {
        /**
         * Receives the list, the tapped row view, its adapter position and the LocationInfo at
         * that position.
         */
        void onLocateItemClick(RecyclerView parent, View view, int position, LocationInfo locationInfo);
    }
}
