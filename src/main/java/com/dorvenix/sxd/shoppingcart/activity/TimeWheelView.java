/*
 * Lets the user pick a delivery or pickup time from two linked wheels and returns the choice to
 * the caller. initView builds dateList from today and tomorrow, both shifted by the pre-sale day
 * count, plus extendDayCount further days, and initWheelViews shows those dates on the main wheel.
 * buildWheelDataMap maps each date to its time slots. The first date gets an optional leading
 * entry, chosen by the pickup and reserve flags, followed by the "S1" slots; every later date gets
 * the "S2" slots. Confirm returns "date time" with result code 32, unless the reserve flag is 2
 * and the closed-today entry is selected.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.DateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TimeWheelView extends BaseActivity {

    public WheelView mainWheelView;
    public WheelView subWheelView;
    public TextView channelText;
    public TextView confirmText;
    //配送时间
    public List<String> dateList;
    //格式化日期
    public String todayDate, tomorrowDate, firstDate, secondDate, shortDate;
    //状态标识
    public int reserveFlag = 0, extendDayCount, preSaleDays;
    //是否自提
    public boolean mentionFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_wheel_view;
    }

    @Override
    public void initView() {
        dateList = new ArrayList<>();
        todayDate = getIntent().getStringExtra("TODAYDATE");
        tomorrowDate = getIntent().getStringExtra("TOMORROWDATE");
        reserveFlag = getIntent().getIntExtra("IS_RESERCE_FLAG", 0);
        mentionFlag = getIntent().getBooleanExtra("IS_MENTION", false);
        extendDayCount = getIntent().getIntExtra("EXTEND_DAY_COUNT", 0);
        preSaleDays = getIntent().getIntExtra("PRE_SALE_DAYS", 0);
        // firstDate and secondDate are both offset by preSaleDays, so with preSaleDays 0 they are
        // today and tomorrow. shortDate is the same day as secondDate in DateUtils' short form,
        // and it is the base for the extra days.
        try {
            firstDate = DateUtils.getAddDayDate(todayDate, preSaleDays);
            secondDate = DateUtils.getAddDayDate(tomorrowDate, preSaleDays);
            shortDate = DateUtils.getAddDayDateShort(tomorrowDate, preSaleDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateList.add(firstDate);
        dateList.add(secondDate);
        // With extendDayCount 2 the list becomes firstDate, secondDate, shortDate plus 1 day, and
        // shortDate plus 2 days: four dates, which buildWheelDataMap must match with four slot
        // arrays.
        if (extendDayCount != 0) {
            try {
                for (int i = 0; i < extendDayCount; i++) {
                    dateList.add(DateUtils.getAddDayDate(shortDate, i + 1));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // This must run after dateList is complete, because both the wheels and the map are built
        // from it.
        initWheelViews();

        channelText = (TextView) findViewById(R.id.tv_channel);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        channelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this case the closed-today text is the first date's only leading entry, so
                // this check blocks confirming it while the later slots can still be confirmed.
                if (reserveFlag == 2 && subWheelView.getSelectionItem().toString().equals("今日商家已歇业")) {
                    ToastUtil.showToast(activityContext, "接受预订中，明天开始配送");
                } else {
                    Intent intent = new Intent();
                    // The result is the selected date, a space, then the selected slot text.
                    intent.putExtra("time", mainWheelView.getSelectionItem().toString() + " " + subWheelView.getSelectionItem().toString());
                    // Result code 32 tells the caller a time was chosen; the cancel text finishes
                    // the screen without setting a result.
                    setResult(32, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Needs dateList filled first. The sub wheel starts with the slots for the main wheel's
     * current selection, and join plus joinDatas then swap the sub wheel's data by the selected
     * date string.
     */
    public final void initWheelViews() {
        //设置WheelView
        mainWheelView = (WheelView) findViewById(R.id.main_wheelview);
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        mainWheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mainWheelView.setWheelData(dateList);  // 数据集合
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();

        style.selectedTextSize = 20;
        style.textSize = 16;
        mainWheelView.setStyle(style);
        subWheelView = (WheelView) findViewById(R.id.sub_wheelview);
        subWheelView.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        subWheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // buildWheelDataMap is called here and again below, and each call builds a new map from
        // the intent extras.
        subWheelView.setWheelData(buildWheelDataMap().get(dateList.get(mainWheelView.getSelection())));  // 数据集合
        subWheelView.setStyle(style);

        mainWheelView.join(subWheelView);
        mainWheelView.joinDatas(buildWheelDataMap());
    }


    /**
     * The list of slot arrays is built in step with dateList: index 0 gets the leading entry plus
     * "S1", and each index from 1 up gets "S2". The final loop pairs the two lists by index, so
     * dateList.size() must equal 2 + extendDayCount.
     */
    public final HashMap<String, List<String>> buildWheelDataMap() {
        HashMap<String, List<String>> wheelDataMap = new HashMap<>();

        String[] mainData = {"立即送达"};
        if (mentionFlag) {
            mainData = new String[]{"立即自提"};
        }
        // The reserve flag is checked after the pickup flag, so reserveFlag 1 or 2 overrides the
        // pickup entry.
        if (reserveFlag == 1) {
            mainData = new String[]{};
        } else if (reserveFlag == 2) {
            mainData = new String[]{"今日商家已歇业"};
        }

        String[] content = getIntent().getStringArrayExtra("S1");
        String[] temp = concatArrays(mainData, content);  //数组合并

        String[] content1 = getIntent().getStringArrayExtra("S2");  //预定时间
        List<String[]> list = new ArrayList<>();
        list.add(temp);
        list.add(content1);
        if (extendDayCount != 0) {
            for (int i = 0; i < extendDayCount; i++) {
                // The same S2 array is reused for each extra day, so all of those days show
                // identical slots.
                list.add(content1);
            }
        }

        for (int j = 0; j < dateList.size(); j++) {
            wheelDataMap.put(dateList.get(j), Arrays.asList(list.get(j)));
        }
        return wheelDataMap;
    }

    /**
     * Returns one input unchanged, not a copy, when the other is empty; otherwise it allocates a
     * new array of the combined length. For example, a of length 1 and b of length 2 give a
     * length-3 array with a's element first.
     */
    public static <T> String[] concatArrays(String[] a, String[] b)//将数组A和数组B合并
    {
        int aLen = a.length;
        int bLen = b.length;
        if (aLen == 0) {
            return b;
        }
        if (bLen == 0) {
            return a;
        }
        // The new array takes a's component type, so its elements are Strings, as the cast
        // requires.
        String[] c = (String[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }
}
