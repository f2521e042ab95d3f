/*
 * Lists messages and opens a screen chosen by the message's sort code when a row is tapped. Each
 * row shows an icon chosen by the message's type, plus its title, time and content.
 * onCreateViewHolder inflates a row, onBindViewHolder fills it from the message at that position
 * and installs the click handler, and getItemCount follows the list size. Type picks only the icon
 * and sort picks only the destination, while sortId carries the argument that some destinations
 * need.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.bean.user.MsgBeanData;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MyRedEnvelopeActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;

import java.util.List;

/**
 * @desc : 消息的适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private View itemView;
    private Context context;
    //集合变量
    private List<MsgBeanData.DataBean> messages;

    public MessageAdapter(Context context, List<MsgBeanData.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, final int position) {
        // Types 1 to 3 each load a fixed icon. Any other type shows no icon.
        if (messages.get(position).getType() == 1) {
            Glide.with(context)
                    .load(R.drawable.dindanxiaoxi)
                    .into(holder.imageView);
        } else if (messages.get(position).getType() == 2) {
            Glide.with(context)
                    .load(R.drawable.youhuiquanxiaoxi)
                    .into(holder.imageView);
        } else if (messages.get(position).getType() == 3) {
            Glide.with(context)
                    .load(R.drawable.xitongxiaoxi)
                    .into(holder.imageView);
        } else {
            // Clearing is needed because rows are recycled. Without it, a message of another type
            // would keep the icon of whatever message the row showed before.
            Glide.with(context).clear(holder.imageView);
        }
        holder.titleText.setText(messages.get(position).getTitle());
        holder.timeText.setText(messages.get(position).getCreateTime());
        holder.contentText.setText(messages.get(position).getContent());
        //给条目增加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort codes are compared as strings. "1" opens the order detail with sortId as
                // the order id, and "2" and "6" open their list screens with no extra. "3" does
                // nothing, and neither does any code not listed here.
                if (messages.get(position).getSort().equals("1")) {
                    //1订单
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", messages.get(position).getSortId());
                    context.startActivity(intent);
                } else if (messages.get(position).getSort().equals("2")) {
                    Intent intent = new Intent(context, MyCouponActivity.class);
                    context.startActivity(intent);
                    //2优惠券
                } else if (messages.get(position).getSort().equals("3")) {
                    //3系统消息
                } else if (messages.get(position).getSort().equals("4")) {
                    //4商品
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    // Sort "4" parses sortId as an integer ware id, e.g. "1057" → 1057. A
                    // non-numeric sortId throws NumberFormatException here.
                    intent.putExtra("store_wareId", Integer.valueOf(messages.get(position).getSortId()));
                    context.startActivity(intent);
                } else if (messages.get(position).getSort().equals("5")) {
                    //5链接外链
                    Intent intent = new Intent(context, AgentWebActivity.class);
                    // Sort "5" hands sortId to the web screen as the address to load.
                    intent.putExtra("WEB_URL", messages.get(position).getSortId());
                    context.startActivity(intent);
                } else if (messages.get(position).getSort().equals("6")) {
                    //6红包
                    Intent intent = new Intent(context, MyRedEnvelopeActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //集合的长度
        return messages.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding does not
     * search the view tree again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        //控件变量
        private TextView titleText, timeText, contentText;
        private SmartImageView imageView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_context);
            imageView = itemView.findViewById(R.id.siv_image);
        }
    }

    public void setListener(OnMessageClickListener listener) {
    }

    public interface OnMessageClickListener {
        void onItemClick(int position);
    }
}
