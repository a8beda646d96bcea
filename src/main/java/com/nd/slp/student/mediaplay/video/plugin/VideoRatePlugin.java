/*
 * Fills a settings radio group with one button per playback rate and checks the button whose speed
 * equals the player's current rate. On a selection it sets the new rate and reports it to
 * BehaviorCollectionUtil. The rate array is chosen once in onCreated and kept in mRates. Each
 * button's id is its index in that array, which is how onCheckedChanged maps a selection back to a
 * speed. Subclasses can supply their own rates and item layout through getRates and
 * getRadioBtnLayout.
 */
package com.nd.slp.student.mediaplay.video.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.BehaviorCollectionUtil;
import com.nd.sdp.ele.android.video.common.util.VideoSpeedUtil;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.ele.android.video.core.model.rate.Rate100X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate125X;
import com.nd.sdp.ele.android.video.core.model.rate.Rate150X;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

/**
 * 视频倍速选择插件
 *
 */

public class VideoRatePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    /**
     * 播放器不支持的速度
     */
    private static final IRate[] ONE_RATE = {
            new Rate100X(),
    };

    /**
     * The rates offered when the engine supports speed changes. Their order here is the order of
     * the buttons and gives the index used as each button's id.
     */
    private static final IRate[] DEFAULT_RATE = {
            new Rate75X(),
            new Rate100X(), new Rate125X(),
            new Rate150X(), new Rate175X(),
            new Rate200X(),
    };

    protected IRate[] mRates;

    public VideoRatePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        //判断播放器类型,不支持倍速播放的mp只显示1倍速播放
        if (EngineType.ORIGINAL == getVideoPlayer().getVideoEngine().getEngineType() && !VideoSpeedUtil.isMpSupportSpeed()) {
            mRates = ONE_RATE;
        } else {
            mRates = getRates();
        }
        // A subclass that returns null or an empty array falls back to the single rate, so at
        // least one button exists.
        if (mRates == null || mRates.length == 0) {
            mRates = ONE_RATE;
        }
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        TextView tvTitle = (TextView) findViewById(R.id.tv_content);
        RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        for (int i = 0; i < mRates.length; i++) { //根据rate数量一个个往设置菜单中填充RadioButton
            final IRate rate = mRates[i];
            // With attachToRoot set to true, inflate returns the RadioGroup itself, so the lookup
            // below searches the whole group. It finds the new button only because every earlier
            // button has already had its id replaced by its index.
            View item = mInflater.inflate(getRadioBtnLayout(), mRadioGroup, true);
            RadioButton radioButton = (RadioButton) item.findViewById(R.id.rb_child_item);
            radioButton.setText(rate.getStrId());
            radioButton.setId(i);
            // fixSpeed maps a stored rate of 1.01 to 1, so that value still checks the button
            // whose speed is 1. Any other rate must equal a button's speed exactly for that button
            // to be checked.
            if (fixSpeed(getRate()) == rate.getSpeed()) {
                radioButton.setChecked(true);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(this);
        tvTitle.setText(R.string.plt_vd_settings_rate);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        float rate = 1F;
        // An id outside the array falls back to a speed of 1.
        if (mRates != null && i >= 0 && i < mRates.length) {
            rate = mRates[i].getSpeed();
        }
        setRate(rate);
        BehaviorCollectionUtil.INSTANCE.onVideoRate("e101_video_play_speed", rate);
    }

    /**
     * 获取视频速度列表
     */
    protected IRate[] getRates() {
        return DEFAULT_RATE;
    }

    protected int getRadioBtnLayout() {
        return R.layout.plt_vd_setting_common_item;
    }

    /**
     * 适配不同速度
     */
    protected float fixSpeed(float rate) {
        if (1.01f == rate) {
            return 1f;
        }
        return rate;
    }


    /**
     * 0.75X
     */
    static class Rate75X implements IRate {
        /**
         * The fixed speed that getSpeed returns for this button, whose label comes from getStrId.
         */
        public static final float RATE = 0.75F;

        @Override
        public int getStrId() {
            return com.nd.slp.student.mediaplay.R.string.slp_res_vd_play_rate_75X;
        }

        @Override
        public float getSpeed() {
            return RATE;
        }
    }

    /**
     * 1.75X
     */
    static class Rate175X implements IRate {
        public static final float RATE = 1.75F;

        @Override
        public int getStrId() {
            return com.nd.slp.student.mediaplay.R.string.slp_res_vd_play_rate_175X;
        }

        @Override
        public float getSpeed() {
            return RATE;
        }
    }

    /**
     * 2.0X
     */
    static class Rate200X implements IRate {
        public static final float RATE = 2F;

        @Override
        public int getStrId() {
            return com.nd.slp.student.mediaplay.R.string.slp_res_vd_play_rate_200X;
        }

        @Override
        public float getSpeed() {
            return RATE;
        }
    }

}
