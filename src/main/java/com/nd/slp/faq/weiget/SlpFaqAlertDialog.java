/*
 * Builds and configures a custom alert dialog with an optional title, close icon, hint image,
 * message, star rating and up to two buttons. The nested Builder collects settings through chained
 * setters. create() then inflates the shared dialog layout into a new SlpAlertDialog, sizes its
 * window, and shows or hides each part from those settings. create() also keeps references to the
 * message view and rating bar, so later calls to setMessage and setMessageTextColor change the
 * dialog already shown, and getRatingValue reads the live rating. The enclosing class only
 * supplies two Dialog constructors; create() returns an SlpAlertDialog, not an instance of it.
 */
package com.nd.slp.faq.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;

public class SlpFaqAlertDialog extends Dialog {
    public SlpFaqAlertDialog(Context context) {
        super(context);
    }

    public SlpFaqAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder that creates an SlpAlertDialog
     */
    public static class Builder {
        /**
         * Fallback used by setMaxRatingValue when it is given zero or a negative value.
         */
        public static final int DEFAULT_MAX_RATING_VALUE = 5;

        private Context context;
        private String title;
        private int mRatingValue; // RatingBar 已打分等级
        private int mMaxRatingValue = 5; // RatingBar 中 默认最大值为5
        /**
         * -1 means no color was chosen, and create() then keeps the layout's own message color.
         */
        private int mMsgColor = -1;
        private CharSequence message;

        /**
         * mTvMsg and mSlpRb stay null until create() runs, and afterwards they point at the views
         * of the most recently created dialog.
         */
        private TextView mTvMsg;
        private ImageView mIvHint;

        private RatingBar mSlpRb;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * 调用setCancelable(boolean)控制mCancelable
         */
        private boolean mCancelable;

        /**
         * 调用setCanceledOnTouchOutside(boolean)控制mCancelableOnTouchOutside
         */
        private boolean mCancelableOnTouchOutside;

        /**
         * Read both by create(), for visibility, and by getRatingValue, so changing it after
         * create() affects the returned rating but not the shown bar.
         */
        private boolean mShowRatingBar;
        private boolean mIsIndicator; // 设置RatingBar 为单独显示样式
        /**
         * Defaults to true: a button that has its own listener dismisses the dialog after the
         * listener returns, unless this is set to false.
         */
        private boolean isAutoDismiss = true;
        /**
         * -1 means no hint image, and create() then hides the hint view.
         */
        private int mHintImage = -1;
        private boolean mIsCloseShow;
        /**
         * Set only by create() and never cleared, so it stays true after the dialog is dismissed.
         */
        private boolean mIsDialogCreated;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * When create() has already run, the live message view is updated too; otherwise the text
         * is applied at the next create().
         */
        public Builder setMessage(String message) {
            this.message = message;
            if (mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            if (mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        /**
         * Stores the resolved text, but passes the resource id to the view, which resolves it
         * itself.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            if (mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        /**
         * Like setMessage, this recolors the shown message at once if create() has run.
         */
        public Builder setMessageTextColor(int msgColor){
            this.mMsgColor = msgColor;
            if(mTvMsg != null){
                mTvMsg.setTextColor(msgColor);
            }
            return this;
        }

        /**
         * The title is read only in create(), so changing it afterwards does not alter a dialog
         * that is already built.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        /**
         * The argument is unboxed, so passing null throws NullPointerException.
         */
        public Builder setCloseShow(Boolean isCloseShow) {
            this.mIsCloseShow = isCloseShow;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setHintImage(int hintImage) {
            this.mHintImage = hintImage;
            return this;
        }

        public Builder showRatingBar() {
            return showRatingBar(true);
        }

        public Builder hideRatingBar() {
            return showRatingBar(false);
        }

        /**
         * Takes effect at the next create(); the visibility of an existing rating bar is not
         * changed.
         */
        public Builder showRatingBar(boolean show) {
            mShowRatingBar = show;
            return this;
        }

        public boolean isRatingBarShown() {
            return mShowRatingBar;
        }

        public Builder setMaxRatingValue(int maxValue) {
            // For example, 0 or -3 become 5, while 7 is kept and yields seven stars.
            mMaxRatingValue = maxValue <= 0 ? DEFAULT_MAX_RATING_VALUE : maxValue;
            return this;
        }

        public Builder asIndicator(boolean isIndicator) {
            mIsIndicator = isIndicator;
            return this;
        }

        public Builder setRatingValue(int ratingValue) {
            // Negative values are clamped to 0 (for example, -2 becomes 0); values above the
            // maximum are passed unchanged to the rating bar.
            mRatingValue = ratingValue < 0 ? 0 : ratingValue;
            return this;
        }

        public int getRatingValue() {
            // Returns 0 before create() or while the bar is flagged hidden. Otherwise the float
            // rating is truncated, so 3.5 stars gives 3.
            return (mSlpRb != null && mShowRatingBar) ? (int)mSlpRb.getRating() : 0;
        }

        /**
         * @see Dialog#setCancelable(boolean)
         */
        public Builder setCancelable(boolean cancelable) {
            // Defaults to false, so unless this is called with true, the built dialog ignores the
            // back key.
            mCancelable = cancelable;
            return this;
        }

        /**
         * @see Dialog#setCanceledOnTouchOutside(boolean)
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Also defaults to false, so touches outside the dialog do not cancel it unless this
            // is enabled.
            mCancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public boolean isDialogCreated() {
            return mIsDialogCreated;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;

            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;

            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;

            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;

            return this;
        }

        public boolean isAutoDismiss() {
            return isAutoDismiss;
        }

        public Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;

            return this;
        }

        /**
         * Create the custom dialog
         */
        public SlpAlertDialog create() {
            // Every call builds a fresh dialog from the current settings, and the caller still has
            // to show it.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SlpAlertDialog dialog = new SlpAlertDialog(context, R.style.slp_sdk_SlpDialog);
            View layout = inflater.inflate(R.layout.slp_sdk_dialog_layout, null);
            // Must come before any content is added, since Android rejects window feature requests
            // after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window dialogWindow = dialog.getWindow();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // 竖屏时窗口宽度为屏幕宽度的 75%，横屏时为屏幕宽度的 50%
            float dialogWidthPortion = (d.widthPixels < d.heightPixels) ? 0.75f : 0.5f;

            // Example: a 1080x1920 portrait screen gives 810 px, and a 1920x1080 landscape screen
            // gives 960 px. A square screen counts as landscape and gets half its width.
            params.width = (int)(d.widthPixels * dialogWidthPortion); // 宽度
            dialogWindow.setAttributes(params);

            View mLLContent = layout.findViewById(R.id.ll_content);

            // set the dialog title
            TextView tvTitle = (TextView)layout.findViewById(R.id.title);
            // A missing title also switches the content panel to its no-title background.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                mLLContent.setBackgroundResource(R.drawable.slp_sdk_bg_dialog_content_notitle);
            } else {
                tvTitle.setText(title);
                mLLContent.setBackgroundResource(R.drawable.slp_sdk_bg_dialog_content);
            }

            ImageView ivClosePup = (ImageView)layout.findViewById(R.id.iv_close_pup);
            // The close icon dismisses the dialog without calling either button listener.
            if (mIsCloseShow) {
                ivClosePup.setVisibility(View.VISIBLE);

                ivClosePup.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                ivClosePup.setVisibility(View.GONE);
            }

            // init RatingBar
            mSlpRb = (RatingBar)layout.findViewById(R.id.slp_rb_dialog);
            // Max and star count both use mMaxRatingValue, so each star stands for one whole
            // rating point.
            if (mSlpRb != null) {
                mSlpRb.setVisibility(mShowRatingBar ? View.VISIBLE : View.GONE);
                mSlpRb.setMax(mMaxRatingValue);
                mSlpRb.setNumStars(mMaxRatingValue);
                mSlpRb.setRating(mRatingValue);
                mSlpRb.setIsIndicator(mIsIndicator);
            }

            mIvHint = (ImageView)layout.findViewById(R.id.iv_hint);
            if (mHintImage != -1) {
                mIvHint.setImageResource(mHintImage);
                mIvHint.setVisibility(View.VISIBLE);
            } else {
                mIvHint.setVisibility(View.GONE);
            }

            mTvMsg = (TextView)layout.findViewById(R.id.message);
            if (mMsgColor != -1) {
                mTvMsg.setTextColor(mMsgColor);
            }
            // An empty or null message hides the view. A later setMessage then sets the text but
            // does not make the view visible again.
            if (!TextUtils.isEmpty(message)) {
                mTvMsg.setText(message);
            } else {
                mTvMsg.setVisibility(View.GONE);
            }

            View centerSpacerView = layout.findViewById(R.id.centerSpacer);

            // set the confirm button
            TextView tvPositiveButton = (TextView)layout.findViewById(R.id.positiveButton);
            // The size is in scaled pixels, the default unit of TextView.setTextSize(float).
            tvPositiveButton.setTextSize(10);

            if (!TextUtils.isEmpty(positiveButtonText)) {
                tvPositiveButton.setText(positiveButtonText);
                // With a listener, the listener runs first and dismissal depends on isAutoDismiss;
                // without one, a tap always dismisses.
                if (positiveButtonClickListener != null) {
                    tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            if (isAutoDismiss) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    tvPositiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Leaving either button without text also hides the spacer between the two
                // buttons.
                centerSpacerView.setVisibility(View.GONE);
                tvPositiveButton.setVisibility(View.GONE);
            }

            // set the cancel button
            TextView tvNegativeButton = (TextView)layout.findViewById(R.id.negativeButton);
            tvNegativeButton.setTextSize(10);

            // Mirrors the positive button, but reports BUTTON_NEGATIVE to its listener.
            if (!TextUtils.isEmpty(negativeButtonText)) {
                tvNegativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    tvNegativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            if (isAutoDismiss) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    tvNegativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                centerSpacerView.setVisibility(View.GONE);
                tvNegativeButton.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);

            // 如果为 true， 则点击系统返回键，对话框可取消，否则不可取消
            // 如果调用setCancelable()/setCanceledOnTouchOutside(), 则不会保留之前的设置，会用新的参数覆盖之前的参数取值
            dialog.setCancelable(mCancelable);

            // Dialog#setCancelable(false) does not prevent touching outside. We need extra config.
            dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            // Marks creation before returning, so isDialogCreated is true even before the dialog
            // is shown.
            mIsDialogCreated = true;
            return dialog;
        }
    }

}
