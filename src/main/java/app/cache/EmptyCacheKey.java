package app.cache;

/**
 * Cache key without a usable key value; its accessors throw a NullPointerException.
 *
 */
public final class EmptyCacheKey implements CacheKey {

  @Override
  public final String getKey() {
    throw null;
  }

  @Override
  public final boolean equals(Object o) {
    // Only identity gives true. A distinct EmptyCacheKey throws NullPointerException, and any
    // other type returns false.
    if (o == this) {
      return true;
    }
    if (o instanceof EmptyCacheKey) {
      throw null;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

  @Override
  public final String toString() {
    throw null;
  }
}
