/*
 * Presents a popup for choosing how long a share link stays valid and reports the choice when the
 * user taps copy link. The three options act as a single-choice group: each tap selects one view,
 * clears the other two and records the type in mType, which starts as always. Copy link passes the
 * type and its duration to OnCopyLinkClick without closing the popup. Cancel closes it at once,
 * while a tap on the backdrop plays a slide-out animation and closes it when the animation ends.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;

public class ShareDialog {

    private PopupWindow mPopupWindow;
    /**
     * Current choice, read when copy link is tapped; its initial value matches the preselected
     * always view.
     */
    private int mType = SHARE_TYPE_ALWAYS;

    public final static int SHARE_TYPE_ALWAYS = 1;
    public final static int SHARE_TYPE_ONE_DAY = 2;
    public final static int SHARE_TYPE_SEVEN_DAYS = 3;

    /**
     * Durations count seconds: ONE_DAY is 24*60*60 = 86400 and SEVEN_DAYS is 604800.
     */
    private final static long ONE_DAY = 24 * 60 * 60L;
    private final static long SEVEN_DAYS = ONE_DAY * 7;

    /**
     * The height argument replaces the MATCH_PARENT height given to the window.
     */
    public ShareDialog(final Context context, final int height, final OnCopyLinkClick onCopyLinkClick) {
        final View root = View.inflate(context, R.layout.netdisk_pw_share, null);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setHeight(height);
        mPopupWindow.setBackgroundDrawable((context.getResources().getDrawable(R.drawable.netdisk_screen_background_light_transparent)));
        View contentView = mPopupWindow.getContentView();
        final TextView tvAlways = (TextView) contentView.findViewById(R.id.tv_always);
        // Preselected to match the initial mType.
        tvAlways.setSelected(true);
        final TextView tvOneDay = (TextView) contentView.findViewById(R.id.tv_one_day);
        final TextView tvSevenDays = (TextView) contentView.findViewById(R.id.tv_seven_days);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();
                if (id == R.id.tv_seven_days) {
                    tvSevenDays.setSelected(true);
                    tvOneDay.setSelected(false);
                    tvAlways.setSelected(false);
                    mType = SHARE_TYPE_SEVEN_DAYS;
                } else if (id == R.id.tv_always) {
                    tvSevenDays.setSelected(false);
                    tvOneDay.setSelected(false);
                    tvAlways.setSelected(true);
                    mType = SHARE_TYPE_ALWAYS;
                } else if (id == R.id.tv_one_day) {
                    tvSevenDays.setSelected(false);
                    tvOneDay.setSelected(true);
                    tvAlways.setSelected(false);
                    mType = SHARE_TYPE_ONE_DAY;
                } else if (id == R.id.tv_copy_link) {
                    if (null != onCopyLinkClick) {
                        // The popup stays open after copying, so the caller decides when to
                        // dismiss.
                        onCopyLinkClick.onClick(mType, getDurationByType(mType));
                    }
                } else if (id == R.id.btn_cancel) {
                    dismiss();
                }
            }
        };
        tvAlways.setOnClickListener(clickListener);
        tvOneDay.setOnClickListener(clickListener);
        tvSevenDays.setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);

        // Taps that no child view consumes reach this listener and start the slide-out of
        // llPopContent.
        mPopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.abc_slide_out_bottom);
                mPopupWindow.getContentView().findViewById(R.id.llPopContent).startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Dismissal waits for the slide-out to finish, so the panel is seen
                        // leaving before the window closes.
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        mPopupWindow.setAnimationStyle(R.style.NetDiskModuleTheme_PopWindowAnimation);
    }

    /**
     * Maps a type to its duration in seconds. Always and any unknown type give 0, while
     * SHARE_TYPE_SEVEN_DAYS gives 604800.
     */
    private static long getDurationByType(final int type) {
        switch (type) {
            case SHARE_TYPE_ALWAYS:
                return 0L;
            case SHARE_TYPE_ONE_DAY:
                return ONE_DAY;
            case SHARE_TYPE_SEVEN_DAYS:
                return SEVEN_DAYS;
            default:
                return 0L;
        }
    }

    /**
     * The window is dropped after closing, so this instance cannot be shown again.
     */
    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Places the window at x 0 and y offsetY with gravity 0; once dismissed, this does nothing.
     */
    public void show(View anchor, int offsetY) {
        if (null != mPopupWindow) {
            mPopupWindow.showAtLocation(anchor, 0, 0, offsetY);
        }
    }

    public interface OnCopyLinkClick {
        void onClick(final int type, final long duration);
    }
}
