// Stand-in for the maker's network monitor (com.nd.smartcan.frame): tells listeners when the connection comes or goes.
package com.nd.smartcan.frame.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nd.smartcan.commons.util.helper.Tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetWorkMonitor {
    private static final NetWorkMonitor INSTANCE = new NetWorkMonitor();
    private final List<INetWorkStatusChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver mReceiver;

    public interface INetWorkStatusChangeListener {
        void onNetWorkChange(boolean connected);
    }

    private NetWorkMonitor() {
    }

    public static NetWorkMonitor instance() {
        return INSTANCE;
    }

    public synchronized void registerNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        mListeners.add(listener);
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean connected = Tools.isNetworkAvailable(context);
                    for (INetWorkStatusChangeListener l : mListeners) {
                        l.onNetWorkChange(connected);
                    }
                }
            };
            AppContextUtils.getContext().registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unRegisterNetWorkStatusChangeInform(INetWorkStatusChangeListener listener) {
        mListeners.remove(listener);
    }
}
