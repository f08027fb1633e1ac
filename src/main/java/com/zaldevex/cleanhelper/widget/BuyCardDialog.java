/*
 * Builds a DialogFragment that renders a QR code for a URL made from the value-card base address,
 * the signed-in user's phone and city code read from stored preferences, and the order fields set
 * through setOrderInfo and setRecommendType. These fields must be set before the dialog is
 * created. They are written to the saved state and read back in onCreateDialog, so a recreated
 * fragment rebuilds the same URL. The close text dismisses the fragment.
 */
package com.zaldevex.cleanhelper.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.QrCodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Offers the customer of an order a stored-value card: shows a QR code of the value-card page
 * (UrlConfig.valueCardUrl) carrying the order, the customer and the recommending cleaner, for
 * the customer to scan and buy.
 */
public class BuyCardDialog extends DialogFragment {

    private String userOrderCode;
    private String connectPhone;
    private String userCode;
    /** 1 = opened from the buy-card button, 2 = from the recommendation text. */
    private int recommendType = 1;

    public BuyCardDialog() {
    }

    public void setOrderInfo(String userOrderCode, String connectPhone, String userCode) {
        this.userOrderCode = userOrderCode;
        this.connectPhone = connectPhone;
        this.userCode = userCode;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    /** The page the QR code opens. */
    String buildCardUrl() {
        UserInfo user = PrefsHelper.getUserInfo(getActivity());
        StringBuilder url = new StringBuilder(UrlConfig.valueCardUrl);
        // The base address may already carry a query, so the first parameter is joined with '&' in
        // that case and with '?' otherwise; a base ending in "?a=1" gets
        // "&recommendUserMobile=...".
        url.append(UrlConfig.valueCardUrl.contains("?") ? '&' : '?');
        // With no stored user, the recommender phone and city are sent as empty values rather than
        // the text "null".
        url.append("recommendUserMobile=").append(encode(user == null ? null : user.getUserPhone()));
        url.append("&recommendCityCode=").append(encode(user == null ? null : user.getCityCode()));
        url.append("&userOrderCode=").append(encode(userOrderCode));
        url.append("&userMobile=").append(encode(connectPhone));
        url.append("&userCode=").append(encode(userCode));
        url.append("&recommendType=").append(recommendType);
        return url.toString();
    }

    /**
     * Null becomes an empty value and anything else is percent-encoded as UTF-8; "+86 138" becomes
     * "%2B86+138". If the encoding fails, the catch returns the raw text.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userOrderCode", userOrderCode);
        outState.putString("connectPhone", connectPhone);
        outState.putString("userCode", userCode);
        outState.putInt("recommendType", recommendType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the fields come back from the bundle written in onSaveInstanceState;
        // recommendType keeps its current value if the key is absent.
        if (savedInstanceState != null) {
            userOrderCode = savedInstanceState.getString("userOrderCode");
            connectPhone = savedInstanceState.getString("connectPhone");
            userCode = savedInstanceState.getString("userCode");
            recommendType = savedInstanceState.getInt("recommendType", recommendType);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.WidgetDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_buy_card, null);
        TextView tvDesc = (TextView) root.findViewById(R.id.buyCard_tv_desc);
        ImageView ivQr = (ImageView) root.findViewById(R.id.buyCard_iv_qrcode);
        tvDesc.setText(recommendType == 2 ? R.string.buy_card_desc_recommend : R.string.buy_card_desc);
        // 200 dp in pixels, rounded to nearest: at density 3.0 this is 200 × 3 + 0.5 = 600.5, cast
        // to 600.
        int size = (int) (200 * getResources().getDisplayMetrics().density + 0.5f);
        Bitmap qr = QrCodeUtils.createQrBitmap(buildCardUrl(), size, size);
        // If the QR generator returns null, the image view keeps whatever its layout gives it.
        if (qr != null) {
            ivQr.setImageBitmap(qr);
        }
        root.findViewById(R.id.buyCard_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(root);
        return dialog;
    }
}
