/*
 * Shows a two-wheel picker for a province and one of its cities, and returns the chosen city to
 * the calling activity. initView builds both wheels through initWheels before wiring the buttons,
 * so cityWheel exists by the time confirm can be pressed. The province wheel lists the names from
 * getProvinces. The city wheel starts with the cities of the currently selected province, then is
 * joined to the province wheel so its list is swapped from the getCitiesByProvince map whenever
 * the province changes.
 */
package com.dorvenix.sxd.widget.AddressWheelView;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AddressWheelView extends BaseActivity {

    public TextView cancelView, confirmView;
    public WheelView provinceWheel, cityWheel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_wheel_view;
    }

    @Override
    public void initView() {
        initWheels();
        // 取消按钮
        cancelView = findViewById(R.id.tv_channel);
        // 确定按钮
        confirmView = findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only the city wheel's selected item is returned; the province is not part of the
                // result, so a caller gets e.g. 徐汇 with nothing saying it belongs to 上海.
                intent.putExtra("address",cityWheel.getSelectionItem().toString());
                // Callers recognise this result by code 102 and read the string under the key
                // address; cancel finishes without calling setResult.
                setResult(102, intent);
                finish();
            }
        });
    }

    /**
     * 模拟数据：表示省
     */
    public final List<String> getProvinces() {
        // Arrays.asList gives a fixed-size list. The initial city list is found by taking the name
        // at the province wheel's selected index and looking it up in getCitiesByProvince, so
        // these names must match that map's keys exactly.
        return Arrays.asList("上海", "浙江", "江苏", "山东");
    }

    /**
     * 模拟数据：表示市
     */
    public final HashMap<String, List<String>> getCitiesByProvince() {
        HashMap<String, List<String>> results = new HashMap<>();

        String[] provinces = new String[]{"上海", "浙江", "江苏", "山东"};

        String[] sh = new String[]{"黄浦", "卢湾", "徐汇", "长宁", "静安",
                "普陀", "闸北", "虹口", "杨浦", "闵行", "宝山", "嘉定", "浦东", "金山", "松江",
                "奉贤", "青浦", "崇明"};
        String[] zj = new String[]{"杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴",
                "金华", "衢州", "舟山", "台州", "丽水",};
        String[] js = new String[]{"南京", "无锡", "徐州", "常州", "苏州", "南通",
                "连云港", "淮安", "盐城", "扬州", "镇江", "泰州", "宿迁",};
        String[] sd = new String[]{"济南", "青岛", "淄博", "枣庄", "东营", "烟台",
                "潍坊", "济宁", "泰安", "威海", "日照", "莱芜", "临沂", "德州", "聊城", "滨州",
                "菏泽",};
        String string[][] = new String[4][];
        string[0] = sh;
        string[1] = zj;
        string[2] = js;
        string[3] = sd;

        // Pairs provinces[i] with string[i] by position, so the two arrays must keep the same
        // order and length; e.g. i = 1 maps 浙江 to its 11 cities.
        for (int i = 0; i < string.length; i++) {
            results.put(provinces[i], Arrays.asList(string[i]));
        }

        return results;
    }

    /**
     * 初始化滚轮数据
     */
    public final void initWheels() {
        // 省滚轮
        provinceWheel = (WheelView) findViewById(R.id.main_wheelview);
        provinceWheel.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        provinceWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        provinceWheel.setWheelData(getProvinces());  // 数据集合
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextSize = 20;
        wheelViewStyle.textSize = 16;
        provinceWheel.setStyle(wheelViewStyle);
        // 市滚轮-与省滚轮是联动的
        cityWheel = (WheelView) findViewById(R.id.sub_wheelview);
        cityWheel.setWheelAdapter(new ArrayWheelAdapter(this)); // 文本数据源
        cityWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Resolves index to name to list: with selection 0, getProvinces().get(0) is 上海, whose
        // 18-entry list becomes the first city data.
        cityWheel.setWheelData(getCitiesByProvince().get(getProvinces().get(provinceWheel.getSelection())));  // 数据集合
        // The same style object is shared by both wheels, so changing its sizes after this point
        // affects both.
        cityWheel.setStyle(wheelViewStyle);
        // 连接两个WheelView，使他们产生联动
        provinceWheel.join(cityWheel);
        // The map passed here is keyed by the same strings the province wheel shows, which is how
        // the linked city wheel finds the list for each province.
        provinceWheel.joinDatas(getCitiesByProvince());
    }


}
