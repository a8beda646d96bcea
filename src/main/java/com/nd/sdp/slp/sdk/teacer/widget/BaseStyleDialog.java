/*
 * A dialog with a fixed frame: optional title, a content slot, positive and negative buttons and a
 * close button. The frame's views exist only after onCreate. Every setter first checks whether its
 * view has been found. Until then it stores the value in mDialogParams, and init() replays those
 * values once the frame is inflated. The nested Builder fills its own SlpDialogParams, copies them
 * into a new dialog's params through apply, and sets cancel, dismiss and key behaviour directly on
 * that dialog. Showing needs an Activity context that is not finishing.
 */
package com.nd.sdp.slp.sdk.teacer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.teachher.R;

/**
 * 该对话框包含可选的标题，可增加一个内容视图
 */
public class BaseStyleDialog extends Dialog {

    protected Context mContext;
    /**
     * Pending values for views not yet inflated. The setters and Builder.create write them, and
     * init() reads them once.
     */
    private SlpDialogParams mDialogParams;

    /**
     * views
     */
    private TextView mTvTitle;
    /**
     * Holds both action buttons and is made visible as soon as either button gets text.
     */
    private LinearLayout mLlytBottom;
    private Button mBtnPositive;
    private Button mBtnNegative;
    private FrameLayout mFlContainer;
    private Button mBtnClose;

    public BaseStyleDialog(Context context) {
        this(context, 0);
    }

    /**
     * Theme 0 makes the platform Dialog use the default dialog theme of the context.
     */
    public BaseStyleDialog(Context context, int theme) {
        super(context, theme);

        this.mContext = context;
        mDialogParams = new SlpDialogParams();
    }

    /**
     * Goes through the theme-0 constructor, then sets cancelability and the cancel listener on the
     * platform Dialog directly, because neither is kept in mDialogParams.
     */
    protected BaseStyleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context);

        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first. init then inflates the frame, and after that the setters
        // act on views instead of on mDialogParams.
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // super.setContentView is called because this class's own setContentView overloads put
        // content inside fl_container instead of replacing the whole window layout.
        super.setContentView(R.layout.dialog_base_common);
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mLlytBottom = (LinearLayout) findViewById(R.id.llyt_bottom);
        // The buttons are looked up inside llyt_bottom, so the layout must nest them there.
        mBtnPositive = (Button) mLlytBottom.findViewById(R.id.btn_positive);
        mBtnNegative = (Button) mLlytBottom.findViewById(R.id.btn_negative);

        // Replays the stored title. With no title set this passes null, which leaves the TextView
        // empty.
        setTitle(mDialogParams.title);
        // A button is replayed only if text was stored, so a listener stored without text is
        // dropped. Replaying a button also makes the bottom bar visible.
        if (!TextUtils.isEmpty(mDialogParams.positiveButtonText)) {
            setPositiveButton(mDialogParams.positiveButtonText, mDialogParams.positiveButtonListener);
        }

        if (!TextUtils.isEmpty(mDialogParams.negativeButtonText)) {
            setNegativeButton(mDialogParams.negativeButtonText, mDialogParams.negativeButtonListener);
        }

        // A stored View takes precedence over a stored layout id, so if both were set the id is
        // ignored. An id of 0 means none was set.
        if (mDialogParams.contentView != null) {
            setContentView(mDialogParams.contentView, mDialogParams.contentViewParams);
        } else if (mDialogParams.contentViewId != 0) {
            setContentView(mDialogParams.contentViewId);
        }

        // The close button's click goes through clickClose, so a subclass can change what closing
        // does.
        mBtnClose = (Button) findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickClose();
            }
        });
        // showCloseButton defaults to false, so the close button starts INVISIBLE unless
        // Builder.showCloseButton or setCloseButton(true) was used.
        setCloseButton(mDialogParams.showCloseButton);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before onCreate the title is kept as a plain String in mDialogParams, and init() applies
        // it later.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        } else {
            mDialogParams.title = title.toString();
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string through the stored context, then takes the same view-or-params path.
        setTitle(mContext.getString(titleId));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        setPositiveButton(mContext.getString(textId), listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        setNegativeButton(mContext.getString(textId), listener);
    }

    public void setPositiveButton(String positiveButtonText, View.OnClickListener onClickListener) {
        if (mLlytBottom != null) {
            // Giving either button text reveals the bottom bar. The other button is left as it is.
            if (mLlytBottom.getVisibility() != View.VISIBLE) {
                mLlytBottom.setVisibility(View.VISIBLE);
            }
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(positiveButtonText);
            mBtnPositive.setOnClickListener(onClickListener);
        } else {
            // Before onCreate, text and listener are stored together, and a later call overwrites
            // both.
            mDialogParams.positiveButtonText = positiveButtonText;
            mDialogParams.positiveButtonListener = onClickListener;
        }
    }

    public void setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
        if (mLlytBottom != null) {
            if (mLlytBottom.getVisibility() != View.VISIBLE) {
                mLlytBottom.setVisibility(View.VISIBLE);
            }
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(negativeButtonText);
            mBtnNegative.setOnClickListener(listener);
        } else {
            mDialogParams.negativeButtonText = negativeButtonText;
            mDialogParams.negativeButtonListener = listener;
        }
    }

    /**
     * Changes only the text. Any click listener already on the button, or already stored in
     * mDialogParams, is kept.
     */
    public void setPositiveButton(String positiveButtonText) {
        if (mLlytBottom != null) {
            if (mLlytBottom.getVisibility() != View.VISIBLE) {
                mLlytBottom.setVisibility(View.VISIBLE);
            }
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(positiveButtonText);
        } else {
            mDialogParams.positiveButtonText = positiveButtonText;
        }
    }

    public void setNegativeButton(String negativeButtonText) {
        if (mLlytBottom != null) {
            if (mLlytBottom.getVisibility() != View.VISIBLE) {
                mLlytBottom.setVisibility(View.VISIBLE);
            }

            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(negativeButtonText);
        } else {
            mDialogParams.negativeButtonText = negativeButtonText;
        }
    }

    /**
     * A null params makes the view get the container's default layout parameters.
     */
    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(int resId) {
        // Each call replaces whatever is in fl_container. Before onCreate only the id is kept, and
        // a View stored through the other overload still takes precedence in init().
        if (mFlContainer != null) {
            mFlContainer.removeAllViews();
            // Inflating with fl_container as root attaches the layout to it, so no separate
            // addView is needed.
            View.inflate(mContext, resId, mFlContainer);
        } else {
            mDialogParams.contentViewId = resId;
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (mFlContainer != null) {
            mFlContainer.removeAllViews();
            if (params == null) {
                mFlContainer.addView(view);
            } else {
                mFlContainer.addView(view, params);
            }
        } else {
            // The view and params are stored as given and added by init() after the frame is
            // inflated.
            mDialogParams.contentView = view;
            mDialogParams.contentViewParams = params;
        }
    }

    public void setCloseButton(boolean show) {
        if (mBtnClose != null) {
            // INVISIBLE, not GONE, so the hidden button still takes up its space in the layout.
            mBtnClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            mDialogParams.showCloseButton = show;
        }
    }

    @Override
    public final void show() {
        // Unlike dismiss, checks the Activity. Does nothing when the Activity is finishing or the
        // dialog is already showing.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }

        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        // Only a null context stops dismiss. Otherwise the window is closed if it is showing, so a
        // second call does nothing.
        if (mContext == null) {
            return;
        }

        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 点击关闭按钮，时触发，不需关闭时覆写
     */
    protected void clickClose() {
        dismiss();
    }

    /**
     * Plain holder shared by the dialog and its Builder. Its public fields default to null, false
     * or 0, which the dialog treats as unset.
     */
    public static class SlpDialogParams {

        /**
         * context
         */
        public Context context;

        /**
         * title
         */
        public String title;

        /**
         * positive button
         **/
        public String positiveButtonText;

        public View.OnClickListener positiveButtonListener;

        /**
         * negative button
         **/
        public String negativeButtonText;

        public View.OnClickListener negativeButtonListener;

        /**
         * behavior
         */
        public boolean isCancelable;

        /**
         * listener
         */
        public DialogInterface.OnCancelListener onCancelListener;

        public DialogInterface.OnDismissListener onDismissListener;

        public DialogInterface.OnKeyListener onKeyListener;
        /**
         * content view
         */
        public View contentView;

        public int contentViewId;

        public ViewGroup.LayoutParams contentViewParams;

        /**
         * show close button
         */
        public boolean showCloseButton;

        /**
         * dialog theme
         */
        public int theme;

        /**
         * Copies every field into the given target and overwrites what it held. Views, listeners
         * and the context are copied as references, so both objects point to the same instances.
         */
        public void apply(SlpDialogParams dialog) {
            dialog.context = context;
            dialog.title = title;
            dialog.positiveButtonText = positiveButtonText;
            dialog.positiveButtonListener = positiveButtonListener;
            dialog.negativeButtonText = negativeButtonText;
            dialog.negativeButtonListener = negativeButtonListener;
            dialog.isCancelable = isCancelable;
            dialog.contentView = contentView;
            dialog.contentViewId = contentViewId;
            dialog.onCancelListener = onCancelListener;
            dialog.onDismissListener = onDismissListener;
            dialog.onKeyListener = onKeyListener;
            dialog.contentViewParams = contentViewParams;
            dialog.theme = theme;
            dialog.showCloseButton = showCloseButton;
        }
    }

    /**
     * Collects settings in P before any dialog exists. Each create() call builds a new dialog from
     * the same P.
     */
    public static class Builder {
        private final SlpDialogParams P;

        public Builder(Context context) {
            P = new SlpDialogParams();
            P.context = context;
        }

        public Builder setTitle(int resId) {
            // Resolves the string right away through the Builder's context, so that context must
            // not be null.
            P.title = P.context.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            P.positiveButtonText = P.context.getString(resId);
            P.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            P.negativeButtonText = P.context.getString(resId);
            P.negativeButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            P.isCancelable = isCancelable;
            return this;
        }

        public Builder setContentView(View view, ViewGroup.LayoutParams params) {
            P.contentView = view;
            P.contentViewParams = params;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            P.contentViewId = layoutResId;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            P.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            P.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            P.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setTheme(int theme) {
            P.theme = theme;
            return this;
        }

        /**
         * Only sets the flag to true. It starts as false in SlpDialogParams.
         */
        public Builder showCloseButton() {
            P.showCloseButton = true;
            return this;
        }

        public BaseStyleDialog create() {
            // P.theme stays 0 unless setTheme was called, which gives the default theme.
            BaseStyleDialog dialog = new BaseStyleDialog(P.context, P.theme);
            // Copies P into the new dialog's params. onCreate has not run yet, so init() applies
            // the title, buttons, content and close button when the dialog is first shown.
            P.apply(dialog.mDialogParams);
            // Cancelability goes straight to the platform Dialog, and a cancelable dialog is also
            // set to cancel on a touch outside it.
            dialog.setCancelable(P.isCancelable);
            if (P.isCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // The cancel and dismiss listeners are set even when null, while a null key listener
            // is skipped.
            dialog.setOnCancelListener(P.onCancelListener);
            dialog.setOnDismissListener(P.onDismissListener);
            if (P.onKeyListener != null) {
                dialog.setOnKeyListener(P.onKeyListener);
            }
            return dialog;
        }

        /**
         * Builds and shows in one step. show() returns early unless P.context is an Activity that
         * is not finishing, but the dialog is returned either way.
         */
        public BaseStyleDialog show() {
            BaseStyleDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
