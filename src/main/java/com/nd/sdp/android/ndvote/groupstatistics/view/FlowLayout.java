/*
 * Arranges visible children left to right in rows, starting a new row when the next child plus
 * horizontal spacing would pass the wrap width. onMeasure and onLayout run the same greedy break
 * test, and layoutOneLine then places each row's children according to the gravity. Spacing,
 * gravity and start margin are shared state, and each setter calls requestLayout only when its
 * value changes. Children get MarginLayoutParams, so their margins count toward both row width and
 * row height.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Default placement: rows packed at the start edge, with children aligned to the bottom of
     * their row.
     */
    private int mGravity = Gravity.START | Gravity.BOTTOM;
    /**
     * Indent applied to every row, used by getWrapWidth and layoutOneLine only when horizontal
     * gravity is neither CENTER_HORIZONTAL nor RIGHT.
     */
    private int mStartMargin;

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestLayout();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * The comparison runs before normalising. A value that differs from the current one only by
     * the implied defaults therefore still triggers a layout request.
     */
    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            // A gravity with no horizontal part gets START, and one with no vertical part gets
            // BOTTOM, so layoutOneLine has both axes to switch on.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.BOTTOM;
            }

            mGravity = gravity;
            requestLayout();
        }
    }

    public void setStartMargin(int startMargin){
        if (mStartMargin != startMargin) {
            mStartMargin = startMargin;
            requestLayout();
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets the MarginLayoutParams casts in measure and layout succeed for children inflated
        // from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Wraps the default params so that children added without params can also be cast to
        // MarginLayoutParams.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width, less any applied start margin, is the wrap limit. Child widths include
        // their margins, and spacing only goes between neighbours.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        // height −1 means no row has been closed yet, so the first closed row adds its height
        // without a leading vertical spacing. lineWidth −1 means the current row has no visible
        // child yet.
        int height = -1;
        int lineWidth = -1;
        int lineHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // measureChild uses this view's spec less its padding; the child's margins are
                // only added afterwards when sizing the row.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                if (lineWidth >= 0) {
                    // Example: content width 300, start margin 20, START gravity, spacing 10 and
                    // three 100-wide children. The wrap width is 280 and the row grows to 100,
                    // then 210. Since 210+10+100 = 320 exceeds 280, the third child starts a
                    // second row.
                    if (lineWidth + horizontalSpacing + childWidth <= getWrapWidth(selfWidth)) {
                        lineWidth += horizontalSpacing + childWidth;
                        lineHeight = Math.max(lineHeight, childHeight);
                    } else {
                        // Closing a row: the widest row so far becomes the width, and this row's
                        // height is stacked below the earlier rows.
                        width = Math.max(width, lineWidth);
                        if (height < 0) {
                            height = lineHeight;
                        } else {
                            height += verticalSpacing + lineHeight;
                        }
                        lineWidth = childWidth;
                        lineHeight = childHeight;
                    }
                } else {
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                }
            }

            // the last line is closed even when the last child is gone
            if (i == count - 1) {
                width = Math.max(width, lineWidth);
                if (height < 0) {
                    height = lineHeight;
                } else {
                    height += verticalSpacing + lineHeight;
                }
            }

        }

        // Reached only when there are no children, because the loop then never closes a row.
        if (height < 0) {
            height = 0;
        }

        // When the mode is not EXACTLY, start gravity adds the start margin back to the widest
        // row, since selfWidth minus the wrap width equals mStartMargin; centre and right add
        // nothing. In the example, the width is 210 + 20 = 230 before padding.
        width = selfWidthMode == MeasureSpec.EXACTLY ? selfWidth : width + selfWidth - getWrapWidth(selfWidth);
        width += getPaddingLeft() + getPaddingRight();
        // For any mode other than EXACTLY, the stacked row height is used as is.
        height = selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : height;
        height += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's row breaking against the laid-out width, tracking each row's child
        // index range. layoutOneLine places a row once its width and height are known.
        int selfWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineWidth = -1;
        int lineHeight = 0;

        int lineStart = 0;
        int lineEnd = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

                if (lineWidth >= 0) {
                    if (lineWidth + horizontalSpacing + childWidth <= getWrapWidth(selfWidth)) {
                        lineWidth += horizontalSpacing + childWidth;
                        lineHeight = Math.max(lineHeight, childHeight);
                    } else {
                        // The range may end on GONE children, which layoutOneLine skips.
                        lineEnd = i - 1;
                        if (lineEnd >= lineStart) {
                            layoutOneLine(selfWidth, left, top, lineWidth, lineHeight, lineStart, lineEnd);
                        }
                        lineStart = i;
                        lineWidth = childWidth;
                        // A row is placed only after it closes, so top moves down by that row's
                        // height plus the vertical spacing before the next row begins.
                        top += lineHeight + verticalSpacing;
                        lineHeight = childHeight;
                    }
                } else {
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                }
            }

            // The last row is laid out at the final index even when that child is GONE. If no
            // child is visible, every child in the range is skipped.
            if (i == count - 1) {
                lineEnd = i;
                layoutOneLine(selfWidth, left, top, lineWidth, lineHeight, lineStart, lineEnd);
            }

        }
    }

    /**
     * Centre and right gravity give each row the full content width; otherwise the start margin is
     * taken off the room for each row.
     */
    private int getWrapWidth(int selfWidth) {
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.RIGHT:
                return selfWidth;
            default:
                return selfWidth - mStartMargin;
        }
    }

    /**
     * Places children lineStart through lineEnd as one row at the given top. The first x comes
     * from horizontal gravity and the row width; each child's y comes from vertical gravity and
     * the row height.
     */
    private void layoutOneLine(int selfWidth, int left, int top, int lineWidth, int lineHeight, int lineStart, int lineEnd) {
        int childLeft;
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Example: content width 300 and row width 210 give an offset of 45 when centred
                // and 90 for RIGHT; otherwise the offset is mStartMargin.
                childLeft = left + (selfWidth - lineWidth) / 2;
                break;
            case Gravity.RIGHT:
                childLeft = left + selfWidth - lineWidth;
                break;
            default:
                childLeft = left + mStartMargin;
                break;
        }
        for (int i = lineStart; i <= lineEnd; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int childTop;
            // By default (BOTTOM or any other vertical value) the child's bottom, margins
            // included, is aligned with the row's bottom. A 40-high child in a 60-high row is
            // offset 20, or 10 when centred vertically.
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    childTop = top + (lineHeight - childHeight) / 2;
                    break;
                case Gravity.TOP:
                    childTop = top;
                    break;
                default:
                    childTop = top + lineHeight - childHeight;
                    break;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

            // Advances by the child's width with margins plus the spacing, the same way lineWidth
            // was summed, so the row spans lineWidth.
            childLeft += childWidth + horizontalSpacing;
        }
    }
}
