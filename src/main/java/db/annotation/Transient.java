package db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据库不持久字段
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Transient
{
}
