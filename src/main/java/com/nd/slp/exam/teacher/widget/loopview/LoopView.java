/*
 * Shows a list of texts on the platform number picker, using each index as the picker's value, so
 * the value picked is the item's index. Items are set through setItems, and each change of value
 * goes to the one listener.
 */
package com.nd.slp.exam.teacher.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts to pick one from; turning it tells the listener the index picked. It loops
 * round unless told not to.
 */
public class LoopView extends NumberPicker {
    private String[] mItems = new String[0];
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<String> items) {
        mItems = items.toArray(new String[0]);
        // Clears the displayed values first, so that an older, shorter array is not paired with
        // the new range while min and max change; with 5 items the max becomes 4.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives a range of 0 to 0, and then the wheel shows no texts.
        setMaxValue(Math.max(0, mItems.length - 1));
        setDisplayedValues(mItems.length == 0 ? null : mItems);
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    /**
     * The platform wheel shows three rows whatever the count asked for.
     */
    public void setItemsVisibleCount(int count) {
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public String getSelectedItemText() {
        // Returns null for an empty list instead of reading index 0.
        return mItems.length == 0 ? null : mItems[getValue()];
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
