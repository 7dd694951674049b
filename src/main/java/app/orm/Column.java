package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**标记在实体的某个属性上，表示此属性映射到数据表中的哪个字段*/
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
  String name();    //表列名
  // Any other value is skipped on both write and read, and the field keeps its default.
  int type();   //表数据类型：1 short，2 int，3 float，4 double，5 long，6 text，7 blob
}
