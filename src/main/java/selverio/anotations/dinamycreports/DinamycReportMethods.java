package selverio.anotations.dinamycreports;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labels a getter of an entity for the dynamic reports.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DinamycReportMethods {
	// Empty when not given.
	String name() default "";
}
