/*
 * Runtime-retained annotation holding one path string, which AnnotationLooker copies into a
 * RequestMappingBean.
 */
package com.nd.sdp.slp.sdk.network.url.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类说明： URL
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface RequestMapping {
    String value();
}
