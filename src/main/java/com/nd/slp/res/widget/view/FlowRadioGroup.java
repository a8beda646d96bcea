/*
 * A RadioGroup that places children left to right and starts a new row when the next child, with
 * its margins and the group's horizontal padding, would not fit. onMeasure runs this wrap to total
 * the rows for the group's size, and onLayout repeats the same test to place children, so the two
 * must stay in step. Each child's layout params are cast to MarginLayoutParams.
 */
package com.nd.slp.res.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    // 主要对子View进行换行处理和高度测量
    private static final String TAG = "MyRadioGroup";

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 为高度和宽度赋值，注意各种margin和padding的使用
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // 记录每一行的宽度、高度
        int lineWidth = 0;
        int lineHeight = 0;

        // Children must be measured first, because the loop reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView
                    .getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // Wrap test, e.g. width 300, padding 10+10, row already 200, child 90: 200+90+20=310 >
            // 300, so the child opens a new row.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                // 换行啦~~~~～、
                // 对比得到最大宽度
                width = Math.max(lineWidth, width);
                // The wrapped child becomes the first item of the new row, and the old row's
                // height is added to the total.
                lineWidth = childWidth;
                // 叠加当前高度
                height += lineHeight;
                // 开启记录下一行的行高
                lineHeight = childHeight;
            } else {
                // 叠加行宽
                lineWidth += childWidth;
                // 得到最大行高
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // A row's height is only added when a later row begins, so the last row is added here;
            // with no children the size is just the padding.
            if (i == childCount - 1) {
                // 叠加当前高度,最后一行
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the parent's size; any other mode reports the wrapped content size as
        // computed.
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        heightSize = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int childCount = getChildCount();

        // 坐标
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;


        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView
                    .getLayoutParams();
            // Despite its name, this is the right edge the child would reach plus the right
            // padding, compared with the group width.
            int childWidth = left + lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin + getPaddingRight();

            int childHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (childWidth > width) {
                // 坐标进行重置
                left = getPaddingLeft();
                // Move down by the tallest height in the row just finished; rows are top-aligned.
                top += lineHeight;

                lineHeight = childHeight;
            } else {
                // 对比得到每一行的行高
                lineHeight = Math.max(lineHeight, childHeight);
            }

            int lc = left + lp.leftMargin;
            int tc = top + lp.topMargin;
            int rc = lc + childView.getMeasuredWidth();
            int bc = tc + childView.getMeasuredHeight();


            childView.layout(lc, tc, rc, bc);
            // Advance the cursor past the child and both horizontal margins.
            left += lp.leftMargin + childView.getMeasuredWidth() + lp.rightMargin;
        }

    }
}
