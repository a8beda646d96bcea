/*
 * Full-screen popup offering take photo, pick from album and cancel, sliding in with a bottom
 * animation over a dimmed background. Every clickable part, including the root view itself,
 * reports to the single listener passed in, which tells them apart by view id.
 */
package com.nd.slp.faq.teacher.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.slp.faq.R;

public class PhotoPickerPopupWindow extends PopupWindow {

    /**
     * 显示的View
     */
    private View mContentView;

    public PhotoPickerPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the explicit MATCH_PARENT
        // width and height set below.
        mContentView = inflater.inflate(R.layout.slp_faq_popupwin_photo_picker, null);

        // 点击背景
        mContentView.setOnClickListener(itemsOnClick);
        // 拍照
        mContentView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        // 相册选择图片
        mContentView.findViewById(R.id.btn_select_photo).setOnClickListener(itemsOnClick);
        // 取消
        mContentView.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        setContentView(mContentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.SLP_TEACHER_AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
    }
}
