package com.dorvenix.sxd.store;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.type.activity.StoreTypeActivity;
import com.dorvenix.sxd.type.fragment.WareTypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab: two category levels, paged wares of the chosen one, the category banner. */
public class CategoryTest extends StoreTestBase {

    @Before
    public void located() {
        locate();
    }

    @Test
    public void browseByCategory() throws Exception {
        // the home page's menu 时令蔬菜 (id 2) opens the category tab on it
        MainActivity main = open(MainActivity.class, new Intent().putExtra("main_flag", 1).putExtra("type_position", 2));
        WareTypeFragment cat = (WareTypeFragment) main.fragments.get(1);
        assertTrue(waitFor(() -> rows(cat.rvRight).size() == 1));
        assertEquals(Arrays.asList("新鲜水果", "时令蔬菜", "肉禽蛋品"), rows(cat.rvTypeTitle));
        assertEquals(1, cat.sortTypeFirstAdapter.selectedPosition);
        assertEquals("叶菜", rows(cat.rvSortLeft).get(cat.secondIndex));
        assertTrue(rows(cat.rvRight).get(0).contains("本地小青菜"));

        // a second-level category: 苹果梨桃
        row(cat.rvSortLeft, "苹果梨桃").performClick();
        assertTrue(waitFor(() -> rows(cat.rvRight).size() == 3));
        assertEquals(Arrays.asList("红富士苹果", "智利车厘子", "砀山酥梨"), order(rows(cat.rvRight), "红富士苹果", "智利车厘子", "砀山酥梨"));

        // a first-level category selects its first child: 肉禽蛋品 -> 蛋类
        row(cat.rvTypeTitle, "肉禽蛋品").performClick();
        assertTrue(waitFor(() -> rows(cat.rvRight).size() == 1 && rows(cat.rvRight).get(0).contains("农家土鸡蛋")));
        assertEquals("31", cat.sortIds);

        // the next page is empty: the page number steps back
        swipeUp(cat.refreshLayout);
        assertTrue(waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, cat.pageIndex);

        // the category banner (a SORT banner of 新鲜水果) opens the stores of that category
        assertTrue(waitFor(() -> cat.banner.getVisibility() == View.VISIBLE));
        layout(cat.banner);
        firstImage(cat.banner).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("SORT_ID"));
    }

    @Test
    public void storesOfCategory() throws Exception {
        locate("29.8650", "121.5950"); // both Ningbo stores deliver here, 东部新城店 is the nearer
        StoreTypeActivity a = open(StoreTypeActivity.class, new Intent().putExtra("SORT_ID", "1"));
        assertTrue(waitFor(() -> rows(a.rvStoreType).size() == 2));
        assertEquals(Arrays.asList("全部商家", "新鲜水果", "时令蔬菜", "肉禽蛋品"), rows(a.rvTypeTitle));
        assertEquals("11,12", a.sortIds);
        String[] stores = {"鲜到家东部新城店", "鲜到家天一店"};
        assertEquals(Arrays.asList(stores), order(rows(a.rvStoreType), stores));
        assertTrue(rows(a.rvStoreType).get(0).contains("营业时间：08:00-20:00"));

        // best selling first, then off again (nearest first)
        a.tvItem2.performClick();
        assertTrue(waitFor(() -> order(rows(a.rvStoreType), stores).equals(Arrays.asList("鲜到家天一店", "鲜到家东部新城店"))));
        a.tvItem2.performClick();
        assertTrue(waitFor(() -> order(rows(a.rvStoreType), stores).equals(Arrays.asList(stores))));

        // 肉禽蛋品 (31,32,33): 土鸡蛋 at 天一店, 五花肉 at 东部新城店; the 西湖店 tea is out of range
        row(a.rvTypeTitle, "肉禽蛋品").performClick();
        assertTrue(waitFor(() -> "31,32,33".equals(a.sortIds) && rows(a.rvStoreType).size() == 2 && rows(a.rvStoreType).get(0).contains("黑猪五花肉")));

        // a store opens its page (StoreListActivity from API 23 on)
        row(a.rvStoreType, "鲜到家天一店").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.dorvenix.sxd.type.activity.StoreListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("store_serviceId", 0));
    }

    static View firstImage(View v) {
        if (v instanceof ImageView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstImage(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
