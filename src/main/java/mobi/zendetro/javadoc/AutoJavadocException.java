package mobi.zendetro.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import mobi.zendetro.javadoc.AutoJavadoc;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD})
public @interface AutoJavadocException {
    public AutoJavadoc[] value();
}

