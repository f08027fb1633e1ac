package com.zaldevex.cleanhelper.personal;

import android.widget.TextView;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.ApplicationEx;

import org.robolectric.Robolectric;

/** The seed user on the main screen's personal tab. */
abstract class PersonalTab extends PersonalScreen {

    MainActivity main;

    /** Logs the seed user in, opens the main screen and its personal tab, waits for the figures. */
    void openProfile() {
        loginSeedUser();
        // The main screen is built only once the app state reports initialized.
        waitFor(() -> ApplicationEx.getState().initialized);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_personal_information).performClick();
        // The tab counts as ready only when both the verification status and the income total have
        // shown. They arrive from separate calls.
        waitFor(() -> "未认证".equals(text(R.id.personal_tv_authenticateStatus)) && "244.50".equals(text(R.id.tv_money)));
    }

    /**
     * An id missing from the current layout gives null rather than throwing.
     */
    String text(int id) {
        TextView v = (TextView) main.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
