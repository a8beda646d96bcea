/*
 * Wraps a list in a popup and keeps two parallel lists: the code items and the names shown in the
 * list. setData fills both in the same order, so a clicked row's position picks the matching item.
 * A click posts a bus event whose bundle carries this popup's test type, the code type last set,
 * and the chosen item's code.
 */
package com.nd.hy.android.hightech.view.center;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hightech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter list of an exam list page: the items of one code type; a chosen item is told to the page of the same
 * test type ("EXAM_CLICK_SELECT").
 */
public class ExamSelectPopup {

    private final String mTestType;
    private final PopupWindow mPopupWindow;
    private final ArrayAdapter<String> mAdapter;
    private final List<HighTechCode.CodeItem> mItems = new ArrayList<>();
    private String mCodeType;

    public ExamSelectPopup(Context context, String testType) {
        mTestType = testType;
        mAdapter = new ArrayAdapter<>(context, R.layout.hyhts_item_exam_select, R.id.tv_select_item);
        ListView list = new ListView(context);
        list.setBackgroundResource(R.color.hyhts_color_white);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> onSelect(mItems.get(position)));
        // The last argument makes the popup focusable, so it takes key input such as back while
        // shown; nothing here dismisses it after a choice.
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Must run before the popup is shown. mItems and the adapter are cleared and refilled together
     * so their positions stay aligned, and a null list leaves both empty; mCodeType stays null
     * until this is first called.
     */
    public void setData(String codeType, List<HighTechCode.CodeItem> items) {
        mCodeType = codeType;
        mItems.clear();
        mAdapter.clear();
        if (items != null) {
            mItems.addAll(items);
            for (HighTechCode.CodeItem item : items) {
                mAdapter.add(item.getName());
            }
        }
    }

    private void onSelect(HighTechCode.CodeItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("EXAM_TSET_TYPE", mTestType);
        bundle.putString("EXAM_SELECT_TYPE", mCodeType);
        bundle.putString("EXAM_ITEM_CODE", item.getCode());
        EventBus.post("EXAM_CLICK_SELECT", bundle);
    }
}
