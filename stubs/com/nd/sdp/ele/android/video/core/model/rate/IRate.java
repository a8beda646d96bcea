// Stand-in for the maker's video player SDK: a play speed, with the text that names it.
package com.nd.sdp.ele.android.video.core.model.rate;

public interface IRate {
    int getStrId();

    float getSpeed();
}
