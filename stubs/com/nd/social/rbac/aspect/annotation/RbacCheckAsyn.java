// Stand-in for the maker's RBAC client: marks a method that runs only with the given RBAC resource; its aspect is not
// woven here, so the method runs whatever codes the user holds (a refusal comes only where the code asks RbacCheckManager).
package com.nd.social.rbac.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RbacCheckAsyn {
    String componentId();

    String code();

    String msgResName() default "";
}
