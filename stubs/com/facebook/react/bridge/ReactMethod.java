// Stands in for React Native (com.facebook.react), whose engine is not served; nothing in the app runs React Native pages,
// so the marker of a module's methods is kept only.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
