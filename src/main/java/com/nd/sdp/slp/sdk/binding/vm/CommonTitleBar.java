/*
 * A data-binding view model for a title bar with a left image and a centre title. The title can
 * also carry an image on its right and indicator text. There are two right-hand slots, each
 * holding text, an image and a background drawable. Constructors load a transparent background
 * into both slots, decode the back icon, and keep the Resources for later background switches.
 * Every setter stores its value and calls notifyChange, which signals all properties at once, so
 * the derived visibility getters are re-read along with the changed field. Setters taking a
 * resource id only log a lookup failure, keeping the old value without notifying.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.R;

import java.util.logging.Logger;

/**
 * 公共标题
 *
 */
public class CommonTitleBar extends BaseObservable {

    private Bitmap leftImage;

    private String rightText;
    private Bitmap rightImage;

    private Drawable titleRightTextDrawableBg;


    private String rightText2;
    private Bitmap rightImage2;

    private Drawable titleRightTextDrawableBg2;


    private String title;

    private Bitmap titleDrawableRight;

    private String titleTextIndicator;

    /**
     * Kept from construction so the background switcher methods can load drawables without taking
     * a Resources argument.
     */
    private Resources mRes;

    public CommonTitleBar(Resources res) {
        // Delegates with a null title, so the title binds to null until a setter supplies one.
        this(res, null);
    }

    public CommonTitleBar(Resources res, String text) {
        mRes = res;
        // Both right slots start with the transparent background; the white-stroke look is applied
        // only through the switcher methods further down.
        titleRightTextDrawableBg = mRes.getDrawable(R.drawable.slp_sdk_trans);
        titleRightTextDrawableBg2 = mRes.getDrawable(R.drawable.slp_sdk_trans);
        try {
            // If the back icon resource is missing the exception is only logged, leaving leftImage
            // null so getLeftVisibility reports INVISIBLE.
            leftImage = BitmapFactory.decodeResource(res, R.drawable.slp_ic_back);
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }

        title = text;
    }

    public CommonTitleBar(Resources res, int resId) {
        mRes = res;
        titleRightTextDrawableBg = mRes.getDrawable(R.drawable.slp_sdk_trans);
        titleRightTextDrawableBg2 = mRes.getDrawable(R.drawable.slp_sdk_trans);
        // The title and icon lookups are guarded separately, so a bad resId leaves title null
        // while the back icon still loads.
        try {
            title = res.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());

        }

        try {
            leftImage = BitmapFactory.decodeResource(res, R.drawable.slp_ic_back);
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }
    }

    @Bindable
    public Bitmap getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(Bitmap leftImage) {
        this.leftImage = leftImage;
        this.notifyChange();
    }

    /**
     * Uses the Resources passed in rather than mRes; notifyChange runs only after decoding
     * returns, so a missing resource keeps the previous bitmap and fires no change.
     */
    public void setLeftImage(Resources res, int resId) {
        try {
            leftImage = BitmapFactory.decodeResource(res, resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }
    }

    @Bindable
    public String getRightText() {
        return rightText;
    }

    /**
     * Changing the text also changes what getRightVisibility returns, which the blanket
     * notifyChange lets the view pick up.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        this.notifyChange();
    }

    public void setRightText(Resources res, int resId) {
        try {
            rightText = res.getString(resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }
    }

    @Bindable
    public Bitmap getRightImage() {
        return rightImage;
    }

    public void setRightImage(Bitmap rightImage) {
        this.rightImage = rightImage;
        this.notifyChange();
    }

    public void setRightImage(Resources res, int resId) {
        try {
            rightImage = BitmapFactory.decodeResource(res, resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());
        }
    }

    @Bindable
    public String getRightText2() {
        return rightText2;
    }

    public void setRightText2(String rightText2) {
        this.rightText2 = rightText2;
        this.notifyChange();
    }

    public void setRightText2(Resources res, int resId) {
        try {
            rightText2 = res.getString(resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());

        }
    }

    @Bindable
    public Bitmap getRightImage2() {
        return rightImage2;
    }

    public void setRightImage2(Bitmap rightImage2) {
        this.rightImage2 = rightImage2;
        this.notifyChange();
    }

    public void setRightImage2(Resources res, int resId) {
        try {
            rightImage2 = BitmapFactory.decodeResource(res, resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());

        }
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.notifyChange();
    }

    @Bindable
    public String getTitleTextIndicator() {
        return titleTextIndicator;
    }

    public void setTitleTextIndicator(String titleTextIndicator) {
        this.titleTextIndicator = titleTextIndicator;
        this.notifyChange();
    }

    /**
     * On a lookup failure the earlier title stays in place and no change is signalled.
     */
    public void setTitle(Resources res, int resId) {
        try {
            title = res.getString(resId);
            this.notifyChange();

        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());

        }
    }

    /**
     * Visible when either an image or non-empty text is present; with rightImage null and
     * rightText "" it returns INVISIBLE, which keeps the slot's space in the layout.
     */
    @Bindable
    public int getRightVisibility() {
        return (rightImage == null && TextUtils.isEmpty(rightText)) ? View.INVISIBLE : View.VISIBLE;
    }

    /**
     * Same test as the first slot but returns GONE, so an empty second slot takes no room;
     * rightImage2 null with rightText2 null gives GONE, while non-empty text alone gives VISIBLE.
     */
    @Bindable
    public int getRightVisibility2() {
        return (rightImage2 == null && TextUtils.isEmpty(rightText2)) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getLeftVisibility() {
        // Depends only on the bitmap, so a failed back-icon decode hides the left button while
        // keeping its space.
        return (leftImage == null) ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public Bitmap getTitleDrawableRight() {
        return titleDrawableRight;
    }

    public void setTitleDrawableRight(Bitmap titleDrawableRight) {
        this.titleDrawableRight = titleDrawableRight;
        this.notifyChange();
    }

    public void setTitleDrawableRight(Resources res, int resId) {
        try {
            titleDrawableRight = BitmapFactory.decodeResource(res, resId);
            this.notifyChange();
        } catch (Resources.NotFoundException e) {
            Logger.getAnonymousLogger().info(e.getMessage());

        }
    }


    public Drawable getTitleRightTextDrawableBg() {
        return titleRightTextDrawableBg;
    }

    /**
     * Resets the first slot to the same transparent drawable loaded at construction.
     */
    public void setTitleRightTextDrawableBgTrans() {
        titleRightTextDrawableBg = mRes.getDrawable(R.drawable.slp_sdk_trans);
        this.notifyChange();
    }

    /**
     * Swaps the first slot to the white-stroke drawable, loaded through the Resources kept in
     * mRes.
     */
    public void setTitleRightTextDrawableBgStroke() {
        titleRightTextDrawableBg = mRes.getDrawable(R.drawable.slp_sdk_white_stroke);
        this.notifyChange();
    }


    /**
     * Mirrors the first slot's background handling for the second right slot.
     */
    public Drawable getTitleRightTextDrawableBg2() {
        return titleRightTextDrawableBg2;
    }

    public void setTitleRightTextDrawableBgTrans2() {
        titleRightTextDrawableBg2 = mRes.getDrawable(R.drawable.slp_sdk_trans);
        this.notifyChange();
    }

    public void setTitleRightTextDrawableBgStroke2() {
        titleRightTextDrawableBg2 = mRes.getDrawable(R.drawable.slp_sdk_white_stroke);
        this.notifyChange();
    }
}
