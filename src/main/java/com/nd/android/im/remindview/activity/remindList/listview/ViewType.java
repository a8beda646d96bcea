/*
 * Row view type codes. The label codes 0 and 1 equal the running and finished group types.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

public class ViewType {

    public static final int TYPE_LABEL = 0;
    public static final int TYPE_OPERATABLE_LABEL = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_OPERATABLE_ITEM = 3;
}
