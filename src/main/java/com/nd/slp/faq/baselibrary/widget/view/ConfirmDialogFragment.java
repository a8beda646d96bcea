/*
 * Hosts a ConfirmDialog inside a DialogFragment. newInstance puts the message and a Serializable
 * listener into the arguments, while newInstanceOnActivity stores a request code and relies on the
 * host activity implementing ConfirmDialog.IConfirmListener. onAttach picks up such an activity,
 * and onCreateDialog falls back to the listener in the arguments only when none was found. An
 * implementing activity therefore wins over a passed listener.
 */
package com.nd.slp.faq.baselibrary.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {
    private ConfirmDialog.IConfirmListener confirmListener;

    public ConfirmDialogFragment() {
    }

    public static ConfirmDialogFragment newInstance(String msg, ConfirmDialog.IConfirmListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        bundle.putSerializable("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ConfirmDialogFragment newInstanceOnActivity(String msg, int requestCode) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", msg);
        bundle.putInt("request_code", requestCode);
        fragment.setArguments(bundle);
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
        // Arguments must exist, so the fragment has to be made through one of the factories;
        // newInstance stores no request code, which then reads as -1.
        int requestCode = getArguments().getInt("request_code", -1);
        String msg = getArguments().getString("message");
        if (confirmListener == null) {
            confirmListener = (ConfirmDialog.IConfirmListener) getArguments().getSerializable("listener");
        }
        // Returned without being shown; the DialogFragment shows it later, which goes through
        // ConfirmDialog.show().
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
        dialog.setMessage(msg);
        return dialog;
    }
}
