/*
 * Interface through which the main tab page gets its tab list, its count of new items, typed
 * component properties, the default tab index, text colours and container background. Callers
 * depend only on these methods, so the source of the tabs and their look can be swapped.
 */
package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;

import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;

/**
 * Where the main tab page reads its tabs and their look from.
 */
public interface IDataSource {
    /**
     * Tabs come back as ITabInfo, the interface that TabItemInfo implements.
     */
    ArrayList<ITabInfo> getMainAcTabInfo(Context context, String pageId, String cfgNo, String reportId);

    int initNewItemData(Activity activity, String pageId, boolean needclear);

    /**
     * Each typed property getter takes the value the caller wants when the property yields none.
     */
    boolean getComponentPropertyBool(ComponentBase componentBase, String proKey, boolean defaultValue);

    int getComponentPropertyInt(ComponentBase componentBase, String proKey, int defaultValue);

    String getComponentProperty(ComponentBase componentBase, String proKey, String defaultValue);

    int getDefaultTabIndex(ComponentBase componentBase, int maxsize, int defaultValue);

    ColorStateList getTextColor(Context context, ComponentBase componentBase);

    int getContainerBgColor(Context context, ComponentBase componentBase);

    int getContainerBgResId(Context context, ComponentBase componentBase);

    String getContainerBgPath(Context context);

    int getDefaultContainerBgResId();

    boolean isCustomTabPages();
}
