/*
 * Runs a search screen. A query can come from the text field, the keyboard's search or Enter
 * action, or a tapped history row, and each route ends in saveAndSearch. That method moves the
 * query to the top of the history list, stores the list as JSON in preferences and opens
 * SearchResultActivity with the query and the stored coordinates. On every onResume the history is
 * reloaded from preferences and the adapter is rebuilt, so the list shown after returning from
 * results matches what was saved.
 */
package com.dorvenix.sxd.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.PreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.shop.promo.SearchAdapter;
import com.hjq.bar.OnTitleBarListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.edittxt_search)
    public EditText mEditText;
    @BindView(R.id.ib_clean)
    public ImageButton ib_clean;
    @BindView(R.id.history_search_ry)
    public RecyclerView mHistorySearchView;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.gosearch)
    public ImageButton ibGoSearch;

    /**
     * Coordinates are read in initView from the "mapInfo" preferences and are empty strings when
     * nothing is stored. Every search passes them on unchanged.
     */
    public String latitudes, longitude;

    /**
     * Holds the position of the query's match in historyList during saveAndSearch, with -1 meaning
     * no match.
     */
    public int selectedIndex = -1;
    public SearchAdapter historyAdapter;
    /**
     * This list backs historyAdapter. loadHistory may replace the list object, which is why
     * refreshHistory rebuilds the adapter after loading.
     */
    public List<String> historyList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        historyList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
        latitudes = sp.getString("latitudes", "");//第二个参数为默认值
        longitude = sp.getString("longitude", "");//第二个参数为默认值
        // Listeners are attached here, but the history adapter is only created later, in onResume.
        bindListeners();
    }

    public final void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        // Clearing the list and notifying the adapter updates the screen at once, and then the
        // preferences helper is cleared as well.
        PreferencesUtils.clearPreferences(getApplicationContext());
    }

    public final void loadHistory() {
        String histortStr = PreferencesUtils.getString(this, "histortStr");
        // When nothing is stored, the current list is kept. Otherwise it is replaced by a new list
        // parsed from the JSON array that saveAndSearch writes.
        if (histortStr != null) {
            Gson gson = new Gson();
            historyList = gson.fromJson(histortStr, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    // 搜索动作
    public void search() {
        String searchText = mEditText.getText().toString().trim();
        // Whitespace-only input trims to empty and only shows a toast, so nothing is saved or
        // opened.
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showToast(activityContext, "还没输入您想搜索的宝贝呢");
            return;
        }
        saveAndSearch(searchText, latitudes, longitude);
    }

    public final void refreshHistory() {
        // Loading must come first because initHistoryList hands the adapter whatever historyList
        // object exists at that moment.
        loadHistory();
        initHistoryList();
    }

    // 事件绑定
    public final void bindListeners() {
        ib_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The soft keyboard's search action may come without a key event
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    search();
                    return true;
                }
                return false;
            }
        });
        ibGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * 初始化搜索纪录列表
     */
    public final void initHistoryList() {
        // A new adapter is built on each call because loadHistory may have swapped historyList for
        // a new object that an old adapter would not see.
        historyAdapter = new SearchAdapter(SearchActivity.this, historyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mHistorySearchView.setLayoutManager(linearLayoutManager);
        mHistorySearchView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Tapping a row reruns that query, which also moves it to the top of the history.
                doSearch(SearchActivity.this, item, latitudes, longitude);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    public final void saveAndSearch(String searchText, String latitudes, String longitude) {
        // With an empty list the query is simply appended. Otherwise an equal entry is moved to
        // the front, or a new one is inserted there. For example, [a, b, c] searched with b
        // becomes [b, a, c], and searched with d becomes [d, a, b, c].
        if (null != historyList && historyList.size() > 0) {
            selectedIndex = -1;
            // The loop does not stop at a match. If the same text appeared twice, the last index
            // wins and only that copy is removed.
            for (int i = 0; i < historyList.size(); i++) {
                if (searchText.equals(historyList.get(i))) {
                    selectedIndex = i;
                }
            }
            if (selectedIndex != -1) {
                historyList.remove(selectedIndex);
                historyList.add(0, searchText);
            } else {
                historyList.add(0, searchText);
            }
        } else {
            historyList.add(searchText);
        }
        historyAdapter.notifyDataSetChanged();
        // The whole list is written as JSON under "histortStr", the key that loadHistory reads
        // back.
        PreferencesUtils.putString(SearchActivity.this, "histortStr", new Gson().toJson(historyList));
        // The extras carry the query and the passed-in coordinates under the keys search,
        // latitudes and longitude.
        Bundle bundle = new Bundle();
        bundle.putString("search", searchText);
        bundle.putString("latitudes", latitudes);
        bundle.putString("longitude", longitude);
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The history item listener uses this static entry, which forwards to the given activity's
     * saveAndSearch.
     */
    public static void doSearch(SearchActivity activity, String item, String latitudes, String longitude) {
        activity.saveAndSearch(item, latitudes, longitude);
    }
}
