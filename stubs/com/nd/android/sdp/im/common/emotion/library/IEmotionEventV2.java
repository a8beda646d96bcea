// Stand-in for the maker's emoticon library: told when the user picks an emoticon.
package com.nd.android.sdp.im.common.emotion.library;

public interface IEmotionEventV2 {
    void onEmotionSend(String emotion, int start, int end, long masterId);
}
