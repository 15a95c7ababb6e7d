package mobi.zendetro.cma.api.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a Cma* client interface to the Cmas* contract whose Spring annotations give each call's
 * path, HTTP method and parameters. Client methods are matched to contract methods by name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TargetCmasApi {
	Class<?> value();
}
