/*
 * Adapts a list of search result items to a grid. getView binds each item's picture, name, price,
 * unit, store and promotion badges into a recycled view holder, and wires two taps: one opens a
 * detail screen, the other goes to AddCartClickListener. For items with service options, that
 * listener calls showPopWindow, which inflates an option sheet, binds it through bindOptionView
 * and shows it full-screen. The sheet's add button posts the chosen options and quantity, and
 * OptionAddCartCallback reports the result. The popWindow and optionAdapter fields hold the latest
 * sheet, which the dismiss handlers and the callback read.
 */
package app.shop.promo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.SearchData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.GlideRoundedCornersTransform;
import com.dorvenix.sxd.utils.GlideUtils;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

//@formatter:off
public class SearchGridViewAdapter extends BaseAdapter {
    /**
     * Must be an Activity whenever the option pop-up is used, because showPopWindow casts it to
     * reach the window's decor view.
     */
    public final Context context;
    public final List<SearchData.ResultBean> resultList;
    /**
     * Replaced on every bindOptionView call; the sheet's add button reads its selectedOptions at
     * click time.
     */
    public GoodOptionQuickAdapter optionAdapter;
    /**
     * Holds only the most recently built pop-up; the dismiss handlers and OptionAddCartCallback
     * read this field when they run, so they act on that latest window.
     */
    public CustomPopWindow popWindow;

    public SearchGridViewAdapter(Context context, List<SearchData.ResultBean> resultList) {
        this.context = context;
        this.resultList = resultList;
    }

    /**
     * Static accessor through which the listener and callback classes reach the context via an
     * adapter reference.
     */
    public static Context getContext(SearchGridViewAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    /**
     * getView reads items from resultList by position and does not go through this method.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // view's tag. A recycled row reuses that holder, so every view state below must be set
        // again for the current item, or it keeps the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_grid_view, null);
            holder = new ViewHolder();
            holder.recommendImage = (SmartImageView) convertView.findViewById(R.id.iv_recommend);
            holder.storeImage = (SmartImageView) convertView.findViewById(R.id.siv_store_pic);
            holder.soldOutLayout = (RelativeLayout) convertView.findViewById(R.id.rl_sold_out);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);

            holder.serviceTag = (TextView) convertView.findViewById(R.id.tv_one);
            holder.promotionText = (TextView) convertView.findViewById(R.id.tv_two);
            holder.specialOfferLayout = (LinearLayout) convertView.findViewById(R.id.ll_special_offer);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.wareName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_store);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.addCartButton = (ImageButton) convertView.findViewById(R.id.ib_addShoppingCar);
            holder.preSaleText = (TextView) convertView.findViewById(R.id.tv_pre_sale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchData.ResultBean bean = resultList.get(position);
        String picUrlString = bean.getWarePic();
        // The picture field can hold several comma-separated URLs; only the first is shown.
        String[] picUrls = picUrlString.split("[,]");

        GlideUtils.loadIntoUseFitWidth(context, picUrls[0], R.drawable.morenshangpingtu, holder.recommendImage);
        holder.wareName.setText(bean.getWareName());
        holder.priceText.setText("¥" + CalculateUtils.roundMoney(bean.getPrice()));
        holder.storeName.setText(bean.getServicePointName());
        holder.unitText.setText("/" + bean.getUnitType());

        // A total stock of 0 shows the sold-out overlay over the row.
        if (bean.getTotalStock() == 0) {
            holder.soldOutLayout.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutLayout.setVisibility(View.GONE);
        }
        // Hidden first so a recycled row never keeps a previous item's old price. A discount of 0
        // or 10 means full price: discount 8 shows the struck-through old price, while 10 leaves
        // it hidden.
        holder.oldPriceText.setVisibility(View.GONE);
        if (bean.getDiscount() == 0 || bean.getDiscount() == 10) {

        } else {
            holder.oldPriceText.setText("¥" + CalculateUtils.roundMoney(bean.getOldPrice()));
            holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
            holder.oldPriceText.setVisibility(View.VISIBLE);
        }
        if (bean.getHasBargain() == 1) {
            holder.specialOfferLayout.setVisibility(View.VISIBLE);
        } else {
            holder.specialOfferLayout.setVisibility(View.GONE);
        }
        // Both store-image branches share these options, with a 3 dp rounded-corner transform
        // converted to pixels for the device.
        RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(DisplayUtil.dip2px(context, 3), GlideRoundedCornersTransform.CornerType.ALL));
        // Service type 1 shows a fixed bundled drawable instead of the store's icon. Other types
        // load the icon URL, with the default picture as placeholder and error image.
        if (bean.getServiceType() == 1) {
            RequestBuilder<Drawable> drb = Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.zhiyingmoren));
            drb.apply(options);
            drb.into(holder.storeImage);
        } else {
            options.placeholder(R.drawable.morenshangpingtu).error(R.drawable.morenshangpingtu);
            RequestBuilder<Drawable> drb = Glide.with(context).load(bean.getServicePointIcon());
            drb.apply(options);
            drb.into(holder.storeImage);
        }
        // The tag prefers self-pickup, then reservation, then the after-sales default, so an item
        // that supports both pickup and reservation shows only pickup.
        if (bean.getMentionFlag() == 1) {
            holder.serviceTag.setText("支持自提");
        } else {
            if (bean.isReserveAccept()) {
                holder.serviceTag.setText("支持预订");
            } else {
                holder.serviceTag.setText("售后无忧");
            }
        }
        if (bean.getStorePreferential() != null) {
            // The promotion badge shows only when the item has a store preferential, and it
            // displays that preferential's money amount as formatted by CalculateUtils.killling.
            holder.promotionText.setText("满减优惠" + CalculateUtils.killling(bean.getStorePreferential().getMoney()) + "元");
            holder.promotionText.setVisibility(View.VISIBLE);
        } else {
            holder.promotionText.setVisibility(View.GONE);
        }
        if (bean.getPreSaleDays() == 0){
            holder.preSaleText.setVisibility(View.GONE);
        }else {
            holder.preSaleText.setVisibility(View.VISIBLE);
        }
        // Items without an activity open the ordinary detail screen with ware and store ids; items
        // with an activity open the activity detail screen with the ware id only.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getHaveActivity() == 0) {
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("store_wareId", bean.getId());
                    intent.putExtra("store_serviceId", bean.getStoreId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", bean.getId());
                    context.startActivity(intent);
                }
            }
        });

        // A new listener is set on every bind, so the cart button stays tied to this position's
        // item even when the holder is recycled.
        holder.addCartButton.setOnClickListener(new AddCartClickListener(this, holder, bean));
        return convertView;
    }

    /**
     * Caches each row's child views, found once at inflation, so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        public SmartImageView recommendImage;
        public SmartImageView storeImage;
        public RelativeLayout soldOutLayout;
        public LinearLayout specialOfferLayout;
        public LinearLayout itemLayout;
        public TextView oldPriceText;
        public TextView preSaleText;
        public TextView serviceTag;
        public TextView promotionText;
        public TextView wareName;
        public TextView priceText;
        public TextView storeName;
        public TextView unitText;
        public ImageButton addCartButton;
    }

    /**
     * Each call inflates and binds a fresh sheet and builds a new pop-up that replaces popWindow;
     * the pop-up fills the screen and is centred over the activity's decor view.
     */
    public final void showPopWindow(List<WareServiceOptionBeanData.ResultBean> resultList, String wareName, String price, String unit, int wareId, int serviceId, int stockId, int hasBargain, double discount) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionView(contentView, resultList, wareName, price, unit, wareId, serviceId, stockId, hasBargain, discount);
        //构建PopupWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!popWindow.isShowing())
            popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * All parameters come unchanged from showPopWindow. price arrives as an already formatted
     * string, and hasBargain and discount are only passed on to the callback.
     */
    public final void bindOptionView(View view, List<WareServiceOptionBeanData.ResultBean> resultList, String title, String price, String unit, int wareId, int serviceId, int stockId, int hasBargain, double discount) {
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        SmartImageView cancel = (SmartImageView) view.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView optionRecycler = (MaxHeightRecyclerView) view.findViewById(R.id.rv_option);
        AddSubLayout addSubLayout = (AddSubLayout) view.findViewById(R.id.add_sub_window_layout);
        TextView priceText = (TextView) view.findViewById(R.id.tv_ware_money);
        TextView unitText = (TextView) view.findViewById(R.id.tv_ware_unit);
        TextView addCartButton = (TextView) view.findViewById(R.id.btn_add_cart);
        // Tapping the root layout or the cancel icon closes the current pop-up if it is showing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        titleText.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        // A new option adapter is created for each sheet with no initial data, then filled with
        // resultList.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        optionRecycler.setLayoutManager(layoutManager);
        optionRecycler.setAdapter(optionAdapter);
        optionAdapter.setNewData(resultList);

        priceText.setText(price);
        unitText.setText("/" + unit);

        // Quantity starts at 1 and follows the add/sub control. The AtomicInteger gives the
        // lambdas a mutable holder they can capture.
        final AtomicInteger count = new AtomicInteger(1);
        addSubLayout.setAddSubListener(i -> count.set(i));

        addCartButton.setOnClickListener(v -> {
            addCartButton.setEnabled(false);
            // The selected options are sent as a comma-joined string taken from the collection's
            // text form. For example, "[12, null, 15]" becomes "12,,15".
            String options = optionAdapter.selectedOptions.toString();
            // strip brackets, "null" entries and spaces from the list's text
            options = options.replaceAll("(?:\\[|null|\\]| +)", "");
            PostFormBuilder builder1 = OkHttpUtils.post();
            builder1.url("https://api.store.example/shoppingCartApi/addShoppingCart2");
            // The AtomicInteger's text is its current value, so num is the last quantity set by
            // the control.
            builder1.addParams("num", "" + count);
            builder1.addParams("serviceId", "" + serviceId);
            builder1.addParams("stockId", "" + stockId);
            builder1.addParams("userId", "" + SxdApplication.userId);
            builder1.addParams("wareId", "" + wareId);
            builder1.addParams("serviceOption", options);
            // The button, disabled at the start of this click, is re-enabled by
            // OptionAddCartCallback on every outcome.
            builder1.build().execute(new OptionAddCartCallback(SearchGridViewAdapter.this, addCartButton, hasBargain, discount));
        });
    }

}
