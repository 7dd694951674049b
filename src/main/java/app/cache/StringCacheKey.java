/*
 * Wraps a non-null string as a cache key whose equality, hash and text all come from that string.
 */
package app.cache;

/**
 * Simple Cache key that takes a string as the underlying id
 *
 */
public final class StringCacheKey implements CacheKey {
  public final String key;

  public StringCacheKey(final String id) {
    // Rejecting null here means equals, hashCode and toString never meet a null key.
    if (id == null) {
      throw new NullPointerException();
    }
    this.key = id;
  }

  @Override
  public final String getKey() {
    return key;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StringCacheKey) {
      StringCacheKey thatKey = (StringCacheKey) o;
      // Keys compare by string content, so two keys built from equal strings are equal.
      return this.key.equals(thatKey.key);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }

  @Override
  public final String toString() {
    return key;
  }
}
