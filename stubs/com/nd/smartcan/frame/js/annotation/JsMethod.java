// Stand-in for the maker's SDK class com.nd.smartcan.frame.js.annotation.JsMethod.
package com.nd.smartcan.frame.js.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface JsMethod {
    boolean sync() default true;
}
