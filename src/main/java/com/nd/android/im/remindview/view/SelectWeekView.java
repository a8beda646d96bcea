/*
 * A multi-select row of weekday buttons built from a string-array resource. Each entry is split
 * into a display name and an ordinal, wrapped in a Weekday and shown as a button. mButtonViews
 * keeps the buttons in resource order so that ordinals can be matched back to them.
 * getSelectWeekdays returns the ordinals of the checked buttons, and setSelectWeekdays checks the
 * buttons for given ordinals.
 */
package com.nd.android.im.remindview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.cycleItem.Weekday;
import com.nd.android.im.remindview.view.radio.CustomRadioButtonView;
import com.nd.android.im.remindview.view.radio.CustomRadioGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要重复的日期View
 *
 */
public class SelectWeekView extends LinearLayout {

    private CustomRadioGroupView<Weekday> mWeekGroup;
    private final List<CustomRadioButtonView<Weekday>> mButtonViews = new ArrayList<>();

    public SelectWeekView(Context context) {
        super(context);
        initView();
    }

    public SelectWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_view_select_weekday, this, true);
        mWeekGroup = (CustomRadioGroupView<Weekday>) findViewById(R.id.radioWeek);
        mWeekGroup.enableMultiSelect();

        final String[] weekdays = getContext().getResources().getStringArray(R.array.im_remind_week_desc);
        for (String weekday : weekdays) {
            // Each entry must have the form name,number. Fewer than two parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric second part throws
            // NumberFormatException, both while the view is being constructed.
            final String[] temp = weekday.split(",");
            final Weekday weekdayItem = new Weekday(temp[0], Integer.parseInt(temp[1]));
            final CustomRadioButtonView<Weekday> buttonView = new CustomRadioButtonView<>(getContext());
            buttonView.setItem(weekdayItem);
            buttonView.setTitle(weekdayItem.getName());
            mWeekGroup.addRadio(buttonView);

            mButtonViews.add(buttonView);
        }
    }

    public List<Integer> getSelectWeekdays() {
        List<Integer> result = new ArrayList<>();
        List<CustomRadioButtonView<Weekday>> radioButtonViews = mWeekGroup.getCheckButtons();
        for (CustomRadioButtonView<Weekday> buttonView : radioButtonViews) {
            // The result follows the order getCheckButtons returns, not the order in which the
            // user tapped.
            result.add(buttonView.getItem().getOrdinal());
        }

        return result;
    }

    public void setSelectWeekdays(List<Integer> pItems) {
        // pItems must not be null. An empty list clears every selection. A non-empty list only
        // calls setCheckedItem for each matching button and does not clear the others first;
        // ordinals with no matching button are skipped.
        if (pItems.isEmpty()) {
            mWeekGroup.unSelectAll();
        } else {
            for (Integer item : pItems) {
                for (CustomRadioButtonView<Weekday> buttonView : mButtonViews) {
                    if (buttonView.getItem().getOrdinal() == item) {
                        mWeekGroup.setCheckedItem(buttonView.getItem());
                        break;
                    }
                }
            }
        }
    }
}
