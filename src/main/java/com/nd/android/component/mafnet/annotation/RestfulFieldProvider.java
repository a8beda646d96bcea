/*
 * Runtime field annotation that tags a field with a FieldType, FIELD by default, plus two flags
 * that stay false unless set; all values can be read through reflection.
 */
package com.nd.android.component.mafnet.annotation;

import com.nd.android.component.mafnet.constant.FieldType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RestfulFieldProvider {

    FieldType type() default FieldType.FIELD;//字段类型

    boolean ignoreField() default false;//忽略此字段

    boolean completeField() default false;//是否为完整的URL
}
