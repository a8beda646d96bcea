/*
 * A DialogFragment wrapper around ConfirmDialog that keeps the message, request code and,
 * optionally, a serializable listener in its arguments Bundle. onAttach picks a listener from the
 * host, and onCreateDialog falls back to the one in the arguments before building the
 * ConfirmDialog with the message. The fragment's dialog handling then calls ConfirmDialog.show(),
 * which builds the visible dialog.
 */
package com.nd.slp.exam.teacher.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.nd.slp.exam.teacher.widget.ConfirmDialog.IConfirmListener;

public class ConfirmDialogFragment extends DialogFragment {

    private IConfirmListener confirmListener;

    public static ConfirmDialogFragment newInstance(String message, IConfirmListener iConfirmListener) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // Only a listener that can really be serialized can be stored here, since the Bundle holds
        // it as Serializable.
        bundle.putSerializable("listener", iConfirmListener);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * 在Activity/Fragment里面使用此初始化方法，点击事件通过IConfirmListener回调
     * @param message 显示消息
     * @param requestCode 本次点击的请求Code
     * @return fragment
     */
    public static ConfirmDialogFragment newInstanceOnActivity(String message, int requestCode) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("request_code", requestCode);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * A host Fragment or Activity that implements IConfirmListener takes precedence, because onCreateDialog
     * reads the listener from the arguments only when none was set here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getParentFragment() instanceof IConfirmListener) {
            confirmListener = (IConfirmListener) getParentFragment();
        } else if (getTargetFragment() instanceof IConfirmListener) {
            confirmListener = (IConfirmListener) getTargetFragment();
        } else if (activity instanceof IConfirmListener) {
            confirmListener = (IConfirmListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach means the next onAttach chooses the listener
        // again.
        if (confirmListener != null) {
            confirmListener = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to -1 when built by newInstance, matching ConfirmDialog's own default.
        int requestCode = getArguments().getInt("request_code", -1);
        String message = getArguments().getString("message");
        if (confirmListener == null) {
            confirmListener = (IConfirmListener) getArguments().getSerializable("listener");
        }
        // confirmListener can still be null here; the buttons then only dismiss the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), confirmListener, requestCode);
        confirmDialog.setMessage(message);
        return confirmDialog;
    }
}
