/*
 * Builds each dialog kind on a live activity, taps its buttons or list rows with performClick and
 * performItemClick, and records what reaches the listeners in lists, so both which callbacks ran
 * and their order are checked. The first test covers ServiceDialog and the second covers
 * DialogBuilder and DialogHelper.
 */
package com.zaldevex.cleanhelper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialogs hand their buttons and rows to the caller's listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsServiceDialogTest {

    @Test
    public void serviceDialogButtonsAndRowsReachTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ids are stored in click order, so the assertion also checks that confirm and cancel each
        // reached the callback once, confirm first.
        final List<Integer> clicked = new ArrayList<>();
        ServiceDialog dialog = new ServiceDialog(activity);
        dialog.setDialogType(ServiceDialog.DialogType.VisitService);
        dialog.setClickCallback(new ServiceDialog.DialogClickCallback() {
            @Override
            public void onClick(View view) {
                clicked.add(view.getId());
            }
        });
        dialog.show();
        View root = dialog.getContentView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.dialog_tv_content).getVisibility());
        root.findViewById(R.id.dialog_tv_confirm).performClick();
        root.findViewById(R.id.dialog_tv_cancel).performClick();
        assertEquals(Arrays.asList(R.id.dialog_tv_confirm, R.id.dialog_tv_cancel), clicked);

        // without a callback, cancel closes the dialog
        ServiceDialog plain = new ServiceDialog(activity);
        plain.show();
        plain.getContentView().findViewById(R.id.dialog_tv_cancel).performClick();
        assertFalse(plain.isShowing());

        // the list kind: a tapped row reaches the item listener
        final int[] picked = {-1};
        // picked is a one-element array so the anonymous listener can write to it, and -1 marks a
        // listener that was never called.
        ServiceDialog pick = new ServiceDialog(activity);
        pick.setDialogType(ServiceDialog.DialogType.ContactCust);
        pick.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("101", "102")));
        pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked[0] = position;
            }
        });
        pick.show();
        // Running the looper lets the list lay out its two rows, so getChildAt(1) returns the
        // laid-out second row.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = pick.getListView();
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, pick.getContentView().findViewById(R.id.dialog_ll_message).getVisibility());
        // Position 1 and id 1 match the second adapter row, the one showing "102"; the listener
        // records that position.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals(1, picked[0]);
    }

    @Test
    public void builderDialogsReachTheCallerCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> actions = new ArrayList<>();
        // The dialog is reached through the static DialogBuilder.getDialog(), and the confirm
        // listener dismisses it itself; the isShowing check after the tap depends on that dismiss
        // call.
        DialogBuilder.with(activity).setTitle("退回订单").setShowCancel(true)
                .setOnConfirmClickListener(new DialogBuilder.OnDialogViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        actions.add("builder confirm");
                        DialogBuilder.getDialog().dismiss();
                    }
                }).show(DialogBuilder.DialogStyle.CustomDialog, new View(activity));
        assertTrue(DialogBuilder.getDialog().isShowing());
        DialogBuilder.getDialog().findViewById(R.id.dialogBuilder_tv_confirm).performClick();
        assertFalse(DialogBuilder.getDialog().isShowing());

        AlertDialog alert = DialogHelper.newBuilder(activity, "服务完成", "确认服务完成")
                .setConfirmCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        actions.add("confirm");
                    }
                })
                .setNegativeListener(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        actions.add("cancel");
                    }
                }).create();
        alert.show();
        // A positive-button click closes an AlertDialog, so the dialog is shown again before its
        // negative button is tapped.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets any work that the clicks posted to the main looper run before the recorded actions
        // are compared.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog single = DialogHelper.newBuilder(activity).setMessage("x").setSingleButton().create();
        single.show();
        assertEquals(View.GONE, single.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Nothing is tapped on the single-button dialog, so the list holds exactly the three
        // earlier taps in order.
        assertEquals(Arrays.asList("builder confirm", "confirm", "cancel"), actions);
    }
}
