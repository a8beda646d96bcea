// Stand-in for the maker's dialog library (com.nd.ent.dialog): a dialog with a spinner and its message.
package com.nd.ent.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class LoadingDialogFragment extends DialogFragment {
    private static final String PARAM = "param";

    public static LoadingDialogFragment newInstance(LoadingDialogParam param) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM, param);
        fragment.setArguments(args);
        fragment.setCancelable(param.isCancelable());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LoadingDialogParam param = (LoadingDialogParam) requireArguments().getSerializable(PARAM);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.addView(new ProgressBar(requireContext()));
        TextView message = new TextView(requireContext());
        message.setText(param.getMessage());
        layout.addView(message);
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        dialog.setContentView(layout);
        return dialog;
    }
}
