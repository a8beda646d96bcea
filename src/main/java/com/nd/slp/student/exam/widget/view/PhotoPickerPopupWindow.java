/*
 * Builds a full-screen popup from the photo picker layout, with take-photo, select-photo and
 * cancel buttons. It also sends clicks on the root view to the same caller-supplied listener,
 * which tells them apart by view id.
 */
package com.nd.slp.student.exam.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.slp.student.exam.R;

public class PhotoPickerPopupWindow extends PopupWindow {
	private View mContentView;

	public PhotoPickerPopupWindow(Context context, View.OnClickListener clickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = inflater.inflate(R.layout.popupwin_photo_picker, null);
		// Clicks on the content outside the buttons also reach the listener, so the caller can
		// close the popup on them.
		mContentView.setOnClickListener(clickListener);
		mContentView.findViewById(R.id.btn_take_photo).setOnClickListener(clickListener);
		mContentView.findViewById(R.id.btn_select_photo).setOnClickListener(clickListener);
		mContentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

		this.setContentView(mContentView);
		// Filling the whole screen lets the translucent background below dim everything behind the
		// buttons.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);

		// An ARGB colour: black with a high alpha, drawn as a dimming backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}
}
