package com.nd.hy.android.hightech.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

/**
 * The environment of the exam component: the component's own "component_env" (an environment key such as "2") when
 * its settings give one, else the app's; the formal one for a key that names none.
 */
public final class EnvUtil {

    private EnvUtil() {
    }

    public static ProtocolConstant.ENV_TYPE getEnvType(String appEnv, String componentEnv) {
        String key = TextUtils.isEmpty(componentEnv) ? appEnv : componentEnv;
        ProtocolConstant.ENV_TYPE envType = null;
        try {
            envType = ProtocolUtils.getEnvByKey(Integer.parseInt(key.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            // not a key: the formal environment
        }
        return envType == null ? ProtocolConstant.ENV_TYPE.FORMAL : envType;
    }
}
