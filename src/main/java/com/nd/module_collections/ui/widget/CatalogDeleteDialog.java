/*
 * A confirmation dialog fragment that shows a caller-supplied message with a confirm button and a
 * cancel button. Confirming notifies an optional listener and then closes the dialog; cancelling
 * only closes it.
 */
package com.nd.module_collections.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nd.module_collections.R;

public class CatalogDeleteDialog extends DialogFragment {
    /**
     * String resource id shown as the message; it is read in onCreateView, so setMessage must be
     * called before the dialog is shown.
     */
    private int mMessage;

    public interface OnDeleteClickListener {
        void onDelete();
    }

    private OnDeleteClickListener onDeleteClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title bar is removed before the content is inflated; this relies on getDialog()
        // being non-null, which holds when the fragment is shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.collections_dict_dialog_delete_catalog, null);
        TextView message = (TextView) root.findViewById(R.id.message);
        message.setText(mMessage);
        root.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional; the dialog dismisses itself after the callback,
                // whether or not a listener was set.
                if(onDeleteClickListener != null)
                    onDeleteClickListener.onDelete();

                dismiss();
            }
        });

        root.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    public void setMessage(int messageResID){
        this.mMessage = messageResID;
    }
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {

        this.onDeleteClickListener = listener;
    }
}
