/*
 * Builds a styled alert dialog through a fluent Builder. The setters record the title, message,
 * buttons, close icon, hint image and rating-bar settings, and create() inflates one layout,
 * applies each recorded value and returns the dialog. Sections with no value are hidden. After
 * create(), the Builder keeps the rating bar and message view, so setMessage and
 * setMessageTextColor also update the shown dialog, and getRatingValue reads the live rating. The
 * dialog width is a fraction of the screen width chosen by orientation.
 */
package com.nd.sdp.slp.sdk.view;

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

public class SlpAlertDialog extends Dialog{

    public SlpAlertDialog(Context context) {
        super(context);
    }

    public SlpAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     *  公共弹窗
     */
    public static class Builder {

        /**
         * Star count and maximum used when setMaxRatingValue receives zero or a negative value.
         */
        public static final int DEFAULT_MAX_RATING_VALUE = 5;

        /**
         * Null until create() runs, and getRatingValue returns 0 while it is null.
         */
        private RatingBar mSlpRb;           //评分控件
        private boolean mShowRatingBar;     //显示评分(默认不显示)
        private boolean mCancelable;        //可否点击系统返回按钮关闭弹窗
        private boolean mCancelableOnTouchOutside;  //可否点击外部取消弹窗
        private boolean mIsDialogCreated;   //弹窗是否创建
        /**
         * setRatingValue clamps only negative values, to 0, and create() passes the stored value
         * to the rating bar as it is.
         */
        private int mRatingValue;           //评分分数 0~maxRatingValue
        private int mMaxRatingValue = DEFAULT_MAX_RATING_VALUE;           //评分最大分数,默认五
        private boolean mIsIndicator;       //是否为指示器    true : 不支持滑动操作   false: 可滑动评分
        private Context context;
        private View contentView;
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener
            positiveButtonClickListener,
            negativeButtonClickListener;
        private boolean mIsCloseShow;
        /**
         * Set by create(). Before that the message setters only store their value; afterwards they
         * also change the text on screen.
         */
        private TextView mTvMsg;    //文本显示view
        /**
         * -1 is a real ARGB colour (opaque white), so mMsgColorSet, not this value, decides
         * whether create() applies a colour.
         */
        private int mMsgColor = -1; //默认没设置,显示原有的
        private boolean mMsgColorSet;   //是否设置过文本颜色
        /** 是否自动隐藏弹框*/
        private boolean isAutoDismiss = true;
        /** 提醒图标 */
        private int mHintImage = -1;
        /**
         * Bound in create(). It is shown with the mHintImage drawable only when mHintImage is not
         * -1, which is the value meaning no hint image.
         */
        private ImageView mIvHint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            if(mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            if(mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        /**
         * The stored message is the resolved text, while the live view gets the resource id
         * through TextView's int overload; both show the same string.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            if(mTvMsg != null) {
                mTvMsg.setText(message);
            }
            return this;
        }

        public Builder setMessageTextColor(int msgColor){
            this.mMsgColor = msgColor;
            this.mMsgColorSet = true;
            if(mTvMsg != null) {
                mTvMsg.setTextColor(msgColor);
            }
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The Boolean is unboxed, so passing null throws NullPointerException.
         */
        public Builder setCloseShow(Boolean isShow) {
            this.mIsCloseShow = isShow;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setHintImage(int drawableId) {
            mHintImage = drawableId;
            return this;
        }

        /**
         * 显示评分条
         */
        public Builder showRatingBar() {
            return showRatingBar(true);
        }

        /**
         * 隐藏评分条
         */
        public Builder hideRatingBar() {
            return showRatingBar(false);
        }

        /**
         * 设置评分条是否显示
         * @param isShow    true：显示  false：隐藏
         */
        public Builder showRatingBar(boolean isShow) {
            mShowRatingBar = isShow;
            return this;
        }

        /**
         * 返回评分条 是否显示
         */
        public boolean isRatingBarShown() {
            return mShowRatingBar;
        }

        /**
         * 设置最大评分值
         * @param maxRatingValue  maxRatingValue <= 0 时默认最大5 分
         */
        public  Builder setMaxRatingValue(int maxRatingValue ){
            // For example 0 or -3 gives 5 stars, while 10 gives 10.
            mMaxRatingValue = maxRatingValue <= 0 ? DEFAULT_MAX_RATING_VALUE : maxRatingValue;
            return this;
        }

        /**
         * 设置是否为指示器
         * @param isIndicator  false: 可滑动评分 true:不支持滑动操作
         */
        public  Builder asIndicator(boolean isIndicator){
            mIsIndicator = isIndicator;
            return this;
        }
        /**
         * 设置评分分数 0~ maxRatingValue
         * @param ratingValue   默认未设置评价 0分，小于 0 时按 0 分处理
         */
        public Builder setRatingValue(int ratingValue) {
            mRatingValue = ratingValue < 0 ? 0 : ratingValue;
            return this;
        }

        /**
         * 返回评分分数    0~maxRatingValue
         * @return 评价分数  0~ maxRatingValue  默认未设置评价 0分
         */
        public int getRatingValue() {
            // Reads the live bar, so the value reflects what the user chose, truncated from float,
            // e.g. 3.5 becomes 3. Before create(), or when the bar is hidden, 0 is returned
            // whatever setRatingValue stored.
            if (mSlpRb != null && mShowRatingBar == true) {
                return (int)mSlpRb.getRating();
            } else {
                return 0;
            }
        }

        /**
         * 设置点击返回按键是否取消弹窗
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * 设置点击外部是否取消弹窗
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 返回弹窗是否创建
         */
        public boolean isDialogCreated() {
            // Becomes true at the end of create() and is never reset by this class.
            return mIsDialogCreated;
        }

        /**
         *  确定按钮点击回调
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         *  确定按钮点击回调
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         *  取消按钮点击回调
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         *  取消按钮点击回调
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 是否自动隐藏弹窗
         */
        public boolean isAutoDismiss() {
            return isAutoDismiss;
        }

        /**
         * 设置是否自动隐藏弹窗
         * @param isAutoDismiss
         */
        public Builder setAutoDismiss(boolean isAutoDismiss) {
            // Only affects buttons that have a listener; a button without one always dismisses on
            // tap.
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        /**
         * Each call builds a new dialog and rebinds mSlpRb, mTvMsg and mIvHint to it, so the
         * live-update setters and getRatingValue follow the most recently created dialog.
         */
        public SlpAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SlpAlertDialog dialog = new SlpAlertDialog(context, R.style.slp_sdk_SlpDialog);
            View view = inflater.inflate(R.layout.slp_sdk_dialog_layout, null);

            // Must run before any content is added, because the window rejects feature requests
            // once content exists.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
           // Portrait screens get 75% of the width and landscape screens 50%. A 1080x1920 screen
           // gives 810 px; a 1920x1080 screen gives 960 px.
           float scale = displayMetrics.widthPixels < displayMetrics.heightPixels ? 0.75f : 0.5f;
            lp.width = (int) (displayMetrics.widthPixels * scale); // 宽度
            dialogWindow.setAttributes(lp);
            View layoutContent = view.findViewById(R.id.ll_content);
            TextView tvTitle = (TextView) view.findViewById(R.id.title);
            // Whether a title is present selects between the two content backgrounds as well as
            // the title's visibility.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                layoutContent.setBackgroundResource(R.drawable.slp_sdk_bg_dialog_content);
            } else {
                tvTitle.setVisibility(View.GONE);
                layoutContent.setBackgroundResource(R.drawable.slp_sdk_bg_dialog_content_notitle);
            }
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_pup);
            if (mIsCloseShow) {
                ivClose.setVisibility(View.VISIBLE);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without calling either button listener.
                        dialog.dismiss();
                    }
                });
            } else {
                ivClose.setVisibility(View.GONE);
            }

            mSlpRb = (RatingBar) view.findViewById(R.id.slp_rb_dialog);
            // If the layout has no bar, the rating settings are skipped and getRatingValue keeps
            // returning 0.
            if(mSlpRb != null) {
                mSlpRb.setVisibility(mShowRatingBar ? View.VISIBLE : View.GONE);    //设置控件显示或者隐藏
                // Max and star count share one value, so the rating equals the progress and each
                // star is one point.
                mSlpRb.setMax(mMaxRatingValue);                                     //设置最大评分值
                mSlpRb.setNumStars(mMaxRatingValue);                                //设置最大星星数  (生效)
                mSlpRb.setRating(mRatingValue);                                     //设置评分分数   0~maxRatingValue
                mSlpRb.setIsIndicator(mIsIndicator);              //设置是否为指示器,用于显示,不支持滑动操作
            }
            mIvHint = (ImageView) view.findViewById(R.id.iv_hint);
            if(mHintImage != -1) {
                mIvHint.setImageResource(mHintImage);
                mIvHint.setVisibility(View.VISIBLE);
            } else {
                mIvHint.setVisibility(View.GONE);
            }
            mTvMsg = (TextView) view.findViewById(R.id.message);
            if(mMsgColorSet){
                mTvMsg.setTextColor(mMsgColor);
            }
            // A null or empty message hides the message view entirely.
            if (!TextUtils.isEmpty(message)) {
                mTvMsg.setText(message);
            } else {
                mTvMsg.setVisibility(View.GONE);
            }
            View centerSpacer = view.findViewById(R.id.centerSpacer);
            TextView textPositive = (TextView) view
                    .findViewById(R.id.positiveButton);
            // An empty text hides this button and the spacer between the buttons. If both texts
            // are empty, both buttons and the spacer are gone.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                textPositive.setText(positiveButtonText);
                // The listener runs first with BUTTON_POSITIVE, and the dialog closes afterwards
                // only if isAutoDismiss is true. Without a listener a tap just closes the dialog.
                if (positiveButtonClickListener != null) {
                    textPositive.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            if(isAutoDismiss) {
                                dialog.dismiss();
                            }

                        }
                    });
                } else {
                    textPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // if only negative button
                centerSpacer.setVisibility(View.GONE);
                textPositive.setVisibility(View.GONE);
            }
            TextView textNegative = (TextView) view
                    .findViewById(R.id.negativeButton);
            if (!TextUtils.isEmpty(negativeButtonText)) {
                textNegative.setText(negativeButtonText);
                // Same rules as the positive button, reporting BUTTON_NEGATIVE instead.
                if (negativeButtonClickListener != null) {
                    textNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                            if(isAutoDismiss) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    textNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // if only positive button
                centerSpacer.setVisibility(View.GONE);
                textNegative.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            // Both flags start false, so unless the caller enables them, neither the back key nor
            // a touch outside cancels the dialog; only the buttons or the close icon close it.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            mIsDialogCreated = true;
            return dialog;
        }

    }
}
