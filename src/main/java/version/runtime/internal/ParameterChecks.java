/*
 * Static argument check: a null value throws NullPointerException whose message names the
 * parameter, and the private constructor prevents instances.
 */
package version.runtime.internal;

/**
 * Argument checks for the version classes.
 */
public final class ParameterChecks {

    private ParameterChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter " + paramName + " must not be null");
        }
    }
}
