/*
 * Dialog fragment that shows a fixed message with a single confirm button, which only dismisses
 * it. The business context id passed to the constructor is stored in the arguments bundle under a
 * fixed key.
 */
package com.nd.module_cloudalbum.ui.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nd.module_cloudalbum.R;

/**
 * 自拍任务进行中时的提醒：上传自拍照后可去领取积分
 */
public class DialogGotoErpClaimPoints extends DialogFragment {
    private static final String KEY_BIZ_CONTEXT_ID = "bizContextId";

    /**
     * The fragment framework needs a no-argument constructor to recreate the dialog, for example
     * after a configuration change; the arguments bundle is restored along with it.
     */
    public DialogGotoErpClaimPoints() {
    }

    public DialogGotoErpClaimPoints(String bizContextId) {
        Bundle args = new Bundle();
        args.putString(KEY_BIZ_CONTEXT_ID, bizContextId);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cloudalbum_erp_claim_points)
                .setPositiveButton(R.string.cloudalbum_confirm, (dialog, which) -> dismiss())
                .create();
    }
}
