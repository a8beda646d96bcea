/*
 * Wraps ConfirmDialog in a DialogFragment built from an argument bundle. onCreateDialog reads the
 * message and request code from the arguments. A host activity that implements IConfirmListener
 * takes priority as the listener, and the serialized listener in the arguments is used otherwise.
 * The factories must be used, since onCreateDialog reads getArguments without a null check.
 */
package com.nd.slp.student.baselibrary.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * 确认对话框弹出器
 */

public class ConfirmDialogFragment extends DialogFragment {
    /**
     * Set from the host in onAttach or from the arguments, and cleared on detach.
     */
    private ConfirmDialog.IConfirmListener confirmListener;

    /**
     * 创建确认对话框,需要传递显示内容
     */
    public static ConfirmDialogFragment newInstance(
            String message, ConfirmDialog.IConfirmListener confirmListener) {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putSerializable("listener", confirmListener);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    /**
     * 创建确认对话框,需要传递显示内容和requestCode
     */
    public static ConfirmDialogFragment newInstanceOnActivity(
            String message, int requestCode) {
        // No listener is stored in the arguments, so callbacks only arrive if the host activity
        // implements IConfirmListener.
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("request_code", requestCode);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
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

        // Arguments built by newInstance have no request code, so the default -1 is used.
        int requestCode = getArguments().getInt("request_code", -1);
        String message = getArguments().getString("message");

        // This is reached when the host does not implement the interface. A newInstanceOnActivity
        // fragment on such a host ends up with a null listener, and clicks then only dismiss.
        if (confirmListener == null) {
            confirmListener = (ConfirmDialog.IConfirmListener) getArguments().getSerializable("listener");
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);

        confirmDialog.setMessage(message);

        return confirmDialog;
    }
}
