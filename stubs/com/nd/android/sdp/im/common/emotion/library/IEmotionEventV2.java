// Stand-in for the maker's IM emotion (emoji pack) library: told when an emotion of the panel is picked.
package com.nd.android.sdp.im.common.emotion.library;

public interface IEmotionEventV2 {
    void onEmotionSend(String filePath, int emotionType, int emotionCode, long packageId);
}
