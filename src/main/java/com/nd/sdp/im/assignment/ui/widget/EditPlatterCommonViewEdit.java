/*
 * Same input view as EditPlatterCommonView, differing only in the layout it inflates. Since the
 * parent inflates from getLayoutID inside its constructor, this layout must contain every view id
 * the parent looks up.
 */
package com.nd.sdp.im.assignment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.im.assignment.R;

/**
 * 含有Platter的输入界面
 */
public class EditPlatterCommonViewEdit extends EditPlatterCommonView {

    public EditPlatterCommonViewEdit(Context context) {
        super(context);
    }

    public EditPlatterCommonViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditPlatterCommonViewEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.im_assignment_common_view_edit;
    }
}
