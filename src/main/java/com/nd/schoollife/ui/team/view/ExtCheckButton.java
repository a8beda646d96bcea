/*
 * TextView that shows a checked or unchecked state by swapping its background resource; it has no
 * click handling, so callers change the state through setCheck.
 */
package com.nd.schoollife.ui.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扩展的Check Button
 */
public class ExtCheckButton extends TextView {
    private boolean check;                        // 是否选中    
    private int checkImageId, uncheckImageId;     // 选中图片和未选中图片

    public ExtCheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ExtCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtCheckButton(Context context) {
        super(context);
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER);
        check = false;
        // Zero means no image for that state, which setCheck treats as leaving the background
        // alone.
        checkImageId = 0;
        uncheckImageId = 0;
    }
    
    /**
     * 设置选中的背景图片
     * @param imgId 图片ID
     */
    public void setCheckImage(int imgId) {
        checkImageId = imgId;
    }
    
    /**
     * 得到选中的背景图片
     */
    public int getCheckImageId() {
        return checkImageId;
    }

    /**
     * 设置未选中的背影图片
     * @param imgId 图片ID
     */
    public void setUncheckImage(int imgId) {
        uncheckImageId = imgId;
    }
    
    /**
     * 得到未选中的背景图片
     */
    public int getUncheckImageId() {
        return uncheckImageId;
    }
    
    /**
     * 刷新控件
     */
    public void updateCheck() {
        // Re-applies the current state, for example after the images have been set.
        setCheck(check);
    }

    /**
     * 设置是否选中
     */
    public void setCheck(boolean bCheck) {
        check = bCheck;
        // A zero id keeps the current background, so unchecking with no unchecked image leaves the
        // checked background showing.
        if (check) {
            if (checkImageId != 0) {
                setBackgroundResource(checkImageId);
            }
        } else {
            if (uncheckImageId != 0) {
                setBackgroundResource(uncheckImageId);
            }
        }
    }

    /**
     * 得到是否选中
     */
    public boolean getCheck() {
        return check;
    }
}
