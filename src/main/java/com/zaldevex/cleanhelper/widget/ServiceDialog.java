package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaldevex.cleanhelper.R;

/**
 * The order dialog. {@link DialogType#VisitService} shows a message (dialog_tv_content) with
 * cancel/confirm buttons; {@link DialogType#ContactCust} shows a list to pick one row from.
 * A button click goes to the {@link DialogClickCallback} (the dialog closes itself when none is
 * set); callers may also put their own listeners on the buttons.
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    public enum DialogType {
        VisitService, ContactCust
    }

    public interface DialogClickCallback {
        void onClick(View view);
    }

    private final View contentView;
    private final View messageLayout;
    private final ListView listView;
    private DialogClickCallback clickCallback;

    public ServiceDialog(Context context) {
        super(context, R.style.WidgetDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        setContentView(contentView);
        messageLayout = contentView.findViewById(R.id.dialog_ll_message);
        listView = (ListView) contentView.findViewById(R.id.dialog_lv_list);
        // Both buttons route through onClick, so a callback tells them apart by the view's id.
        contentView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(this);
        // Starts as the message kind; the list stays hidden until ContactCust is set.
        setDialogType(DialogType.VisitService);
    }

    /** Shows the part of the layout the kind uses: the message and buttons, or the list. */
    public void setDialogType(DialogType type) {
        // Any type other than ContactCust, null included, shows the message and hides the list.
        boolean list = type == DialogType.ContactCust;
        messageLayout.setVisibility(list ? View.GONE : View.VISIBLE);
        listView.setVisibility(list ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setDialogType.
     */
    public void applyDialogType(DialogType type) {
        setDialogType(type);
    }

    /**
     * Same as setDialogType.
     */
    public void refreshDialogType(DialogType type) {
        setDialogType(type);
    }

    public void setClickCallback(DialogClickCallback callback) {
        this.clickCallback = callback;
    }

    /** The dialog's root view, holding dialog_tv_content, dialog_tv_cancel and dialog_tv_confirm. */
    public View getContentView() {
        return contentView;
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // With a callback set, the dialog stays open unless the callback dismisses it.
        if (clickCallback != null) {
            clickCallback.onClick(v);
        } else {
            dismiss();
        }
    }
}
