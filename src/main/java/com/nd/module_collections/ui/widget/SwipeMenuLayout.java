package com.nd.module_collections.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 词典收藏列表的行：内容与其右侧的删除按钮（fl_del）并排
 */
public class SwipeMenuLayout extends LinearLayout {

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
