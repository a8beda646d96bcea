/*
 * Shows a dialog made from one shared layout with a title, a content container, an optional close
 * button and a bottom bar with positive and negative buttons. Each setter works before and after
 * onCreate: while the views are still null it stores the value in mDialogParams, and init replays
 * those values through the same setters once the layout exists. Builder gathers settings in its
 * own SlpDialogParams, and create copies them into the new dialog so they take effect when
 * onCreate first runs.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.cmp.slp.student.partner.R;

public class BaseStyleDialog extends Dialog {

	protected Context mContext;

	/**
	 * Holds values set before onCreate; init reads them once, and after that the setters write to
	 * the views instead.
	 */
	private SlpDialogParams mDialogParams;

	private TextView mTvTitle;
	private FrameLayout mFlContainer;
	private LinearLayout mLlytBottom;
	private Button mBtnPositive;
	private Button mBtnNegative;
	private Button mBtnClose;

	/**
	 * Theme 0 is passed through to Dialog, which then uses its default dialog theme.
	 */
	public BaseStyleDialog(Context context) {
		this(context, 0);
	}

	public BaseStyleDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		mDialogParams = new SlpDialogParams();
	}

	/**
	 * Goes through the one-argument constructor, so this variant always uses theme 0.
	 */
	protected BaseStyleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		this(context);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// Calls Dialog's own setContentView because this class overrides setContentView to fill
		// mFlContainer; the override would find the container null here and only store the layout
		// id.
		super.setContentView(R.layout.slp_stu_partner_dialog_base_common);

		mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
		mLlytBottom = (LinearLayout) findViewById(R.id.llyt_bottom);
		// The buttons are looked up inside the bottom bar, so the layout must place them under
		// llyt_bottom.
		mBtnPositive = (Button) mLlytBottom.findViewById(R.id.btn_positive);
		mBtnNegative = (Button) mLlytBottom.findViewById(R.id.btn_negative);

		// Replays the values stored before creation; a stored view wins over a stored layout id
		// when both were set.
		setTitle(mDialogParams.title);
		setPositiveButton(mDialogParams.positiveButtonText, mDialogParams.positiveButtonListener);
		setNegativeButton(mDialogParams.negativeButtonText, mDialogParams.negativeButtonListener);
		if (mDialogParams.contentView != null) {
			setContentView(mDialogParams.contentView, mDialogParams.contentViewParams);
		} else if (mDialogParams.contentViewId != 0) {
			setContentView(mDialogParams.contentViewId);
		}

		// mBtnClose stays null until here, so earlier setCloseButton calls were only stored and
		// are applied just below.
		mBtnClose = (Button) findViewById(R.id.btn_close);
		mBtnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickClose();
			}
		});
		setCloseButton(mDialogParams.showCloseButton);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Before the views exist the title is kept as a String; a null title at that point throws,
		// since toString is called on it.
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		} else {
			mDialogParams.title = title.toString();
		}

	}

	@Override
	public void setTitle(int titleId) {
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

	/**
	 * Once created, setting either button also makes the bottom bar visible if it was hidden;
	 * before creation the text and listener are only stored.
	 */
	public void setPositiveButton(String positiveButtonText, View.OnClickListener positiveButtonListener) {
		if (mLlytBottom != null) {
			if (mLlytBottom.getVisibility() != View.VISIBLE) {
				mLlytBottom.setVisibility(View.VISIBLE);
			}
			mBtnPositive.setVisibility(View.VISIBLE);
			mBtnPositive.setText(positiveButtonText);
			mBtnPositive.setOnClickListener(positiveButtonListener);
		} else {
			mDialogParams.positiveButtonText = positiveButtonText;
			mDialogParams.positiveButtonListener = positiveButtonListener;
		}
	}

	public void setNegativeButton(String negativeButtonText, View.OnClickListener negativeButtonListener) {
		if (mLlytBottom != null) {
			if (mLlytBottom.getVisibility() != View.VISIBLE) {
				mLlytBottom.setVisibility(View.VISIBLE);
			}
			mBtnNegative.setVisibility(View.VISIBLE);
			mBtnNegative.setText(negativeButtonText);
			mBtnNegative.setOnClickListener(negativeButtonListener);
		} else {
			mDialogParams.negativeButtonText = negativeButtonText;
			mDialogParams.negativeButtonListener = negativeButtonListener;
		}
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each call clears the container first, so only the content set last is shown; the layout
		// is inflated with mFlContainer as its parent.
		if (mFlContainer != null) {
			mFlContainer.removeAllViews();
			View.inflate(mContext, layoutResID, mFlContainer);
		} else {
			mDialogParams.contentViewId = layoutResID;
		}
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (mFlContainer != null) {
			mFlContainer.removeAllViews();
			// addView(view) keeps layout params the view already has, otherwise the FrameLayout
			// supplies its defaults.
			if (params == null) {
				mFlContainer.addView(view);
			} else {
				mFlContainer.addView(view, params);
			}
		} else {
			mDialogParams.contentView = view;
			mDialogParams.contentViewParams = params;
		}
	}

	public void setCloseButton(boolean showCloseButton) {
		if (mBtnClose != null) {
			// INVISIBLE rather than GONE keeps the button's space in the layout while it is
			// hidden.
			mBtnClose.setVisibility(showCloseButton ? View.VISIBLE : View.INVISIBLE);
		} else {
			mDialogParams.showCloseButton = showCloseButton;
		}
	}

	@Override
	public final void show() {
		// Same guard as BaseDialog: mContext must be an Activity, and showing is skipped while it
		// is finishing or when the dialog is already up.
		if (mContext != null && !((Activity) mContext).isFinishing() && !isShowing()) {
			super.show();
		}
	}

	@Override
	public final void dismiss() {
		if (mContext != null && isShowing()) {
			super.dismiss();
		}
	}

	/**
	 * 单击关闭
	 */
	protected void clickClose() {
		// Subclasses can override clickClose to change what the close button does; this default
		// goes through the guarded dismiss.
		dismiss();
	}

	public static class Builder {
		/**
		 * Pending settings; P.context is read by create and by every setter that takes a resource
		 * id.
		 */
		private final BaseStyleDialog.SlpDialogParams P;

		public Builder(Context context) {
			this.P = new BaseStyleDialog.SlpDialogParams();
			this.P.context = context;
		}

		public BaseStyleDialog.Builder setTitle(int titleId) {
			// The string is resolved from its id right away with the Builder's context.
			this.P.title = this.P.context.getString(titleId);
			return this;
		}


		public BaseStyleDialog.Builder setPositiveButton(int textId, View.OnClickListener listener) {
			this.P.positiveButtonText = this.P.context.getString(textId);
			this.P.positiveButtonListener = listener;
			return this;
		}

		public BaseStyleDialog.Builder setNegativeButton(int textId, View.OnClickListener listener) {
			this.P.negativeButtonText = this.P.context.getString(textId);
			this.P.negativeButtonListener = listener;
			return this;
		}

		public BaseStyleDialog.Builder setCancelable(boolean cancelable) {
			this.P.isCancelable = cancelable;
			return this;
		}

		public BaseStyleDialog.Builder setContentView(View view, ViewGroup.LayoutParams layoutParams) {
			this.P.contentView = view;
			this.P.contentViewParams = layoutParams;
			return this;
		}

		public BaseStyleDialog.Builder setContentView(int layoutResId) {
			this.P.contentViewId = layoutResId;
			return this;
		}

		public BaseStyleDialog.Builder setOnCancelListener(OnCancelListener onCancelListener) {
			this.P.onCancelListener = onCancelListener;
			return this;
		}

		public BaseStyleDialog.Builder setOnDismissListener(OnDismissListener onDismissListener) {
			this.P.onDismissListener = onDismissListener;
			return this;
		}

		public BaseStyleDialog.Builder setOnKeyListener(OnKeyListener onKeyListener) {
			this.P.onKeyListener = onKeyListener;
			return this;
		}

		public BaseStyleDialog.Builder setTheme(int theme) {
			this.P.theme = theme;
			return this;
		}

		public BaseStyleDialog.Builder showCloseButton() {
			this.P.showCloseButton = true;
			return this;
		}

		public BaseStyleDialog create() {
			// The theme goes to the constructor because Dialog takes it there; the other settings
			// are copied into mDialogParams and only reach the views when onCreate runs on first
			// show.
			BaseStyleDialog dialog = new BaseStyleDialog(this.P.context, this.P.theme);
			this.P.apply(dialog.mDialogParams);
			// isCancelable defaults to false, so a built dialog cannot be cancelled unless
			// setCancelable(true) was called, which also turns on cancelling by touching outside.
			dialog.setCancelable(this.P.isCancelable);
			if (this.P.isCancelable) {
				dialog.setCanceledOnTouchOutside(true);
			}

			// Cancel and dismiss listeners are set even when null; the key listener only when one
			// was given.
			dialog.setOnCancelListener(this.P.onCancelListener);
			dialog.setOnDismissListener(this.P.onDismissListener);
			if (this.P.onKeyListener != null) {
				dialog.setOnKeyListener(this.P.onKeyListener);
			}

			return dialog;
		}

		public BaseStyleDialog show() {
			BaseStyleDialog dialog = this.create();
			dialog.show();
			return dialog;
		}
	}

	/**
	 * Holds dialog settings for both Builder and the dialog; apply copies all fifteen fields into
	 * the target, overwriting it, while init reads only the title, button, content and
	 * close-button fields.
	 */
	public static class SlpDialogParams {
		Context context;
		String title;
		String positiveButtonText;
		View.OnClickListener positiveButtonListener;
		String negativeButtonText;
		View.OnClickListener negativeButtonListener;
		View contentView;
		int contentViewId;
		boolean isCancelable;
		OnCancelListener onCancelListener;
		OnDismissListener onDismissListener;
		OnKeyListener onKeyListener;
		ViewGroup.LayoutParams contentViewParams;
		int theme;
		boolean showCloseButton;

		public SlpDialogParams() {
		}

		public void apply(BaseStyleDialog.SlpDialogParams params) {
			params.context = this.context;
			params.title = this.title;
			params.positiveButtonText = this.positiveButtonText;
			params.positiveButtonListener = this.positiveButtonListener;
			params.negativeButtonText = this.negativeButtonText;
			params.negativeButtonListener = this.negativeButtonListener;
			params.isCancelable = this.isCancelable;
			params.contentView = this.contentView;
			params.contentViewId = this.contentViewId;
			params.onCancelListener = this.onCancelListener;
			params.onDismissListener = this.onDismissListener;
			params.onKeyListener = this.onKeyListener;
			params.contentViewParams = this.contentViewParams;
			params.theme = this.theme;
			params.showCloseButton = this.showCloseButton;
		}
	}
}
