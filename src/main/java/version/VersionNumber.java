/*
 * An immutable major.minor.patch version with each part from 0 to 255. The parts are packed into
 * one int, major·65536 + minor·256 + patch, and comparison, equality and hashing all use that
 * number.
 */
package version;

import version.runtime.internal.ParameterChecks;

public final class VersionNumber implements Comparable<VersionNumber> {

    private final int packedValue;
    private final int major;
    private final int minor;
    private final int patch;

    /**
     * Packs to 65536 + 3·256 + 72 = 66376.
     */
    public static final VersionNumber CURRENT = new VersionNumber(1, 3, 72);

    public VersionNumber(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packedValue = pack(major, minor, patch);
    }

    private final int pack(int major, int minor, int patch) {
        // Any part outside 0–255, such as 256, throws, so the parts can never overlap in the
        // packed value.
        if (!(0 <= major && major <= 255) || !(0 <= minor && minor <= 255) || !(0 <= patch && patch <= 255)) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }
        return (major << 16) + (minor << 8) + patch;
    }

    /**
     * Packed values stay below 2^24, so the subtraction can't overflow. For example, 1.3.72
     * against 1.4.0 gives 66376 − 66560 = −184.
     */
    @Override
    public int compareTo(VersionNumber other) {
        // contract: return negative/positive value, when `this` less/greater `other`
        ParameterChecks.checkNotNull(other, "other");
        return packedValue - other.packedValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        VersionNumber other = (o instanceof VersionNumber ? (VersionNumber)o : null);
        if (other == null)
            return false;
        return packedValue == other.packedValue;
    }

    @Override
    public int hashCode() {
        return packedValue;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
