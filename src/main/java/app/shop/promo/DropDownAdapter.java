/*
 * Supplies rows for a drop-down list of strings and tracks one highlighted row. getView reuses
 * recycled rows through a tagged holder, colours the selected position green and every other row
 * black, and passes row clicks to an optional listener. A click only notifies the listener; the
 * highlight moves only when setSelectedPosition is called, which stores the position and redraws
 * the list.
 */
package app.shop.promo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvenix.sxd.R;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {

    public Context context;
    public List<String> items;
    /**
     * The default of -1 equals no position, so no row starts highlighted.
     */
    public int selectedPosition=-1;
    public DropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public  View getView(final int position, View convertView, ViewGroup parent) {
        DropDownViewHolder holder=null;
        // Recycled rows carry their holder as a tag, so findViewById runs only when a row is first
        // inflated.
        if(convertView!=null){
            holder= (DropDownViewHolder) convertView.getTag();
        }else{
            convertView =View.inflate(context, R.layout.item_default_drop_down,null);
            holder=new DropDownViewHolder();
            holder.textView=(TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        holder.textView.setText(items.get(position));
        // Both branches set a colour because a recycled row may still be green from an earlier
        // selection.
        if(selectedPosition==position){
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.bg_green));
        }else{
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.text_black));
        }

        // A new listener is attached on every call so that its captured position matches the row's
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemSelected(position, items.get(position));
                }
            }
        });
        return convertView;
    }

    public void setSelectedPosition(int position) {
        // The redraw is skipped when the position has not changed.
        if(position!=selectedPosition){
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

    }

    public static class  DropDownViewHolder{
        public TextView textView;
    }
    public interface OnItemSelectedListener{
        /**
         * Called when one item in list is selected.
         */
        void onItemSelected(int position, String item);
    }

    public OnItemSelectedListener listener;
    /**
     * Sets the item selected listener for this adapter.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        this.listener=listener;
    }
}
