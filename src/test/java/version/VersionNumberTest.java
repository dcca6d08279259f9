/*
 * Checks VersionNumber: CURRENT prints as 1.3.72, ordering compares major, then minor, then patch,
 * and equal versions have equal hashes. Each part must be between 0 and 255, and compareTo(null)
 * throws an error naming "other". MapsKt.emptyMap must return one shared, unmodifiable instance
 * whatever its type arguments.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

import version.util.MapsKt;

public class VersionNumberTest {

    @Test
    public void versionsPrintAndOrderByMajorMinorPatch() {
        assertEquals("1.3.72", VersionNumber.CURRENT.toString());
        // 2.0.0 beats 1.255.255, so a higher major outranks any minor or patch.
        assertTrue(new VersionNumber(2, 0, 0).compareTo(new VersionNumber(1, 255, 255)) > 0);
        assertTrue(new VersionNumber(1, 2, 255).compareTo(VersionNumber.CURRENT) < 0);
        assertTrue(new VersionNumber(1, 3, 73).compareTo(VersionNumber.CURRENT) > 0);
        assertEquals(0, new VersionNumber(1, 3, 72).compareTo(VersionNumber.CURRENT));
    }

    @Test
    public void equalVersionsAreEqualWithEqualHashes() {
        assertEquals(VersionNumber.CURRENT, new VersionNumber(1, 3, 72));
        assertEquals(VersionNumber.CURRENT.hashCode(), new VersionNumber(1, 3, 72).hashCode());
        // Swapping minor and patch gives 1.72.3, which is not equal to 1.3.72.
        assertNotEquals(VersionNumber.CURRENT, new VersionNumber(1, 72, 3));
        assertNotEquals(VersionNumber.CURRENT, "1.3.72");
    }

    @Test
    public void outOfRangePartsAndNullAreRefused() {
        assertEquals("Version components are out of range: 1.256.0",
                assertThrows(IllegalArgumentException.class, () -> new VersionNumber(1, 256, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new VersionNumber(-1, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new VersionNumber(0, 0, 256));
        assertTrue(assertThrows(NullPointerException.class, () -> VersionNumber.CURRENT.compareTo(null)).getMessage().contains("other"));
    }

    @Test
    public void emptyMapIsSharedAndUnmodifiable() {
        Map<String, Integer> map = MapsKt.emptyMap();
        // Calls with different type arguments still return the same object.
        assertSame(map, MapsKt.<Object, Object>emptyMap());
        assertTrue(map.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> map.put("a", 1));
    }
}
