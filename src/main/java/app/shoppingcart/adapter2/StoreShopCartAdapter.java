/*
 * Shows cart items as RecyclerView rows (picture, availability state, labels, prices, quantity)
 * and sends each quantity change or deletion to the server. The adapter and its delete callbacks
 * share the items list: a delete response removes an entry and redraws the whole list. Add and
 * reduce responses change only the bound bean's buy count and that row's texts. The caller's
 * listeners run after a request succeeds, so they always see the updated list or bean.
 */
package app.shoppingcart.adapter2;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.StoreShopCartBeanData;
import com.dorvenix.sxd.shoppingcart.view.StoreAddSubLayout;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreShopCartAdapter extends RecyclerView.Adapter<StoreShopCartAdapter.CartViewHolder> {
    /**
     * Used to inflate rows, to start Glide loads and to show toasts.
     */
    public final Context context;
    /**
     * This is the caller's list, not a copy, and delete responses remove entries from it directly.
     */
    public final List<StoreShopCartBeanData.ResultBean> items;
    /**
     * The three listeners are optional; while one is null, the matching event runs without a
     * callback.
     */
    public OnAddListener addListener;
    public OnSubListener subListener;
    public OnDeleteListener deleteListener;

    public StoreShopCartAdapter(Context context, List<StoreShopCartBeanData.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Collects the items that can be bought now: on shelf (wareStatus 1), effective (1) and total
     * stock not zero. For example, an item with stock 5 is kept and one with stock 0 is dropped.
     * An empty or null list gives an empty result.
     */
    public List<StoreShopCartBeanData.ResultBean> getValidItems() {
        List<StoreShopCartBeanData.ResultBean> validList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getWareStatus() == 1 && items.get(i).getEffective() == 1 && items.get(i).getTotalStock() != 0) {
                    validList.add(items.get(i));
                }
            }
        }
        return validList;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent view.
        View view = View.inflate(context, R.layout.item_store_shop_cart, null);
        CartViewHolder cartViewHolder = new CartViewHolder(view);
        return cartViewHolder;
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // Rows are recycled, so every visible field and listener is set again here, for the
        // current bean.
        final StoreShopCartBeanData.ResultBean bean = items.get(position);
        //图片展示
        String url = bean.getWarePic();
        // DATA caches the downloaded source image on disk, and one default drawable serves as both
        // the loading placeholder and the error image.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.morenshangpingtu).error(R.drawable.morenshangpingtu);
        com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(url);
        builder.apply(options);
        builder.into(holder.picture);
        //状态
        if (bean.getWareStatus() == 0
                || bean.getEffective() == 0
                || bean.getTotalStock() < bean.getBuyNum()
                ) {
            holder.errorLayout.setVisibility(View.VISIBLE);
            // Checks run in a set order, so each row gets one label only. Effective 0 is tested
            // first, then wareStatus 0, then stock 0, and any other shortfall counts as too little
            // stock. For example, stock 3 with buyNum 5 reaches the last case.
            if (bean.getEffective() == 0) {
                holder.errorStatus.setText("商品已失效");
            } else if (bean.getWareStatus() == 0) {
                holder.errorStatus.setText("商品已下架");
            } else if (bean.getTotalStock() == 0) {
                holder.errorStatus.setText("抢光了");
            } else {
                holder.errorStatus.setText("库存不足");
            }
        } else {
            // A recycled row may still show an error panel from its last item, so this explicitly
            // hides it.
            holder.errorLayout.setVisibility(View.GONE);
        }
        //名称
        holder.descView.setText(bean.getWareName());
        //特价与否
        holder.specialOfferLayout.setVisibility(View.GONE);
        // The badge is hidden first so a recycled row does not keep an old badge. If both
        // conditions hold, the deduct check runs second and its text replaces the special price
        // text.
        if (bean.getHasBargain() == 1) {
            holder.specialOfferView.setText("特价");
            holder.specialOfferLayout.setVisibility(View.VISIBLE);
        }
        //减价券
        if(bean.isDeduct()&&bean.getDeductMoney()>0){
            holder.specialOfferView.setText("红包");
            holder.specialOfferLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getIsDiscount().equals("true")) {
            // The struck-through old price is for the whole line: buyNum times oldPrice. For
            // example, 3 × 4.0 gives 12.0 before CalculateUtils.roundMoney formats it.
            double ori = CalculateUtils.mul(bean.getBuyNum(), bean.getOldPrice());
            String result = CalculateUtils.roundMoney(ori);
            holder.oldPriceView.setText("¥" + result);
            // The strike-through is added to the paint's existing flags.
            holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
        }
        //预售
        if (bean.getPreSaleDays() == 0) {
            holder.preSaleView.setVisibility(View.GONE);
        } else {
            holder.preSaleView.setVisibility(View.VISIBLE);
        }
        //价格
        double price = CalculateUtils.mul(bean.getPrice(), bean.getBuyNum());
        String result = CalculateUtils.roundMoney(price);
        holder.priceView.setText("¥" + result);
        //单位
        double dmu = CalculateUtils.mul(bean.getBuyNum(), bean.getUnitNum());
        String mul = CalculateUtils.killling(dmu);
        holder.unitView.setText("总计:" + mul + bean.getUnitType());
        //加减
        holder.addSubLayout.setCount(bean.getBuyNum());
        //删除
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes this item on the server. The list changes only when the response says
                // "success".
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://store.example/shoppingCartApi/deleteById");
                formBuilder.addParams("id", "" + bean.getId());
                formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, "服务器走丢了");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            // The index is looked up when the response arrives, not taken from the
                            // bound position, because earlier removals may have shifted the list.
                            // If the bean is already gone, indexOf returns -1 and nothing changes.
                            int index = items.indexOf(bean);
                            if (msg != null && msg.equals("success") && index >= 0) {
                                items.remove(index);
                                StoreShopCartAdapter.this.notifyDataSetChanged();
                                if (deleteListener != null) {
                                    // The order is new size, removed index, then the callback's
                                    // request id, which differs from the order used by onAdd and
                                    // onSub.
                                    deleteListener.onDelete(items.size(), index, id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        holder.addSubLayout.setAddListener(new StoreAddSubLayout.OnAddListener() {
            @Override
            public void onAddValueChanged(final int count, final TextView v) {
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://store.example/shoppingCartApi/updateShoppingCart2");
                formBuilder.addParams("id", "" + bean.getId());
                formBuilder.addParams("type", "add");
                formBuilder.addParams("stockId", "" + bean.getStockId());
                formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric status becomes -10, which falls through to
                            // the general failure toast.
                            int status = jsonObject.optInt("status",-10);
                            /**
                             * status：0 成功，-1 库存不足，-2 时提示 message 内容
                             * */
                            if (status == 0) {
                                // On success the bean's buyNum, the count text, the amount and the
                                // line total are updated together, so the row matches the server.
                                // The full list is not redrawn.
                                bean.setBuyNum(count);
                                v.setText("" + count);
                                double dmu = CalculateUtils.mul(count, bean.getUnitNum());
                                String mul = CalculateUtils.killling(dmu);
                                holder.unitView.setText("总计:" + mul + bean.getUnitType());
                                double price = CalculateUtils.mul(bean.getPrice(), count);
                                String result = CalculateUtils.roundMoney(price);
                                holder.priceView.setText("¥" + result);
                                if (addListener != null) {
                                    // position is the adapter position captured when this row was
                                    // bound.
                                    addListener.onAdd(position, bean.getId(), bean.getStockId(), items.size());
                                }
                            }else if(status == -1){
                                ToastUtil.showToast(context, "库存不足，增加失败！");
                            }else if(status == -2){
                                ToastUtil.showToast(context, jsonObject.optString("message"));
                            }else{
                                ToastUtil.showToast(context, "增加失败");
                            }
                        } catch (JSONException e) {
                            // An unparseable response is treated as a failed add and leaves the
                            // count unchanged.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "增加失败");
                        }
                    }
                });

            }
        });

        holder.addSubLayout.setSubListener(new StoreAddSubLayout.OnSubListener() {
            @Override
            public void onSubValueChanged(final int count, final TextView v) {
                // Lowering the count to zero deletes the item, the same way the delete button
                // does, instead of sending a reduce request.
                if (count == 0) {
                    PostFormBuilder formBuilder = OkHttpUtils.post();
                    formBuilder.url("https://store.example/shoppingCartApi/deleteById");
                    formBuilder.addParams("id", "" + bean.getId());
                    formBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context, "网络未连接，请稍候重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.optString("msg");
                                int index = items.indexOf(bean);
                                if (msg != null && msg.equals("success") && index >= 0) {
                                    items.remove(index);
                                    StoreShopCartAdapter.this.notifyDataSetChanged();
                                    if (subListener != null) {
                                        // Here onSub receives the index the bean had just before
                                        // removal, and size is the list size after removal.
                                        subListener.onSub(index, bean.getId(), bean.getStockId(), items.size());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A count above zero sends a "reduce" update. The response is handled the same
                    // way as an add: the bean and row change only on status 0.
                    PostFormBuilder formBuilder = OkHttpUtils.post();
                    formBuilder.url("https://store.example/shoppingCartApi/updateShoppingCart2");
                    formBuilder.addParams("id", "" + bean.getId());
                    formBuilder.addParams("type", "reduce");
                    formBuilder.addParams("stockId", "" + bean.getStockId());
                    formBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context, "网络未连接，请稍候重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("status",-10);
                                /**
                                 * status：0 成功，-1 库存不足，-2 时提示 message 内容
                                 * */
                                if (status == 0) {
                                    bean.setBuyNum(count);
                                    v.setText("" + count);
                                    double dmu = CalculateUtils.mul(count, bean.getUnitNum());
                                    String mul = CalculateUtils.killling(dmu);
                                    holder.unitView.setText("总计:" + mul + bean.getUnitType());
                                    double price = CalculateUtils.mul(bean.getPrice(), count);
                                    String result = CalculateUtils.roundMoney(price);
                                    holder.priceView.setText("¥" + result);
                                    if (subListener != null) {
                                        // Unlike the delete branch, this passes the bound position
                                        // and the list size stays the same.
                                        subListener.onSub(position, bean.getId(), bean.getStockId(), items.size());
                                    }
                                }else if(status == -1){
                                    ToastUtil.showToast(context, "库存不足，无法操作！");
                                }else if(status == -2){
                                    ToastUtil.showToast(context, jsonObject.optString("message"));
                                }else {
                                    ToastUtil.showToast(context, "减少失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(context, "减少失败");
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public void setSubListener(OnSubListener subListener) {
        this.subListener = subListener;
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnAddListener {
        /**
         * Called after the server accepts an increase, with the row position, the item id, the
         * stock id and the current list size.
         */
        void onAdd(int position, int id, int stockId, int size);
    }

    public interface OnSubListener {
        /**
         * Called after a reduce succeeds, or after a count of zero deletes the item. In the delete
         * case, position is the removed index.
         */
        void onSub(int position, int id, int stockId, int size);
    }

    public interface OnDeleteListener {
        /**
         * Called after a successful delete, with the remaining item count first.
         */
        void onDelete(int size, int position, int id);
    }

    /**
     * Looks up every view of a row once, at creation, so binding does not search the layout again.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView descView;
        public TextView priceView;
        public TextView unitView;
        public StoreAddSubLayout addSubLayout;
        public LinearLayout errorLayout;
        public Button deleteButton;
        public TextView errorStatus;
        public TextView specialOfferView;
        public LinearLayout specialOfferLayout;
        public TextView oldPriceView;
        public TextView preSaleView;

        public CartViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_gov);
            descView = (TextView) itemView.findViewById(R.id.tv_desc_gov);
            priceView = (TextView) itemView.findViewById(R.id.tv_price_gov);
            unitView = (TextView) itemView.findViewById(R.id.tv_gov_unit);
            addSubLayout = (StoreAddSubLayout) itemView.findViewById(R.id.ddSubView);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.ll_error);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
            errorStatus = (TextView) itemView.findViewById(R.id.tv_error_status);
            specialOfferView = (TextView) itemView.findViewById(R.id.tv_special_offer);
            specialOfferLayout = (LinearLayout) itemView.findViewById(R.id.ll_special_offer);
            oldPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            preSaleView = (TextView) itemView.findViewById(R.id.tv_pre_sale);
        }
    }
}
