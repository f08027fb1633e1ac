/*
 * Builds a dialog around a NumberPicker whose positions 0 to n-1 display the given labels. The
 * dialog is kept in a field, so showTimePicker must run before show(), and confirming passes the
 * picked position and its label to the listener. A null or empty list clears the stored dialog, so
 * a later show() opens nothing.
 */
package com.zaldevex.cleanhelper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel picker over a list of labels (e.g. work durations): showTimePicker prepares it,
 * show() opens it, and confirm reports the chosen index and label.
 */
public class TimePickerHelper {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int index, String item);
    }

    private AlertDialog dialog;

    public TimePickerHelper() {
    }

    public void showTimePicker(Activity activity, final List<String> items, final OnTimeSelectedListener listener) {
        if (items == null || items.isEmpty()) {
            dialog = null;
            return;
        }
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        // With three labels the wheel ranges 0 to 2, so every value getValue() returns indexes the
        // list directly.
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel can only be scrolled and not typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("选择服务时长")
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The picker is read at click time, so the index is the wheel's final
                        // position; the negative button has no listener and only closes the
                        // dialog.
                        int index = picker.getValue();
                        if (listener != null) {
                            listener.onTimeSelected(index, items.get(index));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
