/*
 * Wraps a ConfirmDialog in a DialogFragment and carries the message, plus either a Serializable
 * listener or a request code, in the argument Bundle. The listener comes first from the host
 * activity, when that activity implements IConfirmListener, in onAttach. Only if none was found
 * there is it read from the arguments in onCreateDialog. onDetach clears it, so a later attach
 * resolves it again.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import com.nd.slp.exam.teacher.widget.ConfirmDialog;


/**
 * 用户确认对话框
 *
 */
public class ConfirmDialogFragment extends DialogFragment {
    /**
     * The resolved listener. It is set in onAttach or onCreateDialog and is null again after
     * onDetach.
     */
    private ConfirmDialog.IConfirmListener confirmListener;

    public static ConfirmDialogFragment newInstance(String content, ConfirmDialog.IConfirmListener confirmListener) {
        ConfirmDialogFragment f = new ConfirmDialogFragment();
        Bundle b = new Bundle();
        b.putString("message", content);
        b.putSerializable("listener", confirmListener);
        f.setArguments(b);
        return f;
    }

    /**
     * Stores no listener, so onCreateDialog can only use one found on the host activity. The
     * request code is passed through to the dialog.
     */
    public static ConfirmDialogFragment newInstanceOnActivity(String content, int requestCode) {
        ConfirmDialogFragment f = new ConfirmDialogFragment();
        Bundle b = new Bundle();
        b.putString("message", content);
        b.putInt("request_code", requestCode);
        f.setArguments(b);
        return f;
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
        // Falls back to -1 when the fragment came from newInstance, which stores no request code.
        int requestCode = getArguments().getInt("request_code", -1);
        final String content = getArguments().getString("message");
        // An activity listener found in onAttach takes precedence over the one in the arguments.
        if (confirmListener == null) {
            confirmListener =
                    (ConfirmDialog.IConfirmListener) getArguments().getSerializable("listener");
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
        confirmDialog.setMessage(content);

        return confirmDialog;
    }
}
