/*
 * Quiz answer option row: inflates a layout holding an order checkbox, an order letter, a result
 * mark and rich-text content. It tracks a checked state that is mirrored as the selected state of
 * those children. A click on the rl_option container notifies the checked-change listener, flips
 * the state, then tells the owning OptionItemGroup and the stored click listener. The
 * package-level Builder creates views through the private parent-aware constructor and applies
 * mode, id, listeners, content, state, enabled flag and remark visibility in an order that later
 * steps depend on.
 */
package com.nd.sdp.component.quiz.option;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.sdk.view.htmlview.SpanConvert;
import com.velsavan.android.rt.RichTextView;

/**
 * 选项自定义View样式
 */
public class OptionItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Stays -1 until setOptionItemViewId. onClick puts it on the checkbox tag and passes it to the
     * parent group.
     */
    private int mOptionItemViewId = -1;
    private CheckBox mCbOrder;
    private TextView mTvOrder;
    private ImageView mIvResultMark;
    private RichTextView mTvContent;
    private RelativeLayout mRlOption;

    /**
     * Both stay null until set. getOptionState unboxes mChecked; onClick and setOptionItemViewId
     * treat null as false.
     */
    private Boolean mChecked;
    /**
     * Set only by setMode: true for modes 1 and 2, false for mode 3. Any other mode leaves it
     * null, so no order letter is written.
     */
    private Boolean mShowAlpha;
    private RichTextView.OnLatexClickListener mLatexClickListener;

    private OnClickListener mOnClickListener;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Only the private Builder constructor sets this; views from the public constructors have no
     * group to notify.
     */
    private OptionItemGroup mParent;


    public OptionItemView(Context context) {
        super(context);
        initView(context, R.layout.hy_opt_include_option_item);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, R.layout.hy_opt_include_option_item);
    }

    /**
     * A resId of 0 falls back to the default option layout inside initView.
     */
    public OptionItemView(Context context, AttributeSet attrs, int resId) {
        super(context, attrs);
        initView(context, resId);
    }

    private OptionItemView(Context context, OptionItemGroup parent, int resId) {
        super(context);
        mParent = parent;
        initView(context, resId);
    }

    /**
     * 初始化选项视图
     *
     * @param context 上下文
     * @param resId   布局资源Id
     */
    private void initView(Context context, int resId) {
        if (resId == 0) {
            resId = R.layout.hy_opt_include_option_item;
        }

        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below search this view.
        View view = LayoutInflater.from(context).inflate(resId, this);
        // 初始化控件
        mCbOrder = (CheckBox) view.findViewById(R.id.cb_option_order);
        mTvOrder = (TextView) view.findViewById(R.id.tv_option_order);
        mIvResultMark = (ImageView) view.findViewById(R.id.iv_option_result_mark);
        mTvContent = (RichTextView) view.findViewById(R.id.tv_option_content);
        mRlOption = (RelativeLayout) view.findViewById(R.id.rl_option);
        // Clicks are taken on the inner container, not on this view itself, because
        // setOnClickListener is overridden to only store the listener.
        mRlOption.setOnClickListener(this);
        setEnabled(true);
        mTvContent.setTypeface(Typeface.MONOSPACE);
    }

    /**
     * 处理选项被点击后的样式
     *
     * @param pressed 点击状态
     */
    private void setOptionItemViewPressed(boolean pressed) {
        mCbOrder.setPressed(pressed);
        mTvOrder.setPressed(pressed);
        mTvContent.setPressed(pressed);
    }

    @Override
    public void onClick(View view) {
        // The listener always receives true, with the option id in the checkbox tag, and it runs
        // before the state flips.
        if (mOnCheckedChangeListener != null) {
            mCbOrder.setTag(mOptionItemViewId);
            mOnCheckedChangeListener.onCheckedChanged(mCbOrder, true);
        }
        // A null mChecked counts as unchecked, so the first click checks the option.
        setOptionState(!Boolean.TRUE.equals(mChecked));
        if (mParent != null) {
            // mChecked is non-null here because setOptionState has just assigned it; the group
            // gets the new state.
            mParent.setSelected(mOptionItemViewId, mChecked);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        mOnCheckedChangeListener = l;
    }

    public void setLatexClickListener(RichTextView.OnLatexClickListener latexClickListener) {
        mLatexClickListener = latexClickListener;
    }

    public void setOptionItemViewId(int optionId) {
        this.mOptionItemViewId = optionId;
        if (Boolean.TRUE.equals(mShowAlpha)) {
            // Adding 65 maps the id to an uppercase letter: 0 gives "A", 2 gives "C". setMode must
            // run first, or mShowAlpha is still null and nothing is written.
            mTvOrder.setText(String.valueOf((char) (optionId + 65)));
        }
    }

    public int getOptionItemViewId() {
        return mOptionItemViewId;
    }

    /**
     * 设置选项被选中状态
     *
     * @param checked true选中，false不选中
     */
    public void setOptionState(boolean checked) {
        mChecked = checked;
        mCbOrder.setSelected(mChecked);
        mTvOrder.setSelected(mChecked);
        mTvContent.setSelected(mChecked);
    }

    /**
     * 获取选项选中状态
     *
     * @return 如果选项被选中，返回true，否则false
     */
    public boolean getOptionState() {
        // setOptionState must have been called first; unboxing a null mChecked throws
        // NullPointerException.
        return mChecked;
    }

    /**
     * 设置是否显示答案解析的标记
     *
     * @param isShow true:显示标记；false：隐藏标记
     */
    public void setRemarkShow(boolean isShow) {
        mIvResultMark.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the container's enabled flag changes. A disabled container does not perform clicks,
        // so onClick is not reached.
        mRlOption.setEnabled(enabled);
    }

    /**
     * 设置选项显示模式
     *
     * @param mode 显示模式
     */
    private void setMode(int mode) {
        // Modes 1 and 2 show letters and mode 3 hides them, each with its own background level (0,
        // 2, 1). Mode 2 is the multi-select mode, per isSingleByMode. Other values change nothing.
        switch (mode) {
            case 1:
                mShowAlpha = true;
                mCbOrder.getBackground().setLevel(0);
                break;
            case 2:
                mShowAlpha = true;
                mCbOrder.getBackground().setLevel(2);
                break;
            case 3:
                mShowAlpha = false;
                mCbOrder.getBackground().setLevel(1);
                break;
            default:
                break;
        }
    }

    /**
     * 设置选项内容
     *
     * @param context 上下文
     * @param content 选项内容，支持HTML和Latex公式
     */
    private void setOptionContent(final FragmentActivity context, String content) {
        mTvContent.setHtmlFromString(transferHtml(content));
    }

    /**
     * 设置选项内容
     *
     * @param content 选项内容，支持HTML和Latex公式
     */
    private void setOptionContent(String content) {
        // The config captures mLatexClickListener at this moment, so that listener has to be set
        // before the content.
        RichTextView.Config config = new RichTextView.Config.Builder()
                .setHtml(transferHtml(content))
                .setOnLatexClickListener(mLatexClickListener)
                .build();
        mTvContent.setHtmlFromString(config);
    }

    private String transferHtml(String content) {
        // Passes the content view's current default text color to SpanConvert.format along with
        // the content.
        return SpanConvert.format(content, mTvContent.getTextColors().getDefaultColor());
    }

    /**
     * 判断模式是否为单选（除多选模式外都视为单选）
     *
     * @param mode 待判断的模式
     * @return true 是单选
     */
    public static boolean isSingleByMode(int mode) {
        // Only mode 2 is multi-select; 0, 1, 3 and any other value count as single.
        return mode != 2;
    }

    /**
     * Unset fields keep Java defaults. Mode 0 makes setMode a no-op, index 0 yields "A" only when
     * a lettered mode is chosen, and enabled stays false unless setEnabled(true) is called,
     * leaving the option unclickable.
     */
    static class Builder {
        Context context;
        OptionItemGroup parent;
        int mode;
        int layoutId;
        int index;
        String content;
        OnClickListener onClickListener;
        RichTextView.OnLatexClickListener latexClickListener;
        boolean selected; // 是否选中
        boolean remarkShowed; // 是否有答案解析标识
        boolean enabled; // 是否可以被点击

        /**
         * A layoudId of 0 falls back to the default option layout.
         */
        public Builder(Context context, OptionItemGroup parent, int layoudId) {
            this.context = context;
            this.parent = parent;
            this.layoutId = layoudId;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setLatexClickListener(RichTextView.OnLatexClickListener clickListener) {
            this.latexClickListener = clickListener;
            return this;
        }

        public Builder setRemarkShowed(boolean showed) {
            this.remarkShowed = showed;
            return this;
        }

        public OptionItemView build() {
            OptionItemView view = new OptionItemView(context, parent, layoutId);
            // setMode must precede setOptionItemViewId, because the letter is only written once
            // mShowAlpha is known.
            view.setMode(mode);
            view.setOptionItemViewId(index);
            view.setOnClickListener(onClickListener);
            // The latex listener is set before setOptionContent so the built config carries it.
            view.setLatexClickListener(latexClickListener);
            view.setOptionContent(content);
            // Runs after content is set, so the content view also receives the selected state.
            view.setOptionState(selected);
            view.setEnabled(enabled);
            view.setRemarkShow(remarkShowed);
            return view;
        }
    }

}
