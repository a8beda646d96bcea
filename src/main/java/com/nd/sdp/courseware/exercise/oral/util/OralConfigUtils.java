/*
 * Reads the assessment mode and the engine from the component's configuration bean on every call.
 * When the bean is absent it falls back to offline mode and the CS engine.
 */
package com.nd.sdp.courseware.exercise.oral.util;

import android.text.TextUtils;

import com.nd.pptshell.ai.speech.EngineType;
import com.nd.sdp.courseware.exercise.oral.config.OralConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * @description  语音配置工具类：从配置中心获取测评模式和测评引擎
 */


public class OralConfigUtils {

    /**
     *  获取部组件配置的测评模式，
     *  true-离线(默认)
     *  false-在线
     *
     * @return true表示离线模式
     */
    public static boolean getAssessmentMode() {
        // 获取配置信息
        IConfigBean configBean = AppFactory.instance().getConfigManager()
                .getComponentConfigBean("com.nd.sdp.courseware.exercise-oral");
        boolean offlineMode = true;
        if (configBean != null) {
            // 获取部组件配置为android的测评模式
            String mode = configBean.getGroupProperty("a", "mode_android");
            // 如果为空则默认离线模式
            mode = TextUtils.isEmpty(mode) ? OralConfig.MODE_OFFLINE : mode;

            // This is an exact, case-sensitive match. An empty value counts as offline, but any
            // other text, such as "Offline" or "online", selects online mode (false).
            offlineMode = mode.equals(OralConfig.MODE_OFFLINE);
        }
        return offlineMode;
    }

    /**
     * 获取部组件配置的Android测评引擎
     *
     * @return EngineType.TYPE_CS or EngineType.TYPE_XS
     */
    public static EngineType getEngineType() {

        //默认CS
        EngineType engineType = EngineType.TYPE_CS;
        // 获取配置信息
        IConfigBean configBean = AppFactory.instance().getConfigManager()
                .getComponentConfigBean("com.nd.sdp.courseware.exercise-oral");
        if (configBean != null) {
            String core = configBean.getProperty("core_android", OralConfig.CORE_CS);
            // Only the exact value "cs", which is also the default for a missing property, picks
            // CS; any other value, for example "XS", picks XS.
            if (core.equals(OralConfig.CORE_CS)) {
                engineType = EngineType.TYPE_CS;
            } else {
                engineType = EngineType.TYPE_XS;
            }
        }
        return engineType;
    }
}
