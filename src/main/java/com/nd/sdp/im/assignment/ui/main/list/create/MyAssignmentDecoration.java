/*
 * Draws dividers between rows of the assignments RecyclerView and reserves space for them. During
 * layout, getItemOffsets picks either a thin line or a taller separator for each row in vertical
 * mode. It stores that choice in the shared mDivider field and reserves its height below every row
 * except the last. onDrawOver then paints over the children and decides again for each child
 * through isBiggerDivider. That method reads the assignment at the row and the one after it from
 * the inner list adapter. The separator marks where unfinished assignments give way to finished
 * ones.
 */
package com.nd.sdp.im.assignment.ui.main.list.create;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.HeaderAndFooterWrapperAdapter;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseListAdapter;

public class MyAssignmentDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "MyAssignmentDecoration";
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    protected Drawable mDividerLine;
    protected Drawable mDividerSeperator;
    /**
     * Current divider, which starts as the thin line. In vertical mode getItemOffsets reassigns it
     * for each row, while horizontal mode sizes and draws with whatever it currently holds.
     */
    protected Drawable mDivider;
    private int mOrientation = VERTICAL;

    public MyAssignmentDecoration(Context context) {
        mDividerLine = CommonSkinUtils.getDrawable(context, R.drawable.im_assignment_decoration_line);
        mDividerSeperator = CommonSkinUtils.getDrawable(context, R.drawable.im_assignment_decoration_seperator);
        mDivider = mDividerLine;
    }

    /**
     * Accepts only HORIZONTAL or VERTICAL. Any other value throws and leaves the current
     * orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * For each attached child, draws from the parent's left padding to its right padding edge,
     * starting at the child's bottom plus its bottom margin.
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean isBiggerDivider = isBiggerDivider(parent, child, parent.getChildAdapterPosition(child));
            // The same rule as getItemOffsets is applied here, so the drawn divider matches the
            // height reserved for that row.
            final Drawable divider = isBiggerDivider ? mDividerSeperator : mDividerLine;
            final int top = child.getBottom() + params.bottomMargin;
            // The separator spans the full padded width, while the thin line is inset 20 pixels at
            // each end. For example, in a 1080-pixel-wide list with no padding, the line runs from
            // 20 to 1060.
            if (isBiggerDivider) {
                final int bottom = top + mDividerSeperator.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
            } else {
                final int bottom = top + mDividerLine.getIntrinsicHeight();
                divider.setBounds(left + 20, top, right - 20, bottom);
            }
            divider.draw(c);
        }
    }

    /**
     * Draws a strip as wide as mDivider's intrinsic width to the right of each child, spanning the
     * parent's padded height.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Sets only a bottom offset (vertical) or a right offset (horizontal). The last adapter
     * position gets zero, so no gap follows the final row.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Example: with 5 items lastPosition is 4, so positions 0 to 3 get an offset and
            // position 4 gets none.
            int lastPosition = state.getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            if (position < lastPosition) {
                // Writing mDivider here makes the reserved height equal the intrinsic height of
                // the divider chosen for this row.
                if (isBiggerDivider(parent, view, position)) {
                    mDivider = mDividerSeperator;
                } else {
                    mDivider = mDividerLine;
                }
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            int lastPosition = state.getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            if (position < lastPosition) {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Whether a bigger divider goes after the assignment at the given position,
     * i.e. it is unfinished and the next one is finished.
     */
    private boolean isBiggerDivider(RecyclerView parent, View child, int position) {
        IAssignment currentAssignment = null;
        IAssignment nextAssignment = null;
        // Requires the RecyclerView's adapter to be a HeaderAndFooterWrapperAdapter whose inner
        // adapter is a BaseListAdapter; otherwise these casts throw ClassCastException.
        BaseListAdapter adapter = (BaseListAdapter) ((HeaderAndFooterWrapperAdapter) parent.getAdapter()).getInnerAdapter();
        currentAssignment = (IAssignment) adapter.getData(position);
        nextAssignment = (IAssignment) adapter.getData(position + 1);
        // If either lookup yields null, the thin line is used.
        if (currentAssignment == null || nextAssignment == null) {
            return false;
        }
        boolean isBiggerDivider = !currentAssignment.isFinished() && nextAssignment.isFinished();
        return isBiggerDivider;
    }

}
