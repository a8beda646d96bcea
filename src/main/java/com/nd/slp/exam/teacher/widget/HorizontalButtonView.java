/*
 * A horizontally scrolling row of square buttons held in a single LinearLayout child. Each init
 * overload clears the row and rebuilds it through addItem, while btnList keeps the buttons in the
 * same order as the layout's children. A click looks up the button's position in btnList and
 * reports that index through OnButtonClickListener. Sizes, spacing, background and text color come
 * from style attributes or pixel defaults; the setDefault setters change only buttons created
 * later, and the per-index setters change buttons that already exist.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.utils.DisplayUtil;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalButtonView extends HorizontalScrollView {

    private LinearLayout linearLayout;

    private Context context;
    private int btnSize;
    private Drawable buttonBackground;
    private float btnTextSize;
    private int holSpacing;
    private ColorStateList textColorStateList;
    /**
     * These run as field initializers after the super constructor and before the constructor body,
     * so they are set when initByAttributes reads them.
     */
    private final int default_size = DisplayUtil.dip2px(getContext(), 60);
    private final int default_text_size = DisplayUtil.sp2px(getContext(), 35);
    private final int default_spacing_size = DisplayUtil.dip2px(getContext(), 15);
    private final Drawable default_background = getResources().getDrawable(R.drawable.slp_te_sel_bg_question_btn_common);
    private final ColorStateList default_text_color_state_list =  getResources().getColorStateList(R.color.slp_te_sel_tc_question_btn_common);
    /**
     * A button's position in this list is the index passed to the click listener.
     */
    private List<Button> btnList = new ArrayList<>();
    private OnButtonClickListener buttonClickListener;

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns -1 for a view that is not one of the buttons built here, and such a click is
            // ignored.
            int index = btnList.indexOf(v);
            if (index != -1) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(index);
                }else {
                    Log.e(this + "", "not found button that clicked in list.");
                }
            }
        }
    };

    /**
     * 设置item点击监听器
     */
    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onClick(int position);
    }

    public HorizontalButtonView(Context context) {
        this(context, null);
    }

    public HorizontalButtonView(Context context, AttributeSet attrs) {
        // Uses the platform horizontal scroll view style as the default, so theme values apply
        // when no attrs are given.
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public HorizontalButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlpTeHorizontalButtonView, defStyleAttr, 0);
        initByAttributes(typedArray);
        // Recycling returns the TypedArray to the pool; it must not be read after this.
        typedArray.recycle();

        linearLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, layoutParams);
        // Together with Gravity.CENTER, this stretches the row to the view's width when the
        // buttons are narrower, so they appear centered instead of left-aligned.
        setFillViewport(true);
    }

    private void initByAttributes(TypedArray typedArray) {
        // Read with getInteger, so the attributes hold plain pixel numbers rather than dimensions,
        // while the defaults are dp or sp values converted to pixels.
        btnSize = typedArray.getInteger(R.styleable.SlpTeHorizontalButtonView_slp_te_button_size, default_size);
        btnTextSize = typedArray.getInteger(R.styleable.SlpTeHorizontalButtonView_slp_te_button_text_size, default_text_size);
        holSpacing = typedArray.getInteger(R.styleable.SlpTeHorizontalButtonView_slp_te_button_spacing, default_spacing_size);
        buttonBackground = typedArray.getDrawable(R.styleable.SlpTeHorizontalButtonView_slp_te_button_background);
        // A missing attribute falls back to the shared default background and text colors.
        if (buttonBackground == null) {
            buttonBackground = default_background;
        }
        textColorStateList = typedArray.getColorStateList(R.styleable.SlpTeHorizontalButtonView_slp_te_button_text_color);
        if (textColorStateList == null) {
            textColorStateList = default_text_color_state_list;
        }
    }

    /**
     * 初始化Button设置title为从1递增的数字{@link String#valueOf(int)},最少1个按钮
     *
     * @param num 按钮数量
     */
    public void init(int num) {
        init(0, num);
    }

    /**
     * 初始化Button设置title为从start+1递增的数字{@link String#valueOf(int)},最少1个按钮
     *
     * @param start 起始按钮标题数字
     * @param num   按钮数量
     */
    public void init(int start, int num) {
        // A count of zero or less only logs and returns, leaving the current buttons in place.
        if (num <= 0) {
            Log.e(HorizontalButtonView.this + "", "init failed! num can not less than 0");
            return;
        }
        linearLayout.removeAllViews();
        btnList.clear();
        // For example, start 3 and num 2 give buttons titled "4" and "5".
        for (int i = start; i < num + start; i++) {
            // Each button gets its own copy of the background so pressed or selected states are
            // not shared between buttons.
            addItem(String.valueOf(i + 1), buttonBackground.getConstantState().newDrawable());
        }
    }

    /**
     * 初始化Button 并设置标题
     *
     * @param titles 按钮标题数组
     */
    public void init(String[] titles) {
        // A null array leaves the row unchanged, but an empty array clears it.
        if (titles == null) {
            Log.e(HorizontalButtonView.this + "", "init failed! titles array is null");
            return;
        }
        linearLayout.removeAllViews();
        btnList.clear();
        for (int i = 0; i < titles.length; i++) {
            addItem(titles[i], buttonBackground.getConstantState().newDrawable());
        }
    }

    /**
     * 初始化Button 并设置背景
     *
     * @param backgroundResIds 按钮背景数组
     */
    public void init(int[] backgroundResIds) {
        if (backgroundResIds == null) {
            Log.e(HorizontalButtonView.this + "", "init failed! backgroundResIds array is null");
            return;
        }
        linearLayout.removeAllViews();
        btnList.clear();
        for (int i = 0; i < backgroundResIds.length; i++) {
            // Titles run from "1" up, and each button gets its own background resource in array
            // order.
            addItem(String.valueOf(i + 1), backgroundResIds[i]);
        }
    }

    public void addItem(String title, @DrawableRes int id) {
        addItem(title, context.getResources().getDrawable(id));
    }

    public void addItem(String title, Drawable drawable) {
        // Only buttons after the first get a left margin, so spacing appears between buttons and
        // never before the first one.
        int margin = linearLayout.getChildCount() == 0 ? 0 : holSpacing;
        Button button = createButton(title, drawable, margin);
        linearLayout.addView(button);
        btnList.add(button);
    }

    private Button createButton(String title, Drawable drawable, int margin) {
        Button button = new Button(context);
        // Buttons are square, btnSize by btnSize in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(btnSize, btnSize);
        layoutParams.setMargins(margin, 0, 0, 0);
        button.setLayoutParams(layoutParams);
        // Pixel units match the converted default, so the value is applied without further
        // scaling.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(clickListener);
        button.setTextColor(textColorStateList);
        // setBackground is available only from API 16, so older versions use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(drawable);
        } else {
            button.setBackgroundDrawable(drawable);
        }
        return button;
    }


    /**
     * Existing buttons keep their size; call init again to apply it.
     */
    public void setDefaultButtonSize(int size) {
        this.btnSize = size;
    }

    public void setDefaultTextSize(int size) {
        this.btnTextSize = size;
    }

    public void setDefaultButtonSpacing(int spacing) {
        this.holSpacing = spacing;
    }

    /**
     * init builds a new drawable from this one's constant state for each button.
     */
    public void setDefaultBackground(Drawable drawable) {
        this.buttonBackground = drawable;
    }

    /**
     * 针对单个按钮设置背景图
     *
     * @param index 索引
     * @param res   资源
     */
    public void setItemBackground(int index, @DrawableRes int res) {
        setItemBackground(index, context.getResources().getDrawable(res));
    }

    /**
     * 针对单个按钮设置背景
     *
     * @param index    索引
     * @param drawable 背景
     */
    @SuppressWarnings("deprecation")
    public void setItemBackground(int index, Drawable drawable) {
        // An out-of-range index logs a warning with a stack trace and returns without throwing.
        if ((index < 0) || (index >= btnList.size())) {
            Log.w(HorizontalButtonView.this + "", "setItemBackground index " + index + " size " + btnList.size(), new IndexOutOfBoundsException());
            return;
        }
        Button button = btnList.get(index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(drawable);
        } else {
            button.setBackgroundDrawable(drawable);
        }
    }

    public void setDefaultTextColor(int color) {
        setDefaultTextColor(ColorStateList.valueOf(color));
    }

    public void setDefaultTextColor(ColorStateList colorStateList) {
        this.textColorStateList = colorStateList;
    }

    public void setButtonTextColor(int index, int color) {
        setButtonTextColor(index, ColorStateList.valueOf(color));
    }

    public void setButtonTextColor(int index, ColorStateList colorStateList) {
        // Same bounds check as setItemBackground; a bad index changes nothing.
        if ((index < 0) || (index >= btnList.size())) {
            Log.w(HorizontalButtonView.this + "", "setButtonTextColor index " + index + " size " + btnList.size(), new IndexOutOfBoundsException());
            return;
        }
        Button button = btnList.get(index);
        button.setTextColor(colorStateList);
    }
}
