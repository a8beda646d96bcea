// Stand-in for the maker's IM module: the text for a failed group request (the server's message, else the default).
package com.nd.module_im.group.error;

import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.smartcan.core.restful.ResourceException;

public final class GroupErrorMessages {
    private GroupErrorMessages() {
    }

    public static String getMessage(Throwable throwable, int defaultRes) {
        if (throwable instanceof ResourceException && ((ResourceException) throwable).getExtraErrorInfo() != null
                && !TextUtils.isEmpty(((ResourceException) throwable).getExtraErrorInfo().getMessage())) {
            return ((ResourceException) throwable).getExtraErrorInfo().getMessage();
        }
        return IMGlobalVariable.getContext().getString(defaultRes);
    }
}
