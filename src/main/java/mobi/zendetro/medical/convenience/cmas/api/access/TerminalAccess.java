package mobi.zendetro.medical.convenience.cmas.api.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 终端访问<br>
 * Marks services and methods a terminal may call without logging in. A marker only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface TerminalAccess {
}
