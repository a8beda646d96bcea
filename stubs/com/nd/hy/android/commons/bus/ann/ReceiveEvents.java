// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): marks a method of a registered object
// that the event bus calls with each event of the given names (with the event's data, if it takes one argument).
package com.nd.hy.android.commons.bus.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {
    String[] name();
}
