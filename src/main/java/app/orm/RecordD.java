package app.orm;

// RecordD 实体对象，对应表 d
@Table(name = "d", useSuperclass = true)
public final class RecordD extends Entity {}
