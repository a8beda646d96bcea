/*
 * Horizontal bar with a summary text that fills the space and an ignore label at the end. Tapping
 * the bar reports the current hot level to the listener, and tapping the ignore label calls ignore
 * instead. Every setter stores its value and rebuilds the summary: level 3 shows a fixed message,
 * and any other level formats the four counts into one of two templates.
 */
package com.nd.module_cloudalbum.ui.widget.Statistic.Scrap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_cloudalbum.R;

/**
 * 相册月报条：上月照片被浏览、点赞、评论、下载的次数；点击查看统计，可忽略。
 * 热度：1 操作总数不少于 30，2 大于 0 且少于 30，3 为 0。
 */
public class StatisticScrap extends LinearLayout {

    public interface OnStatisticScrapClickListener {
        void onClick(android.view.View view, int hotLevel);

        void ignore(android.view.View view);
    }

    private final TextView mSummaryView;
    private final TextView mIgnoreView;
    /**
     * Starts at 3, so the bar shows the no-activity message until a level is set.
     */
    private int mHotLevel = 3;
    private boolean mIsFirstHot;
    private int mLookCount;
    private int mLikeCount;
    private int mCommentCount;
    private int mDownloadCount;
    private OnStatisticScrapClickListener mListener;

    public StatisticScrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSummaryView = new TextView(context);
        addView(mSummaryView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIgnoreView = new TextView(context);
        mIgnoreView.setText(R.string.cloudalbum_statistic_ignore);
        addView(mIgnoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The ignore label has its own listener, so this one fires for taps elsewhere on the bar.
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v, mHotLevel);
            }
        });
        mIgnoreView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.ignore(v);
            }
        });
        // Called here so the summary has text before any setter runs.
        update();
    }

    public void setOnStatisticScrapClickListener(OnStatisticScrapClickListener listener) {
        mListener = listener;
    }

    public void setHotLevelDisplay(int hotLevel) {
        mHotLevel = hotLevel;
        update();
    }

    public void setIsFirstHot(boolean isFirstHot) {
        mIsFirstHot = isFirstHot;
        update();
    }

    /**
     * Sets all four counts with a single text rebuild instead of four.
     */
    public void setCounts(int look, int like, int comment, int download) {
        mLookCount = look;
        mLikeCount = like;
        mCommentCount = comment;
        mDownloadCount = download;
        update();
    }

    public void setLookCount(int count) {
        mLookCount = count;
        update();
    }

    public void setLikeCount(int count) {
        mLikeCount = count;
        update();
    }

    public void setCommentCount(int count) {
        mCommentCount = count;
        update();
    }

    public void setDownloadCount(int count) {
        mDownloadCount = count;
        update();
    }

    private void update() {
        if (mHotLevel == 3) {
            mSummaryView.setText(R.string.cloudalbum_statistic_scrap_none);
        } else {
            // The first-hot template is used only when the flag is set and the level is 1; any
            // other level except 3 uses the regular template. The counts fill the format arguments
            // in the order look, like, comment, download.
            mSummaryView.setText(getResources().getString(mIsFirstHot && mHotLevel == 1
                            ? R.string.cloudalbum_statistic_scrap_first_hot : R.string.cloudalbum_statistic_scrap,
                    mLookCount, mLikeCount, mCommentCount, mDownloadCount));
        }
    }
}
