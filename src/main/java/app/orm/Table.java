/*
 * Marks an entity class with its table name; useSuperclass makes DbManager map the superclass's
 * declared fields instead of the class's own.
 */
package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**Dao的实体类必须要加的注释，标识此类是一个数据库实体对象，name()表示映射到的数据库表名*/
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
  String name();        //表名
  boolean useSuperclass() default false; //是否使用父类的列定义
}
