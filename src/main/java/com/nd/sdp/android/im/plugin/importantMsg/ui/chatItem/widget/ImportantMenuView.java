/*
 * A horizontal menu bar of four important-message actions, inflated from a layout. Each item's
 * click is forwarded to one MenuItemClickListener set by the owner. The assign item can be hidden
 * or shown. On show and hide the bar plays a staggered layout animation in which each child slides
 * along its own width while fading.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.nd.sdp.android.im.plugin.importantMsg.R;

public class ImportantMenuView extends LinearLayout {

    private MenuItemClickListener mMenuItemClickListener;

    public ImportantMenuView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_layout_menu, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable so taps in gaps between items are consumed here instead of reaching views
        // below.
        setClickable(true);
        initEvent();
    }

    private void initEvent() {
        // Each click reads mMenuItemClickListener at that moment, so a listener set later still
        // receives clicks; with none set, clicks do nothing.
        findViewById(R.id.important_msg_plugin_most_important_menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuMostImportantClicked(v);
                }
            }
        });

        findViewById(R.id.important_msg_plugin_more_important_menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuMoreImportantClicked(v);
                }
            }
        });

        findViewById(R.id.important_msg_plugin_important_menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuImportantClicked(v);
                }
            }
        });

        findViewById(R.id.important_msg_plugin_assign).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuAssignClicked(v);
                }
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE so a hidden assign item takes no space in the row.
     */
    public void showAssign(Boolean show){
        if (!show) {
            findViewById(R.id.important_msg_plugin_assign).setVisibility(GONE);
        } else {
            findViewById(R.id.important_msg_plugin_assign).setVisibility(VISIBLE);
        }
    }

    public void playShowAnimation() {
        // Cancels any animation running on this view itself before the new layout animation
        // starts.
        clearAnimation();

        // Each child slides from one of its own widths to the left into place while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0,
               Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alpha = new AlphaAnimation(0,1f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(330);
        // Fill-after keeps each child in its final state after the 330 ms run: fully shown here,
        // fully faded out after a hide.
        animationSet.setFillAfter(true);

        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Children start in turn, each 0.4 × 330 = 132 ms after the previous one. So the child at
        // index 3 starts at 396 ms and ends at 726 ms.
        layoutAnimationController.setDelay(0.4f);
        setLayoutAnimation(layoutAnimationController);
        startLayoutAnimation();
    }

    public void playHideAnimation() {
        clearAnimation();

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alpha = new AlphaAnimation(1f,0);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(330);
        animationSet.setFillAfter(true);

        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet);
        // Reverse order starts with the last child, so items leave in the opposite order to how
        // they arrived.
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_REVERSE);
        layoutAnimationController.setDelay(0.4f);
        setLayoutAnimation(layoutAnimationController);
        startLayoutAnimation();
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null turns clicks off.
     */
    public void setMenuItemClickListener(MenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public interface MenuItemClickListener {
        void onMenuMostImportantClicked(View v);
        void onMenuMoreImportantClicked(View v);
        void onMenuImportantClicked(View v);
        void onMenuAssignClicked(View v);
    }
}
