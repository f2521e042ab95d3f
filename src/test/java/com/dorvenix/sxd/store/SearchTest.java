/*
 * Exercises keyword search from the search screen to its results. Typed text becomes the result
 * screen's "search" extra and an entry in the stored history. On the result screen, the price and
 * delivery-time popups each reload the grid, so every step waits for the new rows before checking
 * them. The same search screen is then reused to check history order and blank input.
 */
package com.dorvenix.sxd.store;

import android.content.Intent;
import android.widget.ListView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.home.activity.SearchActivity;
import com.dorvenix.sxd.home.activity.SearchResultActivity;
import com.dorvenix.sxd.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search with its history, delivery-time and price filters and sorts. */
public class SearchTest extends StoreTestBase {

    @Before
    public void located() {
        locate();
    }

    @Test
    public void searchFilterAndSort() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent());
        // The spaces around the keyword let the extra and history below show it trimmed to "果".
        search.mEditText.setText("  果 ");
        search.ibGoSearch.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("果", next.getStringExtra("search"));
        // History is a JSON array string under the key as spelled, newest keyword first.
        assertEquals("[\"果\"]", PreferencesUtils.getString(search, "histortStr"));

        SearchResultActivity result = open(SearchResultActivity.class, next);
        // Results arrive asynchronously, so wait for all three cells before checking their
        // relative order.
        assertTrue(waitFor(() -> cells(result.gv_recommend).size() == 3));
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "智利车厘子"), order(cells(result.gv_recommend), "红富士苹果", "赣南脐橙", "智利车厘子"));

        // price from high to low
        result.tv_item2.performClick();
        // The popup's content view exists only after tv_item2 has opened it.
        result.pricePopup.getPopupWindow().getContentView().findViewById(R.id.tv_to_low).performClick();
        assertTrue(waitFor(() -> order(cells(result.gv_recommend), "红富士苹果", "赣南脐橙", "智利车厘子")
                .equals(Arrays.asList("智利车厘子", "红富士苹果", "赣南脐橙"))));
        assertEquals("从高到低", result.tv_item2.getText().toString());

        // a price range typed the wrong way round is swapped: 10..50
        result.tv_item2.performClick();
        android.view.View price = result.pricePopup.getPopupWindow().getContentView();
        ((android.widget.EditText) price.findViewById(R.id.edit_low)).setText("50");
        ((android.widget.EditText) price.findViewById(R.id.edit_high)).setText("10");
        price.findViewById(R.id.btn_confirm).performClick();
        // Low 50 and high 10 become the range 10..50, which keeps two of the three wares.
        assertTrue(waitFor(() -> cells(result.gv_recommend).size() == 2));
        assertEquals("¥10-¥50", result.tv_item2.getText().toString());

        // delivered within 15 minutes: the store needs 30, nothing is left
        result.tv_item1.performClick();
        ListView times = result.timePopup.getPopupWindow().getContentView().findViewById(R.id.lv_one);
        // Clicking the row built for index 1 applies the 15-minute option, as the label check
        // below confirms.
        times.getAdapter().getView(1, null, times).performClick();
        assertTrue(waitFor(() -> result.rl_empty.getVisibility() == android.view.View.VISIBLE));
        assertEquals("15分钟", result.tv_item1.getText().toString());

        // back on the search screen: the same keyword again goes to the front, an empty one is refused
        search.mEditText.setText("苹果");
        search.ibGoSearch.performClick();
        search.mEditText.setText("果");
        search.ibGoSearch.performClick();
        // Searching "苹果" and then "果" again moves "果" to the front and keeps a single copy of it.
        assertEquals("[\"果\",\"苹果\"]", PreferencesUtils.getString(search, "histortStr"));
        search.mEditText.setText("   ");
        search.ibGoSearch.performClick();
        assertEquals("还没输入您想搜索的宝贝呢", ShadowToast.getTextOfLatestToast());
    }
}
