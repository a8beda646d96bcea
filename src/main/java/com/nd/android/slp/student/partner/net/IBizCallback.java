/*
 * Base REST callback that turns failure codes into toast string resources. Codes 1001 and 1002 map
 * to fixed strings. Any other code goes through defaultErrorPrompt, which subclasses can override.
 * The toast goes to an IToastView held in a Reference.
 */
package com.nd.android.slp.student.partner.net;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.presenter.viewintf.IToastView;
import com.nd.sdp.android.cmp.slp.student.partner.R;

import java.lang.ref.Reference;

public abstract class IBizCallback<T> implements IRestfulCallback<T> {

    protected Reference mToastViewRef;

    /**
     * Leaves mToastViewRef null, so failures never show a toast.
     */
    public IBizCallback() {

    }

    public <V extends IToastView> IBizCallback(Reference<V> mToastViewRef) {
        this.mToastViewRef = mToastViewRef;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, String detail) {
        int resId;
        switch (errorCode) {
            // network error
            case 1001:
                resId = R.string.slp_student_partner_common_network_error;
                break;
            // network timeout
            case 1002:
                resId = R.string.slp_common_network_timeout;
                break;
            default:
                resId = defaultErrorPrompt(errorMessage);
                break;
        }
        // -1 is the value a defaultErrorPrompt override can return to show no toast at all.
        if (resId != -1) {
            showToast(resId);
        }
    }

    /**
     * The default ignores errorMessage and always returns the generic get-data-failed string.
     */
    protected int defaultErrorPrompt(String errorMessage) {
        return R.string.sdk_common_get_data_failed;
    }

    private void showToast(int resId) {
        // Skips the toast when no reference was given or its view has been cleared.
        if (mToastViewRef != null && mToastViewRef.get() != null) {
            ((IToastView) mToastViewRef.get()).showToast(resId);
        }
    }
}
