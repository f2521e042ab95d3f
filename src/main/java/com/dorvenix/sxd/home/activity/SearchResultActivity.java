/*
 * Shows the server's product search results in a grid and lets the user narrow them with a filter
 * bar: delivery time, price order or price range, and a separate sort type 3 toggle. initView
 * reads the keyword and coordinates from the intent, and initFilterData builds the option lists
 * and sends the first request. initTitleBar then calls initFilterViews, which restores the header
 * labels and attaches click handlers that open drop-down popups under the divider line. Every
 * filter choice writes the string fields postTime, sortType, minMoney and maxMoney and calls
 * requestResults, which posts them all and either replaces the grid or shows the empty layout. The
 * price choices and the sort type 3 toggle share priceSortActive and sortType, so picking one
 * clears the other.
 */
package com.dorvenix.sxd.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.FilterBean;
import com.dorvenix.sxd.bean.home.SearchData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MyGridView;

import app.shop.promo.DropDownAdapter;
import app.shop.promo.SearchGridViewAdapter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {
    /**
     * Gets a fresh SearchGridViewAdapter after every successful non-empty response, and is hidden
     * while rl_empty shows.
     */
    @BindView(R.id.gv_recommend)
    public MyGridView gv_recommend;
    /**
     * Sent with every request but never advanced in this class, so only the first 20 results are
     * ever fetched.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public SearchGridViewAdapter resultAdapter;
    public List<SearchData.ResultBean> resultList = new ArrayList<>();

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    /**
     * Each popup field is replaced by a new popup on every header click, so it holds only the
     * latest one, which the handlers inside its content dismiss.
     */
    public CustomPopWindow timePopup;
    public CustomPopWindow pricePopup;

    public CustomPopWindow otherPopup;

    @BindView(R.id.line)
    public View line;
    public List<FilterBean> filterList;
    public List<String> timeOptions = new ArrayList<>();
    public List<String> priceOptions = new ArrayList<>();
    /**
     * Shared by the restore step in initFilterViews and by bindTimeView; each opening of the time
     * popup replaces it, and the selection listener updates whichever instance is current.
     */
    public DropDownAdapter optionAdapter;

    @BindView(R.id.tv_item1)
    public TextView tv_item1;
    @BindView(R.id.tv_item2)
    public TextView tv_item2;
    @BindView(R.id.tv_item3)
    public TextView tv_item3;
    @BindView(R.id.tv_item4)
    public TextView tv_item4;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    /**
     * Integer codes read only by initFilterViews to restore header labels: timeMinutes in minutes
     * (a multiple of 15), priceType 1 ascending, 2 descending, 3 range, and sortFlag 3 for the
     * third sort.
     */
    public Integer timeMinutes;
    public Integer priceType;
    public Integer sortFlag;
    /**
     * One-element 0/1 flag for whether sort type 3 is on; every price popup choice resets it to 0,
     * so it never coexists with a price order in sortType.
     */
    public final int[] priceSortActive = {0};

    /**
     * String request parameters that requestResults sends verbatim; an empty string means that
     * filter is off.
     */
    public String searchWord;//搜索关键词
    public String latitudes;
    public String longitude;
    public String postTime;//配送时间
    public String sortType;//1升序；2降序
    public String minMoney;
    public String maxMoney;

    public Context context;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        context = this;
        // Keyword and coordinates come from the launching intent and are sent unchanged with every
        // request.
        Bundle bundle = getIntent().getExtras();
        searchWord = bundle.getString("search");
        latitudes = bundle.getString("latitudes");
        longitude = bundle.getString("longitude");
        //筛选条件默认值
        timeMinutes = 0;
        priceType = 0;
        sortFlag = 0;
        sortType = "";
        postTime = "";
        minMoney = "";
        maxMoney = "";

        // Must run before initTitleBar because it fills timeOptions, which the time adapter and
        // the restore step index into.
        initFilterData();

        initTitleBar();
    }

    /**
     * Fills the six delivery-time labels, whose indexes 1 to 4 map to 15-minute steps in
     * bindTimeView, the two price-order labels and one FilterBean group, then starts the first
     * search.
     */
    public final void initFilterData() {
        timeOptions.add("送达时间");
        timeOptions.add("15分钟");
        timeOptions.add("30分钟");
        timeOptions.add("45分钟");
        timeOptions.add("1小时");
        timeOptions.add("不限时间");

        priceOptions.add("从低到高");
        priceOptions.add("从高到低");

        filterList = new ArrayList<>();

        List<FilterBean.TableMode> mode1 = new ArrayList<>();
        mode1.add(new FilterBean.TableMode("平台自营"));
        mode1.add(new FilterBean.TableMode("店铺优惠"));
        mode1.add(new FilterBean.TableMode("星级商家"));
        mode1.add(new FilterBean.TableMode("新商家"));
        mode1.add(new FilterBean.TableMode("免配送费"));
        mode1.add(new FilterBean.TableMode("评价最高"));
        mode1.add(new FilterBean.TableMode("促销商品"));
        mode1.add(new FilterBean.TableMode("离我最近"));
        filterList.add(new FilterBean(new FilterBean.TableMode("平台自营"), mode1));

        //请求搜索结果数据
        requestResults();
    }

    /**
     * Restores each header label and colour from the integer codes, then installs the click
     * handlers; with the zero defaults from initView none of the restore branches run.
     */
    public final void initFilterViews() {
        if (timeMinutes != null && timeMinutes != 0) {
            // Index into timeOptions: 30 minutes gives 30 / 15 = 2, the "30分钟" entry, and 60 gives
            // 4, shown as 60 / 60 = 1 plus "小时".
            int position = timeMinutes / 15;
            optionAdapter = new DropDownAdapter(context, timeOptions);
            if (timeMinutes < 60) {
                tv_item1.setText(timeMinutes + "分钟");
            } else {
                tv_item1.setText(timeMinutes / 60 + "小时");
            }
            tv_item1.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
            optionAdapter.setSelectedPosition(position);
        }
        if (priceType != null && priceType != 0) {
            if (priceType == 1) {
                tv_item2.setText("从低到高");
                tv_item2.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
            } else if (priceType == 2) {
                tv_item2.setText("从高到低");
                tv_item2.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
            }
        }
        // Only code 3 turns on the third header and its toggle flag.
        if (sortFlag != null && sortFlag != 0 && sortFlag == 3) {
            tv_item3.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
            priceSortActive[0] = 1;//选中排序类型3
        }

        //送达时间过滤
        tv_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new content view and popup are built per click, so the list starts from the
                // current header text rather than from an earlier popup's state.
                View contentView = LayoutInflater.from(context).inflate(R.layout.pop_time, null);
                bindTimeView(contentView);
                timePopup = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .setAnimationStyle(R.style.popmenu_animation)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                // Anchored below the divider line so the list opens under the filter bar.
                timePopup.showAsDropDown(line);
            }
        });
        //价格过滤
        tv_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.pop_price, null);
                bindPriceView(contentView);
                pricePopup = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .setAnimationStyle(R.style.popmenu_animation)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                pricePopup.showAsDropDown(line);
            }
        });
        //切换排序类型3
        tv_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceSortActive[0] == 0) {
                    tv_item3.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
                    priceSortActive[0] = 1;
                    sortType = "3";
                    tv_item2.setText("价格");
                    tv_item2.setTextColor(ContextCompat.getColor(context, R.color.black));
                    requestResults();
                } else if (priceSortActive[0] == 1) {
                    tv_item3.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                    priceSortActive[0] = 0;
                    sortType = "";
                    requestResults();
                }
            }
        });

        // Hidden, so the non-focusable extra filter popup below opens only if this view is made
        // visible.
        tv_item4.setVisibility(View.GONE);
        tv_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.pop_other, null);
                otherPopup = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .setFocusable(false)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                otherPopup.showAsDropDown(line);
            }
        });

    }

    /**
     * 绑定送达时间的popwindow内容
     *
     * @param view
     */
    public final void bindTimeView(View view) {
        optionAdapter = new DropDownAdapter(context, timeOptions);
        // Preselects the entry whose text equals the header label; a label not in timeOptions
        // gives -1 and leaves nothing selected.
        int selected = timeOptions.indexOf(tv_item1.getText().toString());
        if (selected >= 0) {
            optionAdapter.setSelectedPosition(selected);
        }
        final ListView timeList = view.findViewById(R.id.lv_one);
        timeList.setAdapter(optionAdapter);
        final View dismisspop = view.findViewById(R.id.v_dimiss);
        dismisspop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopup != null) {
                    timePopup.dissmiss();
                }
            }
        });

        optionAdapter.setOnItemSelectedListener(new DropDownAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                // Positions 1 to 4 become minutes, e.g. position 3 gives "45"; position 0 (the
                // title entry) and 5 (no limit) clear the filter.
                if (position > 0 && position < 5) {
                    postTime = position * 15 + "";
                } else {
                    postTime = "";
                }
                // Choosing the title entry restores the neutral header colour; any other choice
                // marks the filter active in green.
                if (position == 0) {
                    tv_item1.setText(value);
                    tv_item1.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                } else {
                    tv_item1.setText(value);
                    tv_item1.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
                }
                optionAdapter.setSelectedPosition(position);
                requestResults();
                if (timePopup != null) {
                    timePopup.dissmiss();
                }
            }
        });
    }

    /**
     * 绑定价格筛选popwindow内容
     *
     * @param view
     */
    public final void bindPriceView(View view) {
        final TextView tv_toHigh = view.findViewById(R.id.tv_to_high);
        final TextView tv_toLow = view.findViewById(R.id.tv_to_low);
        final TextView tv_empty = view.findViewById(R.id.tv_empty);
        final EditText edit_low = view.findViewById(R.id.edit_low);
        final EditText edit_high = view.findViewById(R.id.edit_high);
        final Button btn_confirm = view.findViewById(R.id.btn_confirm);

        final View dismisspop = view.findViewById(R.id.v_dimiss);
        dismisspop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pricePopup != null) {
                    pricePopup.dissmiss();
                }
            }
        });
        // Clears only the price order and sort type 3; minMoney and maxMoney keep any range set
        // earlier and are still sent.
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "";
                tv_item2.setText(tv_empty.getText().toString().trim());
                tv_item2.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                if (priceSortActive[0] == 1) {
                    tv_item3.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                    priceSortActive[0] = 0;
                }

                requestResults();
                if (pricePopup != null) {
                    pricePopup.dissmiss();
                }
            }
        });
        // Ascending price sets sortType "1" and switches off sort type 3, since sortType holds
        // only one order at a time.
        tv_toHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "1";

                tv_item2.setText(tv_toHigh.getText().toString().trim());
                tv_item2.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
                if (priceSortActive[0] == 1) {//排序类型3已选中，取消该排序
                    tv_item3.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                    priceSortActive[0] = 0;
                }

                requestResults();
                if (pricePopup != null) {
                    pricePopup.dissmiss();
                }
            }
        });
        tv_toLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as ascending, but with sortType "2".
                sortType = "2";
                tv_item2.setText(tv_toLow.getText().toString().trim());
                tv_item2.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
                if (priceSortActive[0] == 1) {
                    tv_item3.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                    priceSortActive[0] = 0;
                }

                requestResults();
                if (pricePopup != null) {
                    pricePopup.dissmiss();
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved so that a bound which fails to parse restores the range that was in force
                // before.
                final String previousMin = minMoney;
                final String previousMax = maxMoney;
                minMoney = edit_low.getText().toString().trim();
                maxMoney = edit_high.getText().toString().trim();
                // Both bounds are required; a one-sided range is rejected with a toast and nothing
                // is sent.
                if (minMoney.isEmpty() || maxMoney.isEmpty()) {
                    ToastUtil.showToast(context, "请输入正确的价格区间");
                } else {
                    priceType = 3;
                    try {
                        // Reversed bounds are swapped: entering 50 and 20 gives minMoney 20 and
                        // maxMoney 50.
                        if (Double.valueOf(minMoney) > Double.valueOf(maxMoney)) {
                            String temp = minMoney;
                            minMoney = maxMoney;
                            maxMoney = temp;
                        }
                    } catch (NumberFormatException e) {
                        minMoney = previousMin;
                        maxMoney = previousMax;
                        ToastUtil.showToast(context, "请输入正确的价格区间");
                        return;
                    }
                    // Both values already parsed in the try block, so this cannot throw; the label
                    // shows each bound after a currency sign.
                    tv_item2.setText("\u00A5" + CalculateUtils.killling(Double.valueOf(minMoney)) + "-" + "\u00A5" + CalculateUtils.killling(Double.valueOf(maxMoney)));
                    tv_item2.setTextColor(ContextCompat.getColor(context, R.color.bg_green));
                    // A range cancels sort type 3, but an ascending or descending order already in
                    // sortType stays and is sent together with the range.
                    if (priceSortActive[0] == 1) {
                        tv_item3.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                        sortFlag = null;
                        priceSortActive[0] = 0;
                        sortType = "";
                    }

                    requestResults();
                    pricePopup.dissmiss();
                }
            }
        });
    }

    public final void requestResults() {
        // Posts every filter on each call, empty strings included, and rebuilds the grid from the
        // reply; earlier calls are not cancelled, so when requests overlap the last reply to
        // arrive decides what is shown.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        //请求url
        formBuilder.url("https://api.shop.example/sort/listWareBySortId");
        //接口参数请求
        //搜索关键词
        formBuilder.addParams("condition", searchWord);
        //纬度
        formBuilder.addParams("latitudes", latitudes);
        //经度
        formBuilder.addParams("longitude", longitude);
        //页数
        formBuilder.addParams("pageIndex", pageIndex + "");
        //每页展示条数(默认20条)
        formBuilder.addParams("pageSize", pageSize + "");
        //配送时间
        formBuilder.addParams("postTime", postTime);
        //最低金额
        formBuilder.addParams("minMoney", minMoney);
        //最高金额
        formBuilder.addParams("maxMoney", maxMoney);
        //升降序 1升序 2降序
        formBuilder.addParams("sortType", sortType);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(SearchResultActivity.this, "访问服务器错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply whose e_msg is not "success" leaves the current grid and empty view
                // unchanged.
                SearchData searchData = JSON.parseObject(response, SearchData.class);
                if (searchData.getE_msg() != null
                        && searchData.getE_msg().equals("success")) {
                    // Null or empty results show the empty layout instead of the grid.
                    if (searchData.getResult() == null
                            || searchData.getResult().size() == 0) {
                        rl_empty.setVisibility(View.VISIBLE);
                        gv_recommend.setVisibility(View.GONE);
                    } else {
                        rl_empty.setVisibility(View.GONE);
                        gv_recommend.setVisibility(View.VISIBLE);
                        // Replaces the list and adapter rather than appending, which matches the
                        // single fixed page.
                        resultList = searchData.getResult();
                        resultAdapter = new SearchGridViewAdapter(SearchResultActivity.this, resultList);
                        gv_recommend.setAdapter(resultAdapter);
                    }
                }

            }
        });
    }

    /**
     * 初始化titlebar布局
     */
    public final void initTitleBar() {
        // Only the left button acts, by closing the activity; title and right clicks are ignored.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // Filter headers are set up last, after initFilterData has already sent the first request.
        initFilterViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
