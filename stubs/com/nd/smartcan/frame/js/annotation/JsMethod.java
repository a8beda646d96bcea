// Stand-in for the maker's JS bridge (com.nd.smartcan.frame): marks a module's methods that pages may call; a sync one returns its answer.
package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    boolean sync() default true;
}
