/*
 * Marks a field to receive a view found under a root view, by numeric id or by a field name looked
 * up in idClass, optionally registering the owning object as click and long-click listener.
 */
package com.nd.slp.exam.teacher.utils.ioc;

import com.nd.slp.teacher.exam.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Title:声明在需要注入View的对象的成员字段 </p>
 * <p>Description:view自动注入注解 </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {

	//view的id
	public int id() default 0;
	
	//view id的名称，在idClass中查找
	public String value() default "";

	//如果传的是类，该类是R.id的类，默认是R.id.class
	public Class idClass() default R.id.class;
	
	public String clickEvent() default "";
	
	//是否监听view的点击和长按事件
	public boolean isListenClickEvent() default false;
	
	public long clickAgainWaitTime() default 500L;
}
