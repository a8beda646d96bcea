/*
 * A RecyclerView decoration that groups consecutive items under header bands. getTag derives each
 * position's group label from the Favorite list, using either the upper-cased score or a formatted
 * creation date depending on sortType. getItemOffsets reserves a band of mTitleHeight above every
 * item whose tag differs from the previous item's, and 1px above the others. onDraw paints the
 * bands or separator lines into that space by the same comparison. onDrawOver paints a pinned
 * header with the first visible item's tag at the top of the list. Offsets and drawing both depend
 * on mDatas matching the adapter's order.
 */
package com.nd.module_collections.ui.widget.dict;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组的头部
 **/

public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    protected Drawable mDivider;
    private int mTitleHeight;
    private int mTitleLineHeight;
    private int mTitleMarginLeft;
    private int mBottomLinePadding;
    private int mColorBottomLine;
    /**
     * Static, so every instance shares it and each constructor overwrites it with the value for
     * its own context.
     */
    private static int mTitleFontSize;
    private static int COLOR_TITLE_BG = Color.parseColor("#FFF5F5F5");
    private static int COLOR_TITLE_FONT = Color.parseColor("#FF999999");
    private static int COLOR_TITLE_LINE = Color.parseColor("#FFD9D9D9");
    private static int COLOR_BOTTOM_LINE = Color.parseColor("#FFe5e5e5");
    private Paint mPaint;
    private Rect mBounds;
    /**
     * Indexed by adapter layout position; getTag returns null for positions outside it.
     */
    private List<Favorite> mDatas = new ArrayList<>();
    /**
     * Chooses how getTag labels items: 101 uses the score, 102 and 103 use the creation date, and
     * any other value yields no tags.
     */
    private int sortType;

    /**
     * Copies the given list, so later changes to the caller's list are not seen until setList is
     * called.
     */
    public TitleItemDecoration(Context context, List<Favorite> datas, int sortTyped) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        mTitleLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        mTitleMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBottomLinePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        sortType = sortTyped;
        mColorBottomLine = context.getResources().getColor(R.color.collections_dict_f1f1f1);
    }

    /**
     * Starts with the empty list from the field initializer, so getTag returns null everywhere
     * until setList supplies data.
     */
    public TitleItemDecoration(Context context, int sortTyped) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        mTitleLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        mTitleMarginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBottomLinePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        sortType = sortTyped;
        mColorBottomLine = context.getResources().getColor(R.color.collections_dict_f1f1f1);
    }

    /**
     * Runs beneath the items, painting into the space reserved by getItemOffsets; the two methods
     * must keep the same tag-comparison rule or bands and offsets drift apart.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int left = parent.getLeft();
        final int right = parent.getWidth();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Views with no layout position (-1), such as items being removed, get no decoration.
            if (position > -1) {
                String tag = getTag(position);
                // The first item always gets a band, even when its tag is null; in that case only
                // the text is skipped.
                if (position == 0) {
                    drawTitleArea(canvas, left, right, view, params, position);
                } else {
                    // A null tag or a tag equal to the previous item's joins the same group, so
                    // only a thin separator is drawn.
                    if (tag == null || tag.equals(getTag(position - 1))) {
                        drawBottomLine(canvas, left, right, view, params, position);
                    } else {
                        drawTitleArea(canvas, left, right, view, params, position);
                    }
                }
            }
        }
    }

    /**
     * Drawn at the item's top edge, inside the 1px offset, and inset by mBottomLinePadding at both
     * ends.
     */
    private void drawBottomLine(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(COLOR_BOTTOM_LINE);
        int top = view.getTop();
        float startX = BigDecimal.valueOf(left).add(BigDecimal.valueOf(mBottomLinePadding)).floatValue();
        float startY = top;
        float stopX = BigDecimal.valueOf(right).subtract(BigDecimal.valueOf(mBottomLinePadding)).floatValue();
        float stopY = top;
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }

    private void drawLine(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        mPaint.setColor(COLOR_TITLE_LINE);
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
    }

    /**
     * The band occupies the mTitleHeight strip ending at the item's top minus its top margin, with
     * a line at its upper and lower edges.
     */
    private void drawTitleArea(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(COLOR_TITLE_BG);
        canvas.drawRect(left, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).subtract(BigDecimal.valueOf(mTitleHeight)).floatValue(), right, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).floatValue(), mPaint);
        drawLine(canvas, left, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).subtract(BigDecimal.valueOf(mTitleHeight)).intValue(), right, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).subtract(BigDecimal.valueOf(mTitleHeight)).intValue());
        drawLine(canvas, left, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).intValue(), right, BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).intValue());

        mPaint.setColor(COLOR_TITLE_FONT);
        String tag = getTag(position);
        if (tag != null) {
            mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
            // Half the band height minus half the text bounds height (computed through
            // CommonUtils.divide). Band 50px and text 20px give 15, so the baseline sits 15px
            // above the band's bottom and the text's bounds are centered in the band.
            BigDecimal bigDecimal = CommonUtils.divide(BigDecimal.valueOf(mTitleHeight), BigDecimal.valueOf(2.0)).subtract(CommonUtils.divide(BigDecimal.valueOf(mBounds.height()), BigDecimal.valueOf(2.0)));
            canvas.drawText(tag, BigDecimal.valueOf(view.getPaddingLeft()).add(BigDecimal.valueOf(mTitleMarginLeft)).floatValue(), BigDecimal.valueOf(view.getTop()).subtract(BigDecimal.valueOf(params.topMargin)).subtract(bigDecimal).floatValue(), mPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // No visible item (an empty list) means no pinned header.
        if (position < 0) return;
        String tag = getTag(position);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        // The first visible position may have no bound holder yet; nothing is pinned in that
        // frame.
        if (holder == null) return;
        View child = holder.itemView;
        mPaint.setColor(COLOR_TITLE_BG);
        // Drawn over the items so it covers whatever scrolls under the top padding; the background
        // is painted even when the tag is null.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), BigDecimal.valueOf(parent.getRight()).subtract(BigDecimal.valueOf(parent.getPaddingRight())).floatValue(), BigDecimal.valueOf(parent.getPaddingTop()).add(BigDecimal.valueOf(mTitleHeight)).floatValue(), mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        if (tag != null) {
            mPaint.getTextBounds(tag, 0, tag.length(), mBounds);

            BigDecimal top = CommonUtils.divide(BigDecimal.valueOf(mTitleHeight), BigDecimal.valueOf(2.0)).subtract(CommonUtils.divide(BigDecimal.valueOf(mBounds.height()), BigDecimal.valueOf(2.0)));
            // Same centering as in drawTitleArea, measured upward from the band's bottom at
            // paddingTop + mTitleHeight.
            canvas.drawText(tag, BigDecimal.valueOf(child.getPaddingLeft()).add(BigDecimal.valueOf(mTitleMarginLeft)).floatValue(), BigDecimal.valueOf(parent.getPaddingTop()).add(BigDecimal.valueOf(mTitleHeight)).subtract(top).floatValue(), mPaint);
            drawLine(canvas, parent.getPaddingLeft(), BigDecimal.valueOf(parent.getPaddingTop()).add(BigDecimal.valueOf(mTitleHeight)).intValue(), BigDecimal.valueOf(parent.getRight()).subtract(BigDecimal.valueOf(parent.getPaddingRight())).intValue(), BigDecimal.valueOf(parent.getPaddingTop()).add(BigDecimal.valueOf(mTitleHeight)).intValue());
        }
    }


    /**
     * Resolves the theme's list divider into mDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };


    /**
     * Reserved space: a full band above a group's first item and 1px above the rest, which holds
     * drawBottomLine's separator.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position > -1) {

            if (position == 0) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                String tag = getTag(position);
                String preTag = getTag(position - 1);
                if (tag == null || tag.equals(preTag)) {
                    outRect.set(0, 1, 0, 0);
                } else {
                    outRect.set(0, mTitleHeight, 0, 0);
                }
            }
        }
    }

    /**
     * Returns the upper-cased score, a date string from DateUtil, an empty string when the create
     * time is empty, or null for an out-of-range position, a missing score or an unknown sortType.
     * An empty string counts as a tag, so it still starts a new band when it differs from the
     * previous item's.
     */
    private String getTag(int position) {
        if (position > -1 && position < mDatas.size()) {
            Favorite favorite = mDatas.get(position);
            if (sortType == 101) {
                if (favorite.score != null) return favorite.score.toUpperCase();
            } else if (sortType == 102 || sortType == 103) {
                if (favorite != null && !TextUtils.isEmpty(favorite.create_time)) return DateUtil.getStringToDateStr(favorite.create_time, DateUtil.NOW_DATE);
                else return "";
            }
        }
        return null;
    }

    public void setSortType(int sortTyped) {
        this.sortType = sortTyped;
    }

    /**
     * Stores the caller's list reference itself, so later edits to it change the tags directly;
     * null keeps the current list.
     */
    public void setList(List<Favorite> mDatas) {
        if (mDatas != null) {
            this.mDatas = mDatas;
        }
    }
}
