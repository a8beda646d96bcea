/*
 * Hosts a ConfirmDialog inside a DialogFragment, taking the message and either a listener or a
 * request code from its arguments. The listener comes from the attached activity when that
 * activity implements IConfirmListener, and otherwise from the serialized listener in the
 * arguments.
 */
package com.nd.slp.student.exam.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment{
    private ConfirmDialog.IConfirmListener confirmListener;

    /**
     * No request code is stored here, so onCreateDialog falls back to -1.
     */
    public static ConfirmDialogFragment newInstance(String msg, ConfirmDialog.IConfirmListener listener){
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle data = new Bundle();
        data.putString("message", msg);
        data.putSerializable("listener", listener);
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * No listener is stored, so the host activity must implement IConfirmListener to receive the
     * result.
     */
    public static ConfirmDialogFragment newInstanceOnActivity(String msg, int requestCode){
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle data = new Bundle();
        data.putString("message", msg);
        data.putInt("request_code", requestCode);
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity listener set here takes priority, because onCreateDialog only reads the
        // argument listener while this field is still null.
        if (activity instanceof ConfirmDialog.IConfirmListener){
            confirmListener = (ConfirmDialog.IConfirmListener)activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (confirmListener != null){
            confirmListener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int requestCode = getArguments().getInt("request_code", -1);
        String msg = getArguments().getString("message");
        // If neither source gives a listener, the dialog's buttons only dismiss it.
        if (confirmListener == null){
            confirmListener = (ConfirmDialog.IConfirmListener)getArguments().getSerializable("listener");
        }
        // The returned ConfirmDialog shows its builder-made dialog when the DialogFragment shows
        // it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
        dialog.setMessage(msg);
        return dialog;
    }
}
