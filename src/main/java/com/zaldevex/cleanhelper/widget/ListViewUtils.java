/*
 * Fixes a list's height by measuring every row the adapter builds and summing them. The sum, plus
 * dividers and vertical padding, goes into the layout params. The height is a fixed number, so it
 * goes stale when the data changes until this runs again.
 */
package com.zaldevex.cleanhelper.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Helpers for ListViews placed inside a ScrollView.
 */
public class ListViewUtils {

    private ListViewUtils() {
    }

    /** Sets the list's height to the sum of its rows and dividers, so every row shows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before the first layout the list's width is 0, so rows are measured with no width limit.
        // Afterwards they are capped at the list's width, which changes the height of rows whose
        // text wraps.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (listView.getWidth() > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // measure reads the row's layout params, so a row built without any gets full width
            // and wrap-content height.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 48 px, 1 px dividers and 8 px padding top and bottom give 144 + 2 +
        // 16 = 162. With no rows, only the padding is left.
        int height = totalHeight + listView.getDividerHeight() * Math.max(0, count - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
