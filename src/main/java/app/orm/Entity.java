package app.orm;

import java.util.HashMap;
import java.util.Set;

/**
 * abstract class Entity
 * desc 基类，标识app数据库管理
 */
public abstract class Entity {

  // 公共部分 - 数据库记录主键 - 默认值-1
  @Column(name = "b2", type = 2)
  public int rowId = -1;

  // 构建 where - 将 m.put("b1, value") 拼装为 sql 语句 b1 = 'value'
  public static String buildWhere(String value) {
    // Only the key b1 is built here, so the loop makes one clause; for value ab'c it gives b1 =
    // 'ab''c'.
    HashMap m = androidx.appcompat.widget.h_2.k("b1", value);
    HashMap cache = DbManager.instanceCache;
    StringBuilder where = new StringBuilder();
    boolean isFirst = true; //是第一次遍历
    for (String k : (Set<String>) m.keySet()) {
      String v = (String) m.get(k);
      // 单引号转义，避免拼接出错误的 sql
      String escaped = v == null ? null : v.replace("'", "''");
      if (isFirst) {
        //第一次遍历加入起始标识<第一个可以不用and连接>
        where.append(k);
        where.append(" = '");
        where.append(escaped);
        where.append("'");
        isFirst = false;
      } else {
        androidx.appcompat.widget.h_2.o(where, " and ", k, " = '");
        where.append(escaped);
        where.append("'");
      }
    }
    return where.toString();
  }
}
