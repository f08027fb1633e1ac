/*
 * Forwards two broadcast actions to a listener: "refresh_undo" calls onRefresh with 0x1005 and
 * "refresh_history" with 0x107, while other actions are ignored. setListener must run before a
 * matching broadcast arrives.
 */
package com.zaldevex.cleanhelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
    RefreshListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("refresh_undo")) listener.onRefresh(0x1005);
        else if (action.equals("refresh_history")) listener.onRefresh(0x107);
    }

    public interface RefreshListener {
        void onRefresh(int partModeLayout);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

}
