package version.util;

import java.util.Collections;
import java.util.Map;

/**
 * Hands out the one shared, unmodifiable empty map.
 */
final class MapsInternal {

  private MapsInternal() {
  }

  static <K, V> Map<K, V> emptyMap() {
    // Returns the same immutable instance on every call; put on it throws
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }
}
