/*
 * A variant of the mobile input that uses its own layout and shows the region only as a padded
 * numeric code. The base call still stores the region code and sets the label; this override then
 * replaces that label text.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Locale;

public class InputMobileViewPro extends InputMobileView {
    public InputMobileViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMobileViewPro(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.uc_component_view_input_mobile_pro;
    }

    @Override
    public void setRegionCode(String regionCode, String regionName) {
        super.setRegionCode(regionCode, regionName);

        int regIntCode = 86;
        if (!TextUtils.isEmpty(regionCode)){
            regIntCode = StringUtils.parseStringToInt(regionCode.replaceFirst("/+", ""), 86);
        }

        // Pads the code to four digits after a plus sign, so 86 shows as "+0086" and 1 shows as
        // "+0001".
        String regionStr = String.format(Locale.ENGLISH, "+%04d", regIntCode);
        mTvRegion.setText(regionStr);
    }
}
