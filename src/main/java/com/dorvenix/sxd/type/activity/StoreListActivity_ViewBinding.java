/*
 * Binds StoreListActivity's view fields to the views in a source layout and clears them again. The
 * constructor looks up each id with Butter Knife's Utils, which throws when a required view is
 * missing or has the wrong type, and assigns the results to the activity's fields. It also sets
 * debounced click listeners on four views, all forwarding to target.onViewClicked. unbind may be
 * called at most once after construction; it nulls every bound field and detaches those four
 * listeners.
 */
package com.dorvenix.sxd.type.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class StoreListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    public StoreListActivity target;

    /**
     * The four views that received click listeners, kept so that unbind can remove those listeners
     * and release the views.
     */
    public View item2View;
    public View item3View;
    public View gouwucheView;
    public View jiesuanView;

    /**
     * Must run on the UI thread because it reads views from the layout and attaches listeners to
     * them.
     */
    @UiThread
    public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
        this.target = target;
        // The quoted description names the target field and appears in the exception message when
        // the id is missing or the view has another type.
        target.tvSearchHome = Utils.findRequiredViewAsType(source, R.id.tv_search_home, "field 'tvSearchHome'", TextView.class);
        target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbaretail'", Toolbar.class);
        target.llStarStore = Utils.findRequiredViewAsType(source, R.id.ll_star_store, "field 'llStarStore'", LinearLayout.class);
        target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        // rvOffer and ll_offer are filled in later by StoreInfoCallback with the offer list and
        // the bar's handlers.
        target.rvOffer = Utils.findRequiredViewAsType(source, R.id.rv_offer, "field 'rvOffer'", RecyclerView.class);
        target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
        target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
        // Clickable views are first found as a plain View and then cast, so the same reference
        // serves both the field and the click listener.
        View item2 = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onViewClicked'");
        target.tvItem2 = Utils.castView(item2, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        this.item2View = item2;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
        // calls doClick; each of the four listeners passes the clicked view itself to the same
        // onViewClicked.
        item2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View item3 = Utils.findRequiredView(source, R.id.tv_item3, "field 'tvItem3' and method 'onViewClicked'");
        target.tvItem3 = Utils.castView(item3, R.id.tv_item3, "field 'tvItem3'", TextView.class);
        this.item3View = item3;
        item3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // line is bound as a plain View, so no cast or type check is done for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llGoodsRoot = Utils.findRequiredViewAsType(source, R.id.ll_goods_root, "field 'llGoodsRoot'", LinearLayout.class);
        // siv_gouwuche_num is both bound to a field and made clickable, like tv_item2 and
        // tv_item3.
        View gouwuche = Utils.findRequiredView(source, R.id.siv_gouwuche_num, "field 'sivGouwucheNum' and method 'onViewClicked'");
        target.sivGouwucheNum = Utils.castView(gouwuche, R.id.siv_gouwuche_num, "field 'sivGouwucheNum'", SmartImageView.class);
        this.gouwucheView = gouwuche;
        gouwuche.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvOldFright = Utils.findRequiredViewAsType(source, R.id.tv_old_fright, "field 'tvOldFright'", TextView.class);
        target.rlOldPrice = Utils.findRequiredViewAsType(source, R.id.rl_old_price, "field 'rlOldPrice'", RelativeLayout.class);
        target.rlOldFright = Utils.findRequiredViewAsType(source, R.id.rl_old_fright, "field 'rlOldFright'", RelativeLayout.class);
        // btn_jiesuan is the fourth and last view that gets a click listener; unbind clears
        // exactly these four.
        View jiesuan = Utils.findRequiredView(source, R.id.btn_jiesuan, "field 'btnJiesuan' and method 'onViewClicked'");
        target.btnJiesuan = Utils.castView(jiesuan, R.id.btn_jiesuan, "field 'btnJiesuan'", Button.class);
        this.jiesuanView = jiesuan;
        jiesuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.ll_goods_root_empty, "field 'llGoodsRootEmpty'", LinearLayout.class);
        target.tvGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.tv_goods_root_empty, "field 'tvGoodsRootEmpty'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        // loadView is bound as a SpinKitView, and sivStoreBg and sivGouwucheNum as SmartImageView;
        // castView checks each view against these types.
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
        target.ll_choose_address = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'll_choose_address'", LinearLayout.class);
        target.btn_choose_address = Utils.findRequiredViewAsType(source, R.id.btn_choose_address, "field 'btn_choose_address'", Button.class);
        target.recLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'recLeft'", RecyclerView.class);
        target.recRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'recRight'", RecyclerView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.sivStoreBg = Utils.findRequiredViewAsType(source, R.id.siv_store_bg, "field 'sivStoreBg'", SmartImageView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
        // ll_offer is bound last; StoreInfoCallback later sets its visibility and click listener.
        target.ll_offer = Utils.findRequiredViewAsType(source, R.id.ll_offer, "field 'll_offer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreListActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of reaching already-null fields and
            // listeners.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes any later unbind call throw.
            this.target = null;
            target.tvSearchHome = null;
            target.toolbaretail = null;
            target.llStarStore = null;
            target.textStar = null;
            target.tvStoreName = null;
            target.rvOffer = null;
            target.tvStoreStatus = null;
            target.tvInfoTime = null;
            target.tvItem2 = null;
            target.tvItem3 = null;
            target.line = null;
            target.llGoodsRoot = null;
            target.sivGouwucheNum = null;
            target.tvTotalMoney = null;
            target.tvFreight = null;
            target.tvOldPrice = null;
            target.tvOldFright = null;
            target.rlOldPrice = null;
            target.rlOldFright = null;
            target.btnJiesuan = null;
            target.llGoodsRootEmpty = null;
            target.tvGoodsRootEmpty = null;
            target.llItem = null;
            target.ll_bottom = null;
            target.rl_main = null;
            target.loadView = null;
            target.ll_choose_address = null;
            target.btn_choose_address = null;
            target.recLeft = null;
            target.recRight = null;
            target.rightTitle = null;
            target.sivStoreBg = null;
            target.toolbarLayout = null;
            target.appBar = null;
            target.ll_offer = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // hold anonymous listeners that reference the activity.
            this.item2View.setOnClickListener(null);
            this.item2View = null;
            this.item3View.setOnClickListener(null);
            this.item3View = null;
            this.gouwucheView.setOnClickListener(null);
            this.gouwucheView = null;
            this.jiesuanView.setOnClickListener(null);
            this.jiesuanView = null;
        }
    }
}
