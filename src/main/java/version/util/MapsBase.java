package version.util;

/**
 * Root of the MapsKt class chain; has no members.
 */
class MapsBase {}
