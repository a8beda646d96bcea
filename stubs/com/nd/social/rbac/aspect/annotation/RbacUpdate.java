// Stand-in for the maker's RBAC client: marks a method after which the components' RBAC resources are reloaded; its
// aspect is not woven here, so nothing is reloaded after it (only where the code calls RbacCheckManager.updateRbac).
package com.nd.social.rbac.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RbacUpdate {
    String[] componentIds();
}
