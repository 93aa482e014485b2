/*
 * A runtime-visible annotation for types and fields that carries a required class and a nullSafe
 * flag, which defaults to true.
 */
package k.c.c.z;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface a {
	Class<?> value();

	boolean nullSafe() default true;
}
