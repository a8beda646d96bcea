/*
 * Builds a dialog with the flash-sale timeout message and one confirm button that just dismisses
 * it.
 */
package com.nd.android.store.view.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;

public class TimeOutDialog extends MaterialDialog.Builder {

	private Context mContext;

	public TimeOutDialog(Context context) {
		super(context);

		mContext = context;
		setupButtons();
		content(R.string.store_rush_to_buy_time_out);
	}

	/**
	 * The button label comes from resources through the stored context, and its callback only
	 * dismisses the dialog.
	 */
	private void setupButtons() {
		positiveText(mContext.getResources().getString(R.string.store_rush_to_buy_time_out_comfirm));
		onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				dialog.dismiss();
			}
		});
	}
}
