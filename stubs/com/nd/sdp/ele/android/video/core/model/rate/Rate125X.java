// Stand-in for the maker's video player SDK: the play speed 1.25x.
package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.sdp.ele.android.video.R;

public class Rate125X implements IRate {
    public static final float RATE = 1.25F;

    @Override
    public int getStrId() {
        return R.string.plt_vd_play_rate_125X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
