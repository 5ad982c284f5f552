package db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据库字段
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Column
{
    /** 字段名称 */
    String name();

    /** is not null */
    boolean notNull() default false;

    /** is unique */
    boolean unique() default false;

}
