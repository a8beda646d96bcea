/*
 * Runtime type annotation declaring whether caching is on, which is off by default, and a valid
 * length that defaults to zero.
 */
package com.nd.android.component.mafnet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface CacheProvider {
    boolean cache() default false;
    int validLength() default 0;
}
