/*
 * Shows a row of equal-width tabs built from a list of TabData and keeps at most one of them
 * highlighted. bind rebuilds the row and selects the first entry. A click on a tab moves the
 * highlight through dispatchViewOnSelect and then hands the tab and its TabData to the registered
 * OnTabSelectListener. The index of the highlighted tab lives in mLastSelectedIndex.
 * onSaveInstanceState writes it into a SavedState parcel, and onRestoreInstanceState reads it back
 * to reapply the highlight.
 */
package com.nd.module_cloudalbum.ui.widget.tab.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.module_cloudalbum.ui.widget.tab.OnTabSelectListener;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;

import java.util.List;

/**
 * Description: Horizontal Tab
 * <p>
 */
public class HorizontalTab extends LinearLayout implements View.OnClickListener {

    /**
     * Receives each tab click; while it is null, clicks only move the highlight.
     */
    private OnTabSelectListener mOnTabSelectListener;

    public HorizontalTab(Context context) {
        super(context);

        setupViews(context);
    }

    public HorizontalTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    public HorizontalTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    /**
     * Zero width plus weight 1 makes LinearLayout split the row evenly, so three tabs in a
     * 300-pixel-wide row get 100 pixels each.
     */
    private static LinearLayout.LayoutParams createChildLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    /**
     * Returns null for null data; otherwise the TabData is stored as the view's tag so onClick can
     * hand it back to the listener.
     */
    private static InnerTabView createInnerTab(Context context, TabData data) {
        if (data == null) {
            return null;
        }

        InnerTabView innerTab = new InnerTabView(context);
        innerTab.setText(data.title);
        innerTab.setTag(data);

        return innerTab;
    }

    /**
     * Walks every child, selecting only the clicked tab and deselecting the others, and records
     * the clicked tab's child index as the selection to be saved.
     */
    private void dispatchViewOnSelect(InnerTabView innerTabSelected) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child instanceof InnerTabView) {
                if (child == innerTabSelected) {
                    child.setSelected(true);
                    mLastSelectedIndex = i;
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * Child index of the highlighted tab, or -1 when bind selected none; this is the value written
     * to and read from SavedState.
     */
    private int mLastSelectedIndex = 0;

    /**
     * Reapplies the saved selection by counting only InnerTabView children; with the tabs bind
     * adds, this counter equals the child index. An index of -1 or past the last tab leaves every
     * tab deselected.
     */
    private void dispatchViewWhenRestore() {
        int childCount = getChildCount();
        int tabIndex = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child instanceof InnerTabView) {
                boolean isSelect = tabIndex == mLastSelectedIndex;
                child.setSelected(isSelect);

                ++tabIndex;
            }
        }
    }

    private void setupViews(Context context) {
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
    }

    /**
     * Parcelable state carrying the selected index on top of LinearLayout's own state; the write
     * order in writeToParcel must match the read order in the Parcel constructor.
     */
    static class SavedState extends BaseSavedState {

        public int selectedIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);

            selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(selectedIndex);
        }

        /**
         * Lets the framework rebuild a SavedState from a parcel when state is restored.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel parcel) {
                        return new SavedState(parcel);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Replaces all tabs with one per non-null entry and resets the selection to -1 before
     * rebuilding, so a null or empty list leaves no tabs and nothing selected.
     */
    public void bind(List<TabData> list) {
        removeAllViews();
        mLastSelectedIndex = -1;

        if (list == null || list.isEmpty()) {
            return;
        }

        Context context = getContext();
        for (int i = 0; i < list.size(); ++i) {
            TabData data = list.get(i);
            if (data == null) {
                continue;
            }

            InnerTabView innerTab = createInnerTab(context, data);
            if (innerTab == null) {
                continue;
            }

            innerTab.setOnClickListener(this);
            // Only list position 0 is pre-selected; if that entry is null, no tab starts selected
            // and the index stays -1.
            if (i == 0) {
                innerTab.setSelected(true);
                mLastSelectedIndex = 0;
            }

            LayoutParams layoutParams = createChildLayoutParams();
            addView(innerTab, layoutParams);
        }
    }

    /**
     * Clicks from other views are ignored; clicking the tab that is already selected still
     * notifies the listener.
     */
    @Override
    public void onClick(View v) {
        if (!(v instanceof InnerTabView)) {
            return;
        }

        InnerTabView innerTabSelected = (InnerTabView) v;
        dispatchViewOnSelect(innerTabSelected);

        if (mOnTabSelectListener != null) {
            mOnTabSelectListener.onSelected(innerTabSelected, (TabData) innerTabSelected.getTag());
        }
    }

    /**
     * Assumes the state came from onSaveInstanceState; the superclass gets its own part back
     * before the index is reapplied to the current children.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        mLastSelectedIndex = savedState.selectedIndex;
        dispatchViewWhenRestore();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        savedState.selectedIndex = mLastSelectedIndex;

        return savedState;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mOnTabSelectListener = listener;
    }
}
