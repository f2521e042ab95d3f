/*
 * Shows a list of strings as tappable RecyclerView rows and reports each tap with its string and
 * position. The holder caches the single text view. Binding sets the text and attaches a new click
 * handler that calls the optional listener.
 */
package app.shop.promo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenix.sxd.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    public Context context;

    public SearchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The list is held by reference, so the count and bindings reflect its contents whenever they
     * are read.
     */
    public List<String> items;

    public int getItemCount() {
        return items.size();
    }


    public void onBindViewHolder(@NonNull SearchViewHolder holder, final int position) {
        holder.text.setText(items.get(position));
        // The position is captured when the row is bound. A tap reports the item at that captured
        // index, read from the list at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(position), position);
                }
            }
        });
    }

    @NonNull
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated with no parent, so the RecyclerView supplies default layout params
        // for it.
        View v = View.inflate(context, R.layout.item_search, null);
        return new SearchViewHolder(v);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    /**
     * This stays null until it is set. While it is null, taps do nothing.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
