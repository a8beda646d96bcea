package com.nd.slp.exam.teacher.utils.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * java注解和接口的整合使用
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectTarget {
	/**
	 * 服务接口的实现类
	 */
	Class value();
}
