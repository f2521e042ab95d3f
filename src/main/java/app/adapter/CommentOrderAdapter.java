/*
 * Binds each ware of an order to a row that shows its name and a radio group, and remembers the
 * chosen button for each ware id so the choice survives view recycling. onCreateViewHolder
 * inflates a row. onBindViewHolder restores the saved choice with the change listener detached,
 * then attaches a listener that records new choices and reports them to the OnWareCheckedListener
 * given to setListener. Choices made while no listener is set are still saved.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.OrderBean;

import java.util.List;

/**
 * @desc: 订单商品评价的适配器
 */
public class CommentOrderAdapter extends RecyclerView.Adapter<CommentOrderAdapter.WareViewHolder> {
    //上下文
    private Context context;
    //自定布局
    private View itemView;
    //全局变量
    private List<OrderBean.ResultBean.WareListBean> wares;//商品
    //每个商品选中的按钮id
    private SparseIntArray checkedIds = new SparseIntArray();


    public CommentOrderAdapter(Context context, List<OrderBean.ResultBean.WareListBean> wares) {
        this.context = context;
        this.wares = wares;
    }


    @Override
    public int getItemCount() {
        //返回集合的长度
        return wares.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final WareViewHolder holder, final int position) {
        holder.nameText.setText(wares.get(position).getName());

        // The listener is removed first because clearCheck and check both fire onCheckedChanged on
        // a recycled holder. Left attached, the previous binding's listener would overwrite the
        // saved choice with -1 or the restored id.
        holder.statusGroup.setOnCheckedChangeListener(null);
        // Saved choices are keyed by ware id, not position. A ware that was never chosen yields
        // View.NO_ID and gets a cleared group, and two wares with the same id share one entry.
        int savedId = checkedIds.get(wares.get(position).getWareId(), View.NO_ID);
        if (savedId == View.NO_ID) {
            holder.statusGroup.clearCheck();
        } else {
            holder.statusGroup.check(savedId);
        }

        holder.statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: choosing the up button on ware 42 at position 0 stores 42 → R.id.rb_up
                // and reports (42, 0, 1). Any other checked button reports status 0.
                checkedIds.put(wares.get(position).getWareId(), checkedId);
                if (null != listener) {
                    if (holder.upButton.isChecked()) {
                        listener.onWareChecked(wares.get(position).getWareId(), position, 1);
                    } else {
                        listener.onWareChecked(wares.get(position).getWareId(), position, 0);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public WareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化自定布局
        itemView = LayoutInflater.from(context).inflate(R.layout.item_comment_order, parent, false);
        //返回实例化
        return new WareViewHolder(itemView);
    }

    public class WareViewHolder extends RecyclerView.ViewHolder {


        private RadioGroup statusGroup;
        private TextView nameText;
        private RadioButton upButton;

        public WareViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_ware_name);
            upButton = itemView.findViewById(R.id.rb_up);
            RadioButton downButton = itemView.findViewById(R.id.rb_down);
            statusGroup = itemView.findViewById(R.id.rg_status);
        }
    }

    //选中状态的监听
    private OnWareCheckedListener listener;

    public void setListener(OnWareCheckedListener listener) {
        this.listener = listener;
    }

    //接口
    public interface OnWareCheckedListener {
        /**
         * status is 1 when the up button is checked and 0 otherwise.
         */
        void onWareChecked(int wareId, int position, int status);

    }
}
