/*
 * Dialog fragment that confirms an action. newInstance stores the message and request code in the
 * arguments, and onCreateDialog builds an AlertDialog from them. Both of its buttons report the
 * request code to the host activity. This lets one activity run several confirmations through the
 * same listener.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.nd.sdp.android.cmp.slp.student.partner.R;

/**
 * A confirmation that answers its host activity (a ConfirmDialog.IConfirmListener) with the request
 * code it was made with.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * The message and code go into the arguments bundle, so they survive when the system recreates
     * the fragment.
     */
    public static ConfirmDialogFragment newInstance(String message, int requestCode) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read back from the arguments, so the fragment must be made through newInstance.
        final int requestCode = getArguments().getInt("request_code");
        // The host activity must implement ConfirmDialog.IConfirmListener, or this cast throws
        // ClassCastException when the dialog is built.
        final ConfirmDialog.IConfirmListener listener = (ConfirmDialog.IConfirmListener) getActivity();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.slp_student_confirm)
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.slp_student_partner_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK and Cancel report the same code, so the listener tells confirmations
                        // apart by the code and not by the button's own callback.
                        listener.onOk(requestCode);
                    }
                })
                .setNegativeButton(R.string.slp_paryner_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(requestCode);
                    }
                })
                .create();
    }
}
