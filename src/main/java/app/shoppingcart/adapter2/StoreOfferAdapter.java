/*
 * Shows a list of strings as plain RecyclerView text rows inflated from item_store_good_offer, one
 * row per entry. Unlike OfferTextAdapter, these rows have no click handling. Binding only copies
 * the string at the bound position into the row's text view, and the item count follows the size
 * of the list passed to the constructor.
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

public class StoreOfferAdapter extends RecyclerView.Adapter<StoreOfferAdapter.StoreOfferViewHolder>{
    private Context context;

    private List<String> items;

    private View inflatedView;

    public StoreOfferAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreOfferViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StoreOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_store_good_offer, parent, false);
        return new StoreOfferViewHolder(inflatedView);
    }

    public class StoreOfferViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public StoreOfferViewHolder(@NonNull View itemView) {
            super(itemView);
            // Resolved once here so that each bind only sets text.
            textView = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
