// Stand-in for the maker's video player SDK: the play speed 1.5x.
package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.sdp.ele.android.video.R;

public class Rate150X implements IRate {
    public static final float RATE = 1.5F;

    @Override
    public int getStrId() {
        return R.string.plt_vd_play_rate_150X;
    }

    @Override
    public float getSpeed() {
        return RATE;
    }
}
