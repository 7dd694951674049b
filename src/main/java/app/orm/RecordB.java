package app.orm;

// RecordB 实体对象，对应表 b
@Table(name = "b", useSuperclass = true)
public final class RecordB extends Entity {}
