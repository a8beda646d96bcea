// Stands in for the maker's photo-picker SDK: the result of cropping a picture.
package com.nd.android.sdp.common.crop.entity;

public interface ICropResult {

    String getCropPath();

    String getOriginalPath();
}
