/*
 * Runtime annotation on an entity class that EntityDao reads for the table name and whether to map
 * the superclass's declared fields instead of the class's own.
 */
package amap.locate.report;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
    String tableName();

    boolean includeSuperclass() default false;
}
