/*
 * Hosts ConfirmDialog inside a DialogFragment. newInstance stores the message and a serializable
 * listener in the arguments. newInstanceOnActivity stores the message and a request code, for a
 * host activity that implements the listener itself. onCreateDialog reads these back and builds
 * the ConfirmDialog.
 */
package com.nd.slp.faq.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {
    private ConfirmDialog.IConfirmListener confirmListener;

    public static ConfirmDialogFragment newInstance(String message,
                                                    ConfirmDialog
                                                            .IConfirmListener
                                                            confirmListener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        // newInstance stores no request code, so onCreateDialog falls back to -1.
        args.putSerializable("listener", confirmListener);
        fragment.setArguments(args);
        return fragment;
    }

    public static ConfirmDialogFragment newInstanceOnActivity(String message,
                                                              int requestCode) {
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
        // onAttach runs before onCreateDialog, so an activity that implements the interface takes
        // precedence over any listener stored in the arguments.
        if (activity instanceof ConfirmDialog.IConfirmListener) {
            confirmListener = (ConfirmDialog.IConfirmListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to a detached activity.
        if (confirmListener != null) {
            confirmListener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int requestCode = getArguments().getInt("request_code", -1);
        String message = getArguments().getString("message");
        // Used only when the activity is not a listener. With newInstanceOnActivity there is no
        // "listener" argument either, so the dialog gets a null listener and its buttons just
        // close it.
        if (confirmListener == null) {
            confirmListener = (ConfirmDialog.IConfirmListener)
                    getArguments().getSerializable("listener");
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                confirmListener, requestCode);
        confirmDialog.setMessage(message);
        return confirmDialog;
    }
}
