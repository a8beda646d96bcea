/*
 * Runtime type annotation carrying a URL string, which is empty unless the annotated type supplies
 * one.
 */
package com.nd.android.component.mafnet.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface UrlProvider {

    String url() default "";
}
