/*
 * RelativeLayout that acts as one radio option, a title TextView plus a check ImageView. The
 * children come either from init(), which builds them in code, or from initFromXml(), which takes
 * them from the layout, and one of the two must run before setTitle, getText or setCheck. A click
 * only ever checks the button; setCheck redraws the image, calls the listener and, when checked,
 * reports to its ExRadioGroup, which unchecks the previous choice.
 */
package com.nd.schoollife.ui.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.schoollife.common.toast.DisplayUtils2;

import utils.LanguageUtils;

/**
 * 单选框
 */
public class ExRadioButton extends RelativeLayout implements View.OnClickListener {
    private TextView tvTitle = null;                          // 显示标题的textView
    private ImageView ivCheck = null;                         // 显示对号的图片
    private Context mContext = null;
    
    /**
     * 设置选中的ImageView的资源
     */
    public void setCheckImgResId(int checkImgResId) {
        this.checkImgResId = checkImgResId;
    }

    /**
     * 设置没有选中的ImageView的资源
     */
    public void setUncheckImgResId(int uncheckImgResId) {
        this.uncheckImgResId = uncheckImgResId;
    }

    /**
     * Zero means no image was set for that state.
     */
    private int checkImgResId;                                // 对号的图片的id
    private int uncheckImgResId;                              // 没有对号的图片的id
    private boolean check;                                    // 是否选中
    
    private OnExRadioCheckChange mOnExRadioCheckChange = null;// 选中回调函数
    /**
     * Set by ExRadioGroup.addExRadioButton and cleared to null on removal.
     */
    private ExRadioGroup radioGroup = null;                   // 组选项
    
    /**
     * 选项点击的回调函数
     *
     */
    public interface OnExRadioCheckChange {
        void onChangeCheck(boolean check);
    }
    
    public ExRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ExRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ExRadioButton(Context context) {
        super(context);
        mContext = context;
    }
    
    public void init() {
        ivCheck = new ImageView(mContext);
        // The check image is a 25dp square placed on the right, or on the left for Arabic, with
        // the title on the opposite side.
        LayoutParams lay = new LayoutParams(DisplayUtils2.dpToPx(mContext, 25.0F), DisplayUtils2.dpToPx(mContext, 25.0F));
        if (LanguageUtils.isArabic()) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        lay.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(ivCheck, lay);
        
        tvTitle = new TextView(mContext);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xff535353);
        tvTitle.setGravity(Gravity.CENTER);
        lay = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (LanguageUtils.isArabic()) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        lay.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(tvTitle, lay);
        
        // Only the flag is reset; the image is not drawn until setCheck or updateCheck runs.
        check = false;
        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);
    }
    
    /**
     * 从XML中初始化
     */
    public void initFromXml() {
        // Expects the XML children in this order, TextView first and ImageView second; any other
        // order fails the cast.
        tvTitle = (TextView) getChildAt(0);
        ivCheck = (ImageView) getChildAt(1);
        
        check = false;
        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);
    }
    
    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    
    /**
     * 得到标题
     */
    public String getText() {
        return tvTitle.getText().toString();
    }
    
    public void updateCheck() {
        // Re-applies the current state, which also fires the listener and, when checked, the group
        // notification again.
        setCheck(check);
    }
    
    /**
     * 设置选中点击的回调函数
     */
    public void setOnExRadioCheckChange(OnExRadioCheckChange o) {
        mOnExRadioCheckChange = o;
    }
    
    /**
     * 设置是否选中
     */
    public void setCheck(boolean bCheck) {
        check = bCheck;
        
        if (check) {
            // With no checked image the previous background stays.
            if (checkImgResId != 0) {
                ivCheck.setBackgroundResource(checkImgResId);
            }
        } else {
            if (uncheckImgResId != 0) {
                ivCheck.setBackgroundResource(uncheckImgResId);
            } else {
                // Without an unchecked image the background is cleared to transparent.
                ivCheck.setBackgroundColor(0x00000000);
            }
        }
        
        // 选中回调函数
        if (mOnExRadioCheckChange != null) {
            mOnExRadioCheckChange.onChangeCheck(check);
        }
        
        // 回到到单选组中
        if (check && radioGroup != null) {
            // Only a check is reported; the group's setCheck(false) on the old button does not
            // come back here, so the two calls cannot loop.
            radioGroup.notifyRadioClick(this);
        }
    }
    
    /**
     * 设置单选组
     */
    public void setExRadioGroup(ExRadioGroup g) {
        radioGroup = g;
    }
    
    /**
     * 得到是否选中
     */
    public boolean getCheck() {
        return check;
    }

    /**
     * 选中事件
     */
    @Override
    public void onClick(View v) {
        // Clicking an already checked button does nothing, so a click never unchecks it.
        if (!check) {
            setCheck(true);
        }
    }
}
