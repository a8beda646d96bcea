package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the login page's third-party sign-in buttons.
 */
public class ThirdLoginViewPager extends ViewPager {
    public ThirdLoginViewPager(Context context) {
        super(context);
    }

    public ThirdLoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
