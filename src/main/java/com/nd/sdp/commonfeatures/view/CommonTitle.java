/*
 * A reusable title bar that inflates a left button, a title text and a right button into itself,
 * styles them from XML attributes, and sends button clicks to one callback. Each constructor runs
 * init, which inflates the layout, looks up the child views, reads the CommonTitle styleable
 * attributes, and then binds click listeners and touch delegates. That order matters:
 * applyAttributes and bindListeners use the views found by findViews, and bindListeners reads the
 * visibility that applyAttributes set. Public setters change text, colors, backgrounds and enabled
 * state later. setTitleText fits the title into the screen width left over by both button
 * containers, while setTitleTextWithoutEllipsize sets the text as given.
 */
package com.nd.sdp.commonfeatures.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.commonfeatures.R;
import com.nd.sdp.commonfeatures.util.DisplayUtils;
import com.nd.sdp.commonfeatures.util.MaxLengthFilter;

public class CommonTitle extends RelativeLayout {
    private Context context;
    private final long clickIntervalMs = 500;

    private RelativeLayout titleBar;
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;

    /**
     * Stays null until setTitleBtnCallback is called; clicks that arrive before then are dropped.
     */
    private TitleButtonCallback titleBtnCallback;
    /**
     * Passed as the attachToRoot flag when inflating, so the inflated children are added directly
     * under this layout.
     */
    private boolean initialized = true;

    public CommonTitle(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // With attachToRoot true the layout's views become children of this view, which is why
        // findViews can look them up on this view.
        LayoutInflater.from(context).inflate(R.layout.common_title, this, initialized);
        findViews();

        // attrs is null for the one-argument constructor; every lookup in applyAttributes then
        // falls back to its default.
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CommonTitle, defStyle, 0);
        applyAttributes(attrArray);
        // The array must not be read after recycle, so all attribute reads stay inside
        // applyAttributes.
        attrArray.recycle();// 用完需要释放掉

        bindListeners();
    }

    private void findViews() {
        // The bar is this view itself, so the title background setters paint the whole component.
        titleBar = this;
        leftButton = (Button) findViewById(R.id.btnTitleLeft);
        titleText = (TextView) findViewById(R.id.tvTitleText);
        rightButton = (Button) findViewById(R.id.btnTitleRight);
        DisplayUtils.dp2px(context, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @TargetApi(3)
    private void applyAttributes(TypedArray attrArray) {
        // The button size in pixels, used for any width or height attribute that is absent.
        int DEFALUT_BTN_W_H_DIMENSION =
                context.getResources().getDimensionPixelSize(R.dimen.skin_maincomponent_dp25);
        // ----------- 左侧按钮区域begin -----------
        boolean showLeftBtn =
                attrArray.getBoolean(
                        R.styleable.CommonTitle_common_showLeftBtn, false);
        // Both buttons are GONE unless their show attribute is true, so a hidden button takes no
        // space in the layout.
        if (showLeftBtn) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        // ----------- 标题区域begin -----------
        String titleText =
                attrArray.getString(R.styleable.CommonTitle_common_titleText);
        // getString returns null when the attribute is absent; the empty string clears any text
        // the layout supplied.
        if (titleText == null) {
            titleText = "";
        }
        this.titleText.setText(titleText);
        int titleTextBgResId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_titleTextBackground, -1);
        // -1 marks an absent attribute, so the layout's own background stays unless a resource was
        // supplied.
        if (titleTextBgResId >= 0) {
            this.titleText.setBackgroundResource(titleTextBgResId);
        }
        String leftBtnText =
                attrArray.getString(R.styleable.CommonTitle_common_leftBtnText);
        if (!TextUtils.isEmpty(leftBtnText)) {
            leftButton.setText(leftBtnText);
        }
        int leftBtnHeight, leftBtnWidth;
        if (attrArray
                .hasValue(R.styleable.CommonTitle_common_leftBtnHeight)) {
            // getLayoutDimension also accepts match_parent and wrap_content; for example,
            // wrap_content yields -2, which is assigned as the LayoutParams constant.
            leftBtnHeight =
                    attrArray.getLayoutDimension(
                            R.styleable.CommonTitle_common_leftBtnHeight,
                            DEFALUT_BTN_W_H_DIMENSION);
        } else {
            leftBtnHeight = DEFALUT_BTN_W_H_DIMENSION;
        }
        if (attrArray
                .hasValue(R.styleable.CommonTitle_common_leftBtnWidth)) {
            leftBtnWidth =
                    attrArray.getLayoutDimension(
                            R.styleable.CommonTitle_common_leftBtnWidth,
                            DEFALUT_BTN_W_H_DIMENSION);
        } else {
            leftBtnWidth = DEFALUT_BTN_W_H_DIMENSION;
        }
        // The params are changed in place without setLayoutParams; this works because it happens
        // during construction, before the first layout pass.
        leftButton.getLayoutParams().height = leftBtnHeight;
        leftButton.getLayoutParams().width = leftBtnWidth;

        int leftBtnBgResId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_leftBtnBackground, -1);
        if (leftBtnBgResId >= 0) {
            leftButton.setBackgroundResource(leftBtnBgResId);
        }
        // getColorStateList accepts both a plain color and a selector resource, so pressed or
        // disabled states can have their own colors.
        int leftBtnTextColorId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_leftBtnTextColor,
                        R.color.skin_maincomponent_white); // 默认白色字体
        // If the resource lookup throws NotFoundException, the text falls back to white instead of
        // failing construction.
        try {
            leftButton.setTextColor(getResources().getColorStateList(leftBtnTextColorId));
        } catch (android.content.res.Resources.NotFoundException e) {
            leftButton.setTextColor(getResources().getColor(
                    R.color.skin_maincomponent_white));
        }

        // ----------- 整个Title栏区域begin -----------
        int titleBgResId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_titleBackground, -1);
        if (titleBgResId >= 0) {
            titleBar.setBackgroundResource(titleBgResId);
        }
        int titleTextColorId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_titleTextColor,
                        R.color.skin_maincomponent_white); // 默认白色字体
        try {
            this.titleText.setTextColor(getResources()
                    .getColorStateList(titleTextColorId));
        } catch (android.content.res.Resources.NotFoundException e) {
            this.titleText.setTextColor(getResources().getColor(
                    R.color.skin_maincomponent_white));
        }

        // ----------- 右侧按钮区域begin -----------
        boolean showRightBtn =
                attrArray.getBoolean(
                        R.styleable.CommonTitle_common_showRightBtn, false);
        // The right side repeats the left-button rules: it is hidden by default, uses the same
        // default size and has white text.
        if (showRightBtn) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        String rightBtnText =
                attrArray.getString(R.styleable.CommonTitle_common_rightBtnText);
        if (!TextUtils.isEmpty(rightBtnText)) {
            rightButton.setText(rightBtnText);
        }
        int rightBtnHeight, rightBtnWidth;
        if (attrArray
                .hasValue(R.styleable.CommonTitle_common_rightBtnHeight)) {
            rightBtnHeight =
                    attrArray.getLayoutDimension(
                            R.styleable.CommonTitle_common_rightBtnHeight,
                            DEFALUT_BTN_W_H_DIMENSION);
        } else {
            rightBtnHeight = DEFALUT_BTN_W_H_DIMENSION;
        }
        if (attrArray
                .hasValue(R.styleable.CommonTitle_common_rightBtnWidth)) {
            rightBtnWidth =
                    attrArray.getLayoutDimension(
                            R.styleable.CommonTitle_common_rightBtnWidth,
                            DEFALUT_BTN_W_H_DIMENSION);
        } else {
            rightBtnWidth = DEFALUT_BTN_W_H_DIMENSION;
        }
        rightButton.getLayoutParams().height = rightBtnHeight;
        rightButton.getLayoutParams().width = rightBtnWidth;

        int rightBtnBgResId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_rightBtnBackground, -1);
        if (rightBtnBgResId >= 0) {
            rightButton.setBackgroundResource(rightBtnBgResId);
        }
        int rightBtnTextColorId =
                attrArray.getResourceId(
                        R.styleable.CommonTitle_common_rightBtnTextColor,
                        R.color.skin_maincomponent_white); // 默认白色字体
        try {
            rightButton.setTextColor(getResources().getColorStateList(rightBtnTextColorId));
        } catch (android.content.res.Resources.NotFoundException e) {
            rightButton.setTextColor(getResources().getColor(
                    R.color.skin_maincomponent_white));
        }
    }

    private void bindListeners() {
        // Both buttons share one listener, which tells them apart by view ID.
        leftButton.setOnClickListener(clickListener);
        // The enlarged touch area is installed only for a visible button; a GONE button has its
        // parent's delegate cleared.
        if (leftButton.getVisibility() == View.VISIBLE) {
            setLeftTouchDelegate(true);
        } else {
            setLeftTouchDelegate(false);
        }
        rightButton.setOnClickListener(clickListener);
        if (rightButton.getVisibility() == View.VISIBLE) {
            setRightTouchDelegate(true);
        } else {
            setRightTouchDelegate(false);
        }
    }

    private void setLeftTouchDelegate(boolean canTouch) {
        // A view holds only one TouchDelegate, so the left and right delegates can both exist only
        // if the buttons have different parents.
        final View llBtnLeftParent = (View) leftButton.getParent();
        if (canTouch) {
            // Posting defers the work until after layout; getHitRect run during construction would
            // return an empty rectangle.
            llBtnLeftParent.post(new Runnable() {

                @Override
                public void run() {
                    Rect r = new Rect();
                    leftButton.getHitRect(r);
                    // The hit area grows by 50 raw pixels on every side. For example, a hit rect
                    // of (0,0,75,75) becomes (-50,-50,125,125) in parent coordinates, and touches
                    // there are forwarded to the button.
                    r.top -= 50;
                    r.bottom += 50;
                    r.left -= 50;
                    r.right += 50;
                    llBtnLeftParent.setTouchDelegate(new TouchDelegate(r,
                            leftButton));
                }
            });
        } else {
            // Clearing the delegate removes the enlarged area, so only the button's own bounds
            // still receive touches.
            llBtnLeftParent.setTouchDelegate(null);
        }
    }

    private void setRightTouchDelegate(boolean canTouch) {
        final View llBtnRightParent = (View) rightButton.getParent();
        if (canTouch) {
            llBtnRightParent.post(new Runnable() {

                @Override
                public void run() {
                    Rect r = new Rect();
                    rightButton.getHitRect(r);
                    r.top -= 50;
                    r.bottom += 50;
                    r.left -= 50;
                    r.right += 50;
                    llBtnRightParent.setTouchDelegate(new TouchDelegate(r,
                            rightButton));
                }
            });
        } else {
            llBtnRightParent.setTouchDelegate(null);
        }
    }

    /**
     * 设置Title Text
     *
     * @param titleTextResId 要设置的字符串资源id
     */
    public void setTitleText(final int titleTextResId) {
        // The resource is resolved to a string and then goes through the same ellipsizing path as
        // a plain string.
        setTitleText(context.getString(titleTextResId));
    }

    /**
     * 设置Title Text
     *
     * @param titleTextString 要设置的字符串
     */
    public void setTitleText(String titleTextString) {
        // Null becomes "", so ellipsize never receives null.
        titleTextString = TextUtils.isEmpty(titleTextString) ? "" : titleTextString;
        setEllipsizedTitleText(titleTextString);
    }

    /**
     * 设置Title Text的字体颜色
     *
     * @param colorResId
     */
    public void setTitleTextColor(int colorResId) {
        // This takes a color resource ID, not a color value; it is resolved through the resources.
        this.titleText.setTextColor(getResources().getColor(colorResId));
    }

    private void setEllipsizedTitleText(String content) {
        // 以下代码用于计算左右按钮实际宽度
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The margin is counted twice per side, once on each edge of the container.
        int margin = (int) context.getResources().getDimension(R.dimen.skin_maincomponent_dp10);

        View rlBtnLeftParent = (View) leftButton.getParent();
        rlBtnLeftParent.measure(w, h);
        int leftWidth = rlBtnLeftParent.getMeasuredWidth();
        // For example, a container measured at 75 px with a 20 px margin reserves 75 + 40 = 115
        // px.
        leftWidth += (margin * 2);

        View rlBtnRightParent = (View) rightButton.getParent();
        rlBtnRightParent.measure(w, h);
        int rightWidth = rlBtnRightParent.getMeasuredWidth();
        rightWidth += (margin * 2);

        // 动态修改标题文字
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics are copied into a new object, so the shared display metrics are only read.
        displayMetrics.setTo(context.getResources().getDisplayMetrics());
        // The space is the full screen width minus both reserves, not this view's width. For
        // example, 1080 - 115 - 115 leaves 850 px for the title.
        int width = displayMetrics.widthPixels - leftWidth - rightWidth;
        // Truncation uses the title's current paint, so a later change to text size or font does
        // not shorten the text again; call setTitleText again after such a change.
        CharSequence charSequence = TextUtils.ellipsize(content,
                this.titleText.getPaint(), width, TextUtils.TruncateAt.END);
        this.titleText.setText(charSequence);
    }

    /**
     * 设置Title的背景颜色，该颜色会填充满整个Title栏
     *
     * @param colorResId 要设置的Color id
     */
    public void setTitleBackgroundColor(int colorResId) {
        // This also takes a color resource ID, and it replaces any drawable background on the
        // whole bar.
        titleBar.setBackgroundColor(context.getResources().getColor(colorResId));
    }

    /**
     * 设置Title的背景，该颜色会填充满整个Title栏
     */
    public void setTitlebackgourndResource(int resid) {
        titleBar.setBackgroundResource(resid);
    }

    /**
     * 点击后回调callback
     *
     * @param titleBtnCallBack
     */
    public void setTitleBtnCallback(TitleButtonCallback titleBtnCallBack) {
        this.titleBtnCallback = titleBtnCallBack;
    }

    /**
     * The callback receives 257 for the left button and 258 for the right, not the view IDs.
     */
    public interface TitleButtonCallback {
        /**
         * 用户点击Title上的按钮
         *
         * @param btnId 用户所点击的按钮的ID
         */
        void onTitleButtonClick(int btnId);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click from any view other than the two title buttons is ignored.
            int vId = v.getId();
            // 左侧按钮回调257，右侧按钮回调258
            if (R.id.btnTitleLeft == vId) {
                if (titleBtnCallback != null)
                    titleBtnCallback
                            .onTitleButtonClick(257);
            } else if (R.id.btnTitleRight == vId) {
                if (titleBtnCallback != null)
                    titleBtnCallback
                            .onTitleButtonClick(258);
            }
        }
    };

    // ---------------------------左侧按钮 begin------------------------------
    /**
     * 设置左侧按钮是否可用
     *
     * @param enabled
     */
    public void setLeftBtnEnabel(boolean enabled) {
        // Enabling posts a fresh enlarged hit area and disabling clears it. Visibility is not
        // checked, so enabling a GONE button still posts a delegate built from its hit rect.
        leftButton.setEnabled(enabled);
        setLeftTouchDelegate(enabled);
    }

    /**
     * 设置左侧按钮的背景图
     *
     * @param resid resid
     */
    public void setLeftBtnBackground(int resid) {
        leftButton.setBackgroundResource(resid);
    }

    /**
     * 设置左侧按钮的文字颜色
     */
    public void setLeftBtnTextColor(int color) {
        leftButton.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置左侧按钮的文字大小
     */
    public void setLeftBtnTextSize(int size) {
        leftButton.setTextSize(DisplayUtils.getTextSize(context, size));
    }

    /**
     * 设置左侧按钮的文字
     */
    public void setLeftBtnText(CharSequence title) {
        // The text is set as given, with no ellipsizing or null replacement.
        leftButton.setText(title);
    }

    // ---------------------------左侧按钮 end------------------------------

    // ---------------------------右侧按钮 begin------------------------------
    /**
     * 设置右侧按钮是否可用
     *
     * @param enabled
     */
    public void setRightBtnEnabel(boolean enabled) {
        rightButton.setEnabled(enabled);
        setRightTouchDelegate(enabled);
    }

    /**
     * 设置右侧按钮的背景图
     *
     * @param resid resid
     */
    public void setRightBtnBackground(int resid) {
        rightButton.setBackgroundResource(resid);
    }

    /**
     * 设置右侧按钮的文字颜色
     */
    public void setRightBtnTextColor(int color) {
        rightButton.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置右侧按钮的文字大小
     */
    public void setRightBtnTextSize(int size) {
        rightButton.setTextSize(DisplayUtils.getTextSize(context, size));
    }

    /**
     * 设置右侧按钮的文字
     */
    public void setRightBtnText(CharSequence title) {
        rightButton.setText(title);
    }

    public void setTitleMaxLength(final int maxLength) {
        // This replaces the title's whole filter array. TextView runs its filters on text passed
        // to setText, so every later title update, ellipsized or not, passes through this filter.
        titleText.setFilters(new InputFilter[] {new MaxLengthFilter(maxLength)});
    }

    // ---------------------------右侧按钮 end------------------------------

    /**
     * 设置Title Text(不缩略)
     *
     * @param titleTextResId 要设置的字符串资源id
     */
    public void setTitleTextWithoutEllipsize(final int titleTextResId) {
        // The resource is resolved and the text is set without fitting it to the available width.
        setTitleTextWithoutEllipsize(context.getString(titleTextResId));
    }

    /**
     * 设置Title Text(不缩略)
     *
     * @param titleTextString 要设置的字符串
     */
    public void setTitleTextWithoutEllipsize(String titleTextString) {
        // Null becomes "", matching setTitleText.
        titleTextString = TextUtils.isEmpty(titleTextString) ? "" : titleTextString;
        setTitleTextRaw(titleTextString);
    }

    /**
     * 设置Title Text
     *
     * @param titleTextString 要设置的字符串
     */
    private void setTitleTextRaw(String titleTextString) {
        // The text is set directly, so a long title is left to the TextView's own layout and
        // ellipsize settings.
        this.titleText.setText(titleTextString);
    }
}
