/*
 * A selectable option row: it inflates a default or custom layout holding a checkbox, an order
 * letter, content text, a result mark and a click area. A click on the click area tells the
 * checked-change listener which option was hit, through the checkbox's tag, then toggles the row's
 * checked look, then calls the outside click listener. setMode sets the checkbox background level
 * and whether letters show, so it must run before setOptionItemViewId for a letter to appear.
 */
package com.nd.hy.android.problem.patterns.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.problem.assist.html.SpanHelper;
import com.nd.hy.android.problem.patterns.R2;

/**
 * 选项基类。适用于选项类题型的做答和结果展示，适配所有基础题型。
 * 可设置选项的编号显示按钮，内容以及结果红叉。支持重设布局，满足个性化需求。
 */
public class OptionItemView extends LinearLayout implements View.OnClickListener {
    private View clickArea;
    private CheckBox checkBox;
    private TextView orderText;
    private ImageView resultMark;
    private TextView contentText;

    /**
     * -1 until setOptionItemViewId assigns the zero-based index.
     */
    private int optionId = -1;
    private boolean checked;
    private boolean optionEnabled = true;
    private boolean showOrderLetter;
    private OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public OptionItemView(Context context) {
        super(context);
        initView(context, R2.layout.hy_pbm_include_option_item);
    }

    /**
     * @param context  context
     * @param layoutId 自定义选项基类布局
     */
    public OptionItemView(Context context, @LayoutRes int layoutId) {
        super(context);
        initView(context, layoutId);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, R2.layout.hy_pbm_include_option_item);
    }

    /**
     * @param context   context
     * @param attrs     attrs
     * @param layoutRes 自定义选项基类布局
     */
    public OptionItemView(Context context, AttributeSet attrs, @LayoutRes int layoutRes) {
        super(context, attrs);
        initView(context, layoutRes);

    }

    private void initView(Context context, int layoutRes) {
        // A layout id of 0 falls back to the default option layout.
        layoutRes = layoutRes == 0 ? R2.layout.hy_pbm_include_option_item : layoutRes;
        View rootView = LayoutInflater.from(context).inflate(layoutRes, this);
        checkBox = (CheckBox) rootView.findViewById(R2.id.cb_option_order);
        orderText = (TextView) rootView.findViewById(R2.id.tv_option_order);
        resultMark = (ImageView) rootView.findViewById(R2.id.iv_option_result_mark);
        contentText = (TextView) rootView.findViewById(R2.id.tv_option_content);
        clickArea = rootView.findViewById(R2.id.view_item_click);
        clickArea.setOnClickListener(this);
        // Mirrors the pressed state onto the child views; returning false lets the click still
        // fire. MOVE keeps the press, while UP, CANCEL and any other action clear it.
        clickArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setOptionItemViewPressed(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        setOptionItemViewPressed(false);
                        break;
                }
                return false;
            }
        });
        // This calls the override below, so only the click area is enabled.
        setEnabled(true);
    }


    private void setOptionItemViewPressed(boolean pressed) {
        checkBox.setPressed(pressed);
        orderText.setPressed(pressed);
        contentText.setPressed(pressed);
    }

    @Override
    public void onClick(View v) {
        if (optionEnabled) {
            // The listener always gets true, whatever the new state; the option index rides on the
            // checkbox tag so the listener can tell the options apart.
            if (checkedChangeListener != null) {
                checkBox.setTag(optionId);
                checkedChangeListener.onCheckedChanged(checkBox, true);
            }
            setOptionState(!checked);
        }
        // Runs even when the option is disabled, so outside listeners still see clicks.
        if (clickListener != null) {
            clickListener.onClick(this);
        }

    }


    /**
     * Stores the listener instead of attaching it to this layout; it is only invoked from onClick
     * on the click area.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * 点击选项时的回调，选项结果的改变是通过点击触发的
     *
     * @param listener OnCheckedChangeListener
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * 设置选项编号，由0开始编号。
     * 选项编号可通过getOptionItemViewId获取。
     */
    public void setOptionItemViewId(int optionIndex) {
        this.optionId = optionIndex;
        // 设置选项编号
        if (showOrderLetter) {
            // Index 0 gives "A", and index 2 gives 'A' + 2 = "C"; when letters are off the text is
            // left unchanged.
            orderText.setText(String.valueOf((char) ('A' + optionIndex)));
        }
    }

    /**
     * 获取选项编号。
     */
    public int getOptionItemViewId() {
        return optionId;
    }

    /**
     * 设置选项状态.
     *
     * @param checked 是否选中.
     */
    public void setOptionState(boolean checked) {
        // This field is what onClick flips, so the next click toggles from this value.
        this.checked = checked;
        checkBox.setChecked(this.checked);
        orderText.setSelected(this.checked);
        contentText.setSelected(this.checked);
    }


    /**
     * 设置选项批注.
     *
     * @param show 是否显示批注.
     */
    public void setRemarkShow(boolean show) {
        resultMark.setVisibility(show ? VISIBLE : GONE);
    }


    @Override
    public void setEnabled(boolean enabled) {
        clickArea.setEnabled(enabled);
    }

    /**
     * @param mode 设置控件显示状态
     *             1单选，2为多选，3为判断！视状态需求
     */
    public void setMode(int mode) {
        // Levels: single choice 0, multiple choice 2, true/false 1 with no letters; any other mode
        // changes nothing.
        switch (mode) {
            case 1:
                showOrderLetter = true;
                checkBox.getBackground().setLevel(0);
                break;
            case 2:
                showOrderLetter = true;
                checkBox.getBackground().setLevel(2);
                break;
            case 3:
                showOrderLetter = false;
                checkBox.getBackground().setLevel(1);
                break;
        }
    }

    /**
     * 设置选项内容为html.
     */
    public void setContentHtml(FragmentActivity activity, String htmlContent) {
        SpanHelper.setHtmlContent(contentText, 0, htmlContent, activity);
    }

    public TextView getContentTextView() {
        return contentText;
    }

    /**
     * 隐藏点击区域并禁用勾选框，同时设置点击是否改变选项状态
     */
    public void setOptionEnable(boolean optionEnable) {
        // The click area is hidden and the checkbox disabled whatever the argument; only the
        // toggle flag follows it.
        clickArea.setVisibility(View.GONE);
        checkBox.setEnabled(false);
        optionEnabled = optionEnable;
    }
}
