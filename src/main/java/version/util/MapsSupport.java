package version.util;

/**
 * Superclass of MapsKt; adds nothing to MapsKtImpl.
 */
class MapsSupport extends MapsKtImpl {}
