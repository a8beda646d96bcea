package com.nd.slp.exam.teacher.utils.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * map注入的注解，匹配规则除了名称，还有类型 。
 * <p>Basic注入规则
 * <p>注入类型为Integer，如果map节点的值为Double或Float，则强转int,转换失败，直接赋0
 * <p>注入类型为Long，如果map节点的值为Double或Float，则强转long,转换失败，直接赋0
 * <p>注入类型为String，赋值为map节点值的字符串形式
 * <p>注入类型为Boolean，如果map节点的值为Float、Double类型，则强转int,值为1时为true,转换失败，直接赋值false
 * <p>注入类型为List，元素为Integer时逐个转换，元素为自定义类型时逐个按map注入
 * <p>注入类型为自定义类型，如果map节点的值为Map，则递归注入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectMap {

    /**
     * map的key值
     */
    public String name();
}
