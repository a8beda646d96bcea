/*
 * EditText that reports each context-menu action id, together with itself, to an optional listener
 * before the normal handling runs.
 */
package com.nd.schoollife.ui.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * 扩展EditText的功能
 */
public class ExEditText extends EditText {
    /**
     * Null means no listener; the menu then behaves as in a plain EditText.
     */
    private OnTextContextMenuItem mOnTextContextMenuItem = null;
    
    public interface OnTextContextMenuItem {
        /**
         * 当输入框的编辑框点击对应的操作
         * @param itemIdx  点击项目的ID
         */
        public void onTextContextMenuItem(int itemIdx, View v);
    }
    
    // 点击了编辑框的上下文菜单，添加相关操作
    public boolean onTextContextMenuItem(int id) {
        // 处理自定的点击事件
        if (mOnTextContextMenuItem != null) {
            // Called before super, so the listener runs before the cut, copy or paste takes
            // effect; the return value is always super's.
            mOnTextContextMenuItem.onTextContextMenuItem(id, this);
        }
        return super.onTextContextMenuItem(id);
    }

    public ExEditText(Context context) {
        super(context);
        init();
    }
    
    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Empty; every constructor calls it.
     */
    private void init() {
    }
    
    /**
     * 设置编辑框的菜单项点击回调函数
     */
    public void setOnTextContextMenuItem(OnTextContextMenuItem o) {
        mOnTextContextMenuItem = o;
    }
}
