// Stand-in for the maker's IM extension points: a plug-in's part in the IM component's life.
package com.nd.android.im.extend.interfaces;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public interface IComponentLifeCycle {
    void onInit(Context context);

    void afterInit(Context context);

    void afterInitByAsyn(Context context);

    void loginEvent(Context context, MapScriptable data);

    void logOutEvent(Context context, MapScriptable data);

    void receiveEvent(Context context, String eventName, MapScriptable data);

    void onDestroy(Context context);
}
