package com.nd.sdp.courseware.exercise.oral.config;

import com.nd.pptshell.ai.speech.EngineType;

/**
 * @description  初始化语音测评组件, 目前有两个参数：
 * assessmentMode：测评模式：在线还是离线; engineType：测评引擎：XS, CS
 */
public interface IOralInitConfig {

    /**
     * true means offline, the same sense OralConfigUtils.getAssessmentMode uses.
     */
    public boolean getAssessmentMode();
    public EngineType getEngineType();


}
