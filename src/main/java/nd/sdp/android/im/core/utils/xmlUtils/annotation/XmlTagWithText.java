package nd.sdp.android.im.core.utils.xmlUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记xml的Class的字段
 * 标记的Tag默认为解析的XML的根
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface XmlTagWithText {
    /**
     * @return 该字段关联的Tag
     */
    String tag() default "";

    /**
     * @return 依赖的双亲的Tag
     */
    String parent() default "root";
}
