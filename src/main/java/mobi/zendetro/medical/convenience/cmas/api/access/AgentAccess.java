package mobi.zendetro.medical.convenience.cmas.api.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 代理访问<br>
 * Marks services reachable through the agent. A marker only: nothing in the app reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AgentAccess {
}
