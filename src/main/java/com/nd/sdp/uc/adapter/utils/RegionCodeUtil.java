package com.nd.sdp.uc.adapter.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Telephone region codes: the calling code of a country (86 for CN) and its "+86" form.
 */
public final class RegionCodeUtil {
    private RegionCodeUtil() {
    }

    /** The calling code of a country given by its ISO code; 0 when the country has none. */
    public static int getRegionCode(String country) {
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(country);
    }

    /** The calling code of the device's country. */
    public static int getRegionCode() {
        return getRegionCode(Locale.getDefault().getCountry());
    }

    public static String getRegionCodeStr(int regionCode) {
        return "+" + regionCode;
    }

    public static String getRegionCodeStr() {
        return getRegionCodeStr(getRegionCode());
    }

    public static String getDefaultRegionDisplayName() {
        return Locale.getDefault().getDisplayCountry();
    }
}
