package com.nd.android.slp.doubleteacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.slp.doubleteacher.R;

/**
 * The choice between taking a photo and picking one, over a dimmed screen. Each button and the
 * dimmed area go to the given listener, which tells them apart by id.
 */
public class PhotoPickerPopupWindow extends PopupWindow {

    public PhotoPickerPopupWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.slp_double_teacher_popupwin_photo_picker, null);
        contentView.findViewById(R.id.ll_content).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_take_photo).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_select_photo).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
