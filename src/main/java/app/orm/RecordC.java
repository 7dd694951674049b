package app.orm;

// RecordC 实体对象，对应表 c
@Table(name = "c", useSuperclass = true)
public final class RecordC extends Entity {}
