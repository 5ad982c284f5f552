/*
 * Marks a method parameter with a required string value and an encoded flag that is false unless
 * set, kept for reflection at run time.
 */
package annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamAnnotation {
    String value();

    boolean encoded() default false;
}
