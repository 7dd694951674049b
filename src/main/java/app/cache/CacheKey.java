package app.cache;

/**
 * Key interface for cache keys.
 *
 */
public interface CacheKey {
  /**
   * 返回需要存储对象的key
   */
  String getKey();
}
