/*
 * A full-screen popup with take-photo, select-photo and cancel buttons. All of its clicks go to
 * the one listener supplied by the caller.
 */
package com.nd.slp.student.baselibrary.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nd.slp.student.baselibrary.R;

/**
 * 拍照/选择照片弹出窗口
 */

public class PhotoPickerPopupWindow extends PopupWindow {

    private View mContentView;

    public PhotoPickerPopupWindow(Context context, View.OnClickListener clickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = inflater.inflate(R.layout.popupwin_photo_picker, null);

        // The root view shares the same listener, so a tap outside the buttons reaches the caller
        // too. The caller tells the clicks apart by view id.
        mContentView.setOnClickListener(clickListener);
        mContentView.findViewById(R.id.btn_take_photo).setOnClickListener(clickListener);
        mContentView.findViewById(R.id.btn_select_photo).setOnClickListener(clickListener);
        mContentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable so the popup gets touch and key events while it is open.
        setFocusable(true);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setAnimationStyle(R.style.AnimBottom);

        // The popup uses this drawable as its background across the whole match-parent area.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setBackgroundDrawable(dw);
    }

}
