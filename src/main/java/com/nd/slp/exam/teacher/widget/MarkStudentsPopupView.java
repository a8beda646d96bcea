/*
 * Builds a scrollable panel of students that is shown in a full-screen PopupWindow dropped below
 * an anchor view. It has two sections, unmarked first and then marked, and each section is a title
 * with a count above a wrapping grid of avatar-and-name cells. setData rebuilds the content.
 * refresItemLayout, called from a pre-draw listener and from showAsDropDown, sizes every avatar so
 * that mColumnSize cells fill the width. showAsDropDown can also flip a separate view with a
 * two-step 3D rotation, and dismissing the window plays the reverse flip. Touches below the
 * content close the window, and taps on a cell go to the OnItemClickListener.
 */
package com.nd.slp.exam.teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.FullScreenUtils;
import com.nd.slp.exam.teacher.utils.Rotate3dAnimation;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.wefika.flowlayout.FlowLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 批改和未批改的学生弹窗
 */
public class MarkStudentsPopupView extends ScrollView {

    private final String TAG = "MarkStudentsPopupView";
    /**
     * Number of avatar columns that refresItemLayout divides the width by. It must stay above
     * zero, or refresItemLayout skips all resizing.
     */
    private int mColumnSize = 5;//列数
    private LinearLayout mContainerLayout;
    private float mTitleTextSize;
    private int mTitleTextColor;
    private int mStudentTextSize;
    private int mStudentTextColor;
    private int mItemImgMarginLeft;
    private int mItemImgMarginRight;
    private int mCategoryMarginLeft;
    private int mCategoryMarginRight;
    private int mCategoryMarginTop;
    private int mCategoryMarginBottom;
    private int mItemMarginTop;
    /**
     * Height-to-width multiplier for each avatar; 1 keeps avatars square.
     */
    private int mItemImgScale = 1;
    private PopupWindow mWindow;
    private PopupWindow.OnDismissListener onDismissListener;
    private OnItemClickListener onItemClickListener;
    private PaperInfo mPaperInfo;
    /**
     * The view being flipped, and the single animation object reused for every quarter turn. The
     * end listener reads the animation's target angle to choose the next step.
     */
    private View mRotateView;
    private Rotate3dAnimation mRotation;
    /**
     * Set to true when the window is shown and to false on dismiss; passed to ReverseCallBack so
     * it can tell an opening flip from a closing one.
     */
    private boolean isShowing;

    public MarkStudentsPopupView(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the white vertical container that holds both sections and reads the text and margin
     * resources. It also registers a pre-draw hook, so avatar sizes follow the view's width.
     */
    public void init() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The ScrollView fills the window, so a touch below the bottom of the content
                // lands on the dimmed backdrop. That touch closes the window and consumes the
                // event; all other touches pass on to scrolling and to the cells.
                if (event.getY() > mContainerLayout.getHeight() && null != mWindow) {
                    mWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        mContainerLayout = new LinearLayout(getContext());
        mContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainerLayout.setOrientation(LinearLayout.VERTICAL);
        mContainerLayout.setBackgroundColor(Color.WHITE);
        addView(mContainerLayout);

        // Dimensions come back in pixels and are truncated to int. Every margin uses the same
        // default value, except the section bottom margin, which is three times it.
        mTitleTextSize = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_title_size);
        mTitleTextColor = getContext().getResources().getColor(R.color.slp_mark_student_title_text_corlor);
        mStudentTextSize = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_name_size);
        mStudentTextColor = getContext().getResources().getColor(R.color.slp_mark_student_title_text_corlor);
        mItemImgMarginLeft = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);
        mItemImgMarginRight = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);
        mCategoryMarginLeft = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);
        mCategoryMarginRight = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);
        mCategoryMarginTop = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);
        mCategoryMarginBottom = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin) * 3;
        mItemMarginTop = (int) getContext().getResources().getDimension(R.dimen.slp_mark_student_item_default_margin);

        // Runs before every frame, so avatars are resized once a real width exists (getWidth is 0
        // before the first layout) and again whenever the width changes. Returning true lets the
        // draw go ahead.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                refresItemLayout();
                return true;
            }
        });
    }

    /**
     * Rebuilds the content only when at least one list is non-empty; if both are empty, the old
     * content stays. If isDisplayName is false, names come from studentNameMap; if true, CommonBiz
     * fills them in. A currentUid of -1 highlights no one.
     */
    public void setData(List<QuestionEleanMarkInfo> markedList, List<QuestionEleanMarkInfo> unmarkedList, boolean isDisplayName, Map<String, String> studentNameMap, long currentUid, PaperInfo paperInfo) {
        if (!EmptyUtil.isEmpty(markedList) || !EmptyUtil.isEmpty(unmarkedList)) {
            mContainerLayout.removeAllViews();
            mPaperInfo = paperInfo;
            TextView view = createCategoryTitleView(false, unmarkedList.size());
            mContainerLayout.addView(view);
            FlowLayout layout = createItemViews(unmarkedList, isDisplayName, studentNameMap, currentUid);
            if (null != layout) {
                mContainerLayout.addView(layout);
            }
            view = createCategoryTitleView(true, markedList.size());
            mContainerLayout.addView(view);
            layout = createItemViews(markedList, isDisplayName, studentNameMap, currentUid);
            if (null != layout) {
                mContainerLayout.addView(layout);
            }
        }
    }

    /**
     * Formats the marked or unmarked title string resource with the given count, with a left and
     * top margin matching the grid.
     */
    public TextView createCategoryTitleView(boolean isMarked, int size) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mCategoryMarginLeft;
        params.topMargin = mCategoryMarginTop;
        view.setLayoutParams(params);
        if (isMarked) {
            view.setText(String.format(getResources().getString(R.string.slp_te_mark_student_marked), size));
        } else {
            view.setText(String.format(getResources().getString(R.string.slp_te_mark_student_unmark), size));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        view.setTextColor(mTitleTextColor);

        return view;
    }

    /**
     * Each cell is a vertical LinearLayout whose child 0 is the avatar ImageView and child 1 is
     * the name TextView; refresItemLayout depends on that order. A null entry is reported together
     * with the whole list as JSON and then skipped, so a grid can hold fewer cells than the count
     * shown in its title.
     */
    public FlowLayout createItemViews(List<QuestionEleanMarkInfo> modelList, boolean isDisplayName, Map<String, String> studentNameMap, long currentUid) {
        FlowLayout container = new FlowLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mCategoryMarginLeft;
        params.rightMargin = mCategoryMarginRight;
        params.bottomMargin = mCategoryMarginBottom;
        container.setLayoutParams(params);

        if (null != modelList) {
            for (int i = 0; i < modelList.size(); i++) {
                // Declared final so the click listener captures the entry for this particular
                // cell.
                final QuestionEleanMarkInfo info = modelList.get(i);
                if (null == info) {
                    try {
                        ExceptionReportCenter.uploadError(TAG, "QuestionEleanMarkInfoNULL", "index=" + i + ",json=\n" + JsonUtils.list2jsonStr(modelList));
                    } catch (IOException ex) {
                        Log.e(TAG, "uploadError:" + ex.getMessage());
                    }
                    continue;
                }

                FlowLayout.LayoutParams itemParma = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                itemParma.topMargin = mItemMarginTop;
                LinearLayout itemView = new LinearLayout(getContext());
                itemView.setLayoutParams(itemParma);
                itemView.setOrientation(LinearLayout.VERTICAL);
                itemView.setGravity(Gravity.CENTER_HORIZONTAL);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(MarkStudentsPopupView.this, info);
                        }
                    }
                });
                ImageView imgView = new ImageView(getContext());
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgParams.leftMargin = mItemImgMarginLeft;
                imgParams.rightMargin = mItemImgMarginRight;
                imgView.setLayoutParams(imgParams);

                // Loads the avatar by user id and shows the default drawable until the image
                // arrives. Its size stays wrap_content until refresItemLayout sets a fixed width
                // and height.
                NDAvatarLoader.with(getContext())
                        .uid(info.getUser_id())
                        .placeHolder(getContext().getResources().getDrawable(R.drawable.slp_te_avatar_default_large))
                        .into(imgView);
                itemView.addView(imgView);
                TextView nameView = new TextView(getContext());
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                nameView.setLayoutParams(tvParams);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStudentTextSize);
                nameView.setTextColor(mStudentTextColor);
                if (!isDisplayName) {
                    // The map is keyed by the user id as a decimal string; an id with no entry is
                    // shown as "unknown".
                    String name = studentNameMap.get(String.valueOf(info.getUser_id()));
                    if (null == name) {
                        name = "unknown";
                    }
                    nameView.setText(name);
                } else {
                    CommonBiz.displayUserName(getContext(), String.valueOf(info.getUser_id()), nameView, "");
                }

                // Marks the current user's name in the main color. A currentUid of -1 turns this
                // off.
                if (currentUid != -1 && currentUid == info.getUser_id()) {
                    nameView.setTextColor(getResources().getColor(R.color.slp_main_color));
                }
                nameView.setGravity(Gravity.CENTER);
                // Keeps the name to one line of at most 5 ems and truncates it at the start, so
                // the end of a long name stays visible.
                nameView.setMaxEms(5);
                nameView.setSingleLine();
                nameView.setEllipsize(TextUtils.TruncateAt.START);
                itemView.addView(nameView);

                container.addView(itemView);

            }
        }
        return container;
    }

    /**
     * Skips all work until the view has a width and content. Example: width 1080, no padding,
     * section margins of 20 each, image margins of 20 each and 5 columns gives (1080 - 40 - 200) /
     * 5 = 168. Each avatar becomes 168 by 168, and each name becomes 188 wide.
     */
    public void refresItemLayout() {
        if (mColumnSize > 0 && getWidth() > 0 && mContainerLayout.getChildCount() > 0) {

            for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
                View childView = mContainerLayout.getChildAt(i);
                if (childView instanceof FlowLayout) {
                    FlowLayout flowLayout = (FlowLayout) childView;
                    int c = flowLayout.getChildCount();
                    for (int j = 0; j < c; j++) {
                        // Each grid child is treated as a cell ViewGroup; a missing or empty cell
                        // is skipped.
                        ViewGroup boxView = (ViewGroup) flowLayout.getChildAt(j);
                        if (null == boxView || boxView.getChildCount() <= 0) {
                            continue;
                        }
                        View child1 = boxView.getChildAt(0);
                        ViewGroup.LayoutParams layoutParams1 = child1.getLayoutParams();
                        // Subtracts the padding, both section margins and the left and right image
                        // margins of every column, then divides by the column count. Integer
                        // division drops any remainder, which is left unused at the row's end.
                        int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (mCategoryMarginLeft + mCategoryMarginRight) - (mItemImgMarginLeft + mItemImgMarginRight) * mColumnSize) / mColumnSize;
                        layoutParams1.width = itemWidth;
                        layoutParams1.height = layoutParams1.width * mItemImgScale;
                        child1.setLayoutParams(layoutParams1);

                        View child2 = boxView.getChildAt(1);
                        ViewGroup.LayoutParams layoutParams2 = child2.getLayoutParams();
                        // The name is as wide as the avatar plus its right margin, so the
                        // ellipsized text lines up under the picture.
                        layoutParams2.width = itemWidth + mItemImgMarginRight;
                        child2.setLayoutParams(layoutParams2);
                    }
                }
            }
        }
    }

    /**
     * Shows the panel with no flip animation and no callback.
     */
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, null, null);
    }

    public void showAsDropDown(final View anchor, final View rotateView, final ReverseCallBack callBack) {
        this.isShowing = true;
        mRotateView = rotateView;

        if(rotateView != null) {
            float centerX = rotateView.getWidth() / 2f;
            // First half-turn: from 0 to -90 degrees around the centre of rotateView in 250 ms.
            // fillAfter holds the view edge-on when the turn ends.
            mRotation = new Rotate3dAnimation(0, -90, centerX, rotateView.getHeight() / 2, 0, true);
            mRotation.setDuration(250);
            mRotation.setFillAfter(true);
            mRotation.setInterpolator(new LinearInterpolator());
            mRotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // At -90 and -270 the view is edge-on, so restarting from -270 to -360
                    // completes the flip when opening, and from -90 to 0 completes the reverse
                    // flip when closing. When either second half ends, neither branch matches and
                    // the sequence stops. The callback fires once per flip, at the halfway point.
                    if(mRotateView != null && mRotation != null && mRotation.getToDegrees() == -90) {
                        mRotation.reset(-270, -360, rotateView.getWidth() / 2, rotateView.getHeight() / 2, 0, true);
                        mRotateView.startAnimation(mRotation);

                        if(callBack != null) {
                            callBack.onReverseEnd(mRotateView, isShowing);
                        }
                    } else if(mRotateView != null && mRotation != null && mRotation.getToDegrees() == -270) {
                        mRotation.reset(-90, 0, rotateView.getWidth() / 2, rotateView.getHeight() / 2, 0, true);
                        mRotateView.startAnimation(mRotation);

                        if(callBack != null) {
                            callBack.onReverseEnd(mRotateView, isShowing);
                        }
                    }
                }
            });

            rotateView.startAnimation(mRotation);
        }

        // The window is created once and reused. Its dismiss listener uses the rotateView passed
        // on the latest call for the pivot.
        if (null == mWindow) {
            // A PopupWindow cannot wrap a view that already has a parent. If this view is still
            // attached, the case is reported and the view is detached first.
            if (getParent() instanceof ViewGroup) {
                ExceptionReportCenter.uploadError(TAG, "Crash/CHILD_ALREADY_HAS_A_PARENT", "this.getParent() =" + getParent());
                ((ViewGroup) getParent()).removeView(this);
            }
            // The full-screen window uses a translucent backdrop. It is focusable and
            // outside-touchable, so the back key and outside taps dismiss it.
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.slp_student_exam_color_99333333)));
            mWindow.setFocusable(true);
            mWindow.setOutsideTouchable(true);
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isShowing = false;

                    if(mRotateView != null && mRotation != null) {
                        // Closing starts the reverse flip with -360 to -270; the end listener then
                        // finishes it from -90 to 0.
                        mRotation.reset(-360, -270, mRotateView.getWidth() / 2, mRotateView.getHeight() / 2, 0, true);
                        mRotateView.startAnimation(mRotation);
                    }

                    if (null != onDismissListener) {
                        onDismissListener.onDismiss();
                    }
                }
            });
        }
        // Pushes any changed window settings; this has no effect while the window is not showing.
        mWindow.update();

        // Sizes the cells before the window appears, so the first frame already has its final
        // avatar sizes.
        refresItemLayout();

        //全面屏 适配 弹框需要计算弹出高度
        if(FullScreenUtils.isAllScreenDevice(anchor.getContext())) {
            // h stays 0 unless the anchor's context is an Activity. The height set here stays on
            // the reused window for later calls.
            int h = 0;
            Context context = anchor.getContext();
            if(context instanceof Activity) {
                 h = FullScreenUtils.getActivityHeight((Activity) anchor.getContext());
            }
            int dropDownHeight = h - anchor.getHeight();
            mWindow.setHeight(dropDownHeight);
        }

        mWindow.showAsDropDown(anchor);

    }

    /**
     * Does nothing before the first show. Otherwise, the window's dismiss listener plays the
     * reverse flip and forwards the dismiss to the registered listener.
     */
    public void dismiss() {
        if (null != mWindow) {
            mWindow.dismiss();
        }
    }

    /**
     * Called from the window's dismiss handler, after isShowing is cleared and the reverse flip
     * has started.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * 设置学生项点击监听
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives this popup and the entry of the cell that was tapped.
     */
    public interface OnItemClickListener {
        void onClick(MarkStudentsPopupView view, QuestionEleanMarkInfo info);
    }

    /**
     * Called when the first half of a flip ends. isShowing is true for the opening flip and false
     * for the closing one.
     */
    public interface ReverseCallBack {
        void onReverseEnd(View rotateView, boolean isShowing);
    }
}
