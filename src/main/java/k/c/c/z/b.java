/*
 * A documented, runtime-visible annotation for fields and methods that carries a required name
 * string and alternate strings, which default to an empty array.
 */
package k.c.c.z;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface b {
	String value();

	String[] alternate() default {};
}
