/*
 * Gives a static emptyMap that returns MapsInternal.emptyMap().
 */
package version.util;

import java.util.Map;

public final class MapsKt extends MapsSupport {
  public static final <K, V> Map<K, V> emptyMap() {
    return MapsInternal.emptyMap();
  }
}
