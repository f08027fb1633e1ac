/*
 * Inflates a fixed layout in the constructor and keeps three text views that setInfo fills.
 * setInfo also stores the mobile number that the call button later passes to PhoneUtils.callPhone
 * after closing the dialog; before setInfo runs, that number is null.
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.util.PhoneUtils;

/**
 * Shows a customer's name, mobile and frequent contact, with a button that calls the mobile.
 */
public class CustomInfoDialog extends Dialog {

    private final TextView tvName;
    private final TextView tvMobile;
    private final TextView tvContact;
    /**
     * Kept apart from tvMobile so the call uses the value given to setInfo, not the displayed
     * text.
     */
    private String mobile;

    public CustomInfoDialog(final Context context) {
        super(context, R.style.WidgetDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_custom_info, null);
        setContentView(root);
        tvName = (TextView) root.findViewById(R.id.customInfoDialog_tv_name);
        tvMobile = (TextView) root.findViewById(R.id.customInfoDialog_tv_mobile);
        tvContact = (TextView) root.findViewById(R.id.customInfoDialog_tv_contact);
        root.findViewById(R.id.customInfoDialog_tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then places the call with the context given to the constructor.
                dismiss();
                PhoneUtils.callPhone(context, mobile);
            }
        });
        root.findViewById(R.id.customInfoDialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setInfo(String name, String mobile, String frequentContact) {
        this.mobile = mobile;
        tvName.setText(name);
        tvMobile.setText(mobile);
        tvContact.setText(frequentContact);
    }
}
