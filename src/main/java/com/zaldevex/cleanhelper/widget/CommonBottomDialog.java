/*
 * Creates a DialogFragment whose dialog is pinned to the bottom edge at full width and lists the
 * stored labels in a ListView through an ArrayAdapter. setListItems must be called before the
 * dialog is created, because onCreateDialog reads the items and the listener at that point. An
 * item click dismisses the sheet and then reports the position; the cancel row only dismisses.
 * Items and listener are plain fields not written to saved state, so a recreated fragment starts
 * with an empty list and no listener.
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevex.cleanhelper.R;

import java.util.ArrayList;

/**
 * A sheet at the bottom of the screen listing choices and a cancel row; picking a row closes
 * the sheet and reports the row's position.
 */
public class CommonBottomDialog extends DialogFragment {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private ArrayList<String> items = new ArrayList<>();
    private OnItemSelectListener listener;

    /** A new sheet; fill it with {@link #setListItems} and show it with {@link #show2}. */
    public static CommonBottomDialog getInstance() {
        return new CommonBottomDialog();
    }

    public CommonBottomDialog setListItems(ArrayList<String> items, OnItemSelectListener listener) {
        // A null list is replaced by an empty one so the adapter always gets a list; returning
        // this lets the call chain into show2.
        this.items = items == null ? new ArrayList<String>() : items;
        this.listener = listener;
        return this;
    }

    public void show2(FragmentManager manager) {
        show(manager, "CommonBottomDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.WidgetDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common_bottom, null);
        ListView lvItems = (ListView) root.findViewById(R.id.commonBottom_lv_items);
        // The adapter wraps the same list, so a reported position is an index into the list given
        // to setListItems.
        lvItems.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_common_bottom, items));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        root.findViewById(R.id.commonBottom_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(root);
        // The dialog's window may be null, so gravity and size are only applied when it exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
