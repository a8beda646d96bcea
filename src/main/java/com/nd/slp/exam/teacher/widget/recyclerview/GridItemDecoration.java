/*
 * Sets spacing between the cells of a RecyclerView laid out by a GridLayoutManager or a
 * StaggeredGridLayoutManager. A chain of with* calls configures the divider drawable, its width
 * and height, an optional fill color, and whether a header or footer row is present.
 * getItemOffsets gives each cell a top gap of the divider height and splits the divider width
 * between the left and right edges of each column, so neighbouring cells are spaced evenly.
 * drawHorizontal and drawVertical paint strips below and beside each visible child, using the
 * drawable, or the color paint when no drawable is set. The private helpers classify a position as
 * header, footer, last data row or last data column.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.slp.exam.teacher.utils.LogUtil;

public class GridItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Theme attribute read in the constructor to pick up the default list divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    /**
     * Gap sizes in pixels; they stay 2 until withDrawable or the width and height setters change
     * them.
     */
    private int mDividerHeight = 2;
    private int mDividerWidth = 2;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    private Paint mPaint;
    private Context mContext;

    public GridItemDecoration(Context context) {
        mContext = context;
        // Reads android:listDivider from the context's theme; if the theme defines none, the
        // drawable stays null.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    public GridItemDecoration withDrawable(@DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(mContext, resId);
        // Takes sizes from the drawable, overwriting any set earlier. A drawable with no intrinsic
        // size reports -1, so set the width and height after this call.
        mDividerHeight = mDivider.getIntrinsicHeight();
        mDividerWidth = mDivider.getIntrinsicWidth();
        return this;
    }

    public GridItemDecoration withDividerWidth(int width) {
        mDividerWidth = width;
        return this;
    }

    public GridItemDecoration withDividerHeight(int height) {
        mDividerHeight = height;
        return this;
    }

    public GridItemDecoration withDividerColor(@ColorInt int color) {
        // The draw helpers use this paint only while mDivider is null, so a divider from the theme
        // or from withDrawable takes precedence over this color.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        return this;
    }

    public GridItemDecoration withHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        return this;
    }

    public GridItemDecoration withFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Loops over the attached children only, that is, the cells currently laid out.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip extends past the child's right margin by the divider width, so it also
            // covers the corner where it meets the vertical strip.
            final int right = child.getRight() + params.rightMargin
                    + mDividerWidth;
            // Starts just below the child's bottom margin and is mDividerHeight tall; for example,
            // bottom 100 with no margin and height 2 gives 100 to 102.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // Sits just right of the child's right margin and spans the child's height plus its
            // margins; for example, right 200 with width 2 gives 200 to 202.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerWidth;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }

    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for a layout manager that is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }

        return spanCount;
    }

    private boolean isHeader(RecyclerView parent, int position, int layoutCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Same rule for both grid types: with withHeader(true), position 0 is the header, and
            // any other manager has no header.
            return (hasHeader && position == 0
                    ? true : false);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((hasHeader && position == 0) ? true : false);
        }

        return false;
    }

    private boolean isFooter(RecyclerView parent, int position, int layoutCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Casts the adapter to BaseSwipePullAdapter, so this needs that adapter type. A footer
            // counts only in the last position and only while the load status is not 2 (no more
            // data).
            return (hasFooter
                    && ((BaseSwipePullAdapter)parent.getAdapter()).getLoadMoreStatus() != 2
                    && position + 1 == layoutCount ? true : false);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((hasFooter
                    && ((BaseSwipePullAdapter)parent.getAdapter()).getLoadMoreStatus() != 2
                    && position + 1 == layoutCount) ? true : false);
        }

        return false;
    }

    private boolean isLastDataRow(RecyclerView parent, int position, int spanCount, int layoutCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Makes the count and position data-relative: the header is removed, and so is a
            // footer when the status is 2.
            layoutCount -= (hasHeader?1:0);
            position -= (hasHeader?1:0);
            layoutCount -= (hasFooter
                    && ((BaseSwipePullAdapter)parent.getAdapter()).getLoadMoreStatus() == 2
                    ? 1:0);
            int lastPosition = position + 1;
            // Rows are rounded up. For example, 7 items with spanCount 3 give rowCount 2, totalRow
            // 3 and tempLimit 9, so lastPosition 7 to 9 matches and 0-based positions 6 to 8
            // return true.
            int rowCount = layoutCount/spanCount;
            int totalRow = layoutCount%spanCount > 0 ? rowCount+1: rowCount;
            int tempLimit = totalRow*spanCount;
            if (lastPosition >= tempLimit -2 && lastPosition <= tempLimit) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered layout: the last group starts at the largest multiple of
                // spanCount not above the count, so with 7 items and spanCount 3 it starts at
                // position 6.
                int lastGroup = layoutCount - layoutCount%spanCount;
                if (position >= lastGroup) {
                    return true;
                }
            } else {
                // Horizontal staggered layout: each span-sized group forms a column, so the last
                // item of each group ends a row.
                if ((position + 1)%spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastDataCol(RecyclerView parent, int position, int spanCount, int layoutCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The header is removed so columns count from the first data item. With spanCount 3
            // and a header, position 3 becomes 2, and (2+1)%3 is 0, so it is a last column.
            position -= (hasHeader?1:0);
            return (position+1)%spanCount == 0 ? true: false;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (position + 1)%spanCount == 0 ? true:false;
            } else {
                // In a horizontal staggered layout the roles swap, and the final span-sized group
                // is the last column.
                int lastGroup = layoutCount - layoutCount%spanCount;
                if (position >= lastGroup) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastDataRowAndCol(RecyclerView parent, int position, int spanCount, int layoutCount) {
        // True only for a cell that ends both the last data row and the last data column.
        return (isLastDataRow(parent, position, spanCount, layoutCount) && isLastDataCol(parent, position, spanCount, layoutCount));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // Counts all adapter items, not just the visible children.
        int layoutCount = parent.getAdapter().getItemCount();
        // The column comes from the raw adapter position, with no header subtracted; for example,
        // position 4 with spanCount 3 is column 1.
        int column = itemPosition%spanCount;

        if (isLastDataCol(parent, itemPosition, spanCount, layoutCount)) {
            LogUtil.w("GridItemDecoration", "isLastDataCol itemPosition="+itemPosition + ", spanCount="+spanCount
                    + ",childCount=" + layoutCount);
            outRect.top = mDividerHeight;

        } else {
            LogUtil.w("GridItemDecoration", "is normal itemPosition="+itemPosition + ", spanCount="+spanCount
                    + ",childCount=" + layoutCount);
            outRect.top = mDividerHeight;
        }
        // Each cell gives up about mDividerWidth*(spanCount-1)/spanCount in total, split so that
        // each gap between columns adds up to mDividerWidth. With width 30 and spanCount 3,
        // columns 0, 1 and 2 get left 0, 10 and 20 and right 20, 10 and 0, giving gaps of 20+10
        // and 10+20.
        outRect.left = (mDividerWidth * column)/spanCount;
        // Multiplies before dividing, so the integer division rounds only once.
        outRect.right = mDividerWidth - (column +1)*mDividerWidth/spanCount;
        return;
    }

}
