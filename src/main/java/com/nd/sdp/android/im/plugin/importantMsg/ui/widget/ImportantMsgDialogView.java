/*
 * Dialog built in code: a root frame holds a white vertical card of logo, message content and
 * confirm button, on a transparent window so only the root's tint shows. setData picks the content
 * view from the message's type. The animation getters scale and move the card around the logo's
 * centre, so it can grow from or shrink into a point on screen. reset returns the card to its
 * resting scale and place.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_File;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_Link;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_MultiForward;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_Picture;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_Platter;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_Rich;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.ImportantMsgView_Text;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * The important message shown whole over the chat: the important-message logo, the message's own view by its kind
 * and a confirm button. Its card can grow out of a view and shrink back into one.
 */
public class ImportantMsgDialogView extends Dialog {
    /**
     * Its background is the tint from setBackgroundLight or setBackgroundDark, and setVisibility
     * shows or hides it.
     */
    private final FrameLayout mRoot;
    /**
     * The view that the animations scale and translate.
     */
    private final LinearLayout mCard;
    /**
     * Anchor of the animations: the scaling pivot and the point moved onto a target.
     */
    private final ImageView mLogo;
    private final FrameLayout mContent;
    private final Button mBtnConfirm;
    /**
     * Message last passed to setData, possibly null.
     */
    private ISDPMessage mData;

    public ImportantMsgDialogView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new FrameLayout(context);
        mCard = new LinearLayout(context);
        mCard.setOrientation(LinearLayout.VERTICAL);
        mCard.setGravity(Gravity.CENTER_HORIZONTAL);
        mCard.setBackgroundColor(Color.WHITE);
        mLogo = new ImageView(context);
        mLogo.setImageResource(R.drawable.important_msg_plugin_icon_importantmessage01);
        mCard.addView(mLogo);
        mContent = new FrameLayout(context);
        mCard.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBtnConfirm = new Button(context);
        mBtnConfirm.setText(R.string.important_msg_plugin_read_tip_confirmed);
        mCard.addView(mBtnConfirm);
        mRoot.addView(mCard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(mRoot);
        // Transparent window background, so only the root's own colour shows around the card.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setData(ISDPMessage message) {
        mData = message;
        // Old content is removed first, so a null message leaves the card with no content view.
        mContent.removeAllViews();
        if (message != null) {
            mContent.addView(createMessageView(getContext(), message));
        }
    }

    public ISDPMessage getData() {
        return mData;
    }

    private static View createMessageView(Context context, ISDPMessage message) {
        // Rich is tested before text, so a message of both types gets the rich view; any type not
        // listed falls back to the platter view.
        if (message instanceof IRichMessage) {
            return new ImportantMsgView_Rich(context, (IRichMessage) message);
        } else if (message instanceof ITextMessage) {
            return new ImportantMsgView_Text(context, (ITextMessage) message);
        } else if (message instanceof ILinkMessage) {
            return new ImportantMsgView_Link(context, (ILinkMessage) message);
        } else if (message instanceof IAssociateMessage) {
            return new ImportantMsgView_MultiForward(context, (IAssociateMessage) message);
        } else if (message instanceof IPictureMessage) {
            return new ImportantMsgView_Picture(context, (IPictureMessage) message);
        } else if (message instanceof IFileMessage) {
            return new ImportantMsgView_File(context, (IFileMessage) message);
        }
        return new ImportantMsgView_Platter(context, message);
    }

    public void setConfirmEvent(View.OnClickListener listener) {
        mBtnConfirm.setOnClickListener(listener);
    }

    /**
     * Affects only the root view; the dialog window stays shown or hidden as it was.
     */
    public void setVisibility(int visibility) {
        mRoot.setVisibility(visibility);
    }

    public void setBackgroundLight() {
        // Alpha 0x33 over black, about 20% dim.
        mRoot.setBackgroundColor(Color.argb(0x33, 0, 0, 0));
    }

    public void setBackgroundDark() {
        // Alpha 0x99 over black, about 60% dim.
        mRoot.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    }

    /**
     * Screen position of the logo's centre: its top-left corner plus half its size, e.g. a 96 px
     * wide logo at x 300 gives x 348.
     */
    public int[] getLogoCenterLocation() {
        int[] location = new int[2];
        mLogo.getLocationOnScreen(location);
        location[0] += mLogo.getWidth() / 2;
        location[1] += mLogo.getHeight() / 2;
        return location;
    }

    public int getLogoWidth() {
        // Never 0, even before layout when the logo's width is still 0.
        return Math.max(1, mLogo.getWidth());
    }

    /** The card scales from one size to another round its logo, and shows. */
    public Animator getTransitionAnimation(float fromScale, float toScale) {
        // The root is shown first, so the animation is visible even after setVisibility hid it.
        mRoot.setVisibility(View.VISIBLE);
        // The pivot is the logo's centre in card coordinates, because the logo is a direct child
        // of the card.
        mCard.setPivotX(mLogo.getLeft() + mLogo.getWidth() / 2f);
        mCard.setPivotY(mLogo.getTop() + mLogo.getHeight() / 2f);
        return ObjectAnimator.ofPropertyValuesHolder(mCard,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale));
    }

    /** The logo pops in. */
    public Animator getShowAnimation() {
        return ObjectAnimator.ofPropertyValuesHolder(mLogo,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
    }

    /** The card moves its logo onto a point of the screen while it scales. */
    public Animator getTransformAnimation(int[] location, float fromScale, float toScale) {
        // Measured before any translation, so the offset is from the logo's current place; e.g. a
        // centre at (540, 400) and a target at (60, 1800) move the card by (-480, 1400).
        int[] logoCenter = getLogoCenterLocation();
        AnimatorSet set = new AnimatorSet();
        // The logo's centre stays put under scaling about that pivot, so the translation alone
        // carries it onto the point.
        set.playTogether(getTransitionAnimation(fromScale, toScale),
                ObjectAnimator.ofFloat(mCard, View.TRANSLATION_X, 0, location[0] - logoCenter[0]),
                ObjectAnimator.ofFloat(mCard, View.TRANSLATION_Y, 0, location[1] - logoCenter[1]));
        return set;
    }

    /**
     * Undoes the scale and translation the animations leave, so the dialog can be shown again in
     * its normal state.
     */
    public void reset() {
        mCard.setScaleX(1f);
        mCard.setScaleY(1f);
        mCard.setTranslationX(0f);
        mCard.setTranslationY(0f);
        mRoot.setVisibility(View.VISIBLE);
    }
}
