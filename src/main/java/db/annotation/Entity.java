package db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据库实体类
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Entity
{
}
