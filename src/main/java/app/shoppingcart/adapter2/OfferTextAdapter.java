/*
 * Shows a list of strings as clickable text rows in a RecyclerView, one row per string, each
 * inflated from item_good_offer. The adapter keeps a reference to the caller's list, so the item
 * count and binding follow that list as it changes. A single optional listener, read at click
 * time, receives the whole list and the clicked position.
 */
package app.shoppingcart.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenix.sxd.R;

import java.util.List;

public class OfferTextAdapter extends RecyclerView.Adapter<OfferTextAdapter.OfferTextViewHolder> {

    private Context context;

    private List<String> items;

    /**
     * Null until setListener is called, and clicks made before then do nothing.
     */
    private OnItemClickListener listener;

    private View inflatedView;

    public OfferTextAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OfferTextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // A new click handler is attached on every bind, so a recycled row reports the position it
        // was last bound to rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, not at bind time, so a listener
                // set after rows are already shown still receives their clicks.
                if (listener != null){
                    listener.onItemClick(items,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public OfferTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_good_offer, parent, false);
        return new OfferTextViewHolder(inflatedView);
    }

    public class OfferTextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public OfferTextViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so that each bind only sets text.
            textView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(List<String> items , int position);
    }
}
