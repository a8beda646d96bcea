/*
 * Shows a drop-down with three comment sort choices, highlights the current one, and reports a new
 * choice through the callback before closing. The constructor inflates the given layout, colours
 * the entry that matches the starting sort type and builds a focusable popup. show() places it
 * under an anchor and dims the host window, and the dismiss listener undoes the dimming however
 * the popup closes. The current sort type lives only in this object and changes on each click, so
 * a reused instance remembers the last choice.
 */
package com.nd.schoollife.ui.common.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.schoollife.ui.post.activity.PostDetailActivity;

import lib.dependency.nd.com.forumui.R;

import utils.LanguageUtils;

/**
 * @ClassName: CommentPopUpWindow
 * @Description: 评论的排序弹出框
 */
public class CommentPopUpWindow implements View.OnClickListener {

    private PostDetailActivity.CommentSortCallback mCallback;
    private PopupWindow mPopupWindow;
    private TextView mTvByHot;
    private TextView mTvByTimeDesc;
    private TextView mTvByTimeAsc;
    private Activity mActivity;
    private Window mWindow;
    /**
     * Sort code shared by the highlighting and the click handler: 0 is the hot entry, 1 is newest
     * first by time, 2 is oldest first by time. Any other value leaves all three entries in the
     * normal colour.
     */
    private int mSortType = 0;

    public CommentPopUpWindow(Activity activity, int layoutId,
                              int sortType, PostDetailActivity.CommentSortCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.mSortType = sortType;
        // Kept so the activity window's alpha can be changed while the popup is visible.
        mWindow = activity.getWindow();
        final View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
        initViews(view);
        mPopupWindow = getPopupWindow(view,
                                      WindowManager.LayoutParams.WRAP_CONTENT,
                                      WindowManager.LayoutParams.WRAP_CONTENT);
        // Restores full window opacity on every dismissal, including outside touches and back
        // presses, not only after an entry is clicked.
        mPopupWindow.setOnDismissListener(mDismissListener);
    }

    private void initViews(View view) {
        mTvByHot = (TextView) view.findViewById(R.id.tvByHot);
        mTvByTimeDesc = (TextView) view.findViewById(R.id.tvByTimeDesc);
        mTvByTimeAsc = (TextView) view.findViewById(R.id.tvByTimeAsc);
        mTvByHot.setOnClickListener(this);
        mTvByTimeDesc.setOnClickListener(this);
        mTvByTimeAsc.setOnClickListener(this);

        if (mSortType == 0) {
            setByTimeSortStatus(mTvByHot, mTvByTimeDesc, mTvByTimeAsc);
        } else if (mSortType == 1) {
            setByTimeSortStatus(mTvByTimeDesc, mTvByTimeAsc, mTvByHot);
        } else if (mSortType == 2) {
            setByTimeSortStatus(mTvByTimeAsc, mTvByTimeDesc, mTvByHot);
        }
    }

    /**
     * The horizontal offset is measured from the anchor's left edge. With rayMarginRight 300,
     * popup width 120 and margin 10, the offset is 300 - 120 - 10 = 170, so the popup's right edge
     * lands at 290. In Arabic the sign flips, giving -300 + 10 = -290.
     */
    public void show(View view, int rayMarginRight) {
        int popWidth = mActivity.getResources().getDimensionPixelOffset(R.dimen.forum_detail_comment_sort_width);
        int marginLeft = mActivity.getResources().getDimensionPixelOffset(R.dimen.forum_detail_comment_sort_pop_margin_left);
        if (mPopupWindow != null) {
            if (LanguageUtils.isArabic()) {
                mPopupWindow.showAsDropDown(view, -rayMarginRight + marginLeft, 0);
            } else {
                mPopupWindow.showAsDropDown(view, rayMarginRight - popWidth - marginLeft, 0);
            }
            backgroundAlpha(0.75f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvByHot) {
            // Picking the entry that is already active fires no callback, but the popup is still
            // dismissed below.
            if (mSortType != 0) {
                if (mCallback != null) {
                    // The callback receives the visible label of the chosen entry, not the sort
                    // code.
                    mCallback.onSortHot(mTvByHot.getText());
                }
                setByTimeSortStatus(mTvByHot, mTvByTimeDesc, mTvByTimeAsc);
                mSortType = 0;
            }
        } else if (v.getId() == R.id.tvByTimeDesc) {
            if (mSortType != 1) {
                if (mCallback != null) {
                    mCallback.onSortNewest(mTvByTimeDesc.getText());
                }
                setByTimeSortStatus(mTvByTimeDesc, mTvByTimeAsc, mTvByHot);
                mSortType = 1;
            }
        } else if (v.getId() == R.id.tvByTimeAsc) {
            if (mSortType != 2) {
                if (mCallback != null) {
                    mCallback.onSortDefault(mTvByTimeAsc.getText());
                }
                setByTimeSortStatus(mTvByTimeAsc, mTvByTimeDesc, mTvByHot);
                mSortType = 2;
            }
        }
        // Any click on an entry closes the popup, which in turn triggers the alpha restore.
        mPopupWindow.dismiss();
    }

    /**
     * Gives the first view the pressed colour and the other two the normal colour. Callers pass
     * the selected entry first; the order of the last two does not matter.
     */
    private void setByTimeSortStatus(TextView t1, TextView t2, TextView t3) {
        t1.setTextColor(mActivity.getResources().getColor(R.color.forum_detail_comment_sort_text_color_pressed));
        t2.setTextColor(mActivity.getResources().getColor(R.color.forum_detail_comment_sort_text_color_normal));
        t3.setTextColor(mActivity.getResources().getColor(R.color.forum_detail_comment_sort_text_color_normal));
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = bgAlpha;
        mWindow.setAttributes(lp);
    }

    public PopupWindow getPopupWindow(View view, int width, int height) {
        PopupWindow pp = new PopupWindow(view, width, height);
        pp.setTouchable(true);
        pp.setFocusable(true);
        pp.setOutsideTouchable(true);
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // platform versions.
        pp.setBackgroundDrawable(new BitmapDrawable());
        return pp;
    }

    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    };

}
