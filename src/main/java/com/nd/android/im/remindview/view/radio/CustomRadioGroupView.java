/*
 * Vertical container that manages the checked state of its rows itself rather than relying on
 * RadioGroup. Each added row gets one click listener on both the row and its radio button. In
 * single mode a click checks that row and unchecks the rest; in multi mode it flips only the
 * clicked row. The checked listener hears only transitions to checked, and all queries read the
 * radio buttons' checked flags in the order the rows were added.
 */
package com.nd.android.im.remindview.view.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.RemindMethodItemView;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioGroupView<T> extends LinearLayout {

    /**
     * What a row supplies: the button whose checked flag is the selection state, and the view
     * added to the layout and matched on clicks.
     */
    public interface IRadioButton<T> {
        RadioButton getRadioButton();
        CustomRadioButtonView<T> getView();
    }

    /**
     * Kept in addition order, which fixes the order of getCheckButtons results and the fallback in
     * getCheckButton.
     */
    private final List<IRadioButton<T>> mRadioButtons = new ArrayList<>();
    private OnRadioCheckedListener<T> mCheckedListener;

    /**
     * Can only be switched on, by enableMultiSelect; nothing turns it back off.
     */
    private boolean mMultiSelectEnabled = false;

    public CustomRadioGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CustomRadioGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addRadio(IRadioButton<T> radioButton) {

        if (radioButton == null) {
            return;
        }

        final CustomRadioButtonView<T> view = radioButton.getView();
        addView(view);
        mRadioButtons.add(radioButton);
        // The listener closes over this row's view, so a click on either the row or its button
        // selects the same row.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiSelectEnabled) {
                    onMultiSelected(view);
                } else {
                    onSingleSelected(view);
                }
            }
        };
        view.getRadioButton().setOnClickListener(listener);
        view.setOnClickListener(listener);
    }

    /**
     * Rows are matched by reference, and the clicked row is re-checked even if it was already
     * checked, so the listener fires again on a repeat click.
     */
    private void onSingleSelected(View view) {
        for (IRadioButton<T> item : mRadioButtons) {
            CustomRadioButtonView<T> btn = item.getView();
            if (view != btn) {
                setButtonChecked(btn, false);
            } else {
                setButtonChecked(btn, true);
            }
        }
    }

    /**
     * Example: a checked row becomes unchecked without notifying the listener; an unchecked row
     * becomes checked and notifies it.
     */
    private void onMultiSelected(CustomRadioButtonView<T> view) {
        boolean erveryChecked = !view.getRadioButton().isChecked();
        setButtonChecked(view, erveryChecked);
    }

    private void setButtonChecked(CustomRadioButtonView<T> view, boolean erveryChecked) {
        view.getRadioButton().setChecked(erveryChecked);
        // Unchecking never reports, so listeners learn only which item was selected.
        if (mCheckedListener != null && erveryChecked) {
            mCheckedListener.onRadioChecked(view.getItem());
        }
    }

    /**
     * Only rows that are RemindMethodItemView receive the bean; other rows are left untouched.
     */
    public void setData(RemindSettingBean settingBean) {
        for (IRadioButton<T> radioButton : mRadioButtons) {
            if (radioButton instanceof RemindMethodItemView) {
                ((RemindMethodItemView)radioButton).setData(settingBean);
            }
        }
    }

    public void enableMultiSelect(){
        mMultiSelectEnabled = true;
    }

    /**
     * Every row must already have an item, or the equals call throws NullPointerException. Only
     * the first matching row is used, and no match changes nothing. In multi mode a match is
     * toggled, so passing an already checked item unchecks it.
     */
    public void setCheckedItem(T item) {
        for (IRadioButton<T> radioButton: mRadioButtons) {
            CustomRadioButtonView<T> view = radioButton.getView();
            if (view.getItem().equals(item)) {
                if (mMultiSelectEnabled) {
                   onMultiSelected(view);
                } else {
                    onSingleSelected(view);
                }
                break;
            }
        }
    }

    /**
     * Returns the first checked row in addition order, or the first row when none is checked; with
     * no rows, get(0) throws IndexOutOfBoundsException.
     */
    public CustomRadioButtonView<T> getCheckButton() {
        for (IRadioButton<T> radioButton : mRadioButtons) {
            if (radioButton.getRadioButton().isChecked()) {
                return radioButton.getView();
            }
        }
        return mRadioButtons.get(0).getView();
    }

    /**
     * A new list on each call, empty when nothing is checked.
     */
    public List<CustomRadioButtonView<T>> getCheckButtons() {
        List<CustomRadioButtonView<T>> checkedButtons = new ArrayList<>();
        for (IRadioButton<T> radioButton: mRadioButtons) {
            if (radioButton.getRadioButton().isChecked()){
                checkedButtons.add(radioButton.getView());
            }
        }
        return checkedButtons;
    }

    /**
     * Both views carry the click listener, so both are toggled to block or allow every click path.
     */
    public void setEditable(boolean isEditable) {
        for (IRadioButton<T> item : mRadioButtons) {
            item.getRadioButton().setEnabled(isEditable);
            item.getView().setEnabled(isEditable);
        }
    }

    /**
     * Goes through setButtonChecked with false, so the checked listener is not called.
     */
    public void unSelectAll() {
        for (IRadioButton<T> btn : mRadioButtons) {
            setButtonChecked(btn.getView(), false);
        }
    }

    public void setCheckedListener(OnRadioCheckedListener<T> listener) {
        mCheckedListener = listener;
    }

    public List<CustomRadioButtonView<T>> getRadioButtons() {
        List<CustomRadioButtonView<T>> list = new ArrayList<>();
        for (IRadioButton<T> radio : mRadioButtons) {
            list.add(radio.getView());
        }
        return list;
    }
}
