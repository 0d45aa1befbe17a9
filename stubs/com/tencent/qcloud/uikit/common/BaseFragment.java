// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.common), which no
// registry serves: the kit's base fragment, which can listen for broadcast actions while its view exists.
package com.tencent.qcloud.uikit.common;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BaseFragment extends Fragment {

    private BroadcastReceiver receiver;

    /**
     * Registers (with the host activity) for the actions; each broadcast with an action goes to
     * handleReceiver. Registered until the fragment's view is destroyed.
     */
    protected void registerReceiver(String[] actions) {
        if (actions == null || getActivity() == null) return;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || intent.getAction() == null) return;
                    handleReceiver(context, intent);
                }
            };
        }
        getActivity().registerReceiver(receiver, filter);
    }

    /** Called for each broadcast of the registered actions; subclasses override it. */
    protected void handleReceiver(Context context, Intent intent) {
    }

    @Override
    public void onDestroyView() {
        if (receiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            receiver = null;
        }
        super.onDestroyView();
    }
}
