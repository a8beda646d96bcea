/*
 * Draws a divider after each child of a RecyclerView and reserves matching space through item
 * offsets. The divider runs along the bottom of items in a vertical list or along their right edge
 * in a horizontal one. By default it is the theme's list divider drawable, and the chained with*
 * setters change it before the decoration is added. onDraw paints with the same thickness that
 * getItemOffsets reserves, and rows flagged as header or footer get no reserved space.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.exam.teacher.utils.LogUtil;

/**
 * RecyclerView Item 之间的分隔条
 *
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = getClass().getSimpleName();
    private Paint  mPaint;   // 分隔线画笔
    private Context mContext;
    /**
     * Thickness in pixels, used both for the reserved offset and for the drawn rect. withDrawable
     * replaces it with the drawable's intrinsic height and withDividerUnit sets it directly, so
     * whichever of the two is called last wins.
     */
    private int mDividerUnit = 2; // 分隔宽度默认为 2 像素

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private int mOrientation = VERTICAL_LIST;
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    private Drawable mDivider;
    private boolean hasHeader = false;
    private boolean hasFooter = false;


    public ListItemDecoration(Context context) {
        this.mContext = context;
        // Reads android:listDivider from the context's theme; a theme without it leaves mDivider
        // null, and then only a colour set through withDividerColor is drawn.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public ListItemDecoration withOrientation(int orientation) {
        setOrientation(orientation);

        return this;
    }

    public ListItemDecoration withDrawable(int redID) {
        mDivider = ContextCompat.getDrawable(mContext,redID);
        // Example: a shape drawable 1 px high sets the thickness to 1, while a drawable with no
        // intrinsic size reports -1, which then becomes the thickness.
        mDividerUnit = mDivider.getIntrinsicHeight();

        return this;
    }

    public ListItemDecoration withDividerUnit(int width) {
        this.mDividerUnit = width;

        return this;
    }

    public ListItemDecoration withDividerColor(int color) {
        // A new anti-aliased fill paint is created on each call; when both a paint and a drawable
        // exist, the paint's rect is drawn after, and so over, the drawable.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

        return this;
    }

    /**
     * 是否有headerView
     * @param hasHeader
     * @return
     */
    public ListItemDecoration withHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        return this;
    }

    /**
     * 是否尾部有footview（底部加载更多）
     * @param hasFooter
     * @return
     */
    public ListItemDecoration withFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        return this;
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation HORIZONTAL_LIST or VERTICAL_LIST
     */
    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);

        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width inside its horizontal padding and starts just below
        // each child's bottom margin, e.g. child bottom 100, bottomMargin 4 and thickness 2 give
        // top 104 and bottom 106.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerUnit;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {

        // Mirror of drawVertical: the divider fills the padded height and starts after each
        // child's right margin, e.g. right 200, rightMargin 0 and thickness 2 give left 200 and
        // right 202.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerUnit;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
        // Header and footer rows get a zero rect; every other row reserves the thickness at its
        // bottom (vertical) or right (horizontal) edge, e.g. thickness 2 in a vertical list gives
        // (0, 0, 0, 2).
        if(isHeader(itemPosition)){
            LogUtil.e(TAG, "isHeader itemPosition="+itemPosition);
            outRect.set(0, 0, 0, 0);
        }else if(isFooter(itemPosition, parent)){
            LogUtil.e(TAG, "isFooter itemPosition="+itemPosition);
            outRect.set(0, 0, 0, 0);
        }else {
            LogUtil.e(TAG, "isItem itemPosition="+itemPosition);
            if (mOrientation == VERTICAL_LIST) {
                outRect.set(0, 0, 0, mDividerUnit);
            } else {
                outRect.set(0, 0, mDividerUnit, 0);
            }
        }
    }

    private boolean isHeader(int position) {
        return hasHeader && position == 0;
    }

    public  boolean isFooter(int position,RecyclerView mParent){
        if(!hasFooter){
            return false;
        }
        // The cast requires the adapter to be a BaseSwipePullAdapter whenever hasFooter is true.
        // Once the status is no-more-data, the last row counts as an ordinary item and keeps its
        // divider space.
        if(((BaseSwipePullAdapter)mParent.getAdapter()).getLoadMoreStatus() == RecyclerViewConstant.STATUS_NO_MORE_DATA){
            return false;
        }
        // Example: with 11 items, position 10 is the footer row.
        return position + 1 == mParent.getAdapter().getItemCount();
    }

}
