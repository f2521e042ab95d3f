// Stands in for WheelView 1.3 (com.wx.wheelview): a ListView picker whose middle row is the selection; wheels can be joined.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class WheelView<T> extends ListView implements AbsListView.OnScrollListener {
    private static final int WHEEL_SIZE = 5;

    public enum Skin {
        Holo
    }

    /** -1 leaves a value at its default. Sizes are in sp. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    private final int itemHeight;
    private final Paint borderPaint = new Paint();
    private BaseWheelAdapter<T> adapter;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private int selection;
    private WheelView joinedWheel;
    private HashMap<String, List<T>> joinedData;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = itemHeight(context);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(0));
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The padding lets the first and the last row reach the middle.
        setClipToPadding(false);
        setPadding(0, itemHeight * (WHEEL_SIZE / 2), 0, itemHeight * (WHEEL_SIZE / 2));
        setOnScrollListener(this);
    }

    /** Height of one row in pixels. */
    public static int itemHeight(Context context) {
        return (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) setBackgroundColor(style.backgroundColor);
        styleRows();
    }

    public void setWheelData(List<T> list) {
        adapter.setData(list);
        selection = 0;
        // before the first measure the list padding is not known yet: a fresh list starts at the first row anyway
        if (isLaidOut()) setSelection(0);
    }

    public int getSelection() {
        return selection;
    }

    public T getSelectionItem() {
        return selection < adapter.getCount() ? adapter.getItem(selection) : null;
    }

    /** The joined wheel shows the list that joinDatas maps this wheel's selected item to. */
    public void join(WheelView wheelView) {
        joinedWheel = wheelView;
    }

    public void joinDatas(HashMap<String, List<T>> data) {
        joinedData = data;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        styleRows();
    }

    private View middleRow() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getTop() + child.getHeight() / 2 - getHeight() / 2);
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }

    private void styleRows() {
        View middle = middleRow();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) continue;
            boolean selected = child == middle;
            int color = selected ? style.selectedTextColor : style.textColor;
            int size = selected ? style.selectedTextSize : style.textSize;
            ((TextView) child).setTextColor(color != -1 ? color : selected ? 0xFF333333 : 0xFF999999);
            ((TextView) child).setTextSize(size != -1 ? size : 16);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) return;
        View middle = middleRow();
        if (middle == null) return;
        int offset = middle.getTop() + middle.getHeight() / 2 - getHeight() / 2;
        if (Math.abs(offset) > 1) smoothScrollBy(offset, 150);
        select(getPositionForView(middle));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        styleRows();
    }

    private void select(int position) {
        if (position == selection || position < 0) return;
        selection = position;
        if (joinedWheel != null && joinedData != null) {
            joinedWheel.setWheelData(joinedData.get(String.valueOf(getSelectionItem())));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            borderPaint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : 0xFFDDDDDD);
            borderPaint.setStrokeWidth(2);
            float top = (getHeight() - itemHeight) / 2f, bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, borderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, borderPaint);
        }
    }
}
