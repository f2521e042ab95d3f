/*
 * Shows the entries of one message thread, each row with its content and creation time, from a
 * list kept by reference. onCreateViewHolder inflates a row, onBindViewHolder fills it from the
 * entry at that position, and getItemCount follows the list's current size.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.ListMessageBeanData;

import java.util.List;

/**
 * @desc : 消息的适配器
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.MessageDetailViewHolder> {

    private View itemView;
    private Context context;
    //集合变量
    private List<ListMessageBeanData.ResultBean.ListBean> items;

    public MessageDetailAdapter(Context context, List<ListMessageBeanData.ResultBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public MessageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_detail, parent, false);
        return new MessageDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageDetailViewHolder holder, int position) {
        // Both fields are set on every bind, so a recycled row never keeps text from its previous
        // entry.
        holder.contentText.setText(items.get(position).getContent());
        holder.timeText.setText(items.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        //集合的长度
        return items.size();
    }

    /**
     * Caches the two text views so that binding does not repeat findViewById.
     */
    public class MessageDetailViewHolder extends RecyclerView.ViewHolder {

        //控件变量
        private TextView contentText, timeText;

        public MessageDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

}
