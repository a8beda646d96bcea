/*
 * Runtime-retained annotation for types that names an HTTP method, GET unless set, and can be read
 * by reflection while the program runs.
 */
package com.nd.android.component.mafnet.annotation;

import com.nd.android.component.mafnet.constant.HttpType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiProvider {
    HttpType type() default HttpType.GET;
}
