/*
 * Wraps SensitiveFilterHelper for the cloud album, covering four tasks: showing the generic
 * sensitive-content error, reacting to server-side sensitive rejections, recognising such
 * exceptions, and filtering local EditText input.
 */
package com.nd.module_cloudalbum.censor;

import android.content.Context;
import android.widget.EditText;

import com.nd.module_cloudalbum.R;
import com.nd.social3.sensitive.support.ISensitiveFilter;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.util.List;

public class SensitiveHelper {
    public static void showSensitiveError(Context context){
        SensitiveFilterHelper.toastError(context);
    }

    public static void handleServerSensitive(Context context, Throwable e){
        SensitiveFilterHelper.handleServerSensitive(context,e);
    }
    /**
     * 本地检测输入内容是否敏感
     */
    public static void filterSensitiveInput(Context context, List<EditText> editText, ISensitiveFilter iiISensitiveFilter){

        // Each check passes this module's component name, read from string resources, alongside
        // the fields and the filter callback.
        SensitiveFilterHelper.processSensitive(context.getString(R.string.cloudalbum_component_name),editText,iiISensitiveFilter);
    }


    public static boolean isSensitiveException(Throwable e){
        return SensitiveFilterHelper.isSensitiveException(e);
    }

}
