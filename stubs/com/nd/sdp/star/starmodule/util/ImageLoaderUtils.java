package com.nd.sdp.star.starmodule.util;

public class ImageLoaderUtils {
}
