// Stand-in for the month calendar (com.codbking.calendar): one month page: 6 rows of 7 day cells (Sunday first)
// made by the adapter. A tap selects the cell (setSelected) and goes to the item click listener.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CalendarView extends ViewGroup {
    private List<CalendarBean> days;
    private CaledarAdapter adapter;
    private OnItemClickListener listener;
    private View selected;

    public CalendarView(Context context) {
        super(context);
    }

    public void setData(List<CalendarBean> days, CaledarAdapter adapter) {
        this.days = days;
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < days.size(); i++) {
            final int position = i;
            View cell = adapter.getView(null, this, days.get(i));
            cell.setOnClickListener(v -> {
                if (selected != null) selected.setSelected(false);
                selected = v;
                v.setSelected(true);
                if (listener != null) listener.onItemClick(v, position, days.get(position));
            });
            addView(cell);
        }
    }

    /** Selects the cell of that day, if this page has it in its own month. */
    public void select(int year, int month, int day) {
        for (int i = 0; days != null && i < days.size(); i++) {
            CalendarBean b = days.get(i);
            boolean match = b.mothFlag == 0 && b.year == year && b.moth == month && b.day == day;
            getChildAt(i).setSelected(match);
            if (match) selected = getChildAt(i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / 7;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), h);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, rowHeight * ((getChildCount() + 6) / 7));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        int rows = Math.max(1, (getChildCount() + 6) / 7);
        int rowHeight = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (i % 7) * cellWidth, y = (i / 7) * rowHeight;
            child.layout(x, y, x + cellWidth, y + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }
}
