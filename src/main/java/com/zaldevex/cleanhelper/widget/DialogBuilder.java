/*
 * with() makes a fresh builder, the setters fill its fields, and show() inflates one shared
 * layout, fills in the title, message and an optional content view, wires the buttons and shows a
 * new Dialog. show() also stores the builder in a static field, so getDialog() returns the dialog
 * of the most recent show() from any builder. Title and message rows are hidden when empty, and
 * the cancel button and its divider appear only for CustomDialog with setShowCancel(true).
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;

/**
 * Builds and shows a titled dialog: {@link DialogStyle#CustomDialog} holds a view of the
 * caller's (e.g. a list) with confirm and optional cancel buttons; {@link DialogStyle#OkBtnDialog}
 * a message with one OK button. The last dialog shown stays reachable through
 * {@link #getDialog()} so a click listener can close it.
 */
public class DialogBuilder {

    public enum DialogStyle {
        CustomDialog, OkBtnDialog
    }

    public interface OnDialogViewClickListener {
        void onClick(View view);
    }

    /**
     * Replaced on each show() call, whichever builder makes it; getDialog() reads the dialog
     * through it.
     */
    private static DialogBuilder instance;

    private final Context context;
    private Dialog dialog;
    private String title;
    private String message;
    /**
     * By default the back key cancels the dialog but a touch outside does not.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = false;
    private boolean showCancel = false;
    private OnDialogViewClickListener confirmListener;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    /** The dialog shown last. */
    public static Dialog getDialog() {
        return instance == null ? null : instance.dialog;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogBuilder setOnConfirmClickListener(OnDialogViewClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public Dialog show(DialogStyle style) {
        // With no content view, the content frame stays hidden even for CustomDialog.
        return show(style, null);
    }

    public Dialog show(DialogStyle style, View content) {
        dialog = new Dialog(context, R.style.WidgetDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_builder, null);
        TextView tvTitle = (TextView) root.findViewById(R.id.dialogBuilder_tv_title);
        TextView tvMessage = (TextView) root.findViewById(R.id.dialogBuilder_tv_message);
        FrameLayout flContent = (FrameLayout) root.findViewById(R.id.dialogBuilder_fl_content);
        TextView tvCancel = (TextView) root.findViewById(R.id.dialogBuilder_tv_cancel);
        TextView tvConfirm = (TextView) root.findViewById(R.id.dialogBuilder_tv_confirm);
        View divider = root.findViewById(R.id.dialogBuilder_view_divider);

        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (style == DialogStyle.CustomDialog && content != null) {
            // A view can have only one parent and adding one that has a parent throws, so it is
            // detached first; a list reused for a second show() is moved out of the first dialog's
            // frame.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            flContent.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flContent.setVisibility(View.VISIBLE);
        } else {
            flContent.setVisibility(View.GONE);
        }

        boolean cancelShown = style == DialogStyle.CustomDialog && showCancel;
        tvCancel.setVisibility(cancelShown ? View.VISIBLE : View.GONE);
        divider.setVisibility(cancelShown ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // For OkBtnDialog, confirm closes the dialog and then runs any listener. For CustomDialog,
        // a set listener runs and the dialog stays open, so the listener has to close it (for
        // example through getDialog()); with no listener, confirm simply closes it.
        final boolean okOnly = style == DialogStyle.OkBtnDialog;
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okOnly) {
                    dismiss();
                }
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else if (!okOnly) {
                    dismiss();
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Set before dialog.show() so getDialog() already returns the new dialog while it opens.
        instance = this;
        dialog.show();
        return dialog;
    }

    /**
     * Acts only on a showing dialog, so clicks after it has closed do nothing.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
