package com.nd.slp.exam.teacher.utils.ioc;

import com.nd.slp.teacher.exam.R;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定数据注解
 * 支持TextView、ImageView和ViewGroup绑定数据，根据控件类型设置相应的值
 * 如果绑定Textview ：
 * 设置值为null、空或空字符串时：显示空，或者是隐藏，由viewVisibleTypeWhenTextEmpty决定，默认是显示；
 * 设置值为其他值，显示相应文字；
 * <p>
 * 取值顺序：
 * 首先-- 字段的getter方法，查找规则:（布尔字段为isXxx()，其他为getXxx()）
 * 其次-- 字段本身属性
 * <p>
 * 如果绑定ImageView :
 * 设置值为null时：显示空，或隐藏，由viewVisibleTypeWhenTextEmpty决定，默认为显示
 * 设置其他值时：显示
 * <p>
 * 设置值为true时显示，为false时按viewVisibleTypeWhenTextEmpty设置；
 * 设置值为整型值时，该值作为resources、colors、texts的下标
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.ANNOTATION_TYPE})
public @interface InjectData {

    /**
     * 在视图上绑定的数据字段名，根据数据设置相应的值
     */
    public String value();

    /**
     * 附加文本的字段名，value为整型且该字段值为字符串时，显示该字段值
     */
    public String text() default "";

    /**
     * 按value整型下标选取的文本
     */
    public String[] texts() default {};

    /**
     * 按value整型下标设置的背景色
     */
    public int[] colors() default {};


    /**
     * 按value整型下标设置的背景资源名
     */
    public String[] resources() default {};

    /**
     * 背景资源名所在的类
     */
    public Class resourceClass() default R.drawable.class;

    /**
     * 控件可见类型,类型如下：
     * 0，显示
     * 4 占位
     * 8 隐藏
     * 当没有对应的图片（textview、imageview,）或者文字信息时，根据此属性去确定是否显示，
     * 如果对应有图片、文字信息，忽略此属性值，直接显示；
     */
    int viewVisibleTypeWhenTextEmpty() default 0;

    /**
     * 是否按HTML解析文本
     */
    public boolean isHtmlText() default false;
}
