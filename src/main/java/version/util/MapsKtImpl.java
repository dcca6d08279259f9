/*
 * A package-private subclass of MapsBase that adds no members.
 */
package version.util;

class MapsKtImpl extends MapsBase {}
