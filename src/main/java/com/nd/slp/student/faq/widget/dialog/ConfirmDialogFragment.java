/*
 * Wraps ConfirmDialog in a DialogFragment. The message and request code travel in the arguments
 * bundle. The listener comes from the newInstance factory, from a host activity that implements
 * the interface, or from a serializable "listener" argument, tried in that order of priority at
 * dialog creation.
 */
package com.nd.slp.student.faq.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 确认对话框
 */
public class ConfirmDialogFragment extends DialogFragment {

	private ConfirmDialog.IConfirmListener confirmListener;

	public static ConfirmDialogFragment newInstance(String message, ConfirmDialog.IConfirmListener confirmListener) {
		ConfirmDialogFragment frag = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		// The listener is held by the fragment instance only; it is not kept when the
		// fragment is recreated.
		frag.confirmListener = confirmListener;
		frag.setArguments(args);
		return frag;
	}

	/**
	 * For hosts that implement the listener: the request code lets the activity tell this confirm
	 * apart from others.
	 */
	public static ConfirmDialogFragment newInstanceOnActivity(String message, int requestCode) {
		ConfirmDialogFragment frag = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		args.putInt("request_code", requestCode);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs after newInstance, so a listening activity replaces any listener passed to
		// the factory.
		if (activity instanceof ConfirmDialog.IConfirmListener) {
			confirmListener = (ConfirmDialog.IConfirmListener) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped on detach so the fragment keeps no reference to the old activity; the next
		// attach or dialog creation finds a listener again.
		if (confirmListener != null) {
			confirmListener = null;
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Defaults to -1 when the fragment came from newInstance, which stores no request code.
		final int requestCode = getArguments().getInt("request_code", -1);
		final String message = getArguments().getString("message");

		if (confirmListener == null) {
			// Read only when no listener is set; if the entry is missing the result is null, and
			// the buttons just dismiss.
			confirmListener = (ConfirmDialog.IConfirmListener) getArguments().getSerializable("listener") ;
		}

		ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
		confirmDialog.setMessage(message);
		return confirmDialog;
	}
}
