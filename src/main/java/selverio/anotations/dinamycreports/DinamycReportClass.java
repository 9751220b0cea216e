package selverio.anotations.dinamycreports;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity as available to the dynamic reports, under the given name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DinamycReportClass {
	// Runtime retention lets the reports read this by reflection.
	String name();
}
