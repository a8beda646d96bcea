// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.layout): the children of a ViewGroup as a radio
// list; a click on a child goes to the listener, and one child at a time is selected.
package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

public final class RadioSelectList {
    private RadioSelectList() {
    }

    /** Clicks on every child, present or added later, go to the listener. */
    public static void register(ViewGroup list, final View.OnClickListener listener) {
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setOnClickListener(listener);
        }
        list.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(listener);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** Selects the child whose tag is the given one and unselects the others. */
    public static void selectByTag(ViewGroup list, Object tag) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            child.setSelected(child.getTag() == tag);
        }
    }

    /** Enables or disables the view and everything in it. */
    public static void setEnable(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnable(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }
}
