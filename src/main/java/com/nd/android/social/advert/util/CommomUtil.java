package com.nd.android.social.advert.util;

public class CommomUtil {
}
