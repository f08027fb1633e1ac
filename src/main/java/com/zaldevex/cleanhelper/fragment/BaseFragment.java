/*
 * Base support-library fragment for the app's screens. It registers a LocalBroadcastManager
 * receiver for three refresh actions, sends each received code to onRefreshEvent for subclasses to
 * handle, and unregisters it in onDestroy. onResume and onPause report the page to MobclickAgent
 * under the runtime class's simple name and forward lifecycle events to VdsAgent. onAttach has to
 * run before onCreate, because registration uses the stored context.
 */
package com.zaldevex.cleanhelper.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.receiver.RefreshReceiver;

import java.lang.reflect.Field;

@Instrumented
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate, so registerRefreshReceiver and the analytics
     * calls can use it.
     */
    protected Context context;
    private RefreshReceiver refreshReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver();
    }

    private void registerRefreshReceiver() {
        // On a new instance refreshReceiver is null, so a receiver is built, wired to
        // onRefreshEvent and registered for the three refresh actions.
        if (refreshReceiver == null || !refreshReceiver.isOrderedBroadcast()) {
            refreshReceiver = new RefreshReceiver();
            refreshReceiver.setListener(new RefreshReceiver.RefreshListener() {
                @Override
                public void onRefresh(int code) {
                    onRefreshEvent(code);
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("refresh_undo");
            intentFilter.addAction("refresh_over");
            intentFilter.addAction("refresh_history");
            // Only broadcasts sent through LocalBroadcastManager inside this process reach this
            // receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        if (refreshReceiver != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onResume(context);
        // The page name is the runtime subclass's simple name, so each subclass is reported as its
        // own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(context);
    }

    /**
     * Empty hook called with each received refresh code; subclasses override it to react.
     */
    protected void onRefreshEvent(int code) {

    }

    protected void onRefresh() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager after detaching
        try {
            // Reaches the support Fragment's private child manager field by name; if the field is
            // missing or cannot be set, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
