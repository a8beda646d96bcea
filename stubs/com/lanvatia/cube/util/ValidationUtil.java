// Stand-in for the evaluation SDK: whether the settings are checked before they go to the engine (always).
package com.lanvatia.cube.util;

public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static boolean isValidationEnabled() {
        return true;
    }
}
