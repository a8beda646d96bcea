package com.nd.android.slp.student.partner.widget.recyclerview;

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

import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

/**
 * Leaves a gap of mDividerUnit pixels after each item, except a flagged header or footer, and
 * paints a divider into each gap.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = this.getClass().getSimpleName();

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private Paint mPaint;
    private Context mContext;
    /**
     * Default gap when neither withDrawable nor withDividerUnit is called. The later of the two
     * calls wins.
     */
    private int mDividerUnit = 2; // pixels

    private int mOrientation = VERTICAL_LIST;

    // 确定头部或尾部分割线的留白
    private boolean hasHeader = false;
    private boolean hasFooter = false;

    public ListItemDecoration(Context context) {
        this.mContext = context;
        // Starts from the theme's listDivider drawable. A later withDrawable replaces it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public ListItemDecoration withOrientation(int orientation) {
        setOrientation(orientation);
        return this;
    }

    public ListItemDecoration withDrawable(int resId) {
        mDivider = ContextCompat.getDrawable(mContext, resId);
        // The gap follows the drawable's own height. A drawable with no intrinsic height gives -1,
        // so call withDividerUnit afterwards in that case.
        mDividerUnit = mDivider.getIntrinsicHeight();
        return this;
    }

    public ListItemDecoration withDividerUnit(int dividerUnit) {
        mDividerUnit = dividerUnit;
        return this;
    }

    /**
     * If a theme divider is also present, both are drawn, and this fill goes on top.
     */
    public ListItemDecoration withDividerColor(int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        return this;
    }

    public ListItemDecoration withHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        return this;
    }

    public ListItemDecoration withFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        return this;
    }

    private void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted, so onDraw's else branch always
        // means horizontal.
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
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, where the offset from
            // getItemOffsets begins. For example, bottom 100, margin 4 and unit 2 give a strip
            // from 104 to 106 across the padded width.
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
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawVertical: the strip starts right of the child's right margin and
            // spans the padded height.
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
        // Header and footer get no gap, so no space is reserved after them.
        if (isHeader(itemPosition)) {
            LogUtil.e(TAG, "isHeader itemPosition=" + itemPosition);
            outRect.set(0, 0, 0, 0);
        } else if (isFooter(itemPosition, parent)) {
            LogUtil.e(TAG, "isFooter itemPosition=" + itemPosition);
            outRect.set(0, 0, 0, 0);
        } else {
            LogUtil.e(TAG, "isItem itemPosition=" + itemPosition);
            if (mOrientation == VERTICAL_LIST) {
                // The space goes only below or to the right of each item, matching where the draw
                // methods put the strip.
                outRect.set(0, 0, 0, mDividerUnit);
            } else {
                outRect.set(0, 0, mDividerUnit, 0);
            }
        }
    }

    private boolean isHeader(int position) {
        return hasHeader && position == 0;
    }

    /**
     * Only when hasFooter is set does the adapter have to be a BaseSwipePullAdapter; otherwise the
     * cast fails.
     */
    public boolean isFooter(int position, RecyclerView parent) {
        if (hasFooter) {
            BaseSwipePullAdapter adapter = (BaseSwipePullAdapter) parent.getAdapter();
            // With load-more status 2, the last item is not treated as a footer and keeps its gap.
            if (adapter.getLoadMoreStatus() == 2) {
                return false;
            }
            // Only the final adapter position counts as the footer.
            if (position + 1 == parent.getAdapter().getItemCount()) {
                return true;
            }
        }
        return false;
    }
}
