package mobi.zendetro.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents a contract element (service, method, parameter, field or constant) for the generated
 * API docs. In an AutoJavadocException list, len carries an error code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD })
public @interface AutoJavadoc {
	String name();

	String desc();

	int len() default 0;

	String version() default "1.0";
}
