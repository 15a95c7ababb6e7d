package mobi.zendetro.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The error codes a contract method may answer with, each an AutoJavadoc whose len is the code.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface AutoJavadocException {
	AutoJavadoc[] value();
}
