/*
 * Draws a horizontal row of dot ImageViews in which one highlighted dot marks the current pager
 * position. setLength adds or removes dots and then re-applies the selection. The public select
 * and getSelect mirror positions in an Arabic locale, while the field select always holds the
 * physical child index.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;

/**
 * 轮播指示View
 * 
 * 用小点的多少表示长度 用指定小点的颜色表示当前第几个
 */

public class PagerIndicatorCircleDotView extends LinearLayout {
    /**
     * Both values are static and shared by all instances. Every dot is DEFAULT_SIZE dp square.
     */
    private static int DEFAULT_LENGTH = 3;
    private static int DEFAULT_SIZE = 8; // 小点尺寸(dp)

    private int focused = R.drawable.general_turnspicture_dian_chose;
    private int unfocused = R.drawable.general_turnspicture_dian_notchose;
    /**
     * The value -1 means nothing is selected yet. The first setLength call turns it into 0.
     */
    private int select = -1;

    public PagerIndicatorCircleDotView(Context context) {
        this(context, null);
    }

    public PagerIndicatorCircleDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLength(DEFAULT_LENGTH);
    }

    /**
     * 设置颜色
     * 
     * @param focused
     *            选中颜色
     * @param unfocused
     *            未选中颜色
     */
    public void setDotColor(int focused, int unfocused) {
        // Only dots added later and later selections use the new drawables. Dots already shown
        // keep their images until the next select.
        this.focused = focused;
        this.unfocused = unfocused;
    }

    /**
     * Grows by appending unfocused dots and shrinks by removing from the end. At density 2, each
     * new dot is 16 px square with 8 px margins on every side.
     */
    public void setLength(int length) {
        if (length > getChildCount()) { // 长度较长，添加小点Views
            float scale = getResources().getDisplayMetrics().density;
            int svgWid = (int) (scale * DEFAULT_SIZE);
            int margin = (int) (scale * DEFAULT_SIZE / 2);
            for (int iDex = getChildCount(); iDex < length; ++iDex) {
                ImageView iv = new ImageView(getContext());
                iv.setImageResource(unfocused);
                LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(svgWid, svgWid);
                left.setMargins(margin, margin, margin, margin);
                addView(iv, left);
            }
        } else if (length < getChildCount()) {
            for (int iDex = getChildCount() - 1; iDex >= length; --iDex) {
                removeViewAt(iDex);
            }
        }
        // A selection that falls out of range is reset to the first dot. For example, select 4
        // followed by setLength(3) gives 0. The physical index is passed with no mirroring.
        if (select < 0 || select >= length) { // 小点数量变化起作用
            select(0, false);
        } else {
            select(select, false);
        }
    }

    /**
     * 获取选中的第几个
     */
    public int getSelect() {
        // In an Arabic locale the position is mirrored: with 5 dots, a stored index of 1 is
        // returned as 3.
        return OrderDisplayUtils.isArabicLocale() ? getRTLPos(select) : select;
    }

    /**
     * 选中第几个
     */
    public void select(int index) {
        // In an Arabic locale the index is mirrored, so with 5 dots select(0) highlights the last
        // child.
        if (OrderDisplayUtils.isArabicLocale()) {
            select(index, true);
        } else {
            select(index, false);
        }
    }

    /**
     * 选中第几个
     */
    private void select(int index, boolean isRTL) {
        if (isRTL) {
            index = getRTLPos(index);
        }
        // An index out of range is ignored, leaving both select and the dot images unchanged.
        if (index >= 0 && index < getChildCount()) {
            select = index;
            for (int iDex = 0; iDex < getChildCount(); ++iDex) {
                ImageView iv = (ImageView) getChildAt(iDex);
                if (iDex == index) {
                    iv.setImageResource(focused);
                } else {
                    iv.setImageResource(unfocused);
                }
            }
        }
    }

    /**
     * Mirroring is its own inverse, so a logical index passed to select comes back unchanged from
     * getSelect.
     */
    private int getRTLPos(int pos) {
        return getChildCount() - pos - 1;
    }

}
