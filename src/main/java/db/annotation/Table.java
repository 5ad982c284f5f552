package db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据库表
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table
{
    /** 表名称 */
    String name() default "";
}
