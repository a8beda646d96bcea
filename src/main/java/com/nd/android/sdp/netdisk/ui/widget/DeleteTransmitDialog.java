/*
 * Asks the user to confirm deleting one transfer entry and hands that entry to the host activity.
 * newInstance puts the entry in the fragment arguments, which the system keeps when it makes the
 * fragment again. onCreate reads the entry back, and onCreateDialog shows its local path in the
 * message. The confirm button calls DeleteCallback.delete and then dismisses; cancel only
 * dismisses.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

public class DeleteTransmitDialog extends DialogFragment {

    /**
     * Key under which the entry is kept in the fragment arguments.
     */
    public static final String KEY_NETDISK_DENTRY = "key_netdisk_dentry";
    private DeleteCallback mDeleteCallback;
    private TransmitDentry mTransmitDentry;

    /**
     * Storing the entry in arguments, not only in a field, lets a fragment made again by the
     * system read it back in onCreate.
     */
    public static DeleteTransmitDialog newInstance(TransmitDentry source) {
        DeleteTransmitDialog dialog = new DeleteTransmitDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NETDISK_DENTRY, source);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a host that lacks DeleteCallback throws, so the confirm button always has a
        // target.
        if (activity instanceof DeleteCallback) {
            mDeleteCallback = (DeleteCallback) activity;
        } else {
            throw new IllegalArgumentException("must implement DeleteDialog.DeleteCallback interface. ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment made without newInstance has no arguments and fails here. The entry is read
        // before super.onCreate, so it is already set when the dialog is built.
        if (getArguments() == null) {
            throw new IllegalArgumentException();
        }
        mTransmitDentry = getArguments().getParcelable(KEY_NETDISK_DENTRY);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.NetDiskModuleTheme);
        return new NDStandardDialogBuilder(wrapper)
                .content(getString(R.string.netdisk_delete_specific_transmit_dentry, mTransmitDentry.getLocalPath()))
                .addButton(new NDDialogButtonConfig(wrapper.getResources().getString(R.string.netdisk_confirm)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton clickedButton) {
                        // The host is told first, and the dialog is dismissed afterwards.
                        mDeleteCallback.delete(mTransmitDentry);
                        dialog.dismiss();
                    }
                })
                .addButton(new NDDialogButtonConfig(wrapper.getResources().getString(R.string.netdisk_cancel)) {
                    @Override
                    public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton clickedButton) {
                        dialog.dismiss();
                    }
                })
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The host activity implements this to carry out the deletion of the confirmed entry.
     */
    public interface DeleteCallback {
        void delete(TransmitDentry dentry);
    }
}
