/*
 * Wraps ConfirmDialog in a DialogFragment built from argument values. The listener comes from the
 * host activity when the activity implements IConfirmListener, and otherwise from the serialized
 * listener argument. If both exist, the activity wins.
 */
package com.nd.slp.faq.teacher.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

	private ConfirmDialog.IConfirmListener confirmListener;

	public static ConfirmDialogFragment newInstance(String message, ConfirmDialog.IConfirmListener listener) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		args.putSerializable("listener", listener);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stores no listener argument, so only a host activity that implements IConfirmListener
	 * receives the result, along with this request code.
	 */
	public static ConfirmDialogFragment newInstanceOnActivity(String message, int requestCode) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		args.putInt("request_code", requestCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ConfirmDialog.IConfirmListener) {
			confirmListener = (ConfirmDialog.IConfirmListener) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (confirmListener != null) {
			confirmListener = null;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Falls back to -1 when the fragment was built through newInstance, which stores no
		// request code.
		int requestCode = getArguments().getInt("request_code", -1);
		String message = getArguments().getString("message");
		if (confirmListener == null) {
			// Stays null if neither source provides a listener; ConfirmDialog then only dismisses
			// itself on a click.
			confirmListener = (ConfirmDialog.IConfirmListener) getArguments().getSerializable("listener");
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
		confirmDialog.setMessage(message);
		return confirmDialog;
	}
}
