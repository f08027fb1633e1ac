/*
 * Builds a dialog from dialog_qrcode and wires its close text to dismiss it. The dialog is shown
 * at once and returned, so the caller can also dismiss it or watch it.
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldevex.cleanhelper.R;

/**
 * Shows the payment QR code (drawable pay_qrcode) for the customer to scan.
 */
public class QrCodeDialog {

    private QrCodeDialog() {
    }

    public static Dialog showQrDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.WidgetDialog);
        // Inflated with no parent, so the layout's root params are not applied.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_qrcode, null);
        root.findViewById(R.id.qrCodeDialog_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
